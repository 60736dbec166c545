/*
 * Holds one medication reminder as a serializable object: its identity, the drug and how much to
 * take, when the reminder ends, free-text notes, up to six time slots, and an on/off flag.
 * AlarmDao builds one from each row of the alarm table, and ResetAlarmService reads the flag to
 * choose which reminders to schedule again. Every field is set through its own setter, with no
 * checks on its value.
 */
package com.melsalin.youxuan.alarm;

import java.io.Serializable;

public class Alarm implements Serializable
{
    private int id;
    
    private String name;
    
    private int dosage;
    
    private String unit;
    
    /**
     * Read back with the cursor's getLong, matching the long column it is stored in.
     */
    private long endTime;
    
    private String remarks;
    
    /**
     * Each of the six slots is a free-form string kept in a varchar(10) column; an unused slot can
     * stay null.
     */
    private String time1;
    
    private String time2;
    
    private String time3;
    
    private String time4;
    
    private String time5;
    
    private String time6;
    
    /**
     * Written as a boolean value and read back by AlarmDao as an integer, where only 1 means on.
     */
    private boolean isOpen;
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }
    
    public void setTime1(String time1)
    {
        this.time1 = time1;
    }
    
    public void setOpen(boolean isOpen)
    {
        this.isOpen = isOpen;
    }
    
    public boolean isOpen()
    {
        return isOpen;
    }
    
    public String getTime1()
    {
        return time1;
    }
    
    public void setDosage(int dosage)
    {
        this.dosage = dosage;
    }
    
    public void setTime2(String time2)
    {
        this.time2 = time2;
    }
    
    public String getTime2()
    {
        return time2;
    }
    
    public void setTime3(String time3)
    {
        this.time3 = time3;
    }
    
    public String getTime3()
    {
        return time3;
    }
    
    public void setTime4(String time4)
    {
        this.time4 = time4;
    }
    
    public String getTime4()
    {
        return time4;
    }
    
    public void setTime5(String time5)
    {
        this.time5 = time5;
    }
    
    public String getTime5()
    {
        return time5;
    }
    
    public void setTime6(String time6)
    {
        this.time6 = time6;
    }
    
    public String getTime6()
    {
        return time6;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public int getId()
    {
        return id;
    }
    
    public void setUnit(String unit)
    {
        this.unit = unit;
    }
    
    public String getName()
    {
        return name;
    }
    
    public void setRemarks(String remarks)
    {
        this.remarks = remarks;
    }
    
    public int getDosage()
    {
        return dosage;
    }
    
    public String getUnit()
    {
        return unit;
    }
    
    public long getEndTime()
    {
        return endTime;
    }
    
    public String getRemarks()
    {
        return remarks;
    }
}
