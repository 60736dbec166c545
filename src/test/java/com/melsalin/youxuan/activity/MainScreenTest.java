/*
 * Checks what the main screen shows with and without a signed-in member. With one it waits for the
 * credit and nickname from the backend, then checks that the screen's own auto-login sends
 * appLogin without the password in the address.
 */
package com.melsalin.youxuan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void signedInMemberShowsNameAndCredit() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TestSupport.signIn(app);
		// Main is built after signIn, so it finds the member kept in the application and
		// preferences when created.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		TextView score = main.findViewById(R.id.tv_score);
		// the data file's member: 345 credits earned minus spent
		TestSupport.waitFor(() -> "345".equals(score.getText().toString()));
		assertEquals("张三", ((TextView) main.findViewById(R.id.tv_nick_name)).getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_login).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.rl_unlogin).getVisibility());
		// auto-login (the second appLogin after the sign-in's) keeps the password out of the address
		TestSupport.waitFor(() -> BackendServer.start().addresses().stream().filter(a -> a.contains("/users/appLogin")).count() == 2);
		TestSupport.assertNotInAddresses(TestSupport.PASSWORD);
	}

	@Test
	public void loggedOutShowsLoginPromptAndClockOpensReminders() {
		// No signIn here, so Main starts with no member kept.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_unlogin).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.ll_login).getVisibility());

		main.findViewById(R.id.ib_clock).performClick();
		assertEquals(SetClock.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
