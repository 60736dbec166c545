// Stand-in for afinal's net.tsz.afinal.FinalHttp (afinal is served by no registry): a small working
// replacement of its file download. download() fetches the URL with HttpURLConnection on a
// background thread into the target file and reports start, progress and result to the
// AjaxCallBack on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Unlike afinal, whose download runs on a shared thread pool and returns an HttpHandler that can
 * stop the transfer, this stub starts a new thread for each call, returns nothing and sets no
 * connection timeouts.
 */
public class FinalHttp {
	private static final long PROGRESS_INTERVAL_MS = 200;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				transfer(url, target, callBack);
			}
		}, "FinalHttp-download").start();
	}

	private void transfer(String url, String target, final AjaxCallBack<File> callBack) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			final int status = connection.getResponseCode();
			if (status >= 300) {
				final String message = connection.getResponseMessage();
				failed(callBack, new IOException("HTTP " + status + " " + message), status, message);
				return;
			}
			final long count = connection.getContentLengthLong();
			final File file = new File(target);
			File parent = file.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			long current = 0;
			long lastReport = 0;
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					current += len;
					long now = SystemClock.uptimeMillis();
					if (now - lastReport >= PROGRESS_INTERVAL_MS) {
						lastReport = now;
						loading(callBack, count, current);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			loading(callBack, count, current);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callBack.onSuccess(file);
				}
			});
		} catch (IOException e) {
			failed(callBack, e, 0, e.getMessage());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private void loading(final AjaxCallBack<File> callBack, final long count, final long current) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onLoading(count, current);
			}
		});
	}

	private void failed(final AjaxCallBack<File> callBack, final Throwable t, final int errorNo, final String strMsg) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(t, errorNo, strMsg);
			}
		});
	}
}
