/*
 * Provides the form for creating or editing a medicine reminder with up to six daily times. The
 * "isClickAdd" extra picks the mode, and in edit mode an Alarm passed as "remindInfo" fills the
 * fields and the times list. On save, the input is checked and, in add mode, a new block of six
 * ids is reserved. The end time is then computed and the times are packed into six slot strings,
 * with "#" for unused slots. The alarms are then scheduled through AlarmScheduler, the row is
 * inserted or updated through AlarmDao, and the screen closes. Touch dispatch hides the keyboard
 * when a tap lands outside the focused text field.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.alarm.Alarm;
import com.melsalin.youxuan.alarm.AlarmDao;
import com.melsalin.youxuan.alarm.AlarmScheduler;
import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.util.PrefsUtil;
import com.melsalin.youxuan.util.StringUtils;
import com.melsalin.youxuan.view.MyGridView;
import com.melsalin.youxuan.view.WheelScollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class SetRemindInfo extends Activity implements TextWatcher, View.OnClickListener{

	public static final String TAG = SetRemindInfo.class.getSimpleName();
	/**
	 * hour and minute start at -1 to mean no time chosen yet; showTimePicker replaces the pair
	 * with the current GMT+8 time the first time it opens.
	 */
	int hour = -1;
	int minute = -1;
	private Calendar calendar;
	private ImageButton selectDrugButton;
	private EditText drugNameEdit;
	private TextView unitView;
	private ImageView backView;
	private EditText remarkEdit;
	private TimePicker timePicker;
	private static final String[] units = {"瓶","袋","粒","丸","片","滴","喷","ug","mg","g","ml","l"};
	/**
	 * Duration choices of 1 to 31 days; the chosen text is later turned into a number with
	 * Integer.parseInt in computeEndTime.
	 */
	private static final String[] dayNumbers = {"1","2","3","4","5","6","7","8","9","10","11","12","13","14",
										"15","16","17","18","19","20","21","22","23","24","25","26","27","28",
										"29","30","31"};
	private EditText dosageEdit;
	private MyGridView gridView;
	private TextView durationView;
	private boolean isAddMode;
	private Button saveButton;
	private AlarmDao reminderStore;
	private String drugName;
	private int dosage;
	private String unit;
	private String remark;
	private int durationDays;
	private long endTime;
	private String firstTime;
	private String secondTime;
	private String thirdTime;
	private String fourthTime;
	private String fifthTime;
	private String sixthTime;
	private int remindId;
	private TextView remindInfoView;
	ImageView addTimeView;
	/**
	 * Time strings read by index in scheduleAlarms and fillTimes; loadRemindInfo leaves the list
	 * sorted and never empty.
	 */
	List times;
	/**
	 * First id of a block of six alarm ids; it is replaced from preferences only in add mode.
	 */
	private int clockId = 1;

	
	RemindAdapter adapter;
	
	/**
	 * Returns true only when v is a non-null EditText and the event point falls outside the view's
	 * bounds, found with getLocationInWindow; null or any other view gives false.
	 */
	public boolean isOutsideEditText(View v,MotionEvent event){  
        boolean isOutSide = false;  
        if(v!=null && (v instanceof EditText)){  
            int[] location = {0,0};  
            v.getLocationInWindow(location);  
            int left = location[0],  
            top = location[1],  
            bottom = top + v.getHeight(),  
            right = left + v.getWidth();  
                // The comparisons are strict, so a touch exactly on the border counts as outside.
                isOutSide= !((event.getX() > left && event.getX() < right)&&(event.getY() > top && event.getY() < bottom));  
        }  
        return isOutSide;  
    } 
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {  
        boolean ret = false;  
        // Only ACTION_DOWN checks the keyboard, and it hides the keyboard before the normal
        // dispatch runs.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){  
            View v = getCurrentFocus();  
            if(isOutsideEditText(v, ev)){  
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
                if(imm != null){  
                    // v is non-null here, because isOutsideEditText returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);  
                }  
            }  
            ret = super.dispatchTouchEvent(ev);  
        }else{  
            // Other actions skip Activity.dispatchTouchEvent, go to the window first, and fall
            // back to onTouchEvent if the window does not handle them.
            if(getWindow().superDispatchTouchEvent(ev)){  
                ret = true;  
            }else{  
                ret = onTouchEvent(ev);  
            }  
        }  
        return ret;  
    }  
	private void initViews() {
		setContentView(R.layout.activity_set_remindinfo);
		unitView = (TextView) findViewById(R.id.tv_danwei);
		gridView = (MyGridView) findViewById(R.id.gridView);
		backView = (ImageView) findViewById(R.id.back);
		selectDrugButton = (ImageButton) findViewById(R.id.ib_select_drug);
		drugNameEdit = (EditText) findViewById(R.id.et_drug_name);
		dosageEdit = (EditText) findViewById(R.id.et_mcyl);
		remarkEdit = (EditText) findViewById(R.id.ev_grbz);
		durationView = (TextView) findViewById(R.id.tv_cxsj);
		addTimeView = (ImageView) findViewById(R.id.add_time);
		remindInfoView = (TextView) findViewById(R.id.tv_remind_info);
		saveButton = (Button) findViewById(R.id.bt_save);
		
		drugNameEdit.addTextChangedListener(this);
		unitView.setOnClickListener(this);
		backView.setOnClickListener(this);
		selectDrugButton.setOnClickListener(this);
		durationView.setOnClickListener(this);
		addTimeView.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		remindInfoView.setOnClickListener(this);
		adapter = new RemindAdapter(this);
		// A missing extra means edit mode, which then requires the "remindInfo" Alarm extra.
		isAddMode = getIntent().getBooleanExtra("isClickAdd", false);
		// This runs after the views are looked up because it writes text into them, and it also
		// replaces the times list.
		loadRemindInfo();
		gridView.setAdapter(adapter);
		setItemListeners();

	}
	
	
	/**
	 * Every reminder uses six consecutive ids starting at clockId, one per slot. With n times, n
	 * ids carry those times and the other 6 - n repeat the first time. Example: clockId 7 with
	 * times 08:00 and 20:00 gives ids 7 and 8 at those times and ids 9 to 12 at 08:00. Each entry
	 * must be "H:m" digits, or Integer.parseInt throws.
	 */
	private void scheduleAlarms(int clockId) {
		int id = clockId;
		for(String time : (List<String>)times) {
			String[] parts = time.split(":");
			int hour = Integer.parseInt(parts[0]);
			int minute = Integer.parseInt(parts[1]);
			AlarmScheduler.setAlarm(this, id++, hour, minute, endTime, drugName,dosage,unit,remark);
		}
		// the remaining of the six alarm slots repeat the first time
		for(int i = 0; i < 6 - times.size(); i++) {
			String[] parts = ((String) times.get(0)).split(":");
			int hour = Integer.parseInt(parts[0]);
			int minute = Integer.parseInt(parts[1]);
			AlarmScheduler.setAlarm(this, id++, hour, minute, endTime, drugName,dosage,unit,remark);
		}
	}
	
		
	/**
	 * isAdd and position are forwarded to TimeOkListener together with the dialog. show() comes
	 * before setContentView, so the custom layout replaces the alert dialog's own content.
	 */
	void showTimePicker(boolean isAdd, int position) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.set_remindinfo_timepicker);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottom);
		calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		// Later openings start from the stored hour and minute rather than the clock.
		if(hour == -1 && minute == -1) {
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			minute = calendar.get(Calendar.MINUTE);
		}
		timePicker = (TimePicker) window.findViewById(R.id.timePicker);
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);
		timePicker.setOnTimeChangedListener(new TimeChangeListener(this));
		Button okButton = (Button) window.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(new TimeOkListener(this, isAdd, position, dialog));
	}
	
	
	/**
	 * Hides the keyboard and loads the wheel with the given values. It preselects index 4 and
	 * writes numbers[4] into the field at once, so opening the picker changes the field even if it
	 * is then dismissed; for dayNumbers that value is "5".
	 */
	private void showWheelPicker(String[] numbers, TextView view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		View wheelView = inflater.inflate(R.layout.wheel_view, null);
		WheelScollView wheel = (WheelScollView) wheelView.findViewById(R.id.wheel_view_wv);
		wheel.setOffset(2);
		wheel.setItems(Arrays.asList(numbers));
		wheel.setSeletion(4);
		view.setText(numbers[4]);
		wheel.setOnWheelViewListener(new WheelChangeListener(this, view));
		
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(wheelView);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottom);
		Button btnOk = (Button) window.findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new WheelOkListener(this, dialog));
	}
	
	
	private void setItemListeners() {
		gridView.setOnItemClickListener(new ItemClickListener(this));
		gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
	}
	
	
	/**
	 * In edit mode, copies the alarm's fields into the form and shows the duration as
	 * AlarmScheduler.daysUntil of the stored end time. Every slot not marked "#" goes into times.
	 * An empty list then gets "08:00", and the sort is by string order, so "08:00" comes before
	 * "20:00".
	 */
	private void loadRemindInfo() {
		times = new ArrayList();
		if(!isAddMode) {
			Alarm alarm = (Alarm) getIntent().getSerializableExtra("remindInfo");
			// In edit mode, remindId is reused as the first id of the alarm block when saving.
			remindId = alarm.getId();
			drugNameEdit.setText(alarm.getName());
			dosageEdit.setText(alarm.getDosage() + "");
			durationView.setText(String.valueOf(AlarmScheduler.daysUntil(alarm.getEndTime())));
			unitView.setText(alarm.getUnit());
			remarkEdit.setText(alarm.getRemarks());
			// "#" marks an unused time slot
			String firstTime = alarm.getTime1();
			if(!"#".equals(firstTime)) {
				times.add(firstTime);
			}
			
			String secondTime = alarm.getTime2();
			if(!"#".equals(secondTime)) {
				times.add(secondTime);
			}
			String thirdTime = alarm.getTime3();
			if(!"#".equals(thirdTime)) {
				times.add(thirdTime);
			}
			String fourTime = alarm.getTime4();
			if(!"#".equals(fourTime)) {
				times.add(fourTime);
			}
			String fiveTime = alarm.getTime5();
			if(!"#".equals(fiveTime)) {
				times.add(fiveTime);
			}
			String sixTime = alarm.getTime6();
			if(!"#".equals(sixTime)) {
				times.add(sixTime);
			}
		}
		// reminderStore is only assigned here, so saveRemind depends on this method having run.
		reminderStore = new AlarmDao(this);
		if(times.size() == 0) {
			times.add("08:00");
		}
		Collections.sort(times);
	}
	
	
	/**
	 * Checks name, times, dosage and duration in that order; the first failure shows a toast and
	 * nothing is saved. Dosage must parse as an int, or Integer.parseInt throws.
	 */
	private void saveRemind() {
		drugName = drugNameEdit.getText().toString().trim();
		String dosageText = dosageEdit.getText().toString().trim();
		unit = unitView.getText().toString().trim();
		remark = remarkEdit.getText().toString().trim();
		String duration = durationView.getText().toString().trim();
		if(StringUtils.isEmpty(drugName)) {
			Toast.makeText(this, "药品名称不能为空", Toast.LENGTH_SHORT).show();
		} else {
			if(times.size() == 0) {
				Toast.makeText(getApplicationContext(), "服药时间不能为空", Toast.LENGTH_SHORT).show();
			} else {
				if(StringUtils.isEmpty(dosageText)) {
					Toast.makeText(getApplicationContext(), "每次用量不能为空", Toast.LENGTH_SHORT).show();
				} else {
					if(duration.equals("0")) {
						Toast.makeText(getApplicationContext(), "持续时间不能为0", Toast.LENGTH_SHORT).show();
					} else {
						dosage = Integer.parseInt(dosageText);
						if(isAddMode) {
							// reserve a block of six alarm ids
							clockId = PrefsUtil.getInt(getApplicationContext(), "clockId", 1);
							clockId = clockId + 6;
							PrefsUtil.putInt(getApplicationContext(), "clockId", clockId);
						}
						// These two calls set endTime and the six slot fields, so they must
						// come before scheduling and persisting.
						computeEndTime();
						fillTimes();
						if(isAddMode) {
							scheduleAlarms(clockId);
							addAlarms();
						} else {
							// Editing reuses the same ids as before, starting at remindId.
							scheduleAlarms(remindId);
							updateAlarms();
						}
						Toast.makeText(getApplicationContext(), "保存成功，将在" + duration + "天内进行提醒！", Toast.LENGTH_LONG).show();
						finish();
					}
				}
			}
		} 
	}
	
	
	/**
	 * Sets endTime to midnight today in GMT+8 plus the chosen number of days. For example, a
	 * duration of 3 entered at 15:20 on day D gives 00:00 on day D+3.
	 */
	private void computeEndTime() {
		String duration = durationView.getText().toString().trim();
		durationDays = Integer.parseInt(duration);
		calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.DATE, durationDays);
		endTime = calendar.getTimeInMillis();
	}
	

	/**
	 * Packs times into six slot fields, with "#" for unused slots to match what loadRemindInfo
	 * skips. With three times, case 3 falls through to case 2 and fills the third and second
	 * slots, and the fourth to sixth stay "#". A size of 1 reaches default and leaves only
	 * firstTime set.
	 */
	private void fillTimes() {
		firstTime = (String) times.get(0);
		secondTime = "#";
		thirdTime = "#";
		fourthTime = "#";
		fifthTime = "#";
		sixthTime = "#";
		// each case falls through to fill every lower slot as well
		switch(times.size()) {
		case 6:
			sixthTime = (String) times.get(5);
		case 5:
			fifthTime = (String) times.get(4);
		case 4:
			fourthTime = (String) times.get(3);
		case 3:
			thirdTime = (String) times.get(2);
		case 2:
			secondTime = (String) times.get(1);
			break;
		default:
			break;
		}
	}
	

	
	private void updateAlarms() {
		// The row is keyed by remindId, the first id of its alarm block.
		reminderStore.update(remindId, drugName, dosage, unit, endTime, remark, firstTime, secondTime, thirdTime, fourthTime, 
				fifthTime, sixthTime, true);
	}
	
	private void addAlarms() {
		// The new row's id is the reserved clockId, so stored rows and scheduled alarms share the
		// same first id.
		reminderStore.insert(clockId, drugName, dosage, unit, endTime, remark, firstTime, secondTime, thirdTime, fourthTime, 
				fifthTime, sixthTime, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field directly rather than s; the save button stays disabled while the
		// trimmed-or-not name is empty.
		String name = drugNameEdit.getText().toString();
		if(!StringUtils.isEmpty(name)) {
			saveButton.setEnabled(true);
		} else {
			saveButton.setEnabled(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result that carries data fills the name from the "name" extra, whatever the
		// requestCode.
		if(data != null) {
			drugNameEdit.setText(data.getStringExtra("name"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case 2:
			showTimePicker(true, -1);
			break;
		case R.id.add_time:
			// The one-time tip about long-press deletion opens, and the time picker is shown right
			// after it in either case.
			boolean isFirstAdd = PrefsUtil.getBoolean(getApplicationContext(), "isFirstAdd", true);
			if(isFirstAdd) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提醒");
				builder.setMessage("长按时间可以进行删除！");
				builder.setPositiveButton("下次提醒",new RemindPositiveListener(this));
				builder.setNegativeButton("不再提醒",new RemindNegativeListener(this));
				builder.show();	
			} 
			showTimePicker(true, -1);
			break;
		case R.id.bt_save:
			saveRemind();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.tv_remind_info:
			finish();
			break;
		case R.id.ib_select_drug:
			YouXuanApplication application = (YouXuanApplication) getApplication();
			// Choosing a drug requires a logged-in profile; the picker's answer comes back through
			// onActivityResult with request code 101.
			if(application.userProfile == null) {
				Intent intent = new Intent(getApplicationContext(), Login.class);
				Toast.makeText(getApplicationContext(), "请先登录",
						Toast.LENGTH_LONG).show(); 
				startActivity(intent);
			} else {
				Intent intent = new Intent(getApplicationContext(), SelectRemindName.class);
				startActivityForResult(intent, 101);
			}
			break;
		case R.id.tv_danwei:
			showWheelPicker(units, unitView);
			break;
		case R.id.tv_cxsj:
			showWheelPicker(dayNumbers, durationView);
			break;
		}
		
	}
}
