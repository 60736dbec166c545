/*
 * Wraps one Apache HttpClient to send GET, POST/PUT and DELETE requests and return the response
 * body as a string. request() builds the request from a list of name/value pairs and attaches the
 * stored JSESSIONID cookie. It then scans the response headers for a new JSESSIONID, saves it in
 * SessionStore, and passes a 200 response to readBody. Any non-200 status or I/O failure comes out
 * as HttpException.
 */
package com.melsalin.youxuan.network;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.james.mime4j.util.CharsetUtil;

/**
 * httpClient请求处理类
 *
 */
public class HttpHelper {

	// 日志
	static final String TAG = HttpHelper.class.getSimpleName();

	// KEY
	private static String appKey = "APP_KEY_PLACEHOLDER";

	/**
	 * Built by createClient in the constructor and reused for every request this helper sends.
	 */
	private HttpClient httpClient;
	public HttpHelper() {
		httpClient = createClient();
	}

	/**
	 * 拼接字符串
	 * 
	 */
	public static String buildQuery(List params) {
		// A null list and an empty list both give an empty string, so a GET url then ends with a
		// bare question mark.
		if (params == null || params.size() == 0) {
			return "";
		}
		StringBuilder query = new StringBuilder();
		// An & is placed only between pairs. For example, [a=1, b=x y] gives a=1&b=x+y.
		boolean first = true;
		for (int i = 0; i < params.size(); i++) {
			if (first) {
				first = false;
			} else {
				query.append("&");
			}
			// Each element must be a NameValuePair, or this cast throws ClassCastException.
			NameValuePair nameValuePair = (NameValuePair) params.get(i);
			query.append(URLEncoder.encode(nameValuePair.getName()))
					.append("=")
					.append(URLEncoder.encode(nameValuePair.getValue()));
		}
		return query.toString();
	}

	/**
	 * 发送请求并处理返回结果
	 * 
	 */
	public String request(String url, String method, List params,
			List files) throws HttpException {
		String out = null;
		try {
			HttpUriRequest request = null;
			
			// Method names are matched case-sensitively, and only GET, POST, PUT and DELETE have
			// branches.
			if (method.equals("GET")) { // 执行get
				url = url + "?" + buildQuery(params);
				request = new HttpGet(url);
				System.out.println("url=="+url);
				// The Cookie header is sent only once SessionStore holds an id, which happens
				// after an earlier response carried one.
				if (SessionStore.sessionId != null) {
					request.setHeader("Cookie", "JSESSIONID=" + SessionStore.sessionId);
				}
			} else if (method.equals("POST") || method.equals("PUT")) {  //执行post请求，可附带文件
				HttpPost httpPost = new HttpPost(url);
				// A non-null files list, even an empty one, switches the body to multipart, with
				// the file parts added before the text fields.
				if (files != null){
					MultipartEntity multipartEntity = new MultipartEntity();
					if (files != null && files.size() > 0) {
						for (int i = 0; i < files.size(); i++) {
							NameValuePair nameValuePair = (NameValuePair) files.get(i);
							// The value of each file pair is a local path, and that file is sent
							// as the part under the pair's name.
							FileBody fileBody = new FileBody(new File(
									nameValuePair.getValue()));
							multipartEntity.addPart(nameValuePair.getName(), fileBody);
						}
					}
					if (params != null && params.size() > 0) {
						for (int i = 0; i < params.size(); i++) {
							NameValuePair nameValuePair = (NameValuePair) params.get(i);
							// Text fields are sent as UTF-8 string parts.
							StringBody stringBody = new StringBody(nameValuePair.getValue(),
									CharsetUtil.getCharset("UTF-8"));
							multipartEntity.addPart(nameValuePair.getName(), stringBody);
						}
					}
					httpPost.setEntity(multipartEntity);
				} else {
					// Without files, the params become a UTF-8 url-encoded form body.
					httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				}
				if (SessionStore.sessionId != null) {
					httpPost.setHeader("Cookie", "JSESSIONID=" + SessionStore.sessionId);
				}
				request = httpPost;
			} else if (method.equals("DELETE")) {
				// DELETE sends no body, so params and files are not used here.
				HttpDelete httpDelete = new HttpDelete(url);
				if (SessionStore.sessionId != null) {
					httpDelete.setHeader("Cookie", "JSESSIONID=" + SessionStore.sessionId);
				}
				request = httpDelete;
			}
			// This call is subject to the connect and read timeouts set in createClient.
			HttpResponse response = httpClient.execute(request);
			Header[] headers =response.getAllHeaders();
			// 从响应头中取出JSESSIONID并保存
			for(Header item:headers){
				if(item != null && !TextUtils.isEmpty(item.getValue())){
					// Each header value is split on ; and =. For example, JSESSIONID=abc; Path=/
					// gives JSESSIONID, abc and then the path tokens, and abc is saved.
					String[] valueSplit = item.getValue().split("[;=]", -1);
					for(int i=0;i<valueSplit.length;i++){
						if(valueSplit[i].contains("JSESSIONID")){
							// The token after the first one that contains JSESSIONID is taken as
							// the id. The break ends the search in this header only, so a later
							// header can still overwrite the id.
							SessionStore.sessionId = valueSplit[i+1];
							break;
						}
					}					
				}
			}
			// Only status 200 counts as success. Any other status, including other 2xx codes,
			// becomes an HttpException that carries the status.
			int status = response.getStatusLine().getStatusCode();
			if (status == HttpURLConnection.HTTP_OK) {
				out = readBody(response);
			} else {
				throw new HttpException(status);
			}
			
		} catch (IOException e) {
			// I/O failures are wrapped so that callers handle a single exception type.
			throw new HttpException(e);
		}
		return out;
	}

