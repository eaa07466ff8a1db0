/*
 * Green loading indicator for the IM kit's own refresh layout. It implements both the header and
 * footer interfaces, so one view can fill either slot. As with a plain header, the drag, release
 * and state callbacks are empty. Inflation is the only step with an effect: it requires the icon
 * child and starts its animation, which nothing here stops.
 */
package com.sylabex.ofo.business.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.appsflyer.R;

import androidx.viewbinding.ViewBindings;

import io.rong.imkit.widget.refresh.api.RefreshFooter;
import io.rong.imkit.widget.refresh.api.RefreshHeader;
import io.rong.imkit.widget.refresh.api.RefreshKernel;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imkit.widget.refresh.constant.SpinnerStyle;

public class RongRefreshHeaderView extends LinearLayout implements RefreshHeader, RefreshFooter {

    public RongRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the view move with the content, both as header and as footer.
        return SpinnerStyle.Translate;
    }

    @Override
    public final void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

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
     * A finish delay of 0 lets the layout close the header or footer as soon as loading ends.
     */
    @Override
    public final int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public final void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        // Horizontal drag is declared unsupported, so the empty onHorizontalDrag has nothing to
        // handle.
        return false;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // A layout without the icon child fails inflation with a NullPointerException naming that
        // ID.
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(this, R.id.icon);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.icon)));
        }
        loadingView.showGreenLoading();
    }


    /**
     * The flag is returned as given and not stored, so the footer looks the same whether or not
     * more data remains.
     */
    @Override
    public final boolean setNoMoreData(boolean noMoreData) {
        return noMoreData;
    }

    @Override
    public final void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    /**
     * Colours from the refresh layout are ignored, so the loading view keeps its own colours.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }
}
