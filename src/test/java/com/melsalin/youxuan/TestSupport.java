package com.melsalin.youxuan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import backend.BackendServer;

import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.entity.UserProfile;
import com.melsalin.youxuan.network.HttpHelper;
import com.melsalin.youxuan.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/** Shared test plumbing: the backend replacement, waiting on the app's threads, a signed-in member. */
public final class TestSupport {
	public static final String MOBILE = "13800000000";
	public static final String PASSWORD = "abc123";

	private TestSupport() {
	}

	/** The backend replacement, started once, its data reset to the data file. */
	public static BackendServer backend() {
		BackendServer server = BackendServer.start();
		server.reset();
		return server;
	}

	/** Fails if the text went in the address (the query) of a request that the backend was asked. */
	public static void assertNotInAddresses(String text) {
		for (String address : BackendServer.start().addresses()) {
			assertFalse(address, address.contains(text));
		}
	}

	/** Idles the main looper until the condition holds (15 s at most). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("condition not met in time", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Signs in the data file's member through appLogin and keeps it as LoginResultListener does. */
	public static UserProfile signIn(Context context) throws Exception {
		backend();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("info", "{mobile:" + MOBILE + ",password:'" + PASSWORD + "',imei:'test'}"));
		String result = new HttpHelper().request("http://yun.pharmacy.example/weixinManager/users/appLogin", "POST", params, null);
		UserProfile profile = UserProfile.fromJson(new JSONObject(result));
		profile.setActive(true);
		profile.setJob(PASSWORD);
		((YouXuanApplication) context.getApplicationContext()).userProfile = profile;
		PrefsUtil.saveUser(profile, context);
		return profile;
	}
}