	/**
	 * 处理response结果
	 * 
	 * @param response
	 *            http响应
	 * @return 响应内容
	 * @throws HttpException
	 */
	private static String readBody(HttpResponse response) throws HttpException {
		HttpEntity entity = response.getEntity();
		InputStream inputStream;
		try {
			inputStream = entity.getContent();
			ByteArrayOutputStream content = new ByteArrayOutputStream();

			// The whole entity is read into memory in 512-byte chunks, and it is unzipped first if
			// Content-Encoding mentions gzip.
			Header header = response.getFirstHeader("Content-Encoding");
			// The match is a case-insensitive substring test, so gzip anywhere in the header value
			// turns on decompression.
			if (header != null && header.getValue().toLowerCase().indexOf("gzip") > -1) {
				inputStream = new GZIPInputStream(inputStream);
			}

			byte[] buffer = new byte[512];
			int readBytes = -1;
			while ((readBytes = inputStream.read(buffer)) != -1) {
				content.write(buffer, 0, readBytes);
			}
			// The bytes are decoded with the platform default charset.
			return new String(content.toByteArray());
		} catch (IllegalStateException e) {
			// An IllegalStateException from getContent is also turned into an HttpException.
			throw new HttpException(e);
		} catch (IOException e) {
			throw new HttpException(e);
		}
	}

	/**
	 * 创建HttpClient
	 * 
	 * @return HttpClient
	 */
	public HttpClient createClient() {
		HttpClient ret = null;
		try {
			// HTTPS uses the library's default SSL socket factory on port 443, and plain HTTP uses
			// port 80.
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			// The thread-safe connection manager lets one client serve requests from several pool
			// threads.
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
			//设置连接超时时间  
			HttpConnectionParams.setConnectionTimeout(params, 30000); 
			// The timeouts are written into the same params object that the client receives on the
			// next line, 30 seconds each for connecting and reading.
			HttpConnectionParams.setSoTimeout(params, 30000);
			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			// If setup throws, a DefaultHttpClient with its own default settings is returned
			// instead.
			ret = new DefaultHttpClient();
		}
		return ret;
	}
}
