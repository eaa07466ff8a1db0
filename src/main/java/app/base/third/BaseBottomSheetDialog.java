/*
 * Base for the app's bottom sheets. In onCreate it applies the sheet theme and cancelability, and
 * on Android O and later it passes the dialog's decor view to DecorViewHelper. When the sheet
 * first shows, it opens fully expanded and its BottomSheetBehavior is stored. Each sheet stays
 * registered with the default EventBus from onViewCreated until onDestroyView, and loading calls
 * go to a hosting BaseActivity.
 */
package app.base.third;

import display.DecorViewHelper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hilt7.MyCouponFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sylabex.app.R;
import com.sylabex.compat.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Null until the sheet has been shown once; the show listener set in onViewCreated fills it.
     */
    public BottomSheetBehavior behavior;

    /**
     * Read on each show; only MyCouponFragment sheets get false and cannot be dragged.
     */
    public boolean isDraggable() {
        return !(this instanceof MyCouponFragment);
    }

    @Override
    public final void dismiss() {
        // Any exception from the superclass dismiss is dropped, so callers need not check the
        // fragment's state first.
        try {
            super.dismiss();
        } catch (Exception unused) {
        }
    }

    @Override
    public final void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception unused) {
        }
    }

    public void hideLoading() {
        // Does nothing unless the host is a BaseActivity that is neither finishing nor destroyed.
        if ((getActivity() instanceof BaseActivity) && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to run before onCreateDialog builds the dialog, which is why it sits here.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // canDismiss is read only once here, so a value that changes later never reaches the
        // dialog.
        setCancelable(canDismiss());
    }

    /** Whether back or a tap outside closes the sheet; a sheet that must stay open returns false. */
    public boolean canDismiss() {
        return true;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && onCreateDialog.getWindow() != null) {
            DecorViewHelper.setupDecorView(onCreateDialog.getWindow().getDecorView());
        }
        return onCreateDialog;
    }

    @Override
    public void onDestroyView() {
        try {
            // Undoes the registration made in onViewCreated; any failure is dropped.
            EventBus.getDefault().unregister(this);
        } catch (Exception unused) {
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getDialog() != null) {
            // Replaces any show listener already set on this dialog.
            getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public final void onShow(DialogInterface dialogInterface) {
                    BaseBottomSheetDialog baseBottomSheetDialog = BaseBottomSheetDialog.this;
                    View findViewById = baseBottomSheetDialog.getDialog() != null ? baseBottomSheetDialog.getDialog().findViewById(com.sylabex.app.R.id.design_bottom_sheet) : null;
                    if (findViewById != null) {
                        try {
                            BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(findViewById);
                            baseBottomSheetDialog.behavior = sheetBehavior;
                            // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at
                            // full height. Skipping the collapsed state means a drag down hides
                            // the sheet instead of stopping partway.
                            sheetBehavior.setState(3);
                            baseBottomSheetDialog.behavior.setSkipCollapsed(true);
                            baseBottomSheetDialog.behavior.setDraggable(baseBottomSheetDialog.isDraggable());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        try {
            // EventBus throws for a class with no @Subscribe methods, and catching that lets
            // sheets without subscribers share this base.
            EventBus.getDefault().register(this);
        } catch (Exception unused) {
        }
    }

    public final void showLoading() {
        if ((getActivity() instanceof BaseActivity) && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }
}
