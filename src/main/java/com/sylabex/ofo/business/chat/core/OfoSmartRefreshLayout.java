/*
 * Refresh layout from the IM kit whose layout pass catches any Exception thrown by the superclass
 * and logs its localized message, so the exception does not propagate out of onLayout.
 */
package com.sylabex.ofo.business.chat.core;

import android.content.Context;
import android.util.AttributeSet;

import io.rong.imkit.widget.refresh.SmartRefreshLayout;

import app.util3.LogHelperKt;

public class OfoSmartRefreshLayout extends SmartRefreshLayout {
    public OfoSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (Exception e) {
            LogHelperKt.logMessage("OfoSmartRefreshLayout", e.getLocalizedMessage());
        }
    }
}
