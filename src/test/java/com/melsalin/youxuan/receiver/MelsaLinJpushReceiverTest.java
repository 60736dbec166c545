/*
 * Robolectric tests of the receiver for opened JPush notifications, run against the backend with a
 * member signed in by TestSupport in setUp. openPush sends the notification-opened broadcast with
 * a title and a JSON extra, runs the main looper and returns the activity intent the receiver
 * started. The extra's "target" field picks the screen: "notify" with a notice id opens
 * PushMessageDetails, and "sales" with the sale fields opens ConsumeDetails. Each test first reads
 * real data for the signed-in member (an unread notice, or the latest sale) and then checks that
 * the opened screen shows it.
 */
package com.melsalin.youxuan.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.TestSupport;
import com.melsalin.youxuan.activity.ConsumeDetails;
import com.melsalin.youxuan.activity.MessageCenterTest;
import com.melsalin.youxuan.activity.PushMessageDetails;
import com.melsalin.youxuan.network.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MelsaLinJpushReceiverTest {
	private Application app;
	/**
	 * Filled by setUp and used by both tests to read that member's notices and sales.
	 */
	private String userCode;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		userCode = TestSupport.signIn(app).userCode;
	}

	/** Sends the broadcast the push client sends when a notification is opened. */
	private Intent openPush(String title, JSONObject extra) {
		// The extra goes in as JSON text, not as a bundle.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title).putExtra(JPushInterface.EXTRA_EXTRA, extra.toString()));
		shadowOf(Looper.getMainLooper()).idle();
		// Gives null if the receiver started no activity, and the caller's getComponent would then
		// fail.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void noticePushOpensItsDetailsAndLeavingMarksItRead() throws Exception {
		// An unread notice of type 1 is chosen, so the read check at the end shows that the visit
		// changed it.
		JSONObject notice = MessageCenterTest.firstUnread(MessageCenterTest.notices(userCode, 1));
		final int id = notice.getInt("id");
		Intent opened = openPush(notice.getString("title"), new JSONObject().put("target", "notify").put("id", id));

		assertEquals(PushMessageDetails.class.getName(), opened.getComponent().getClassName());
		PushMessageDetails details = Robolectric.buildActivity(PushMessageDetails.class, opened).setup().get();
		assertEquals(notice.getString("title"), ((TextView) details.findViewById(R.id.tv_message_details)).getText().toString());
		// A key other than back must leave the screen open.
		details.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(details.isFinishing());
		details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(details.isFinishing());
		// Marking read goes through the backend after the screen closes, so the check polls until
		// the notice reports as read.
		TestSupport.waitFor(() -> MessageCenterTest.hasRead(userCode, 1, id));
	}

	@Test
	public void salePushOpensThatSale() throws Exception {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// info is a loose object literal with single quotes: first page, ten rows.
		params.add(new BasicNameValuePair("info", "{userCode:'" + userCode + "',page:1,pageSize:10}"));
		// Takes the member's first sale, so the test needs at least one.
		JSONObject sale = new JSONObject(new HttpHelper().request("http://api.example/weixinManager/sale/getSalesHeaders",
				"GET", params, null)).getJSONArray("list").getJSONObject(0);
		// The header fields are renamed for the push: pharmacyName to pharmacy, price to total,
		// orderDate to salesTime.
		Intent opened = openPush("消费提醒", new JSONObject().put("target", "sales")
				.put("pharmacyId", sale.getInt("pharmacyId")).put("pharmacy", sale.getString("pharmacyName"))
				.put("total", sale.getString("price")).put("salesId", sale.getInt("salesId"))
				.put("salesTime", sale.getString("orderDate")));

		assertEquals(ConsumeDetails.class.getName(), opened.getComponent().getClassName());
		// -1 as the default makes a missing salesId extra fail the check.
		assertEquals(sale.getInt("salesId"), opened.getIntExtra("salesId", -1));
		ConsumeDetails details = Robolectric.buildActivity(ConsumeDetails.class, opened).setup().get();
		assertEquals(sale.getString("pharmacyName"), ((TextView) details.findViewById(R.id.tv_store_name)).getText().toString());
	}
}
