package com.melsalin.youxuan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app as a phone does (the README's start command). The backend replacement
 * comes up, the Application and the launcher activity of the manifest run, and the visible texts
 * of each screen reached are printed. Not part of the test run (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.backend();
		Application app = RuntimeEnvironment.getApplication();
		// granted at install, as on a device
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
		Intent next = launch.setClassName(app, launchers.get(0).activityInfo.name);
		Dialog shownDialog = null;
		for (int screen = 0; screen < 5 && next != null; screen++) {
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, next).setup().get();
			print(type.getSimpleName(), activity.getWindow().getDecorView());
			next = null;
			for (int step = 0; step < 100 && next == null; step++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(30);
				next = shadowOf(activity).getNextStartedActivity();
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
					shownDialog = dialog;
					print(type.getSimpleName() + " dialog", dialog.getWindow().getDecorView());
				}
			}
		}
	}

	private static void print(String screen, View root) {
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("== " + screen + " ==" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
