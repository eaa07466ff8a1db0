/*
 * Entry point for runtime permission requests. requestPermissions picks a rationale text and a
 * failure text from the kinds of permission asked for, then reports 0 at once if every permission
 * is already granted. Otherwise it tells the flow listener a request is starting and shows a
 * rationale dialog. That dialog's buttons are handled by PermissionDialogListener, which carries
 * the failure text, the permissions and both callbacks on to the actual request.
 */
package app.util3;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.sylabex.app.R;

import app.base.third.ConfirmDialogFragment;

import java.util.Arrays;
import java.util.List;

public final class PermissionHelper {

    /**
     * Optional listener for the steps of a request; each call site checks it for null.
     */
    public interface PermissionFlowListener {
        void onDenied();

        void onRequesting();

        void onSettingsOpened();
    }

    /**
     * Receives the final code: 0 when granted, otherwise a denial code from the dialogs.
     */
    public interface PermissionResultCallback {
        void onResult2(int i);
    }

    /** A PermissionResultCallback whose result arrives as onResult (0 = granted). */
    public interface Callback extends PermissionResultCallback {
        void onResult(int code);

        @Override
        default void onResult2(int i) {
            onResult(i);
        }
    }

    public static void requestPermissions(Context context, PermissionResultCallback permissionResultCallback, PermissionFlowListener permissionFlowListener, String str, String[] strArr) {
        String failText;
        List asList = Arrays.asList(strArr);
        String rationaleText = "";
        // Checks run in this order and the first match wins, so camera plus storage uses the photo
        // texts. str fills the placeholder of the video, audio and storage texts.
        if (asList.contains("android.permission.CAMERA") && asList.contains("android.permission.RECORD_AUDIO")) {
            rationaleText = context.getString(R.string.request_video_permission, str);
            failText = context.getString(R.string.request_video_permission_fail);
        } else if (asList.contains("android.permission.CAMERA")) {
            rationaleText = context.getString(R.string.request_photo_permission);
            failText = context.getString(R.string.request_photo_permission_fail);
        } else if (asList.contains("android.permission.RECORD_AUDIO")) {
            rationaleText = context.getString(R.string.request_audio_permission, str);
            failText = context.getString(R.string.request_audio_permission_fail);
        } else if (asList.contains("android.permission.READ_EXTERNAL_STORAGE") || asList.contains("android.permission.READ_MEDIA_IMAGES") || asList.contains("android.permission.READ_MEDIA_AUDIO") || asList.contains("android.permission.READ_MEDIA_VIDEO") || asList.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            rationaleText = context.getString(R.string.request_save_permission, str);
            failText = context.getString(R.string.request_save_permission_fail);
        } else if (asList.contains("android.permission.ACCESS_FINE_LOCATION") || asList.contains("android.permission.ACCESS_COARSE_LOCATION")) {
            rationaleText = context.getString(R.string.map_get_location_permission);
            failText = context.getString(R.string.map_get_location_permission_process);
        } else {
            // Any other permission leaves both texts empty.
            failText = rationaleText;
        }
        boolean allGranted = true;
        // An empty array leaves allGranted true and reports 0 without any dialog.
        for (String permission : strArr) {
            // A single missing permission sends the whole set through the dialog.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            // permissionResultCallback is used here without a null check, so callers must pass
            // one.
            permissionResultCallback.onResult2(0);
            return;
        }
        if (permissionFlowListener != null) {
            permissionFlowListener.onRequesting();
        }
        PermissionDialogListener permissionDialogListener = new PermissionDialogListener(context, permissionResultCallback, permissionFlowListener, failText, strArr);
        String cancelText = context.getString(R.string.cancel);
        String confirmText = context.getString(R.string.btn_confirm);
        int defaultGravity = ConfirmDialogFragment.defaultGravity;
        ConfirmDialogFragment.DialogHelper.showDefaultGravity(context, "", rationaleText, cancelText, confirmText, false, permissionDialogListener);
    }
}
