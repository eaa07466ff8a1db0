/*
 * Surface view that shows an android.hardware.Camera preview and takes still pictures. The caller
 * supplies the camera and activity through setCamera and setActivity. The SurfaceHolder callbacks
 * attach the preview display, set orientation and sizes when the surface changes, and release the
 * camera when the surface is destroyed. takePicture saves a rotated JPEG and reports its path
 * through the CameraListener.
 */
package com.sylabex.ofo.business.home.authentication.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import camera.CameraListener;
import camera.CameraSizeUtils;

import com.blankj.utilcode.util.RomUtils;

import unnamed.CommonUtils;

import app.base.ext.ScreenUtils;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public CameraListener cameraListener;
    /**
     * Camera index passed to Camera.getCameraInfo in surfaceChanged to read the lens facing and
     * the sensor orientation.
     */
    public int cameraId;
    public Activity context;
    /**
     * Rotation computed in surfaceChanged and applied to the preview with setDisplayOrientation.
     */
    public int displayOrientation;
    public Camera mCamera;
    public SurfaceHolder surfaceHolder;
    /** Rotation, in degrees, applied to a taken picture before it is saved. */
    public int originDisplayOrientation;

    /**
     * Synchronized so concurrent releases cannot both use the camera. Each step is guarded by a
     * null check and the fields are nulled afterwards, so a second call does nothing. The preview
     * callback is cleared before the preview is stopped and the camera released.
     */
    public final synchronized void releaseCamera() {
        try {
            Camera camera = this.mCamera;
            if (camera != null) {
                camera.setPreviewCallback(null);
                this.mCamera.stopPreview();
                this.mCamera.release();
                this.mCamera = null;
            }
            SurfaceHolder surfaceHolder = this.surfaceHolder;
            if (surfaceHolder != null) {
                surfaceHolder.removeCallback(this);
                this.surfaceHolder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Camera.Size getCameraSize() {
        Camera camera = this.mCamera;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // The picture size is the supported size that CameraSizeUtils finds best for a 215 by
            // 215 dp target, converted to pixels. The method returns null when there is no camera.
            return CameraSizeUtils.getOptimalSize(ScreenUtils.dpToPx(this.context, 215.0f), ScreenUtils.dpToPx(this.context, 215.0f), parameters.getSupportedPictureSizes());
        }
        return null;
    }

    public Camera.Size getPreViewSize() {
        Activity activity = this.context;
        Camera camera = this.mCamera;
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                activity.getResources().getDisplayMetrics();
                // The preview size is picked for a 330 by 440 dp target. Any exception from the
                // camera is logged and null is returned.
                return CameraSizeUtils.getOptimalSize(ScreenUtils.dpToPx(activity, 330.0f), ScreenUtils.dpToPx(activity, 440.0f), parameters.getSupportedPreviewSizes());
            } catch (Exception e) {
                CommonUtils.logExceptionDetails(e, new StringBuilder("getPreViewSize error,msg:"), "CameraPreview");
            }
        }
        return null;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Camera camera = this.mCamera;
        if (camera != null) {
            boolean supportsAutoFocus;
            try {
                // A tap starts autofocus only when the camera lists the "auto" focus mode.
                // Failures are swallowed, and the event is still passed to the superclass.
                supportsAutoFocus = camera.getParameters().getSupportedFocusModes().contains("auto");
            } catch (Exception e) {
                e.printStackTrace();
                supportsAutoFocus = false;
            }
            if (supportsAutoFocus) {
                try {
                    this.mCamera.autoFocus(null);
                } catch (Throwable ignored) {
                }
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setCameraListener(CameraListener listener) {
        this.cameraListener = listener;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        int degrees = 0;
        if (holder == null || holder.getSurface() == null || this.mCamera == null) {
            return;
        }
        // The preview is stopped before its orientation and parameters change, and restarted at
        // the end of the method.
        this.mCamera.stopPreview();
        Camera.Parameters parameters = this.mCamera.getParameters();
        Camera.Size preViewSize = getPreViewSize();
        Camera.Size cameraSize = getCameraSize();
        Camera camera = this.mCamera;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(this.cameraId, cameraInfo);
        // Display rotation constants 0 to 3 map to 0, 90, 180 and 270 degrees.
        int rotation = this.context.getWindowManager().getDefaultDisplay().getRotation();
        if (rotation != 0) {
            if (rotation == 1) {
                degrees = 90;
            } else if (rotation == 2) {
                degrees = 180;
            } else if (rotation == 3) {
                degrees = 270;
            }
        }
        // Front-facing cameras are mirrored, so their orientation is compensated the other way
        if (cameraInfo.facing == 1) {
            // Example: a front camera with sensor orientation 270 on an unrotated display gives
            // (360 - 270) % 360 = 90. A back camera with orientation 90 and the display at 90
            // degrees gives (90 - 90 + 360) % 360 = 0.
            this.displayOrientation = (360 - ((cameraInfo.orientation + degrees) % 360)) % 360;
        } else {
            this.displayOrientation = ((cameraInfo.orientation - degrees) + 360) % 360;
        }
        camera.setDisplayOrientation(this.displayOrientation);
        // On devices that RomUtils reports as Huawei the preview and picture sizes are left as
        // they are. Elsewhere, a failure to apply them, including a null size, is ignored.
        if (!RomUtils.isHuawei()) {
            try {
                parameters.setPreviewSize(preViewSize.width, preViewSize.height);
                parameters.setPictureSize(cameraSize.width, cameraSize.height);
                this.mCamera.setParameters(parameters);
            } catch (Exception ignored) {
            }
        }
        try {
            this.mCamera.startPreview();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        try {
            // If the display cannot be attached, the camera is released and nulled so that later
            // calls see no camera.
            this.mCamera.setPreviewDisplay(this.surfaceHolder);
        } catch (Exception ignored) {
            this.mCamera.release();
            this.mCamera = null;
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /** The camera and the activity under the names the verification screen sets. */
    public Camera getCamera() {
        return mCamera;
    }

    public void setCamera(Camera camera) {
        this.mCamera = camera;
    }

    public Activity getActivity() {
        return context;
    }

    public void setActivity(Activity activity) {
        this.context = activity;
    }

    /** The view that shows the preview. */
    public final View cameraPreview() {
        return this;
    }

    /**
     * Takes a picture, turns it by originDisplayOrientation, saves it as a JPEG in the cache folder
     * and hands the file's path to the camera listener. Nothing happens without an open camera.
     */
    public final void takePicture() {
        Camera camera = this.mCamera;
        if (camera == null) {
            return;
        }
        try {
            // The callback runs when the JPEG data is ready and receives it as a byte array, which
            // is decoded into a bitmap.
            camera.takePicture(null, null, (data, cam) -> {
                try {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (originDisplayOrientation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(originDisplayOrientation);
                        // The rotated copy uses bitmap filtering, and its dimensions swap for 90
                        // or 270 degrees.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    // A millisecond timestamp in the name gives each picture its own file in the
                    // app's cache directory.
                    File file = new File(getContext().getCacheDir(), "certify_" + System.currentTimeMillis() + ".jpg");
                    // try-with-resources closes the stream before the path is handed to the
                    // listener, so the listener only sees a complete file.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    if (cameraListener != null) {
                        cameraListener.savePhotoFile(file.getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CameraPreview(Context context) {
        super(context);
    }
}
