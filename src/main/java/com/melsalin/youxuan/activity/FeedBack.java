/*
 * Collects free-text feedback, shows a weighted length of what has been typed, and posts the text
 * with the stored user code. onCreate binds the views, reads userCode from preferences once and
 * attaches a FeedBackTextWatcher. updateCount and getCharCount turn the trimmed text into the
 * number shown in countText through calculateLength. The save view reads and trims the text and
 * hands it to submitFeedback, which posts it through the shared TaskDispatcher to
 * FeedBackCallback. The back icon and the close view both just finish the activity.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FeedBack extends Activity implements View.OnClickListener{
	private String content;
	private ImageView ivBack;
	EditText contentEdit = null;
	private TextView saveButton;
	private TextView closeButton;
	private TextView countText = null;
	private String userCode;
	TextWatcher watcher = new FeedBackTextWatcher(this);
	private TaskDispatcher requestManager;
	private ResultCallback callback = new FeedBackCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ivBack = (ImageView) findViewById(R.id.iv_feedback_title_back);
		contentEdit = (EditText) findViewById(R.id.et_feedback);
		saveButton = (TextView) findViewById(R.id.tv_feedback_save);
		closeButton = (TextView) findViewById(R.id.tv_feedback);
		// The empty default means a missing preference puts an empty userCode into the request
		// body.
		userCode = PrefsUtil.getString(getApplicationContext(), "userCode", "");
		countText = (TextView) findViewById(R.id.tv_count);
		contentEdit.addTextChangedListener(watcher);
	    contentEdit.setSelection(contentEdit.length());
	    requestManager = TaskDispatcher.getInstance(this);
		ivBack.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	/**
	 * ASCII characters count as half a character, all others as one.
	 */
	long calculateLength(CharSequence charSequence) {
        // Counts in halves so that runs of ASCII add up. "ab中" gives 0.5 + 0.5 + 1 = 2, and "abc"
        // gives 1.5, which Math.round lifts to 2. Code 0 and code 127 fall outside the range, so
        // each counts as a whole character.
        double len = 0;  
  
        for (int i = 0; i < charSequence.length(); i++) {  
            char c = charSequence.charAt(i);  
            if (c > 0 && c < 127) {  
                len += 0.5;  
            } else {  
                len++;  
            }  
        }  
        return Math.round(len);  
    }

	final void updateCount() {
		countText.setText(String.valueOf( getCharCount() ));
	}

	 private void submitFeedback(String content) {
		 List<NameValuePair> params = new ArrayList<NameValuePair>();
		 // JSONObject.quote adds the surrounding double quotes and escapes the content, while
		 // userCode is placed between single quotes as it is.
		 String json = "{userCode:'" + userCode + "',content:" + JSONObject.quote(content) + "}";
		 params.add(new BasicNameValuePair("info", json));
		 requestManager.post("http://yun.pharmacy.example/weixinManager/feedback/saveFeedBack", params, null, callback, true, this);
	}

	private long getCharCount() {
	    // Trimming first means leading and trailing whitespace never counts toward the shown
	    // number.
	    return calculateLength(contentEdit.getText().toString().trim());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_feedback_title_back:
			FeedBack.this.finish();
			break;

		case R.id.tv_feedback_save:
			content = contentEdit.getText().toString().trim();
			submitFeedback(content);
			break;
			
		case R.id.tv_feedback:
			finish();
			break;

		}
	}
}
