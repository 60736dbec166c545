/*
 * Tests the settings screens. Feedback text is cut at 140 characters and the counter follows it.
 * Feedback containing an apostrophe and braces is still sent. Log-out clears both the saved member
 * and the application's in-memory profile and starts Main. The update screen enables its button
 * when the version stored under "ver" is 2.0 and disables it when that version is 1.0.
 */
package com.melsalin.youxuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.RingtoneManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.TestSupport;
import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Settings with feedback, update and log-out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@Test
	public void feedbackOver140CharactersIsCut() {
		FeedBack feedBack = Robolectric.buildActivity(FeedBack.class).setup().get();
		EditText content = feedBack.findViewById(R.id.et_feedback);
		// Replacing the NUL characters of a fresh 150-char array gives 150 copies of one
		// character; the field keeps the first 140, and the counter shows 140.
		content.append(new String(new char[150]).replace('\0', '药'));
		assertEquals(140, content.getText().length());
		assertEquals("140", ((TextView) feedBack.findViewById(R.id.tv_count)).getText().toString());
	}

	@Test
	public void feedbackWithQuotesIsSent() throws Exception {
		TestSupport.signIn(RuntimeEnvironment.getApplication());
		FeedBack feedBack = Robolectric.buildActivity(FeedBack.class).setup().get();
		((EditText) feedBack.findViewById(R.id.et_feedback)).setText("it's {很好}");
		feedBack.findViewById(R.id.tv_feedback_save).performClick();
		TestSupport.waitFor(feedBack::isFinishing);
	}

	@Test
	public void logoutForgetsMemberAndReturnsToMain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		TestSupport.signIn(app);
		// a phone has a default alarm sound, which Setting names
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.findViewById(R.id.ll_exit).performClick();
		// Log-out finishes in the background, so the test waits until an activity has been started
		// before checking it.
		TestSupport.waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
		Intent next = shadowOf(setting).getNextStartedActivity();
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
		assertTrue(setting.isFinishing());
		assertNull(PrefsUtil.getUser(app));
		assertNull(((YouXuanApplication) app).userProfile);
	}

	@Test
	public void updateScreenComparesVersions() {
		Application app = RuntimeEnvironment.getApplication();
		// The update screen reads its version from the "ver" string in PrefsUtil, so each build of
		// the screen sees the value set just before it.
		PrefsUtil.putString(app, "ver", "2.0");
		Update newer = Robolectric.buildActivity(Update.class).setup().get();
		assertTrue(newer.findViewById(R.id.btn_update).isEnabled());
		assertEquals("2.0", ((TextView) newer.findViewById(R.id.tv_version_code)).getText().toString());

		PrefsUtil.putString(app, "ver", "1.0");
		Update same = Robolectric.buildActivity(Update.class).setup().get();
		assertFalse(same.findViewById(R.id.btn_update).isEnabled());
	}
}
