/*
 * Check-for-update screen. On creation it compares the installed version name with the latest
 * version cached in preferences under ver. If they differ, it enables the update button and loads
 * a description page into a WebView; otherwise it disables the button and hides the details. The
 * update button downloads the APK named by the apkurl preference to external storage, with a
 * progress dialog handled by ApkDownloadCallback. Both the back arrow and the close text finish
 * the screen.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.util.PrefsUtil;

import net.tsz.afinal.FinalHttp;

/**
 * @ClassName: Update
 * @Description: 检查更新
 */
public class Update extends Activity implements OnClickListener {
	private ImageView backButton;
	private Button updateButton;
	private TextView versionInfoView;
	private TextView versionCodeView;
	private TextView closeView;
	private WebView detailWebView;
	private WebSettings webSettings;
	private FrameLayout detailLayout;
	private boolean hasNewVersion;
	private String latestVersion;
	private String apkUrl;
	private String descriptionUrl = "";
	/**
	 * Package-visible, unlike the other views, so other classes in the package can reach it.
	 */
	FrameLayout loadingView;

	/**
	 * 
	 * <p>
	 * Title: refreshVersionInfo
	 * </p>
	 * <p>
	 * Description: 刷新版本信息
	 * </p>
	 */
	private void refreshVersionInfo() {
		this.latestVersion = PrefsUtil.getString(getApplicationContext(), "ver", "");
		// 通过对比当前版本判断是否最新版本
		hasNewVersion = !getLocalVersionName().equals(latestVersion);
		apkUrl = PrefsUtil.getString(getApplicationContext(), "apkurl", "");
		versionCodeView.setText(latestVersion);
		if (hasNewVersion) {
			versionInfoView.setText("已有新版本 ： 优选 ");
			updateButton.setEnabled(true);
			detailLayout.setVisibility(View.VISIBLE);
			webSettings = detailWebView.getSettings();
			detailWebView.setWebViewClient(new UpdateWebViewClient(this));
			// descriptionUrl must already be set, which onCreate does before calling this method.
			detailWebView.loadUrl(descriptionUrl);
		} else {
			versionInfoView.setText("已是最新版本 ： 优选 ");
			updateButton.setEnabled(false);
			detailLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 
	 * <p>
	 * Title: downloadApk
	 * </p>
	 * <p>
	 * Description: 下载Apk
	 * </p>
	 */
	private void downloadApk() {
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Back cancels the dialog, but a touch outside it does not.
		pd.setCancelable(true);
		pd.setCanceledOnTouchOutside(false);
		pd.setIcon(R.drawable.ic_launcher);
		pd.setTitle("请稍等，正在下载中！");
		// Progress is shown on a scale of 0 to 100.
		pd.setMax(100);
		// 判断sd卡是否可用
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			// Example: latestVersion 2.0 gives the file <external storage>/+2.0, and the URL ends
			// in /2.0/ followed by apkUrl.
			String target = Environment.getExternalStorageDirectory()
					+ "/+" + latestVersion;

			String url = "http://cloud.example/pub/app/android/" + latestVersion
					+ "/" + apkUrl;
			new FinalHttp().download(url, target,
					new ApkDownloadCallback(this, pd));
		} else {
			// Without mounted external storage nothing is downloaded, and a toast says so.
			Toast.makeText(getApplicationContext(), "sd卡不可用",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 
	 * <p>
	 * Title: getLocalVersionName
	 * </p>
	 * <p>
	 * Description:获取本地版本号
	 * </p>
	 * 
	 * @return
	 */
	private String getLocalVersionName() {
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo;
		String version;
		try {
			packageInfo = packageManager
					.getPackageInfo(getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Falls back to an empty name when the package lookup fails, which differs from any
			// nonempty cached ver.
			version = "";
		}
		return version;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_update_title_back:
			// 返回
			finish();
			break;
		case R.id.tv_update:
			// The close text leaves the screen just like the back arrow.
			finish();
			break;
		case R.id.btn_update:
			// The button is enabled only when refreshVersionInfo found a different version.
			downloadApk();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		backButton = (ImageView) findViewById(R.id.iv_update_title_back);
		updateButton = (Button) findViewById(R.id.btn_update);
		versionInfoView = (TextView) findViewById(R.id.tv_version_info);
		versionCodeView = (TextView) findViewById(R.id.tv_version_code);
		closeView = (TextView) findViewById(R.id.tv_update);
		detailWebView = (WebView) findViewById(R.id.wv_update_detail);
		loadingView = (FrameLayout) findViewById(R.id.loading_view);
		detailLayout = (FrameLayout) findViewById(R.id.fl_update_detail);
		// 更新description
		descriptionUrl = "http://cloud.example/pub/app/description.html";
		// Runs only after all views and the description URL are set, because it uses both.
		refreshVersionInfo();
		backButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		closeView.setOnClickListener(this);
	}
}
