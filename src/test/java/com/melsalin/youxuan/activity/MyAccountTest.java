/*
 * Drives the account screen and the screens it opens against a running backend, checking each edit
 * in three places: on screen, in the member PrefsUtil saved, and in the member a fresh server
 * login returns. Before each test, signIn signs in a member and builds a resumed MyAccount. After
 * each test, tearDown ends countdowns through LoginTest. Robolectric only records the activities a
 * screen starts, so each child screen is built from the recorded intent, and its result is handed
 * back with receiveResult. Helpers read texts, run the main looper, drag the custom wheels and log
 * in over HTTP to read the server's copy.
 */
package com.melsalin.youxuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.TestSupport;
import com.melsalin.youxuan.entity.TokenInfo;
import com.melsalin.youxuan.network.HttpHelper;
import com.melsalin.youxuan.util.PrefsUtil;
import com.melsalin.youxuan.view.PickerDialog;
import com.melsalin.youxuan.view.WheelScollView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My account, each change made on the server, shown and kept in the saved member. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {
	/**
	 * Both fields are set anew by signIn before every test.
	 */
	private Application app;
	private MyAccount account;

	@Before
	public void signIn() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestSupport.signIn(app);
		// setup() runs create, start and resume, so the screen already shows the saved member's
		// fields.
		account = Robolectric.buildActivity(MyAccount.class).setup().get();
	}

	@After
	public void tearDown() throws InterruptedException {
		LoginTest.endCountdowns();
	}

	@Test
	public void nickname() throws Exception {
		account.findViewById(R.id.rl_nick_name).performClick();
		// The click only records the intent; the NickName screen below is built from it so the
		// result can be tied back to this request.
		Intent request = shadowOf(account).getNextStartedActivity();
		NickName screen = Robolectric.buildActivity(NickName.class, request).setup().get();
		((EditText) screen.findViewById(R.id.et_nick_name)).setText("小药师");
		screen.findViewById(R.id.bt_save).performClick();
		// Saving talks to the server, so the test waits for the screen to finish before taking its
		// result intent.
		TestSupport.waitFor(screen::isFinishing);
		// The result is delivered by hand because Robolectric never returns it to the caller on
		// its own.
		shadowOf(account).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		assertEquals("小药师", text(account, R.id.tv_name));
		assertEquals("小药师", PrefsUtil.getUser(app).name);
		assertEquals("小药师", server(TestSupport.PASSWORD).getString("name"));
	}

	@Test
	public void sexPickedOnTheWheel() throws Exception {
		// Picks the opposite of the stored sex, so the test always sees a real change whatever the
		// member started with.
		String wanted = "女".equals(PrefsUtil.getUser(app).sex) ? "男" : "女";
		account.findViewById(R.id.rl_sex).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Running the looper lets the dialog lay out, so the wheel rows have heights before
		// scrollTo measures them.
		idle();
		// Wheel index 0 holds 男 and index 1 holds 女, matching the choice above.
		scrollTo((WheelScollView) dialog.findViewById(R.id.wheel_view_wv), "男".equals(wanted) ? 0 : 1);
		dialog.findViewById(R.id.btn_ok).performClick();
		// The account text changes only after the server call returns, so the test polls instead
		// of asserting at once.
		TestSupport.waitFor(() -> wanted.equals(text(account, R.id.tv_sex)));
		assertEquals(wanted, PrefsUtil.getUser(app).sex);
		assertEquals(wanted, server(TestSupport.PASSWORD).getString("sex"));
	}

	@Test
	public void birthday() throws Exception {
		account.findViewById(R.id.rl_born).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 4 is the fifth month; the expected text below
		// shows it as 5, with no zero padding.
		dialog.updateDate(1990, 4, 20);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> "1990-5-20".equals(text(account, R.id.tv_birthday)));
		assertEquals("1990-5-20", PrefsUtil.getUser(app).birthday);
		// Only the prefix is compared, so anything the server appends after the day is ignored.
		assertTrue(server(TestSupport.PASSWORD).getString("birthday").startsWith("1990-5-20"));
	}

	@Test
	public void regionPickedOnThreeWheelsWithAddress() throws Exception {
		account.findViewById(R.id.rl_address).performClick();
		AddressSetting screen = Robolectric.buildActivity(AddressSetting.class, shadowOf(account).getNextStartedActivity()).setup().get();
		// Waits until the 28 areas the backend serves have loaded, since the picker is built from
		// them.
		TestSupport.waitFor(() -> screen.districts.size() == 28);
		screen.findViewById(R.id.ll_district).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		idle();
		// After the first wheel moves, the city wheel is refilled with that province's cities,
		// padded by a blank row at each end.
		scrollTo((WheelScollView) picker.findViewById(R.id.wheelView_view1), 3); // 广东省: cities refilled
		assertEquals(Arrays.asList("", "广州市", "深圳市", ""), rows(picker.findViewById(R.id.wheelView_view2)));
		scrollTo((WheelScollView) picker.findViewById(R.id.wheelView_view2), 1); // 深圳市: districts refilled
		scrollTo((WheelScollView) picker.findViewById(R.id.wheelView_view3), 2);
		picker.findViewById(R.id.wheel_button_ok).performClick();
		assertEquals("广东省深圳市南山区", text(screen, R.id.tv_district));
		((EditText) screen.findViewById(R.id.et_address)).setText("科技园1号");
		screen.findViewById(R.id.bt_save).performClick();
		TestSupport.waitFor(screen::isFinishing);
		// The saved member keeps only the district code, while the server keeps all three levels.
		assertEquals("440305", PrefsUtil.getUser(app).regionId);
		JSONObject server = server(TestSupport.PASSWORD);
		assertEquals("440000 440300 440305 科技园1号", server.getString("provinceId") + " " + server.getString("cityId") + " "
				+ server.getString("regionId") + " " + server.getString("address"));
	}

	@Test
	public void regionPickerListsOnlyTheProvincesOwnCities() {
		AddressSetting screen = Robolectric.buildActivity(AddressSetting.class).setup().get();
		ArrayList<TokenInfo> areas = new ArrayList<TokenInfo>();
		for (String[] row : new String[][] { { "1", "甲省", "0" }, { "11", "乙省", "0" }, { "101", "甲市", "1" }, { "1101", "乙市", "11" },
				{ "10101", "甲区", "101" } }) {
			TokenInfo area = new TokenInfo();
			area.setId(row[0]);
			area.setName(row[1]);
			area.setParentId(row[2]);
			areas.add(area);
		}
		PickerDialog picker = new PickerDialog(screen, areas);
		picker.setupWheels();
		assertEquals(Arrays.asList("", "甲市", ""), rows(picker.findViewById(R.id.wheelView_view2)));
	}

	@Test
	public void streetOnlyKeepsTheRegion() throws Exception {
		// Main is built with the phone-state permission granted.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// The test waits for both the area list and the score, so Main has finished loading before
		// it starts anything.
		TestSupport.waitFor(() -> main.areaList.size() == 28 && "345".equals(main.scoreText.getText().toString()));
		main.findViewById(R.id.ib_account).performClick();
		MyAccount fromMain = Robolectric.buildActivity(MyAccount.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The region text comes from the region the signed-in member already has.
		assertEquals("北京市北京市朝阳区", text(fromMain, R.id.tv_region));
		fromMain.findViewById(R.id.rl_address).performClick();
		AddressSetting screen = Robolectric.buildActivity(AddressSetting.class, shadowOf(fromMain).getNextStartedActivity()).setup().get();
		((EditText) screen.findViewById(R.id.et_address)).setText("建国路99号");
		screen.findViewById(R.id.bt_save).performClick();
		TestSupport.waitFor(screen::isFinishing);
		JSONObject server = server(TestSupport.PASSWORD);
		// Only the street was typed, yet the province, city and district ids must still go to the
		// server unchanged.
		assertEquals("110000 110100 110105 建国路99号", server.getString("provinceId") + " " + server.getString("cityId") + " "
				+ server.getString("regionId") + " " + server.getString("address"));
		// A freshly built account screen reads the saved member, so this shows the region survived
		// the save.
		assertEquals("北京市北京市朝阳区", text(Robolectric.buildActivity(MyAccount.class).setup().get(), R.id.tv_region));
	}

	@Test
	public void passwordChangedOnlyWithTheCurrentOne() throws Exception {
		PasswordSetting screen = Robolectric.buildActivity(PasswordSetting.class).setup().get();
		((EditText) screen.findViewById(R.id.et_new_password)).setText("newpass1");
		((EditText) screen.findViewById(R.id.et_new_password_confirm)).setText("newpass1");
		((EditText) screen.findViewById(R.id.et_password)).setText("wrong1");
		screen.findViewById(R.id.bt_save).performClick();
		// The toast is checked straight after the click with no wait, and the screen stays open.
		assertEquals("当前密码输入不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		((EditText) screen.findViewById(R.id.et_password)).setText(TestSupport.PASSWORD);
		screen.findViewById(R.id.bt_save).performClick();
		TestSupport.waitFor(screen::isFinishing);
		// The new password replaces the one stored under the key "password".
		assertEquals("newpass1", PrefsUtil.getString(app, "password", null));
		// A state of 0 marks a successful login; the old password must now fail.
		assertEquals(0, login("newpass1").getInt("state"));
		assertTrue(login(TestSupport.PASSWORD).getInt("state") != 0);
	}

	@Test
	public void avatarFromPickedPicture() throws Exception {
		// The avatar row opens a popup whose gallery button starts an ACTION_PICK request.
		account.findViewById(R.id.rl_phone).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.bt_gallery).performClick();
		Intent request = shadowOf(account).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, request.getAction());

		// a photo with detail, several kB as JPEG
		java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(300, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
		// Random pixels keep the JPEG from compressing down to a few bytes; the fixed seed 7 makes
		// every run produce the same file.
		java.util.Random noise = new java.util.Random(7);
		for (int x = 0; x < 300; x++) {
			for (int y = 0; y < 200; y++) {
				picture.setRGB(x, y, noise.nextInt(0x1000000));
			}
		}
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(picture, "jpg", jpeg);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		// The content URI is backed by the JPEG bytes, so the screen can open it through its
		// ContentResolver as if it came from the gallery.
		shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
		shadowOf(account).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));

		// Uploading and saving happen in the background; the test waits until the saved member
		// gains a head image.
		TestSupport.waitFor(() -> PrefsUtil.getUser(app).headImg != null);
		String headImg = PrefsUtil.getUser(app).headImg;
		assertTrue(headImg.startsWith("http://cloud.example/"));
		// The server keeps the image path with backslashes; turning them into slashes and adding
		// the host gives back the saved address.
		assertEquals(headImg, "http://cloud.example" + server(TestSupport.PASSWORD).getString("headimg").replace("\\", "/"));
		try (InputStream stored = new URL(headImg).openStream()) {
			byte[] bytes = stored.readAllBytes();
			// The stored file must be over 3 kB and 150 pixels wide, half the 300-pixel source
			// width.
			assertTrue(bytes.length > 3 * 1024);
			assertEquals(150, ImageIO.read(new ByteArrayInputStream(bytes)).getWidth());
		}
	}

	@Test
	public void phoneChangedWithSmsCode() throws Exception {
		account.findViewById(R.id.rl_my_phone).performClick();
		MyPhoneNumb phone = Robolectric.buildActivity(MyPhoneNumb.class, shadowOf(account).getNextStartedActivity()).setup().get();
		assertEquals(TestSupport.MOBILE, text(phone, R.id.tv_phone));
		phone.findViewById(R.id.rl_bind_phone).performClick();
		BindPhone screen = Robolectric.buildActivity(BindPhone.class, shadowOf(phone).getNextStartedActivity()).setup().get();
		((EditText) screen.findViewById(R.id.et_phone)).setText("13900000001");
		screen.findViewById(R.id.bt_get_verify).performClick();
		// The backend records each code it sends, so the test waits for the code and then types it
		// in as a member would.
		TestSupport.waitFor(() -> BackendServer.start().smsCode("13900000001") != null);
		((EditText) screen.findViewById(R.id.et_verify)).setText(BackendServer.start().smsCode("13900000001"));
		screen.findViewById(R.id.bt_finish).performClick();
		TestSupport.waitFor(() -> "13900000001".equals(PrefsUtil.getUser(app).mobile));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts of the rows a wheel shows. */
	private static List<String> rows(View wheel) {
		// A wheel's first child is the container that holds one TextView per row, including the
		// blank padding rows.
		ViewGroup rows = (ViewGroup) ((ViewGroup) wheel).getChildAt(0);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			texts.add(((TextView) rows.getChildAt(i)).getText().toString());
		}
		return texts;
	}

	private static void idle() {
		// Runs 500 ms of main-looper time, so posted and delayed UI work such as layout and wheel
		// settling takes place.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Scrolls a wheel so the real item at index sits in the middle row, then lifts the finger. */
	private static void scrollTo(WheelScollView wheel, int index) {
		// Every row has the height of the first one, so index 0 needs no scroll and each further
		// item needs one more row height.
		int row = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
		wheel.scrollTo(0, index * row);
		long now = SystemClock.uptimeMillis();
		// A bare ACTION_UP tells the wheel the drag has ended; idle then lets it settle and report
		// the selected item.
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		idle();
	}

	private static JSONObject login(String password) throws Exception {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Posts the same login form the app sends, straight to the backend and outside the UI,
		// with the member's mobile and the given password.
		params.add(new BasicNameValuePair("info", "{mobile:" + TestSupport.MOBILE + ",password:'" + password + "',imei:'test'}"));
		return new JSONObject(new HttpHelper().request("http://yun.pharmacy.example/weixinManager/users/appLogin", "POST", params, null));
	}

	/** The member as the server now keeps it. */
	private static JSONObject server(String password) throws Exception {
		// The member's fields sit under "obj" in the login reply, so each call reads the server's
		// current state rather than a cached copy.
		return login(password).getJSONObject("obj");
	}
}
