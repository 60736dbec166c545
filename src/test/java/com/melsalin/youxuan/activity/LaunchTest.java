/*
 * Checks the decision Splash makes after reading the version feed from the backend replacement,
 * and the Guide pager's start button. Splash is expected to save the feed's version under "ver",
 * then start Guide or Main according to is_first_open, or for a newer forced version show an
 * update dialog that cannot be cancelled. launch waits until Splash has started its next activity
 * and takes that intent off the queue.
 */
package com.melsalin.youxuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.TestSupport;
import com.melsalin.youxuan.util.PrefsUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launch with its update feed, and the guide. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * peek leaves the intent queued for getNextStartedActivity; the wait is needed because Splash
	 * decides only after its feed request returns.
	 */
	private static Intent launch(Splash splash) {
		TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void sameVersionOpensGuideOnFirstRunThenMain() {
		// After the reset the feed's version, 1.0, is the app's own, so no dialog appears; a first
		// run goes to Guide and Splash finishes itself.
		TestSupport.backend();
		Splash first = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(Guide.class.getName(), launch(first).getComponent().getClassName());
		assertTrue(first.isFinishing());
		assertEquals("1.0", PrefsUtil.getString(first, "ver", null));

		// Clearing is_first_open, as the guide's start button does, makes the next launch go
		// straight to Main.
		PrefsUtil.putBoolean(first, "is_first_open", false);
		Splash later = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(Main.class.getName(), launch(later).getComponent().getClassName());
	}

	@Test
	public void newerForcedVersionAsksForUpdateAndLaterQuits() {
		// The feed now announces version 2.0, marked forced.
		TestSupport.backend().setAppVersion("2.0", true);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本，请更新！", shadowOf(dialog).getMessage().toString());
		// Not cancelable, so Back cannot dismiss the dialog and skip the forced update.
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("2.0", PrefsUtil.getString(splash, "ver", null));

		// The positive button finishes Splash without starting any activity; idling runs the work
		// the click posted.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void brokenFeedOrIosOnlyFeedOffersNoUpdate() throws Exception {
		// A version with a stray '<' breaks the feed XML, and the launch goes on to Guide as if
		// there were no update.
		TestSupport.backend().setAppVersion("2.0<", true);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(Guide.class.getName(), launch(splash).getComponent().getClassName());
		try {
			// A feed with only an ios entry holds no version for this app, and parseUpdateXml
			// signals that with IOException instead of returning a value.
			splash.parseUpdateXml(new ByteArrayInputStream("<Apps><App><AppType>ios</AppType><AppVer>2.0</AppVer></App></Apps>".getBytes("UTF-8")));
			fail("an iOS-only feed has no version for this app");
		} catch (IOException expected) {
		}
	}

	@Test
	public void guideStartButtonOpensMainAndIsRemembered() {
		// The start button stays hidden until the pager reaches page index 2.
		Guide guide = Robolectric.buildActivity(Guide.class).setup().get();
		View start = guide.findViewById(R.id.btn_start);
		assertEquals(View.GONE, start.getVisibility());
		((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
		assertEquals(View.VISIBLE, start.getVisibility());

		// The start button opens Main and stores is_first_open as false, so later launches skip
		// the guide.
		start.performClick();
		assertEquals(Main.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertFalse(PrefsUtil.getBoolean(guide, "is_first_open", true));
	}
}
