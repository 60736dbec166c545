/*
 * Shows two message lists in one container, one per tab, and lets the user switch between them or
 * leave the screen. onCreate builds both list fragments once, puts the first one in the container
 * and registers this activity as the click listener for every control. onClick then recolours the
 * two tab labels, replaces the container with the matching fragment under its tag and records the
 * choice in selectedTab. The back icon, the title text and the hardware back key all close the
 * screen with a slide-right animation, and the clear button hands a confirmation dialog to the UI
 * thread.
 */
package com.melsalin.youxuan.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.fragment.MelsalinMessageFragment;
import com.melsalin.youxuan.fragment.PharmacyMessageFragment;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.PrefsUtil;

/**
 * 消息中心页面，包含两类消息
 * 
 */
public class MessageCenter extends FragmentActivity implements View.OnClickListener {

	private ImageView backIcon;
	private LinearLayout officialTab;
	private TextView officialText;
	private LinearLayout pharmacyTab;
	private TextView pharmacyText;

	private FragmentManager fragmentManager;
	/**
	 * Reassigned on every tab switch, because a transaction that has been committed cannot be
	 * committed again.
	 */
	private FragmentTransaction transaction;
	private TextView titleText;
	private Button clearButton;
	// 两个fragment管理

	MelsalinMessageFragment platformFragment;
	PharmacyMessageFragment pharmacyFragment;

	String userCode;
	TaskDispatcher netManager; // 网络请求任务分配器

	/**
	 * Tags passed to each replace call, so the fragment now in the container can be looked up by
	 * tag through fragmentManager.
	 */
	private final String officialTag = "melsalin";
	private final String pharmacyTag = "pharmacy";
	/**
	 * Current tab: 1 for the first list, 2 for the second. A new instance starts at 1, so onCreate
	 * always opens on the first list.
	 */
	private int selectedTab = 1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按键
		case R.id.iv_message_title_back:
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		// 标题栏的文字
		case R.id.tv_messagecenter:
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		// 清空按钮被点击
		case R.id.btn_clear:
			System.out.println("清空被点击了！！！");
			// onClick already runs on the UI thread, so the runnable executes at once; it is built
			// with this activity as its context.
			MessageCenter.this.runOnUiThread(new ClearMessagesDialog(this));
			break;
		// 第一个tab被点击
		case R.id.ll_melsalin:
			// 设置字体颜色
			officialText.setTextColor(getResources().getColor(R.color.textcolor));
			pharmacyText.setTextColor(getResources().getColor(R.color.black));
			// 设置fragment
			transaction = fragmentManager.beginTransaction();
			// Reuses the instance made in onCreate, so switching back shows the same fragment
			// object rather than a new one.
			transaction.replace(R.id.fl_container, platformFragment, officialTag);
			// Each switch adds a back-stack entry, but the back key closes the whole activity in
			// onKeyDown rather than stepping back through these entries.
			transaction.addToBackStack(null);
			transaction.commit();
			selectedTab = 1;
			break;
		case R.id.ll_pharmacy:
			// 设置字体颜色
			officialText.setTextColor(getResources().getColor(R.color.black));
			pharmacyText.setTextColor(getResources()
					.getColor(R.color.textcolor));
			// 设置fragment
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.fl_container, pharmacyFragment,
					pharmacyTag);
			transaction.addToBackStack(null);
			transaction.commit();
			selectedTab = 2;
			break;

		}
	}

	// 页面消息处理
	Handler handler = new MessageCenterHandler(this);
	// 网络请求回调
	ResultCallback dataCallback = new MessageCenterResultListener(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 首次进入时弹出框提示
		if (PrefsUtil.getBoolean(getApplicationContext(), "isFirstEnter", true)) {
			// Shown while the stored flag is true, and the flag defaults to true when nothing is
			// stored; the two buttons are handled by listener objects bound to this activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提醒");
			builder.setMessage("长按消息可进行删除！");

			builder.setPositiveButton("下次提醒", new EnableFirstEnterListener(this));

			builder.setNegativeButton("不再提醒", new DisableFirstEnterListener(this));
			builder.show();
		}
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message_center);

		backIcon = (ImageView) findViewById(R.id.iv_message_title_back);
		// 两个tab
		officialTab = (LinearLayout) findViewById(R.id.ll_melsalin);
		officialText = (TextView) findViewById(R.id.tv_melsalin);
		userCode = PrefsUtil.getString(getApplicationContext(), "userCode", "");
		pharmacyTab = (LinearLayout) findViewById(R.id.ll_pharmacy);
		pharmacyText = (TextView) findViewById(R.id.tv_pharmacy);

		titleText = (TextView) findViewById(R.id.tv_messagecenter);
		clearButton = (Button) findViewById(R.id.btn_clear);
		/**************** 设置fragment ******************/
		platformFragment = new MelsalinMessageFragment();
		pharmacyFragment = new PharmacyMessageFragment();
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		// selectedTab is still 1 here on a new instance, so a fresh start always takes this
		// branch.
		if (selectedTab == 1) {
			transaction.replace(R.id.fl_container, platformFragment, officialTag);
		} else {
			transaction.replace(R.id.fl_container, pharmacyFragment, pharmacyTag);
		}
		
		transaction.addToBackStack(null);
		transaction.commit();
		/**************** 设置fragment结束******************/
		backIcon.setOnClickListener(this);
		officialTab.setOnClickListener(this);
		pharmacyTab.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		// 监听标题栏的文字
		titleText.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press event counts; repeat events from a held key skip the finish call.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
