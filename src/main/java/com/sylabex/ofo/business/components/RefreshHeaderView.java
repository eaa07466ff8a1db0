/*
 * Pull-to-refresh header for the scwang SmartRefreshLayout that shows only a green loading
 * animation. The drag, release, animation and state callbacks are all empty, so the header looks
 * the same at every stage of a refresh. The animation starts once, when inflation finishes. The
 * layout moves the header along with the content, and a finished refresh adds no delay before it
 * closes.
 */
package com.sylabex.ofo.business.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.appsflyer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import androidx.viewbinding.ViewBindings;

public class RefreshHeaderView extends LinearLayout implements RefreshHeader {

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public final void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public final void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    /**
     * Returning 0 asks the layout for no extra delay before it closes the header after a refresh
     * ends.
     */
    @Override
    public final int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public final void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    /**
     * Horizontal drag is declared unsupported, so the empty onHorizontalDrag has nothing to
     * handle.
     */
    @Override
    public final boolean isSupportHorizontalDrag() {
        return false;
    }

    /** The header never opens itself; the layout's own auto refresh animates it. */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain the icon and text children. If either is missing,
        // inflation fails with a NullPointerException naming that child's resource ID.
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(this, R.id.icon);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.icon)));
        }
        TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.text);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.text)));
        }
        // No callback here stops this animation, so it keeps running for the life of the view.
        loadingView.showGreenLoading();
    }

    /**
     * Primary colours passed in by the refresh layout are ignored, so the indicator keeps its own
     * colours.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public final void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide in with the content rather than stay fixed behind it.
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
