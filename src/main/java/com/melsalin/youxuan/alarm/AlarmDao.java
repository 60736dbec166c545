/*
 * Reads and writes reminder rows in the alarm table of the database that AlarmDatabaseHelper
 * opens. Each method opens its own database handle, runs one query or change, and closes the
 * handle before it returns, so callers need no setup or teardown. getAll turns every row into an
 * Alarm, which ResetAlarmService uses to schedule open reminders again; the other methods insert,
 * replace, toggle or delete a single row by id.
 */
package com.melsalin.youxuan.alarm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据操作类
 */
public class AlarmDao
{
    
    /**
     * Created once per AlarmDao; each method gets a database from it and closes that database
     * itself.
     */
    private AlarmDatabaseHelper dbHelper;
    
    @SuppressWarnings("unused")
    private Context context;
    
    public AlarmDao(Context context)
    {
        this.dbHelper = new AlarmDatabaseHelper(context);
        this.context = context;
    }
    
    /**
     * 取所有闹钟，当开机重置闹钟时有用
     * 
     * @return
     */
    public List getAll()
    {
        List alarmList = new ArrayList();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The column order here sets the cursor indexes used below, so adding a column in the
        // middle means shifting every index after it.
        Cursor cursor = db.query(
                "alarm",
                new String[] { "id", "name", "dosage", "unit", "endTime", "remarks", "time1", "time2", "time3", "time4",
                        "time5", "time6", "isOpen" }, null, null, null, null, null);
        while (cursor.moveToNext())
        {
            Alarm alarm = new Alarm();
            alarm.setId(cursor.getInt(0));
            alarm.setName(cursor.getString(1));
            alarm.setDosage(cursor.getInt(2));
            alarm.setUnit(cursor.getString(3));
            alarm.setEndTime(cursor.getLong(4));
            alarm.setRemarks(cursor.getString(5));
            alarm.setTime1(cursor.getString(6));
            alarm.setTime2(cursor.getString(7));
            alarm.setTime3(cursor.getString(8));
            alarm.setTime4(cursor.getString(9));
            alarm.setTime5(cursor.getString(10));
            alarm.setTime6(cursor.getString(11));
            // SQLite stores the boolean as 1 or 0, so it comes back as an integer and only 1
            // counts as open.
            alarm.setOpen(cursor.getInt(12) == 1);
            alarmList.add(alarm);
        }
        // Cursor and database are both closed before returning, so the Alarm objects returned hold
        // plain values.
        cursor.close();
        db.close();
        return alarmList;
    }
    
    /**
     * 删除闹钟
     * 
     * @param id
     */
    public void deleteReminder(int id)
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String whereClause = "id=?";
        String[] whereArgs = { String.valueOf(id) };
        // Deleting an id that has no row removes nothing and raises no error.
        db.delete("alarm", whereClause, whereArgs);
        db.close();
    }
    
    /**
     * 插入数据
     * 
     * @param id
     * @param name
     * @param dosage
     * @param unit
     * @param endTime
     * @param remarks
     * @param time1
     * @param time2
     * @param time3
     * @param time4
     * @param time5
     * @param time6
     * @param isOpen
     */
    public void insert(int id, String name, int dosage, String unit, long endTime, String remarks, String time1,
            String time2, String time3, String time4, String time5, String time6, boolean isOpen)
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("dosage", dosage);
        values.put("unit", unit);
        values.put("endTime", endTime);
        values.put("remarks", remarks);
        values.put("time1", time1);
        values.put("time2", time2);
        values.put("time3", time3);
        values.put("time4", time4);
        values.put("time5", time5);
        values.put("time6", time6);
        values.put("isOpen", isOpen);
        // id is the integer primary key, so inserting an id that is already present conflicts, and
        // SQLiteDatabase.insert reports that by returning -1 instead of throwing.
        db.insert("alarm", null, values);
        db.close();
    }
    
    /**
     * 修改是否开启
     * 
     * @param id
     * @param isOpen
     */
    public void updateOpenState(int id, boolean isOpen)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only isOpen is written, so every other column of the row keeps its value.
        values.put("isOpen", isOpen);
        db.update("alarm", values, "id = ?", new String[] { String.valueOf(id) });
        db.close();
    }
    
    /**
     * 更改某个闹钟
     * @param id
     * @param name
     * @param dosage
     * @param unit
     * @param endTime
     * @param remarks
     * @param time1
     * @param time2
     * @param time3
     * @param time4
     * @param time5
     * @param time6
     * @param isOpen
     */
    public void update(int id, String name, int dosage, String unit, long endTime, String remarks, String time1,
            String time2, String time3, String time4, String time5, String time6, boolean isOpen)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // id is written back into the row it is matched on, so it stays the same; every other
        // column is replaced, including time slots passed as null.
        values.put("id", id);
        values.put("name", name);
        values.put("dosage", dosage);
        values.put("unit", unit);
        values.put("endTime", endTime);
        values.put("remarks", remarks);
        values.put("time1", time1);
        values.put("time2", time2);
        values.put("time3", time3);
        values.put("time4", time4);
        values.put("time5", time5);
        values.put("time6", time6);
        values.put("isOpen", isOpen);
        // Affects nothing if no row has this id, so a row must be inserted before it can be
        // updated.
        db.update("alarm", values, "id = ?", new String[] { String.valueOf(id) });
        db.close();
    }
    
}
