/*
 * Robolectric tests of the medicine-reminder alarm. Each test calls AlarmScheduler.setAlarm, which
 * schedules an alarm on the shadow AlarmManager, then fires that alarm by hand and idles the main
 * looper so the broadcast runs and starts ShowActivity. The tests then build that activity from
 * the recorded intent and check the text it shows and its MediaPlayer. One test instead sends the
 * boot broadcast and checks that ResetAlarmService schedules alarms again from reminders stored
 * through AlarmDao. The app and the shadow alarm manager fields are shared by all steps of a test.
 */
package com.melsalin.youxuan.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The alarm ringing and the reschedule after boot. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
	/**
	 * JUnit makes a new instance for each test, so these fields belong to that test's Robolectric
	 * application and alarm manager.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

	@Test
	public void alarmOpensShowActivityThatRings() {
		// Gives the shadow player a 1000 ms duration and no preparation delay for the default
		// alarm ringtone, so ShowActivity can set that source and start playing.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The end time is three days ahead, so the reminder is still open when the alarm fires.
		AlarmScheduler.setAlarm(app, 7, 8, 0, System.currentTimeMillis() + 3 * AlarmManager.INTERVAL_DAY, "布洛芬", 2, "片", "饭后");
		// Fires the first scheduled alarm at once instead of advancing the clock; get(0) needs
		// setAlarm to have scheduled at least one alarm.
		alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
		// Runs the queued broadcast so the activity start is recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent show = shadowOf(app).getNextStartedActivity();
		assertEquals(ShowActivity.class.getName(), show.getComponent().getClassName());

		ShowActivity activity = Robolectric.buildActivity(ShowActivity.class, show).setup().get();
		assertEquals("布洛芬", ((TextView) activity.findViewById(R.id.tv_drug_name)).getText().toString());
		// Dosage is the count followed by the unit: 2 and "片" give "2片".
		assertEquals("2片", ((TextView) activity.findViewById(R.id.tv_dosage)).getText().toString());
		assertEquals("饭后", ((TextView) activity.findViewById(R.id.tv_remark)).getText().toString());
		assertTrue(activity.player.isPlaying());
		// The "know" button must stop the sound and close the screen.
		activity.findViewById(R.id.ib_know).performClick();
		assertFalse(activity.player.isPlaying());
		assertTrue(activity.isFinishing());

		// closed by back instead, the sound stops too
		ActivityController<ShowActivity> again = Robolectric.buildActivity(ShowActivity.class, show).setup();
		MediaPlayer player = again.get().player;
		again.get().onBackPressed();
		// Only after destroy is the player expected to reach END, the state of a released shadow
		// player.
		again.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void silentRingtoneShowsTheReminderQuietly() {
		// An empty ringtone preference must still let the reminder show, and no media info is
		// registered here.
		PrefsUtil.putString(app, "pref_alarm_ringtone", "");
		AlarmScheduler.setAlarm(app, 7, 8, 0, System.currentTimeMillis() + 3 * AlarmManager.INTERVAL_DAY, "布洛芬", 2, "片", "饭后");
		alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
		shadowOf(Looper.getMainLooper()).idle();
		ShowActivity activity = Robolectric.buildActivity(ShowActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		assertEquals("布洛芬", ((TextView) activity.findViewById(R.id.tv_drug_name)).getText().toString());
		activity.findViewById(R.id.ib_know).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void expiredReminderIsCancelledInsteadOfRinging() {
		// An end time one day in the past makes the reminder expired; the remark is empty.
		AlarmScheduler.setAlarm(app, 7, 8, 0, System.currentTimeMillis() - AlarmManager.INTERVAL_DAY, "布洛芬", 2, "片", "");
		alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
		shadowOf(Looper.getMainLooper()).idle();

		ShowActivity activity = Robolectric.buildActivity(ShowActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		// The screen closes itself without making a player, and the fired alarm is cancelled,
		// which leaves nothing scheduled.
		assertTrue(activity.isFinishing());
		assertEquals(null, activity.player);
		assertEquals(0, alarms.getScheduledAlarms().size());
	}

	@Test
	public void resetServiceReschedulesOnlyOpenReminders() {
		long end = System.currentTimeMillis() + 3 * AlarmManager.INTERVAL_DAY;
		AlarmDao dao = new AlarmDao(app);
		// Only the last argument differs in kind between the two reminders: true for 布洛芬, false
		// for 维生素C.
		dao.insert(7, "布洛芬", 1, "片", end, "", "08:00", "20:00", "#", "#", "#", "#", true);
		dao.insert(13, "维生素C", 1, "片", end, "", "09:00", "#", "#", "#", "#", "#", false);

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(ResetAlarmService.class.getName(), started.getComponent().getClassName());
		// Robolectric only records started services, so the service is built and created here to
		// run its work.
		Robolectric.buildService(ResetAlarmService.class, started).create();
		// Six alarms are expected, and only the first is checked, for the open reminder's drug
		// name.
		assertEquals(6, alarms.getScheduledAlarms().size());
		assertEquals("布洛芬", shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent().getStringExtra("drugName"));
	}
}
