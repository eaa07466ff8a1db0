/*
 * Runs on the main thread for PreviewTask. If the layout has no CameraPreview yet, it schedules
 * another attempt. Otherwise it puts the preview into a frame clipped to a circle, adds a
 * CameraBorderView ring over it, and adds both to the layout in a centred container.
 */
package com.sylabex.ofo.business.home.authentication.camera;

import android.graphics.Color;
import android.hardware.Camera;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.TimerTask;

import unnamed.CommonUtils;

public final class PreviewLayoutRunnable implements Runnable {
    public final PreviewTask task;

    public PreviewLayoutRunnable(PreviewTask previewTask) {
        this.task = previewTask;
    }

    @Override
    public final void run() {
        // The task that triggered this run is cancelled and cleared before anything else, so the
        // layout never holds a stale task.
        TimerTask timerTask = this.task.layout.scheduledTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
        CircleCameraLayout circleCameraLayout = this.task.layout;
        circleCameraLayout.scheduledTask = null;
        if (circleCameraLayout.cameraPreview == null) {
            circleCameraLayout.schedulePreview();
            return;
        }
        try {
            RelativeLayout relativeLayout = new RelativeLayout(circleCameraLayout.context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            relativeLayout.setBackgroundColor(Color.TRANSPARENT);
            relativeLayout.setClipChildren(false);
            FrameLayout frameLayout = new FrameLayout(circleCameraLayout.context);
            Camera.Size preViewSize = circleCameraLayout.cameraPreview.getPreViewSize();
            // Keep the preview's aspect ratio at the configured width
            int frameHeight = (int) ((float) preViewSize.width / preViewSize.height * circleCameraLayout.layoutWidth);
            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(circleCameraLayout.layoutWidth, frameHeight);
            frameParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            frameLayout.setLayoutParams(frameParams);
            // A view can have only one parent, so the preview is detached from any earlier
            // container before it is added here.
            if (circleCameraLayout.cameraPreview.getParent() != null) {
                ((ViewGroup) circleCameraLayout.cameraPreview.getParent()).removeView(circleCameraLayout.cameraPreview);
            }
            frameLayout.addView(circleCameraLayout.cameraPreview);
            frameLayout.setOutlineProvider(circleCameraLayout.outlineProvider);
            // Clipping to the CircleOutlineProvider oval trims the rectangular preview to a
            // circle.
            frameLayout.setClipToOutline(true);
            CameraBorderView borderView = new CameraBorderView(circleCameraLayout.context);
            int width = circleCameraLayout.layoutWidth;
            int stroke = circleCameraLayout.borderWidth;
            borderView.strokeWidth = stroke;
            // The ring's view is one stroke taller at top and at bottom than the circle is wide,
            // so a thick stroke is not cut off.
            RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(width, (stroke * 2) + width);
            circleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            borderView.setLayoutParams(circleParams);
            // Negative margins trim the taller preview frame down to the circle
            int margin = -(((frameHeight - circleCameraLayout.layoutWidth) / 2) - (circleCameraLayout.borderWidth / 2));
            layoutParams.setMargins(0, margin, 0, margin);
            relativeLayout.setLayoutParams(layoutParams);
            relativeLayout.addView(frameLayout);
            relativeLayout.addView(borderView);
            circleCameraLayout.addView(relativeLayout);
        } catch (Exception e) {
            CommonUtils.logExceptionDetails(e, new StringBuilder("show error,msg:"), "CircleCameraLayout");
        }
    }
}
