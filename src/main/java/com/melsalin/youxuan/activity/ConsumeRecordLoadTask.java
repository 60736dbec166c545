package com.melsalin.youxuan.activity;

import android.os.AsyncTask;

/**
 * No background work; the task only runs recordList.onRefreshComplete() on the UI thread once it completes.
 */
class ConsumeRecordLoadTask extends AsyncTask<Void, Void, Void>
{
    final ConsumeRecord record;
    
    ConsumeRecordLoadTask(final ConsumeRecord record)
    {
        super();
        this.record = record;
    }
    
    @Override
    protected Void doInBackground(Void... params)
    {
        return null;
    }
    
    @Override
    protected void onPostExecute(final Void result)
    {
        // 恢复PUll状态
        record.recordList.onRefreshComplete();
    }
}
