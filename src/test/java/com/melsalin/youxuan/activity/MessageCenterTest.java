/*
 * Tests the message center's two notice tabs, platform (type 1) and pharmacy (type 2), against the
 * backend replacement after signing in the data file's member. Expected contents come from the
 * backend through notices, which sends the same first-page query the app sends, so the screen is
 * compared with what the server holds rather than with fixed titles. shown waits for a tab's list
 * to fill and lays it out so child views exist for row lookups, clicks and touches. Read marks,
 * deletions and clearing are checked on the server by querying again.
 */
package com.melsalin.youxuan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melsalin.youxuan.R;
import com.melsalin.youxuan.TestSupport;
import com.melsalin.youxuan.entity.AlarmSettings;
import com.melsalin.youxuan.network.HttpHelper;
import com.melsalin.youxuan.view.SlideView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
	private Application app;
	private String userCode;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		userCode = TestSupport.signIn(app).userCode;
	}

	/** The first page (as the app asks for it) of the member's notices of one type: 1 platform, 2 pharmacy. */
	public static JSONArray notices(String userCode, int type) {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// Page 1 with pageSize 10, so only the first ten notices of the type are returned.
			params.add(new BasicNameValuePair("info", "{notifyType:" + type + ",userCode:'" + userCode + "',page:1,pageSize:10}"));
			String reply = new HttpHelper().request("http://api.example/weixinManager/notify/getNotifications", "GET", params, null);
			return new JSONObject(reply).getJSONArray("list");
		} catch (Exception e) {
			// Checked exceptions are wrapped so notices can be called inside waitFor lambdas.
			throw new RuntimeException(e);
		}
	}

	public static JSONObject firstUnread(JSONArray list) throws Exception {
		for (int i = 0; i < list.length(); i++) {
			if (!list.getJSONObject(i).getBoolean("hasRead")) {
				return list.getJSONObject(i);
			}
		}
		// A first page with no unread notice leaves the test nothing to open, so it fails
		// outright.
		throw new AssertionError("no unread notice");
	}

	public static boolean hasRead(String userCode, int type, int id) {
		try {
			JSONArray list = notices(userCode, type);
			for (int i = 0; i < list.length(); i++) {
				if (list.getJSONObject(i).getInt("id") == id) {
					return list.getJSONObject(i).getBoolean("hasRead");
				}
			}
			// An id not on the first page counts as unread.
			return false;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static List<String> titles(JSONArray list) throws Exception {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.length(); i++) {
			titles.add(list.getJSONObject(i).getString("title"));
		}
		return titles;
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		// A null list yields an empty result; only AlarmSettings items are taken, so header and
		// footer rows are skipped.
		for (int i = 0; list != null && i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) instanceof AlarmSettings) {
				titles.add(((AlarmSettings) list.getItemAtPosition(i)).getTitle());
			}
		}
		return titles;
	}

	/**
	 * Depth-first search returning the first ListView found, or null when there is none.
	 */
	private static ListView listIn(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView found = listIn(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Waits until the tab's list shows n notices, then lays it out as a screen would. */
	private static ListView shown(final Fragment tab, final int n) {
		// The tab's view and adapter appear only after the fragment is attached and its reply
		// arrives, so all three are awaited before the count is compared.
		TestSupport.waitFor(() -> tab.getView() != null && listIn(tab.getView()).getAdapter() != null
				&& titles(listIn(tab.getView())).size() == n);
		ListView list = listIn(tab.getView());
		// A 2000 px tall layout makes every row of a first page a child of the list, which row and
		// getChildAt rely on.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		return list;
	}

	/** The clickable part of the row showing the notice with this id. */
	private static View row(ListView list, int id) {
		for (int p = 0; p < list.getCount(); p++) {
			Object item = list.getItemAtPosition(p);
			if (item instanceof AlarmSettings && ((AlarmSettings) item).getId() == id) {
				// The child index is the adapter position minus the first visible position, since
				// a ListView holds children only for the rows it shows.
				return list.getChildAt(p - list.getFirstVisiblePosition()).findViewById(R.id.rl_message_item);
			}
		}
		throw new AssertionError("no row for notice " + id);
	}

	private MessageCenter open(boolean pharmacyTab) {
		MessageCenter center = Robolectric.buildActivity(MessageCenter.class).setup().get();
		if (pharmacyTab) {
			// Clicking the pharmacy tab switches the shown fragment to pharmacyFragment.
			center.findViewById(R.id.ll_pharmacy).performClick();
		}
		return center;
	}

	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void bothTabsListTheirNotices() throws Exception {
		MessageCenter center = open(false);
		JSONArray platform = notices(userCode, 1);
		assertEquals(titles(platform), titles(shown(center.platformFragment, platform.length())));
		center.findViewById(R.id.ll_pharmacy).performClick();
		JSONArray pharmacy = notices(userCode, 2);
		assertEquals(titles(pharmacy), titles(shown(center.pharmacyFragment, pharmacy.length())));
	}

	@Test
	public void openingANoticeShowsItAndMarksItRead() throws Exception {
		MessageCenter center = open(false);
		JSONArray platform = notices(userCode, 1);
		final JSONObject notice = firstUnread(platform);
		row(shown(center.platformFragment, platform.length()), notice.getInt("id")).performClick();

		Intent opened = shadowOf(center).getNextStartedActivity();
		MessageDetails details = Robolectric.buildActivity(MessageDetails.class, opened).setup().get();
		assertEquals(notice.getString("content"),
				((android.widget.TextView) details.findViewById(R.id.tv_message_details)).getText().toString());
		// The read mark reaches the server after the notice is opened, so it is awaited.
		TestSupport.waitFor(() -> hasRead(userCode, 1, notice.optInt("id")));
	}

	@Test
	public void pullDownReloadsEitherTab() throws Exception {
		for (int type = 1; type <= 2; type++) {
			MessageCenter center = open(type == 2);
			Fragment tab = type == 1 ? center.platformFragment : center.pharmacyFragment;
			int n = notices(userCode, type).length();
			ListView list = shown(tab, n);
			// The ListView's parent is the PullToRefreshListView, pulled with ConsumeRecordTest's
			// gesture.
			ConsumeRecordTest.pullDown((PullToRefreshListView) list.getParent());
			// After the reload the same number of notices must show again.
			shown(tab, n);
		}
	}

	@Test
	public void rowDraggedLeftStaysOpenWhileTheFingerMoves() throws Exception {
		MessageCenter center = open(false);
		ListView list = shown(center.platformFragment, notices(userCode, 1).length());
		// The row's slide listener records each state it reports during the drag.
		SlideView row = (SlideView) list.getChildAt(1);
		List<Integer> states = new ArrayList<Integer>();
		row.setOnSlideListener((view, state) -> states.add(state));
		long t = SystemClock.uptimeMillis();
		// The finger moves 100 px left, 300 to 200, and is still down: a single state, 1, is
		// reported and the row is scrolled by 90.
		row.handleTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0));
		row.handleTouch(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 20, 0));
		assertEquals(Arrays.asList(1), states);
		assertEquals(90, row.getScrollX());
	}

	@Test
	public void longPressDeletesOneOnEitherTab() throws Exception {
		for (int type = 1; type <= 2; type++) {
			MessageCenter center = open(type == 2);
			Fragment tab = type == 1 ? center.platformFragment : center.pharmacyFragment;
			final JSONArray before = notices(userCode, type);
			final int id = before.getJSONObject(0).getInt("id");
			ListView list = shown(tab, before.length());
			// A long press opens a popup menu; its first item deletes, and the dialog's positive
			// button confirms.
			row(list, id).performLongClick();
			PopupWindow menu = shadowOf(app).getLatestPopupWindow();
			((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
			confirm();

			final int kind = type;
			// Waits until the server's first notice of this type is no longer the deleted one.
			TestSupport.waitFor(() -> notices(userCode, kind).optJSONObject(0).optInt("id") != id);
			// The list must show the server's earlier first page minus its first entry.
			before.remove(0);
			assertEquals(titles(before), titles(list));
		}
	}

	@Test
	public void clearEmptiesTheShownTabOnly() throws Exception {
		MessageCenter center = open(true);
		int platform = notices(userCode, 1).length();
		ListView list = shown(center.pharmacyFragment, notices(userCode, 2).length());
		center.findViewById(R.id.btn_clear).performClick();
		confirm();

		// Clearing the pharmacy tab empties that type on the server and in the list, while the
		// platform count stays as it was.
		TestSupport.waitFor(() -> notices(userCode, 2).length() == 0);
		assertEquals(0, titles(list).size());
		assertEquals(platform, notices(userCode, 1).length());
	}
}
