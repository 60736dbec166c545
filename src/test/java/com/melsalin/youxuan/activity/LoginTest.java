/*
 * Walks the sign-in screens end to end against the backend replacement: password login, QQ and
 * Weibo sign-in leading to binding a phone number, registration, and password retrieval. Screens
 * are chained by taking the intent each activity starts and building the next activity from it.
 * SMS codes are read from the backend's record of what it sent, through enterSmsCode. After each
 * flow the test checks that the member is kept in preferences and that no password appeared in a
 * request address. tearDown stops the countdown threads the SMS buttons start, so their ticks do
 * not run into the next test.
 */
package com.melsalin.youxuan.activity;

import static com.melsalin.youxuan.TestSupport.MOBILE;
import static com.melsalin.youxuan.TestSupport.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import backend.BackendServer;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.TestSupport;
import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, third-party sign-in with binding, register, retrieve password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private Application app;
	private BackendServer server;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Granted so the sign-in screens that read phone state can run without a permission
		// failure.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// The reset gives every test the data file's members, including the registered MOBILE with
		// PASSWORD.
		server = TestSupport.backend();
	}

	@After
	public void tearDown() throws InterruptedException {
		endCountdowns();
	}

	/**
	 * Ends the 60 s SMS countdowns that a test started: their ticks would otherwise reach the
	 * screens of later tests, whose setup then lays out a window of this one.
	 */
	static void endCountdowns() throws InterruptedException {
		// Threads are matched by runtime type among all live threads; each of the four countdown
		// kinds has its own countdown field.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof CountDownThread) {
				((CountDownThread) thread).countdown = -1;
			} else if (thread instanceof RegistAccountCountdownThread) {
				((RegistAccountCountdownThread) thread).countdown = -1;
			} else if (thread instanceof RegistCountdownThread) {
				((RegistCountdownThread) thread).countdown = -1;
			} else if (thread instanceof RetrieveCountdownThread) {
				((RetrieveCountdownThread) thread).countdown = -1;
			} else {
				// Any other thread is neither interrupted nor joined.
				continue;
			}
			// The interrupt cuts short any wait the thread is in, and join blocks until it has
			// stopped, so it posts no tick after this returns.
			thread.interrupt();
			thread.join();
		}
		// Runs ticks already posted to the main looper now rather than in the next test.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/**
	 * performClick reaches the listener even on a disabled view, so the assertion makes a click on
	 * a button the user could not press fail the test.
	 */
	private static void click(Activity activity, int id) {
		assertTrue(activity.findViewById(id).isEnabled());
		activity.findViewById(id).performClick();
	}

	/** Logs in on a fresh Login screen and checks the member is kept. */
	private void logIn(String mobile, String password) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		type(login, R.id.et_phone, mobile);
		type(login, R.id.et_password, password);
		click(login, R.id.bt_login);
		// Login finishes once the reply is handled; the member and the password are then expected
		// in preferences, and the password in no request address.
		TestSupport.waitFor(login::isFinishing);
		assertEquals(mobile, PrefsUtil.getUser(app).mobile);
		assertEquals(password, PrefsUtil.getString(app, "password", null));
		TestSupport.assertNotInAddresses(password);
	}

	/** Requests the SMS code on a screen with et_phone/bt_get_verify and types it in. */
	private void enterSmsCode(Activity activity, String mobile) {
		type(activity, R.id.et_phone, mobile);
		click(activity, R.id.bt_get_verify);
		// The code is read from the backend's record for that number once the request has reached
		// it.
		TestSupport.waitFor(() -> server.smsCode(mobile) != null);
		type(activity, R.id.et_verify, server.smsCode(mobile));
	}

	@Test
	public void logInWithRegisteredNumber() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		type(login, R.id.et_phone, MOBILE);
		// A three-character password leaves the login button disabled.
		type(login, R.id.et_password, "ab1");
		assertFalse(login.findViewById(R.id.bt_login).isEnabled());
		type(login, R.id.et_password, "wrong99");
		// A wrong password shows the server's message, keeps Login open and stores no member.
		click(login, R.id.bt_login);
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		TestSupport.assertNotInAddresses("wrong99");
		assertNull(PrefsUtil.getUser(app));

		logIn(MOBILE, PASSWORD);
	}

	@Test
	public void qqSignInOfUnboundAccountBindsNewNumber() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// Tapping QQ for an account bound to no number leads to PhoneInput.
		login.findViewById(R.id.lv_qq).performClick();
		TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent toPhone = shadowOf(login).getNextStartedActivity();
		assertEquals(PhoneInput.class.getName(), toPhone.getComponent().getClassName());

		PhoneInput phoneInput = Robolectric.buildActivity(PhoneInput.class, toPhone).setup().get();
		type(phoneInput, R.id.et_phone, "13900000005");
		click(phoneInput, R.id.bt_finish);
		// For a number not yet registered the popup's bt_ok leads to registering and binding it.
		TestSupport.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.bt_ok).performClick();
		Intent toRegist = shadowOf(phoneInput).getNextStartedActivity();
		assertEquals(RegistAndBindAccount.class.getName(), toRegist.getComponent().getClassName());

		RegistAndBindAccount regist = Robolectric.buildActivity(RegistAndBindAccount.class, toRegist).setup().get();
		enterSmsCode(regist, "13900000005");
		type(regist, R.id.et_password, "bind123");
		type(regist, R.id.et_password_conform, "bind123");
		click(regist, R.id.bt_finish);
		TestSupport.waitFor(regist::isFinishing);
		// Binding signs the new member in both in preferences and in the application's
		// userProfile.
		assertEquals("13900000005", PrefsUtil.getUser(app).mobile);
		assertEquals("13900000005", ((YouXuanApplication) app).userProfile.mobile);
		TestSupport.assertNotInAddresses("bind123");
	}

	@Test
	public void weiboSignInOfUnboundAccountBindsRegisteredNumber() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.lv_sina).performClick();
		TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		PhoneInput phoneInput = Robolectric.buildActivity(PhoneInput.class, shadowOf(login).getNextStartedActivity()).setup().get();
		type(phoneInput, R.id.et_phone, MOBILE);
		click(phoneInput, R.id.bt_finish);
		TestSupport.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
		// For a registered number the popup's bt_confirm leads to entering that number's password
		// instead.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.bt_confirm).performClick();
		Intent toPassword = shadowOf(phoneInput).getNextStartedActivity();
		assertEquals(PasswordInput.class.getName(), toPassword.getComponent().getClassName());

		PasswordInput password = Robolectric.buildActivity(PasswordInput.class, toPassword).setup().get();
		type(password, R.id.et_password, PASSWORD);
		click(password, R.id.bt_finish);
		TestSupport.waitFor(password::isFinishing);
		assertEquals(MOBILE, PrefsUtil.getUser(app).mobile);
		TestSupport.assertNotInAddresses(PASSWORD);
	}

	@Test
	public void registerNewNumberThenLogIn() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		click(login, R.id.tv_regist);
		Intent toRegist = shadowOf(login).getNextStartedActivity();
		RegistAccount regist = Robolectric.buildActivity(RegistAccount.class, toRegist).setup().get();
		enterSmsCode(regist, "13900000006");
		type(regist, R.id.et_password, "new123");
		type(regist, R.id.et_password_conform, "new123");
		click(regist, R.id.bt_finish);
		TestSupport.waitFor(regist::isFinishing);
		// RegistAccount finishes with result code 2; passing that result to Login makes Login
		// finish too.
		assertEquals(2, shadowOf(regist).getResultCode());
		assertEquals("13900000006", PrefsUtil.getUser(app).mobile);
		shadowOf(login).receiveResult(toRegist, 2, null);
		assertTrue(login.isFinishing());

		TestSupport.assertNotInAddresses("new123");
		// Clearing the stored member makes logIn's checks reflect its own login rather than what
		// the registration saved.
		PrefsUtil.saveUser(null, app);
		logIn("13900000006", "new123");
	}

	@Test
	public void retrieveAndResetPasswordThenLogIn() {
		RetrievePassword retrieve = Robolectric.buildActivity(RetrievePassword.class).setup().get();
		enterSmsCode(retrieve, MOBILE);
		click(retrieve, R.id.bt_next);
		TestSupport.waitFor(retrieve::isFinishing);
		Intent toReset = shadowOf(retrieve).getNextStartedActivity();
		assertEquals(ReSetPassword.class.getName(), toReset.getComponent().getClassName());

		ReSetPassword reset = Robolectric.buildActivity(ReSetPassword.class, toReset).setup().get();
		type(reset, R.id.et_password, "0123456");
		type(reset, R.id.et_password_confir, "0123456");
		// Counting toasts before the click lets the wait spot the reset's reply by a new toast,
		// whatever its text.
		int toasts = ShadowToast.shownToastCount();
		click(reset, R.id.bt_next);
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);

		logIn(MOBILE, "0123456");
	}

	@Test
	public void smsCodeRefusedIsShownAsRefused() {
		// A reply with state 1 is a refusal; each of the three callbacks shows its msg as a toast,
		// checked here without any SMS request. The second msg is altered so its toast cannot be
		// mistaken for the first.
		String refused = "{\"state\":1,\"msg\":\"短信发送失败\"}";
		new RegistSmsCallback(Robolectric.buildActivity(RegistAndBindAccount.class).setup().get()).onResult(refused);
		assertEquals("短信发送失败", ShadowToast.getTextOfLatestToast());
		new RetrieveSmsCallback(Robolectric.buildActivity(RetrievePassword.class).setup().get()).onResult(refused.replace("短信", "验证码"));
		assertEquals("验证码发送失败", ShadowToast.getTextOfLatestToast());
		new SendSecCallback(Robolectric.buildActivity(BindPhone.class).setup().get()).onResult(refused);
		assertEquals("短信发送失败", ShadowToast.getTextOfLatestToast());
	}
}
