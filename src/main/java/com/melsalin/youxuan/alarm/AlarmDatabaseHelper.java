/*
 * Opens alarm.db at version 1 and, on first use, creates the single alarm table keyed by an
 * integer id, with one column per Alarm field. onUpgrade does nothing, so raising the version
 * leaves the table as it is.
 */
package com.melsalin.youxuan.alarm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库操作帮助类
 *
 */
public class AlarmDatabaseHelper extends SQLiteOpenHelper {

	public AlarmDatabaseHelper(Context context) {
		super(context, "alarm.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table alarm(id  integer primary key, name varchar(50),dosage integer,unit varchar(10),endTime long, remarks varchar(100), " +
				"time1 varchar(10), time2 varchar(10), time3 varchar(10), time4 varchar(10), time5 varchar(10), time6 varchar(10), " +
				"isOpen boolean)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
