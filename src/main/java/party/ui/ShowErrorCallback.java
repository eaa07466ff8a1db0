/*
 * Result listener tied to a BeInvitedDialog: on failure it toasts the message on the dialog's
 * activity, and on success it does nothing.
 */
package party.ui;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.dispatch2.ToastUtils;
import app.party.ResultListener;

public final class ShowErrorCallback implements ResultListener<Void> {
    public final BeInvitedDialog fragment;

    public ShowErrorCallback(BeInvitedDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(int code, String message) {
        Fragment fragment = this.fragment;
        // No toast appears when the dialog has no activity or the message is null or empty; the
        // failure code is ignored.
        if (fragment.getActivity() != null && !TextUtils.isEmpty(message)) {
            ToastUtils.show(fragment.getActivity(), message);
        }
    }

    @Override
    public final void onSuccess() {
    }
}
