/*
 * Profile screen that shows the signed-in user's stored details and sends single-field edits to
 * the server. onResume reloads the profile from preferences each time the screen comes to the
 * front, so changes made on screens opened from here appear on return. The address line is built
 * by matching the profile's region ids against the static areaList that launch stores. Each
 * editable row first checks the application's profile and opens the login screen when it is null.
 * The avatar passes from the photo popup through onActivityResult, loadBitmap and uploadAvatar; a
 * new birthday is posted from onDateSet, and a new nickname comes back under INPUT_NAME_REQ_CODE.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melsalin.youxuan.R;
import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.entity.TokenInfo;
import com.melsalin.youxuan.entity.UserProfile;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.PrefsUtil;
import com.melsalin.youxuan.util.StringUtils;
import com.melsalin.youxuan.view.CircleImageView;
import com.melsalin.youxuan.view.WheelScollView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

/**
 * 个人资料页面
 * 
 */
public class MyAccount extends Activity implements DatePickerDialog.OnDateSetListener, View.OnClickListener {
	private RelativeLayout phoneLayout;// 用户头像
	private RelativeLayout nickNameLayout;// 昵称
	private RelativeLayout codeLayout;// 我的二维码
	private RelativeLayout sexLayout;// 性别
	private RelativeLayout bornLayout;// 出生
	private RelativeLayout addressLayout;// 收货地址
	private RelativeLayout passwordLayout;// 修改密码
	private RelativeLayout myPhoneLayout;// 我的手机号

