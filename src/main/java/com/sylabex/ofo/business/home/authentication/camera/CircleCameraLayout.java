/*
 * Layout that waits for a CameraPreview and then builds a circular preview with a border ring
 * inside itself. The constructor reads the target width and border width from attributes and
 * schedules a PreviewTask 5 ms later on a timer. Each firing hops to the main thread through
 * PreviewLayoutRunnable, which schedules a new task until setCameraPreview has supplied a preview.
 * Detaching cancels and drops the timer, and attaching again creates a new timer and restarts the
 * wait.
 */
package com.sylabex.ofo.business.home.authentication.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

import threads.NamedTimer;

import ui.attrids.AttrIds;

public class CircleCameraLayout extends RelativeLayout {
    public int borderWidth;
    public CameraPreview cameraPreview;
    public final Context context;
    public final CircleOutlineProvider outlineProvider;
    public TimerTask scheduledTask;
    public NamedTimer timer;
    public int layoutWidth = 0;

    public CircleCameraLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.borderWidth = 0;
        this.outlineProvider = new CircleOutlineProvider();
        this.context = context;
        this.timer = new NamedTimer("\u200bcom.sylabex.ofo.business.home.authentication.camera.CircleCameraLayout");
        if (attributeSet != null) {
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, AttrIds.circleCameraLayout, -1, -1);
            // When the attribute is missing, the width defaults to -2, the value of WRAP_CONTENT,
            // and the border defaults to 5 pixels.
            this.layoutWidth = (int) attributes.getDimension(2, -2.0f);
            this.borderWidth = (int) attributes.getDimension(0, 5.0f);
            attributes.recycle();
        }
        schedulePreview();
    }

    // The task reschedules itself until a CameraPreview has been set
    public final void schedulePreview() {
        PreviewTask previewTask = new PreviewTask(this);
        // The pending task is stored so PreviewLayoutRunnable can cancel it and clear the field
        // when it runs.
        this.scheduledTask = previewTask;
        Timer previewTimer = this.timer;
        // The timer is null after the view detaches, and then nothing is scheduled.
        if (previewTimer != null) {
            previewTimer.schedule(previewTask, 5L);
        }
    }

    public void setCameraPreview(CameraPreview cameraPreview) {
        this.cameraPreview = cameraPreview;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.timer == null) {
            this.timer = new NamedTimer("\u200bcom.sylabex.ofo.business.home.authentication.camera.CircleCameraLayout");
            schedulePreview();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Timer previewTimer = this.timer;
        if (previewTimer != null) {
            // The field is nulled before the cancel so onAttachedToWindow knows to create a fresh
            // timer, because a cancelled Timer cannot schedule again.
            this.timer = null;
            previewTimer.cancel();
        }
    }
}
