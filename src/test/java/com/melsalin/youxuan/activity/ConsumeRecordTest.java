/*
 * Drives the purchase-record list, the sale details screen and the drug details screen under
 * Robolectric against the backend replacement, after setUp has signed in the data file's member.
 * Each test builds an activity, then uses TestSupport.waitFor until the app's background replies
 * have filled its list, and reads rows by asking the adapter for a fresh view. Paging and
 * refreshing come from synthetic touch sequences in pullUp and pullDown, which the message center
 * tests reuse. Credit is read straight from the backend through HttpHelper, so a confirmation is
 * checked against the server's own count.
 */
package com.melsalin.youxuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melsalin.youxuan.R;
import com.melsalin.youxuan.TestSupport;
import com.melsalin.youxuan.model.ReminderInfo;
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
import org.robolectric.shadows.ShadowToast;

/** Purchase records, a sale's details with its confirmation, a drug's details. */
@RunWith(RobolectricTestRunner.class)
public class ConsumeRecordTest {
	private Application app;
	private String userCode;

	@Before
	public void setUp() throws Exception {
		// signIn resets the backend data, so every test starts from the same records and the same
		// credit; userCode is kept for the direct credit queries.
		app = RuntimeEnvironment.getApplication();
		userCode = TestSupport.signIn(app).userCode;
	}

	/**
	 * The cast assumes the id names a TextView inside the given view; an id that is not there
	 * makes findViewById return null and the call throw.
	 */
	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The row the list shows at a position, as its adapter makes it. */
	static View row(ListView list, int position) {
		// Passing null as the convertView makes the adapter inflate a new row, so a row can be
		// read even if the list never laid it out.
		return list.getAdapter().getView(position, null, list);
	}

	/** Scrolls the list to its end and drags it up past the end, as a finger does. */
	static void pullUp(PullToRefreshListView view) {
		ListView list = view.getRefreshableView();
		// Selecting the last row puts the list at its end, which the upward drag needs to count as
		// a request for the next page; idling lets the selection take effect first.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// ys 300, 250, 50 give a finger moving 250 px upward in all, lifted at 50.
		drag(view, 300, 250, 50);
	}

	/** Scrolls the list to its top and drags it down past the top; before any reply, the finger scrolls the list on. */
	static void pullDown(PullToRefreshListView view) {
		// A refresh still in progress is let finish first, so the records awaited after this pull
		// come from this pull.
		TestSupport.waitFor(() -> !view.isRefreshing());
		ListView list = view.getRefreshableView();
		// the first layout after new rows keeps the old position, the next one shows the top
		layOut(view);
		list.setSelection(0);
		layOut(view);
		// The first drag goes down from 50 through 100 to 300 to start the refresh; the second
		// starts at 250 and goes up to 20, the finger scrolling the list on while the reply is
		// still outstanding.
		drag(view, 50, 100, 300);
		drag(view, 250, 200, 20);
	}