	private ImageButton backButton;
	CircleImageView headIcon;// 用户头像
	private TextView nameText;// 名字
	// 区域列表
	public static ArrayList areaList = new ArrayList();
	TextView sexText;// 性别
	/**
	 * Reloaded on every onResume; read by the nickname row and by refreshRegion.
	 */
	private UserProfile userInfo;// 我的个人信息
	String birthday;// 出生
	private TextView vipText;// 会员码
	TextView birthdayText;// 生日
	private TextView phoneText;// 我的手机号
	private TextView regionText;// 地址
	private TextView myAccountText;
	/**
	 * Cache-directory file that a returned bitmap is written to and read back from; each capture
	 * overwrites it.
	 */
	private String headImagePath;
	/**
	 * Reset to false each time the sex wheel dialog opens.
	 */
	boolean sexPicked = false;
	String pendingValue;
	/**
	 * The two choices shown on the sex wheel.
	 */
	private static final String[] sexItems = { "男", "女" };
	private LinearLayout rootLayout;// 总布局
	/**
	 * Concatenated region names from refreshRegion, passed on to the address screen.
	 */
	private String address;// 记录地址
	/**
	 * Kept so that dismissPhotoPopup and onKeyDown can close the popup; set to null once it is
	 * closed.
	 */
	private PopupWindow photoPopup;// 拍照弹窗
	private DisplayImageOptions displayOptions;// 展示图片
	/**
	 * 网络请求
	 */
	TaskDispatcher netManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account);
		// 初始化展示图片功能
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.head_icon)
				.showImageForEmptyUri(R.drawable.head_icon)
				.showImageOnFail(R.drawable.head_icon)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		netManager = TaskDispatcher.getInstance(this);
		// 用来保存修改头像返回的图片的地址
		headImagePath = getCacheDir().getAbsolutePath() + File.separator
				+ "head.jpg";
		bindViews();
		// Uses the fields filled by bindViews, so bindViews has to run first.
		bindListeners();// 设定监听器
	}

	/**
	 * 当从后台再跳转到此界面时重新刷新数据
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Also runs right after onCreate, so the first display of the profile comes from here.
		refreshUserInfo();
	}

	/**
	 * 从输入流获取到bitmap
	 */
	private Bitmap loadBitmap(InputStream stream) {
		// Decodes with inSampleSize 2, which halves both sides: a 1200x900 image comes out
		// 600x450, a quarter of the pixels. The stream is closed here, so callers must not reuse
		// it. An IOException on close returns null, and so does data the decoder cannot read.
		Bitmap bm = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 2;
			bm = BitmapFactory.decodeStream(stream, null, opts);
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
			bm = null;
		}
		return bm;
	}

	/**
	 * 刷新用户信息
	 */
	private void refreshUserInfo() {
		userInfo = PrefsUtil.loadUserProfile(this);// 获取用户信息类
		// With no stored profile nothing is updated. Each field below is shown only when it is
		// non-null and not the literal text "null"; otherwise its view keeps what it showed
		// before.
		if (userInfo != null) {

			// 昵称
			if (userInfo.name != null && !userInfo.name.equals("null")) {
				nameText.setText(userInfo.getName());
			}

			// 用户会员码
			if (userInfo.userCode != null && !userInfo.userCode.equals("null")) {
				vipText.setText(userInfo.userCode);
			}

			// 性别
			if (userInfo.sex != null && !userInfo.sex.equals("null")) {
				sexText.setText(userInfo.sex);
			}

			// 生日
			if (userInfo.birthday != null && !userInfo.birthday.equals("null")) {
				// 去掉时间部分
				if (userInfo.birthday.contains(" ")) {
					// Keeps only the part before the first space: "1990-05-01 00:00:00" becomes
					// "1990-05-01".
					birthdayText.setText(userInfo.birthday.substring(0,
							userInfo.birthday.indexOf(" ")));
				} else {
					birthdayText.setText(userInfo.birthday);
				}

			}

			// 手机号
			if (userInfo.mobile != null && !userInfo.mobile.equals("null")) {
				phoneText.setText(userInfo.mobile);
			}

			// 设置头像
			if (userInfo.headImg != null && !userInfo.headImg.equals("null")) {
				// The options show the default head icon while loading, for an empty address and
				// on failure, and they cache the image in memory and on disk.
				ImageLoader.getInstance().displayImage(userInfo.headImg,
						headIcon, displayOptions);
				System.out.println("account.headimg==" + userInfo.headImg);
			}

			// 用来显示存在数据库中区域
			refreshRegion();
		}
	}

	/**
	 * 显示地址
	 */
	private void refreshRegion() {
		// For each of the province, city and district ids that is not empty, scans the whole
		// areaList and appends the name of every entry with that id, with no separator: names "A",
		// "B" and "C" give "ABC". An empty areaList or no match leaves address empty and
		// regionText unchanged.
		StringBuilder region = new StringBuilder();// 地址
		String provinceCode;
		String cityCode;
		String districtCode;
		System.out.println("provincecode=" + userInfo.provinceId);
		if (!StringUtils.isEmpty(userInfo.provinceId)) {
			provinceCode = userInfo.provinceId;
			for (Iterator it = areaList.iterator(); it.hasNext();) {
				TokenInfo item = (TokenInfo) it.next();
				if (item.getId().equals(provinceCode)) {
					region.append(item.getName());
					System.out.println("provinceCode"
							+ item.getName());
				}
			}
		}

		System.out.println("cityCode=" + userInfo.cityId);
		if (!StringUtils.isEmpty(userInfo.cityId)) {
			cityCode = userInfo.cityId;
			for (Iterator it = areaList.iterator(); it.hasNext();) {
				TokenInfo item = (TokenInfo) it.next();
				if (item.getId().equals(cityCode)) {
					region.append(item.getName());
					System.out.println("cityCode"
							+ item.getName());
				}
			}
		}
		System.out.println("districtCode=" + userInfo.regionId);
		if (!StringUtils.isEmpty(userInfo.regionId)) {
			districtCode = userInfo.regionId;
			for (Iterator it = areaList.iterator(); it.hasNext();) {
				TokenInfo item = (TokenInfo) it.next();
				if (item.getId().equals(districtCode)) {
					region.append(item.getName());
					System.out.println("districtCode"
							+ item.getName());
				}
			}
		}
		address = region.toString();
		if (!StringUtils.isEmpty(address)) {
			regionText.setText(address);
		}
	}

	/**
	 * 跳转到个人资料页面
	 * 
	 * @param activity
	 *            目前的activity
	 * @param finished
	 *            是否结束当前activity
	 * @param list
	 *            区域列表
	 */
	public static void launch(Activity activity, boolean finished, ArrayList list) {
		// Starts this screen, then stores the given list in the static areaList shared by all
		// instances, replacing any earlier list; passing true for finished also closes the calling
		// activity.
		activity.startActivity(new Intent(activity, MyAccount.class));
		areaList = list;
		if (finished) {
			activity.finish();
		}
	}

	/**
	 * 上传头像到服务器
	 */
	private void uploadAvatar(Bitmap bm) {
		// A null bitmap, as loadBitmap returns on failure, uploads nothing.
		if (bm == null) {
			return;
		}
		try {
			// 将头像图片转成byte[]数组
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Re-encodes at JPEG quality 50 before the bytes are turned into text.
			bm.compress(Bitmap.CompressFormat.JPEG, 50, out);
			byte[] data = out.toByteArray();

			// byte[]数组转换成编码后的字符串
			ByteArrayInputStream in = new ByteArrayInputStream(data);
			int len = 0;
			// Encoding in 3072-byte blocks works because 3072 is a multiple of 3: every block but
			// the last encodes to exactly 4096 characters with no '=' padding, so the joined
			// pieces equal one encoding of the whole array. For 7000 bytes the blocks are 3072,
			// 3072 and 856, which give 4096, 4096 and 1144 characters.
			byte[] buff = new byte[3 * 1024];// 3的倍数，块与块之间没有补位的=
			StringBuffer sb = new StringBuffer();
			while ((len = in.read(buff)) != -1) {
				sb.append(Base64.encodeToString(Arrays.copyOf(buff, len), Base64.DEFAULT));
			}

			String imgstr = sb.toString().trim();
			// Base64.DEFAULT splits its output into lines, so the line breaks are removed to leave
			// one continuous string inside the JSON value.
			imgstr = imgstr.replace("\r\n", "");// 删除\r\n
			imgstr = imgstr.replace("\n", "");// 删除\n

			List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
			// The JSON is built by string concatenation from the userCode in preferences, property
			// "headimg" and the Base64 text as newValue.
			paramList
					.add(new BasicNameValuePair(
							"info",
							"{\"userCode\":\""
									+ PrefsUtil.getString(
											getApplicationContext(),
											"userCode",
											"")
									+ "\",\"property\":\"headimg\",\"newValue\":\""
									+ imgstr + "\"}"));

			// The server's answer is delivered to headUploadCallback.
			netManager.post("http://cloud.shop.example/weixinManager/users/updateUserByCondition",
					paramList, null, headUploadCallback, false, this);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs whether or not the request was sent, so the bitmap must not be used after this
			// call.
			bm.recycle();
		}
	}

	/**
	 * 修改头像的回调
	 */
	private ResultCallback headUploadCallback = new HeadUploadCallback(this);

	/**
	 * Must run after setContentView, since every lookup reads the inflated layout.
	 */
	private void bindViews() {
		headIcon = (CircleImageView) findViewById(R.id.iv_head_icon);
		rootLayout = (LinearLayout) findViewById(R.id.ll_root);
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
		nickNameLayout = (RelativeLayout) findViewById(R.id.rl_nick_name);
		codeLayout = (RelativeLayout) findViewById(R.id.rl_code);
		sexLayout = (RelativeLayout) findViewById(R.id.rl_sex);
		bornLayout = (RelativeLayout) findViewById(R.id.rl_born);
		addressLayout = (RelativeLayout) findViewById(R.id.rl_address);
		passwordLayout = (RelativeLayout) findViewById(R.id.rl_password);
		backButton = (ImageButton) findViewById(R.id.ib_back);
		myPhoneLayout = (RelativeLayout) findViewById(R.id.rl_my_phone);
		nameText = (TextView) findViewById(R.id.tv_name);
		sexText = (TextView) findViewById(R.id.tv_sex);
		birthdayText = (TextView) findViewById(R.id.tv_birthday);
		vipText = (TextView) findViewById(R.id.tv_vip);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		regionText = (TextView) findViewById(R.id.tv_region);
		myAccountText = (TextView) findViewById(R.id.tv_my_account);
	}

	private void bindListeners() {
		phoneLayout.setOnClickListener(this);
		nickNameLayout.setOnClickListener(this);
		codeLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		bornLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		myPhoneLayout.setOnClickListener(this);
		myAccountText.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch acts on whether data carries a result; resultCode is not read.
		switch (requestCode) {
		case 1:
			try {
				// 所选的图片
				this.dismissPhotoPopup();
				if (data == null) {
					return;
				}
				Bitmap bm = null;
				Uri uri = data.getData();
				Bundle extras = data.getExtras();
				// Handles two shapes of result: a content Uri read through the resolver, or a
				// bitmap under the "data" extra.
				if (uri == null && extras == null) {
					return;
				}
				if (uri != null) {
					// 获取到所选图片的输入流，转成bitmap
					InputStream in = this.getContentResolver()
							.openInputStream(uri);
					bm = loadBitmap(in);
				} else if (extras != null) {
					if (extras != null) {
						// Bitmap解析
						bm = (Bitmap) extras.get("data");
						// The bitmap is written at full quality to headImagePath and read back
						// through loadBitmap, so it is halved like a picked image before upload.
						File file = new File(headImagePath);
						file.createNewFile();
						FileOutputStream fos = new FileOutputStream(file);
						bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.close();
						InputStream in = new FileInputStream(file);
						bm = loadBitmap(in);
					}
				}
				uploadAvatar(bm);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				this.dismissPhotoPopup();
				if (data != null) {
					Uri pictureUri = data.getData();
					YouXuanApplication app = (YouXuanApplication) getApplication();
					if (app.userProfile != null) {
						// Sets the in-memory profile's head image to the picked Uri string before
						// the upload is sent.
						app.userProfile.setHeadImg(pictureUri.toString());
					}
					InputStream in = this.getContentResolver().openInputStream(
							pictureUri);
					Bitmap bm = loadBitmap(in);
					uploadAvatar(bm);
					// Leaves the switch; returning in the else branch skips the call to super
					// below.
					break;
				} else {
					return;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		// Only the displayed text changes; userInfo is not updated here.
		case INPUT_NAME_REQ_CODE:
			if (data != null) {
				String nickname = data.getStringExtra("nick_name_key");
				nameText.setText(nickname);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// 增加用户检查，判断是否已经登陆
		YouXuanApplication mApplication = (YouXuanApplication) getApplication();
		// Back and title clicks close the screen without the login check; every other row opens
		// Login when the application's profile is null.
		switch (v.getId()) {
		case R.id.rl_sex:
			if (mApplication.userProfile == null) {
				Intent intent = new Intent(this, Login.class);
				startActivity(intent);
			} else {
				showSexDialog();
			}

			break;
		case R.id.rl_my_phone:
			if (mApplication.userProfile == null) {
				Intent intent = new Intent(this, Login.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, MyPhoneNumb.class);
 				startActivity(intent);
			}


			break;
		case R.id.rl_phone:
			if (mApplication.userProfile == null) {
				Intent intent = new Intent(this, Login.class);
				startActivity(intent);
			} else {
				showPhotoPopup();
			}

			break;
		case R.id.rl_code:
			if (mApplication.userProfile == null) {
				Intent intent = new Intent(this, Login.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, MyBarCode.class);
				startActivity(intent);
			}

			break;
		case R.id.rl_address:
			if (mApplication.userProfile == null) {
				Intent intent = new Intent(this, Login.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, AddressSetting.class);
				intent.putExtra("address", address);
				startActivity(intent);
			}

			break;
		case R.id.rl_password:
			if (mApplication.userProfile == null) {
				Intent intent = new Intent(this, Login.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, PasswordSetting.class);
				startActivity(intent);
			}

			break;
		case R.id.rl_nick_name:
			if (mApplication.userProfile == null) {
				Intent intent = new Intent(this, Login.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, NickName.class);
				// Passes the current name only when it is not empty, then waits for the result
				// under INPUT_NAME_REQ_CODE.
				if (!StringUtils.isEmpty(userInfo.name)) {
					intent.putExtra("nickname", userInfo.name);
				}
				startActivityForResult(intent, INPUT_NAME_REQ_CODE);
			}
			break;
		case R.id.rl_born:
			if (mApplication.userProfile == null) {
				Intent intent = new Intent(this, Login.class);
				startActivity(intent);
			} else {
				showBirthdayPicker();
			}

			break;
		case R.id.ib_back:

			finish();
			break;
		case R.id.tv_my_account:

			finish();
			break;
		}
	}

	private void showBirthdayPicker() {
		BirthdayPickerDialog dialog;
		// The picker opens on today's date; Calendar.MONTH is zero-based, the same as the month
		// the date dialog works with.
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		Date day = new Date();
		calendar.setTime(day);
		int curYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH);
		int curDay = calendar.get(Calendar.DAY_OF_MONTH);
		dialog = new BirthdayPickerDialog(this, this, this, curYear,
				curMonth, curDay);

		dialog.show();

	}

	// 选择生日后提交修改
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

		// monthOfYear is zero-based, hence the +1, and no zero padding is added: year 2001,
		// monthOfYear 2 and day 5 give "2001-3-5".
		birthday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
		List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
		paramList.add(new BasicNameValuePair("info",
				"{\"userCode\":\""
						+ PrefsUtil.getString(getApplicationContext(), "userCode", "")
						+ "\",\"property\":\"birthday\",\"newValue\":\""
						+ birthday + "\"}"));
		// Same update call as the avatar, with property "birthday"; the answer goes to
		// birthdayCallback.
		netManager.post("http://cloud.shop.example/weixinManager/users/updateUserByCondition",
				paramList, null, this.birthdayCallback, true, this);

	}

	/**
	 * 显示图片编辑来源弹层
	 */
	private void showPhotoPopup() {
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.obtain_picture_view, null);
		Button pictureBtn;
		Button galleryBtn;
		Button cancleBtn;

		pictureBtn = (Button) view.findViewById(R.id.bt_take_picture);
		pictureBtn.setOnClickListener(this.takePictureListener);

		galleryBtn = (Button) view.findViewById(R.id.bt_gallery);
		galleryBtn.setOnClickListener(this.galleryListener);

		cancleBtn = (Button) view.findViewById(R.id.bt_cancle);
		cancleBtn.setOnClickListener(this.cancelListener);

		// The popup fills the screen and is anchored to rootLayout; its three buttons use the
		// listener fields built with this activity.
		photoPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		photoPopup.showAtLocation(this.rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	private void showSexDialog() {
		sexPicked = false;
		final Context dialogContext = getApplicationContext();
		LayoutInflater inflater = LayoutInflater.from(dialogContext);
		final View wheelLayout = inflater.inflate(R.layout.wheel_view, null);
		WheelScollView wheelView = (WheelScollView) wheelLayout
				.findViewById(R.id.wheel_view_wv);
		wheelView.setOffset(2);
		wheelView.setItems(Arrays.asList(sexItems));
		wheelView.setSeletion(3);
		wheelView.setOnWheelViewListener(new SexWheelListener(this));
		AlertDialog.Builder ab = new AlertDialog.Builder(MyAccount.this);
		AlertDialog sexDialog = ab.create();
		// The dialog is shown before its window content is replaced, so the wheel layout is not
		// overwritten when the dialog builds its own view on first show.
		sexDialog.show();

		Window window = sexDialog.getWindow();
		window.setContentView(wheelLayout);
		window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		window.setWindowAnimations(R.style.AnimBottom); // 添加动画

		// Looked up after setContentView, from the wheel layout that is now in the window.
		Button okBtn = (Button) window.findViewById(R.id.btn_ok);
		okBtn.setOnClickListener(new SexConfirmClickListener(this, sexDialog));

	}

	/**
	 * Equals 3, distinct from the request codes 1 and 2 handled in onActivityResult.
	 */
	private static final int INPUT_NAME_REQ_CODE = 0x003;

	/**
	 * Listeners for the photo popup's buttons, created once with this activity and reused each
	 * time the popup is built.
	 */
	private View.OnClickListener takePictureListener = new TakePictureClickListener(this);

	private View.OnClickListener galleryListener = new GalleryClickListener(this);

	private View.OnClickListener cancelListener = new CancelPictureClickListener(this);

	/**
	 * Clearing the reference after dismissing makes repeated calls do nothing.
	 */
	final void dismissPhotoPopup() {
		if (this.photoPopup != null && this.photoPopup.isShowing()) {
			photoPopup.dismiss();
			photoPopup = null;
		}
	}

	private ResultCallback birthdayCallback = new BirthdayUpdateCallback(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// While the popup is up, any key closes it and is consumed; otherwise the default key
		// handling runs.
		if (this.photoPopup != null && photoPopup.isShowing()) {
			photoPopup.dismiss();
			photoPopup = null;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	ResultCallback sexCallback = new SexUpdateCallback(this);

}
