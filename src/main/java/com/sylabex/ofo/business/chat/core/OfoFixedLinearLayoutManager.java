/*
 * Layout manager for the chat list that runs the IM kit's layout pass and catches any Exception it
 * throws, logging the message under the class tag so the exception does not escape
 * onLayoutChildren.
 */
package com.sylabex.ofo.business.chat.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.widget.FixedLinearLayoutManager;

import app.util3.LogHelperKt;

public class OfoFixedLinearLayoutManager extends FixedLinearLayoutManager {
    public OfoFixedLinearLayoutManager(Context context) {
        super(context);
    }

    public OfoFixedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            LogHelperKt.logMessage("OfoFixedLinearLayoutManager", e.getMessage());
        }
    }
}
