/*
 * Responds to pull gestures on the record list. Pulling down clears the records and reloads page
 * 1; pulling up moves page forward and loads that page. Each gesture also starts a
 * ConsumeRecordLoadTask to end the refresh indicator.
 */
package com.melsalin.youxuan.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ConsumeRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2
{
    final ConsumeRecord record;
    
    ConsumeRecordRefreshListener(final ConsumeRecord record)
    {
        super();
        this.record = record;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        record.records.clear();
        record.adapter.notifyDataSetChanged();
        //刷新的逻辑方法
        record.loadPage(1, record.firstPageCallback);
        new ConsumeRecordLoadTask(record).execute();
        record.page = 1;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        //上拉加载更多，为原数据之上的增加请求，需要注意的是page；
        record.page++;
        // The page is incremented before the request, so after page 1 the next pull up asks for
        // page 2.
        record.loadPage(record.page, record.pageCallback);
        new ConsumeRecordLoadTask(record).execute();
    }
    
}
