/*
 * Handles the two buttons of the permission rationale dialog. Confirm tells the flow listener,
 * then shows PermissionRequestDialog on the current activity for the stored permissions. A granted
 * result goes straight to the result callback; any other result shows a second dialog with the
 * failure message, and both of its buttons report that same code, with confirm first opening the
 * app's settings page. Cancel tells the flow listener of the denial and reports 1 without
 * requesting anything.
 */
package app.util3;

import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.sylabex.ActivityHolder;
import com.sylabex.app.R;
import com.sylabex.compat.BaseActivity;

import app.base.third.ConfirmDialogFragment;

public final class PermissionDialogListener implements ConfirmDialogFragment.DialogCallback {
    public final PermissionHelper.PermissionFlowListener callback;
    public final Context context;
    /**
     * Failure text shown after a refused request, not the rationale shown before it.
     */
    public final String message;
    public final String[] permissions;
    public final PermissionHelper.PermissionResultCallback resultCallback;

    public PermissionDialogListener(Context context2, PermissionHelper.PermissionResultCallback permissionResultCallback, PermissionHelper.PermissionFlowListener permissionFlowListener, String str, String[] strArr) {
        this.callback = permissionFlowListener;
        this.permissions = strArr;
        this.context = context2;
        this.message = str;
        this.resultCallback = permissionResultCallback;
    }

    @Override
    public final void onConfirm() {
        PermissionHelper.PermissionFlowListener permissionFlowListener = this.callback;
        if (permissionFlowListener != null) {
            permissionFlowListener.onSettingsOpened();
        }
        // The request dialog is shown on the current activity from ActivityHolder rather than on
        // the stored context.
        BaseActivity currentBaseActivity = ActivityHolder.getCurrentBaseActivity();
        String[] strArr = this.permissions;
        PermissionRequestDialog.ResultCallback2 resultCallback2 = new PermissionRequestDialog.ResultCallback2() {

            @Override
            public final void onResult(final int i) {
                // Codes come from PermissionRequestDialog: 0 granted, 1 denied, 2 denied quickly,
                // -1 no results. Every nonzero code, -1 included, takes this path.
                if (i != 0) {
                    // Not granted: explain and offer to continue
                    Context context = PermissionDialogListener.this.context;
                    String string = context.getString(R.string.cancel);
                    String string2 = PermissionDialogListener.this.context.getString(R.string.btn_confirm);
                    ConfirmDialogFragment.DialogCallback dialogCallback = new ConfirmDialogFragment.DialogCallback() {

                        @Override
                        public final void onConfirm() {
                            // Confirm also opens the app's settings page before reporting; after that it reports
                            // the same code as cancel.
                            PermissionUtils.launchAppDetailsSettings();
                            PermissionHelper.PermissionResultCallback permissionResultCallback = PermissionDialogListener.this.resultCallback;
                            if (permissionResultCallback != null) {
                                permissionResultCallback.onResult2(i);
                            }
                        }

                        @Override
                        public final void onCancel() {
                            PermissionHelper.PermissionResultCallback permissionResultCallback = PermissionDialogListener.this.resultCallback;
                            if (permissionResultCallback != null) {
                                permissionResultCallback.onResult2(i);
                            }
                        }
                    };
                    int defaultGravity = ConfirmDialogFragment.defaultGravity;
                    // Both buttons hand the original code i to the result callback; the code is
                    // not rechecked after the user returns from settings.
                    ConfirmDialogFragment.DialogHelper.showDefaultGravity(context, "", PermissionDialogListener.this.message, string, string2, false, dialogCallback);
                    return;
                }
                PermissionHelper.PermissionResultCallback permissionResultCallback = PermissionDialogListener.this.resultCallback;
                if (permissionResultCallback != null) {
                    permissionResultCallback.onResult2(i);
                }
            }
        };
        // Passing false sets progressHidden to false, so the loading progress stays visible.
        PermissionRequestDialog.show2(currentBaseActivity, false, strArr, resultCallback2);
    }

    @Override
    public final void onCancel() {
        PermissionHelper.PermissionFlowListener permissionFlowListener = this.callback;
        if (permissionFlowListener != null) {
            permissionFlowListener.onDenied();
        }
        PermissionHelper.PermissionResultCallback permissionResultCallback = this.resultCallback;
        if (permissionResultCallback != null) {
            // 1 is the same code a plain denial from the system dialog produces, so callers see a
            // declined rationale the same way.
            permissionResultCallback.onResult2(1);
        }
    }
}
