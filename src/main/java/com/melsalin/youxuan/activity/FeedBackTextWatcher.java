/*
 * Keeps the FeedBack content field within a length of 140, as measured by calculateLength, by
 * trimming text behind the cursor after each edit and then refreshing the count display.
 */
package com.melsalin.youxuan.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FeedBackTextWatcher implements TextWatcher
{
    final FeedBack feedBack;
    
    FeedBackTextWatcher(final FeedBack feedBack)
    {
        super();
        this.feedBack = feedBack;
    }

    private int selectionStart;
    private int selectionEnd;
    @Override
    public void onTextChanged(CharSequence source, int start, int before, int count)
    {
    }
    
    @Override
    public void beforeTextChanged(CharSequence source, int start, int count, int after)
    {
    }
    
    @Override
    public void afterTextChanged(Editable editable)
    {
        selectionStart = feedBack.contentEdit.getSelectionStart();
        selectionEnd = feedBack.contentEdit.getSelectionEnd();
        // The watcher removes itself before rewriting the text, because setText would otherwise
        // call afterTextChanged again, and it adds itself back afterwards.
        feedBack.contentEdit.removeTextChangedListener(feedBack.watcher);
        // 超出长度时从光标处往前删除
        while (feedBack.calculateLength(editable.toString()) > 140L)
        {
            // Each pass deletes from one before selectionStart up to selectionEnd and then moves
            // both back by one; with the caret at 141, the character at index 140 goes first.
            editable.delete(selectionStart - 1, selectionEnd);
            selectionStart--;
            selectionEnd--;
        }
        feedBack.contentEdit.setText(editable);
        feedBack.contentEdit.setSelection(selectionStart);
        feedBack.contentEdit.addTextChangedListener(feedBack.watcher);
        feedBack.updateCount();
    }
    
}