	/** A finger put down at the first y, moved through the others and lifted at the last. */
	private static void drag(PullToRefreshListView view, float... ys) {
		// All events share the down time t and are stamped 50 ms apart; for three ys there are
		// four events: DOWN at ys[0], MOVE at ys[1], MOVE at ys[2], and UP also at ys[2], since
		// the index is capped at the last one.
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, 100, ys[Math.min(i, ys.length - 1)], 0));
		}
	}

	/** Lays the view out in 300 px, less than a page of rows. */
	private static void layOut(View view) {
		// Both sizes are EXACTLY, so the list's height stays 300 px whatever rows it holds.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 300);
	}

	/**
	 * Queries getUserCredit for the signed-in member and reads obj.credit; a reply without those
	 * keys throws JSONException and fails the test.
	 */
	private int credit() throws Exception {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("info", "{userCode:'" + userCode + "'}"));
		String reply = new HttpHelper().request("http://yun.pharmacy.example/weixinManager/credit/getUserCredit", "GET", params, null);
		return new JSONObject(reply).getJSONObject("obj").getInt("credit");
	}

	/**
	 * Opens sale 12 of pharmacy 2 as not yet confirmed (salesState false); the same intent serves
	 * both openings in the confirmation test.
	 */
	private Intent sale12() {
		return new Intent(app, ConsumeDetails.class).putExtra("storeName", "示例大药房（海淀店）").putExtra("pharmacyId", 2)
				.putExtra("salesId", 12).putExtra("salesState", false).putExtra("date", "today");
	}

	@Test
	public void recordsShowTheSalesAndPageOn() {
		// setup() runs the activity through create, start and resume, which sends the first page
		// request; that page holds 10 records.
		final ConsumeRecord record = Robolectric.buildActivity(ConsumeRecord.class).setup().get();
		TestSupport.waitFor(() -> record.records.size() == 10);
		ListView list = record.recordList.getRefreshableView();
		// List position 1 shows records[0]: the store and the 37.30 paid for sale 12, position 0
		// being a header row of the pull-to-refresh list.
		assertEquals("示例大药房（海淀店）", text(row(list, 1), R.id.tv_store_name));
		assertEquals("￥37.30", text(row(list, 1), R.id.tv_money));

		// Pulling up loads the next page, 12 records in all, ordered by sales id from 12 down to
		// 1.
		pullUp(record.recordList);
		TestSupport.waitFor(() -> record.records.size() == 12);
		assertEquals(12, ((ReminderInfo) record.records.get(0)).getSalesId());
		assertEquals(1, ((ReminderInfo) record.records.get(11)).getSalesId());

		// Clicking position 1 starts ConsumeDetails for records[0], sale 12, with its unconfirmed
		// state passed on.
		list.performItemClick(null, 1, 0);
		Intent details = shadowOf(record).getNextStartedActivity();
		assertEquals(12, details.getIntExtra("salesId", -1));
		assertFalse(details.getBooleanExtra("salesState", true));

		// Pulling down reloads from the first page, so the list shrinks back to 10 records.
		pullDown(record.recordList);
		TestSupport.waitFor(() -> record.records.size() == 10);
	}

	@Test
	public void detailsShowItemsAndTotalsAndConfirmingAddsTheCreditOnce() throws Exception {
		// Credit is read before the screen opens, so the later check counts only what this
		// confirmation adds.
		int before = credit();
		final ConsumeDetails details = Robolectric.buildActivity(ConsumeDetails.class, sale12()).setup().get();
		// Sale 12 has three items; the views are read only after they have arrived.
		TestSupport.waitFor(() -> details.salesItems.size() == 3);
		View first = row(details.listView, 0);
		assertEquals("维生素C片", text(first, R.id.tv_drug_name_lv));
		assertEquals("2瓶", text(first, R.id.tv_num_lv));
		assertEquals("￥13.00", text(first, R.id.tv_money_per_lv));
		// 42.30 total less the 3.00 rebate and the 2.00 further rebate gives the 37.30 paid, the
		// same amount the records list shows for this sale.
		assertEquals("￥42.30", details.totalView.getText().toString());
		assertEquals("￥3.00", details.rebateView.getText().toString());
		assertEquals("￥2.00", details.melsalinRebateView.getText().toString());
		assertEquals("￥37.30", details.relPayView.getText().toString());

		// A successful confirmation shows a toast naming 37 credits, disables the button and
		// raises the backend credit by exactly 37.
		details.confirmButton.performClick();
		TestSupport.waitFor(() -> "确认成功，获得37积分".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(details.confirmButton.isEnabled());
		assertEquals(before + 37, credit());

		// opened again as unconfirmed (a push does so): the server refuses a second confirmation
		final ConsumeDetails again = Robolectric.buildActivity(ConsumeDetails.class, sale12()).setup().get();
		// On the second opening the button is enabled again, since the intent still says
		// unconfirmed; the server refuses, and the credit stays at before + 37, so it was added
		// only once.
		TestSupport.waitFor(() -> again.salesItems.size() == 3);
		again.confirmButton.performClick();
		TestSupport.waitFor(() -> "该消费已确认，不能重复确认".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 37, credit());
	}

	@Test
	public void aDrugOfTheSaleShowsItsDetails() {
		final ConsumeDetails details = Robolectric.buildActivity(ConsumeDetails.class, sale12()).setup().get();
		TestSupport.waitFor(() -> details.salesItems.size() == 3);
		// Clicking a sale item starts DrugDetails; its started intent builds the DrugDetails
		// activity, so the extras are those the click put in.
		details.listView.performItemClick(null, 1, 0);
		Intent intent = shadowOf(details).getNextStartedActivity();
		final Activity drug = Robolectric.buildActivity(DrugDetails.class, intent).setup().get();
		// A filled tv_drugs_name marks the drug reply as arrived; tv_drugsname, read next, is a
		// different view.
		TestSupport.waitFor(() -> text(drug.getWindow().getDecorView(), R.id.tv_drugs_name).length() > 0);
		assertEquals("感冒灵颗粒", text(drug.getWindow().getDecorView(), R.id.tv_drugsname));
		assertEquals("复方感冒灵颗粒", text(drug.getWindow().getDecorView(), R.id.tv_drugs_commonName));
		assertEquals("国药准字Z10000001", text(drug.getWindow().getDecorView(), R.id.tv_drug_licenseNum));
	}
}
