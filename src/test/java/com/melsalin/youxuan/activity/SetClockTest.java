/*
 * Tests the medicine reminder list (SetClock) and its editor (SetRemindInfo) against Robolectric's
 * AlarmManager shadow and the AlarmDao store. The list is opened from Main's button. Reminders are
 * either added through the editor's fields and wheels or seeded straight into AlarmDao and
 * scheduled with AlarmScheduler. Checks cover the number of scheduled alarms, the stored reminder
 * and the text of the list's first row. The editor is closed with RESULT_CANCELED and no data, and
 * the list is still expected to show the change.
 */
package com.melsalin.youxuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.TestSupport;
import com.melsalin.youxuan.alarm.Alarm;
import com.melsalin.youxuan.alarm.AlarmDao;
import com.melsalin.youxuan.alarm.AlarmScheduler;
import com.melsalin.youxuan.alarm.ShowActivity;
import com.melsalin.youxuan.model.KeyValuePair;
import com.melsalin.youxuan.view.WheelScollView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The reminders list and editor. */
@RunWith(RobolectricTestRunner.class)
public class SetClockTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds a new test object for each test, so this shadow always belongs to the current
	 * test's application.
	 */
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

	@Test
	public void addReminderSchedulesSixAlarmsAndListsIt() {
		SetClock clock = openFromMain();
		// With no reminders stored, the empty placeholder shows.
		assertEquals(View.VISIBLE, clock.findViewById(R.id.content_null).getVisibility());
		clock.findViewById(R.id.add_remind).performClick();
		ShadowActivity.IntentForResult add = shadowOf(clock).getNextStartedActivityForResult();
		SetRemindInfo info = Robolectric.buildActivity(SetRemindInfo.class, add.intent).setup().get();

		((EditText) info.findViewById(R.id.et_drug_name)).setText("阿莫西林");
		((EditText) info.findViewById(R.id.et_mcyl)).setText("2");
		((EditText) info.findViewById(R.id.ev_grbz)).setText("饭后");
		info.findViewById(R.id.add_time).performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		TimePicker timePicker = (TimePicker) picker.findViewById(R.id.timePicker);
		// 20:30 is added as a second time; 08:00 is already in the first slot, as the asserts
		// below show.
		timePicker.setCurrentHour(20);
		timePicker.setCurrentMinute(30);
		picker.findViewById(R.id.btn_ok).performClick();
		// Index 4 on the duration wheel gives an end time five days away, checked through
		// daysUntil below.
		pickOnWheel(info, R.id.tv_cxsj, 4);
		// Index 2 on the unit wheel is 粒.
		pickOnWheel(info, R.id.tv_danwei, 2);
		assertEquals("粒", ((TextView) info.findViewById(R.id.tv_danwei)).getText().toString());
		info.findViewById(R.id.bt_save).performClick();

		assertTrue(info.isFinishing());
		// Saving schedules alarms at once, before the list screen gets any result.
		assertEquals(6, alarms.getScheduledAlarms().size());
		// The editor's result reaches the list as cancelled with no data.
		shadowOf(clock).receiveResult(add.intent, Activity.RESULT_CANCELED, null);
		assertEquals(1, clock.adapter.getCount());
		Alarm alarm = (Alarm) clock.reminders.get(0);
		assertEquals("08:00", alarm.getTime1());
		assertEquals("20:30", alarm.getTime2());
		assertEquals(5, AlarmScheduler.daysUntil(alarm.getEndTime()));
		assertEquals("时间08:00, 20:30, 每次2粒", rowText(clock, R.id.msg));
	}

	@Test
	public void editReminder() {
		seed();
		SetClock clock = openFromMain();
		row(clock).findViewById(R.id.item).performClick();
		ShadowActivity.IntentForResult edit = shadowOf(clock).getNextStartedActivityForResult();
		SetRemindInfo info = Robolectric.buildActivity(SetRemindInfo.class, edit.intent).setup().get();
		assertEquals("布洛芬", ((EditText) info.findViewById(R.id.et_drug_name)).getText().toString());

		((EditText) info.findViewById(R.id.et_drug_name)).setText("维生素C");
		GridView times = (GridView) info.findViewById(R.id.gridView);
		// Long-pressing grid position 1 removes the second time, leaving that slot as "#".
		times.getOnItemLongClickListener().onItemLongClick(times, null, 1, 1);
		info.findViewById(R.id.bt_save).performClick();

		assertEquals(6, alarms.getScheduledAlarms().size());
		shadowOf(clock).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
		Alarm alarm = (Alarm) clock.reminders.get(0);
		assertEquals("维生素C", alarm.getName());
		// "#" marks an empty time slot, the same mark seed uses for its unused slots.
		assertEquals("#", alarm.getTime2());
		assertEquals("时间08:00, 每次1片", rowText(clock, R.id.msg));

		// The default alarm sound is registered with a 1000 ms length so the ringing screen's
		// MediaPlayer can prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Firing the first scheduled alarm starts the ringing screen; the edited name there shows
		// the alarms were rescheduled with the new data.
		alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
		idle();
		ShowActivity ring = Robolectric.buildActivity(ShowActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		assertEquals("维生素C", ((TextView) ring.findViewById(R.id.tv_drug_name)).getText().toString());
	}

	@Test
	public void toggleOffCancelsAndOnReschedules() {
		seed();
		SetClock clock = openFromMain();
		ToggleButton toggle = (ToggleButton) row(clock).findViewById(R.id.turn_on);
		toggle.setChecked(false);
		// Switching off cancels all six alarms and stores the reminder as closed; switching on
		// schedules all six again.
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertFalse(((Alarm) new AlarmDao(app).getAll().get(0)).isOpen());
		toggle.setChecked(true);
		assertEquals(6, alarms.getScheduledAlarms().size());
		assertTrue(((Alarm) new AlarmDao(app).getAll().get(0)).isOpen());
	}

	@Test
	public void longPressDeletesReminder() {
		seed();
		SetClock clock = openFromMain();
		row(clock).findViewById(R.id.item).performLongClick();
		ViewGroup menu = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
		// The first entry of the long-press menu deletes the reminder, its alarms and its stored
		// row.
		menu.getChildAt(0).performClick();
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertEquals(0, new AlarmDao(app).getAll().size());
		assertEquals(View.VISIBLE, clock.findViewById(R.id.content_null).getVisibility());
	}

	@Test
	public void pickNameFromRecentPurchases() throws Exception {
		TestSupport.signIn(app);
		// The isClickAdd extra opens the editor in add mode.
		Intent add = new Intent(app, SetRemindInfo.class).putExtra("isClickAdd", true);
		SetRemindInfo info = Robolectric.buildActivity(SetRemindInfo.class, add).setup().get();
		info.findViewById(R.id.ib_select_drug).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(SelectRemindName.class.getName(), pick.intent.getComponent().getClassName());
		SelectRemindName select = Robolectric.buildActivity(SelectRemindName.class, pick.intent).setup().get();
		// Waits for the purchase list to load from the server, then idles so the ListView lays out
		// rows to click.
		TestSupport.waitFor(() -> select.adapter.getCount() > 0);
		idle();
		ListView list = (ListView) select.findViewById(R.id.lv_select_remind_name);
		int last = select.items.size() - 1;
		list.performItemClick(null, last, last);
		select.findViewById(R.id.tv_next).performClick();

		String name = shadowOf(select).getResultIntent().getStringExtra("name");
		assertEquals(((KeyValuePair) select.items.get(last)).getKey(), name);
		assertFalse(name.isEmpty());
		// The picker answers with result code 200, and the editor takes the name from that result.
		shadowOf(info).receiveResult(pick.intent, 200, shadowOf(select).getResultIntent());
		assertEquals(name, ((EditText) info.findViewById(R.id.et_drug_name)).getText().toString());
	}

	/** Opens the wheel of a field, scrolls it to the item at index and confirms. */
	private static void pickOnWheel(SetRemindInfo info, int field, int index) {
		info.findViewById(field).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		idle();
		WheelScollView wheel = (WheelScollView) dialog.findViewById(R.id.wheel_view_wv);
		int rowHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
		wheel.scrollTo(0, index * rowHeight);
		// Instead of a touch event, the wheel is asked to check where it has stopped; idle then
		// lets it select that row.
		wheel.scheduleScrollCheck();
		idle();
		dialog.findViewById(R.id.btn_ok).performClick();
	}

	/** The reminder list as a member reaches it: Main's 用药提醒 button. */
	private static SetClock openFromMain() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.ib_clock).performClick();
		// The list is built from the intent Main records when the clock button is clicked.
		return Robolectric.buildActivity(SetClock.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** A stored, open and scheduled reminder: 布洛芬, 08:00 and 20:00, 1片, three days. */
	private void seed() {
		AlarmDao dao = new AlarmDao(app);
		// The end time is three days ahead, and "#" fills the four unused time slots.
		dao.insert(7, "布洛芬", 1, "片", System.currentTimeMillis() + 3 * AlarmManager.INTERVAL_DAY, "", "08:00", "20:00", "#", "#", "#", "#", true);
		// The seeded reminder is scheduled right away, so each test starts with the six alarms it
		// expects.
		AlarmScheduler.scheduleAlarms(app, (Alarm) dao.getAll().get(0));
	}

	/** The first row as laid out in the list. */
	private static View row(SetClock clock) {
		// The ListView creates row views only during layout, so the looper must run before
		// getChildAt can return a row.
		idle();
		return ((ListView) clock.findViewById(R.id.list)).getChildAt(0);
	}

	private static void idle() {
		// One second of looper time covers list layout and wheel settling.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static String rowText(SetClock clock, int id) {
		return ((TextView) row(clock).findViewById(id)).getText().toString();
	}
}
