/*
 * Shows the user's score and routes taps. The score comes from the launching intent's score extra.
 * The back image and the my-score label both close the screen, while the rule, pharmacy and
 * details rows each open their own activity. onCreate binds the views and registers this activity
 * as the click listener for all five, so the ids in onClick's cases must match those views.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalin.youxuan.R;

public class Score extends Activity implements View.OnClickListener{

	private ImageView backImage;
	private LinearLayout ruleLayout;
	private TextView scoreCountView;
	private LinearLayout pharmacyLayout;
	private TextView myScoreView;
	private LinearLayout detailsLayout;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_score_title_back:
			Score.this.finish();
			break;
		case R.id.tv_my_score:
			Score.this.finish();
			break;
		case R.id.ll_score_rule:
			// Each target activity is started from the application context and receives no extras.
			Intent ruleIntent=new Intent(Score.this.getApplicationContext(),ScoreRule.class);
			startActivity(ruleIntent);
			break;
		case R.id.ll_my_pharmacy:
			Intent pharmacyIntent=new Intent(Score.this.getApplicationContext(),MyPharmacy.class);
			startActivity(pharmacyIntent);
			break;
		case R.id.ll_score_details:
			Intent detailsIntent=new Intent(Score.this.getApplicationContext(),ScoreDetails.class);
			startActivity(detailsIntent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score);
		backImage=(ImageView) this.findViewById(R.id.iv_score_title_back);
		detailsLayout=(LinearLayout) this.findViewById(R.id.ll_score_details);
		ruleLayout=(LinearLayout) this.findViewById(R.id.ll_score_rule);
		pharmacyLayout=(LinearLayout) this.findViewById(R.id.ll_my_pharmacy);
		scoreCountView=(TextView) this.findViewById(R.id.tv_scorecount);
		myScoreView=(TextView) this.findViewById(R.id.tv_my_score);
		backImage.setOnClickListener(this);
		ruleLayout.setOnClickListener(this);
		detailsLayout.setOnClickListener(this);
		pharmacyLayout.setOnClickListener(this);
		myScoreView.setOnClickListener(this);
		// The score string is shown exactly as passed, with no parsing or formatting.
		Intent intent=getIntent();
		if (intent!=null) {
			String score=intent.getStringExtra("score");
			scoreCountView.setText(score);
		}
	}

}
