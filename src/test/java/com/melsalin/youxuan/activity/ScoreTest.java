/*
 * Walks from the score screen, given a score as an extra, into the credit history and then into
 * the per-pharmacy credit list and a pharmacy's details, checking each against backend data. The
 * history loads 10 records at first, pulling up appends the next 2, and pulling down reloads the
 * first page. The row, text and pull helpers come from ConsumeRecordTest, and every network load
 * is awaited with waitFor.
 */
package com.melsalin.youxuan.activity;

import static com.melsalin.youxuan.activity.ConsumeRecordTest.row;
import static com.melsalin.youxuan.activity.ConsumeRecordTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The score screen, the credit history and the credit per pharmacy with a pharmacy's info. */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

	@Test
	public void creditHistoryAndCreditPerPharmacy() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		TestSupport.signIn(app);
		// The shown score comes only from the "score" extra, here 365.
		Score score = Robolectric.buildActivity(Score.class, new Intent(app, Score.class).putExtra("score", "365")).setup().get();
		assertEquals("365", text(score.getWindow().getDecorView(), R.id.tv_scorecount));

		score.findViewById(R.id.ll_score_details).performClick();
		final ScoreDetails history = Robolectric.buildActivity(ScoreDetails.class, shadowOf(score).getNextStartedActivity()).setup().get();
		TestSupport.waitFor(() -> history.records.size() == 10);
		ListView list = history.listView.getRefreshableView();
		// Position 0 of the refreshable list is taken by a header, so the first record sits at row
		// 1.
		assertEquals("示例大药房（朝阳店）", text(row(list, 1), R.id.tv_pharmacy));
		assertEquals("18", text(row(list, 1), R.id.tv_score));
		// Row 7 holds a negative entry, so spent credit shows with its minus sign.
		assertEquals("-50", text(row(list, 7), R.id.tv_score));
		ConsumeRecordTest.pullUp(history.listView);
		TestSupport.waitFor(() -> history.records.size() == 12);
		ConsumeRecordTest.pullDown(history.listView);
		// Pulling down drops the appended page and goes back to the first 10 records; the second
		// pull-up shows paging works again after a refresh.
		TestSupport.waitFor(() -> history.records.size() == 10);
		ConsumeRecordTest.pullUp(history.listView);
		TestSupport.waitFor(() -> history.records.size() == 12);
		// the first record opens its sale
		list.performItemClick(null, 1, 0);
		// Clicking the first record starts its sale screen with that record's salesId, 11.
		assertEquals(11, shadowOf(history).getNextStartedActivity().getIntExtra("salesId", -1));

		score.findViewById(R.id.ll_my_pharmacy).performClick();
		final MyPharmacy pharmacies = Robolectric.buildActivity(MyPharmacy.class, shadowOf(score).getNextStartedActivity()).setup().get();
		TestSupport.waitFor(() -> pharmacies.pharmacies.size() == 3);
		// The pharmacy list has no header, so its first pharmacy is row 0.
		View first = row(pharmacies.pharmacyList, 0);
		assertEquals("示例大药房（朝阳店）", text(first, R.id.tv_pharmacy));
		assertEquals("210", text(first, R.id.tv_score));
		pharmacies.pharmacyList.performItemClick(null, 0, 0);
		final Activity info = Robolectric.buildActivity(PharmacyInfo.class, shadowOf(pharmacies).getNextStartedActivity()).setup().get();
		final View screen = info.getWindow().getDecorView();
		// The details arrive from the server, so the test waits for the district text before
		// checking the name, district and phone.
		TestSupport.waitFor(() -> text(screen, R.id.tv_pharmacy_district).length() > 0);
		assertEquals("示例大药房（朝阳店）", text(screen, R.id.tv_pharmacys_name));
		assertEquals("北京市朝阳区", text(screen, R.id.tv_pharmacy_district));
		assertEquals("010-65001001", text(screen, R.id.tv_phone_number));
	}
}
