/*
 * Dialog fragment that performs a runtime permission request and reports a single code. show2
 * stores the permissions in the arguments and shows the dialog on the resolved activity.
 * onViewCreated issues the request with code 9009 and records the time. onRequestPermissionsResult
 * turns the grant array and the elapsed time into a code for the callback, then dismisses the
 * dialog.
 */
package app.util3;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.sylabex.ActivityHolder;

import app.base.third.LoadingDialogFragment;
import app.core2.TimeUtils;
import app.ui.LiteEyeUtils;

public class PermissionRequestDialog extends LoadingDialogFragment {
    /**
     * Set only by show2 and held in this field, outside the arguments bundle.
     */
    public ResultCallback2 resultCallback;
    public long requestTime = 0;

    public interface ResultCallback2 {
        void onResult(int i);
    }

    public static void show2(FragmentActivity fragmentActivity, boolean z, String[] strArr, ResultCallback2 resultCallback2) {
        PermissionRequestDialog permissionRequestDialog = new PermissionRequestDialog();
        permissionRequestDialog.progressHidden = z;
        permissionRequestDialog.resultCallback = resultCallback2;
        Bundle bundle = new Bundle();
        // Permissions travel in the arguments under "data", which onViewCreated reads back.
        bundle.putStringArray("data", strArr);
        permissionRequestDialog.setArguments(bundle);
        // Falls back to the current base activity when none can be found from the given one.
        Activity findActivity = AppUtils.findActivity(fragmentActivity);
        if (findActivity == null) {
            findActivity = ActivityHolder.getCurrentBaseActivity();
        }
        LiteEyeUtils.showDialogSafely(findActivity, permissionRequestDialog);
    }

    // Reports 0 when all granted, 1 when denied, 2 when denied within 700 ms of the request
    // and -1 when the request returned no results.
    @Override
    public final void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        long elapsed = TimeUtils.currentTimeMillis() - this.requestTime;
        // Results for any other request code are ignored and leave the dialog showing.
        if (i == 9009) {
            boolean allGranted = true;
            int result = 0;
            if (iArr.length > 0) {
                int length = iArr.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        allGranted = true;
                        break;
                    } else if (iArr[index] != 0) {
                        allGranted = false;
                        break;
                    } else {
                        index++;
                    }
                }
                ResultCallback2 callback = this.resultCallback;
                if (callback != null) {
                    if (!allGranted) {
                        // Example: a denial 300 ms after the request reports 2 and one after 1500
                        // ms reports 1; a grant reports 0 whatever the timing.
                        if (elapsed < 700) {
                            result = 2;
                        } else {
                            result = 1;
                        }
                    }
                    callback.onResult(result);
                }
            } else {
                ResultCallback2 callback = this.resultCallback;
                if (callback != null) {
                    callback.onResult(-1);
                }
            }
            // dismissAllowingStateLoss lets the dismissal go through even after the host's state
            // is saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        LogHelperKt.logValue("RequestPermissionDialog", "show");
        requestPermissions(getArguments().getStringArray("data"), 9009);
        // The time is recorded right after the request call; results arrive later through
        // onRequestPermissionsResult.
        this.requestTime = TimeUtils.currentTimeMillis();
    }
}
