package com.melsalin.youxuan.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

class ConsumeRecordRefreshListener implements k
{
    final ConsumeRecord record;
    
    ConsumeRecordRefreshListener(final ConsumeRecord record)
    {
        super();
        this.record = record;
    }

    @Override
    public void a(PullToRefreshBase paramT)
    {
        // Clearing first makes the reload replace the list instead of appending to it; page goes
        // back to 1.
        record.records.clear();
        //刷新的逻辑方法
        record.loadPage(record.userCode);
        new ConsumeRecordLoadTask(record).execute();
        record.page = 1;
    }

    @Override
    public void b(PullToRefreshBase paramT)
    {
        //上拉加载更多，为原数据之上的增加请求，需要注意的是page；
        record.page++;
        // page was already incremented, so this requests the page after the last one loaded.
        record.loadPage(record.page, record.pageCallback);
        new ConsumeRecordLoadTask(record).execute();
    }
    
}
