/*
 * Non-cancelable dialog shown while a Play Billing purchase is being confirmed. onCreateView binds
 * the layout's views into a CommonLoadBinding, onViewCreated starts the loading animation and
 * wires the retry and title taps, and updatePayStatus moves status changes for the matching order
 * onto the main thread. Status 2 or 4 swaps the spinner for the retry row, status 3 releases the
 * dialog through PaymentManager, and onDestroyView clears the binding so late updates change
 * nothing.
 */
package app.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.ext.BaseDialogFragment;

import com.android.billingclient.api.Purchase;
import com.sylabex.app.R;
import com.sylabex.bill.BuyDiamond;
import com.sylabex.bill.PaymentManager;
import com.sylabex.ofo.business.components.LoadingView;

import databinding.CommonLoadBinding;

import app.util3.LogHelper;

import app.core2.ThreadUtils;

import app.dispatch2.ToastUtils;

import androidx.viewbinding.ViewBindings;

public class PayConfirmDialog extends BaseDialogFragment {
    /**
     * Equal to the initial value of status before any update is accepted.
     */
    public static final int DEFAULT_STATUS = 0;
    private static final String TAG = "PayConfirmDialog";
    /**
     * Null before onCreateView and after onDestroyView; updatePayStatus checks it before touching
     * views.
     */
    public CommonLoadBinding binding;
    public BuyDiamond buyDiamond;
    public Purchase purchase;
    /**
     * A failure status (2 or 4) with retryCount of 4 or more shows the pay_fail toast and
     * dismisses; 3 or less keeps the retry row up.
     */
    public int retryCount;
    /**
     * Last status accepted by updatePayStatus; updates for other orders leave it unchanged.
     */
    public int status = 0;

    /**
     * Posts to the main thread; updates are dropped once binding is null or when the order differs
     * from purchase.getOrderId(). purchase must be non-null by then.
     */
    public final void updatePayStatus(final int status2, final String str) {
        ThreadUtils.Dispatcher.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (PayConfirmDialog.this.binding != null && TextUtils.equals(str, PayConfirmDialog.this.purchase.getOrderId())) {
                    LogHelper.logMessage(PayConfirmDialog.TAG, "update status:" + status2 + " order:" + str);
                    PayConfirmDialog.this.status = status2;
                    int i2 = status2;
                    // Trace: 2 or 4 goes to the else branch (retry UI), 3 releases the dialog, and
                    // any other value, such as 1, only records the status.
                    if (!(i2 == 4 || i2 == 2)) {
                        if (i2 == 3) {
                            try {
                                LogHelper.logMessage(PayConfirmDialog.TAG, "dismiss dialog");
                                PaymentManager.INSTANCE.releaseDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // 8 and 0 are View.GONE and View.VISIBLE: the spinner is hidden and
                        // stopped, and the action row and its text are shown so the user can
                        // retry.
                        if (PayConfirmDialog.this.binding.loadingView != null) {
                            PayConfirmDialog.this.binding.loadingView.setVisibility(8);
                            PayConfirmDialog.this.binding.loadingView.stopLoading();
                            PayConfirmDialog.this.binding.linearLayout.setVisibility(0);
                            PayConfirmDialog.this.binding.textTwo.setVisibility(0);
                        }
                        if (PayConfirmDialog.this.retryCount > 3) {
                            ToastUtils.show(PayConfirmDialog.this.getContext(), PayConfirmDialog.this.getString(R.string.pay_fail));
                            PayConfirmDialog.this.dismissAllowingStateLoss();
                        }
                    }
                }
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_pay_confirm, (ViewGroup) null, false);
        // i2 is set before each lookup, so the exception below names the first view found missing.
        int i2 = R.id.action_ll;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.action_ll);
        if (linearLayout != null) {
            i2 = R.id.back;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.back);
            if (textView != null) {
                i2 = R.id.refresh_view;
                LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(inflate, R.id.refresh_view);
                if (loadingView != null) {
                    i2 = R.id.retry;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.retry);
                    if (textView2 != null) {
                        // This lookup uses an ID from the AppsFlyer R class, not the app's own R.
                        i2 = com.appsflyer.R.id.title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, com.appsflyer.R.id.title);
                        if (textView3 != null) {
                            this.binding = new CommonLoadBinding((RelativeLayout) inflate, linearLayout, textView, loadingView, textView2, textView3);
                            return (RelativeLayout) inflate;
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the ID into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // With the binding gone, updatePayStatus runnables posted after teardown skip all view
        // work.
        this.binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Back presses and outside taps no longer close it; the title tap, a status 3 release and
        // the retry limit close it instead.
        setCancelable(false);
        // Starts in the loading state; updatePayStatus later swaps it for the retry row.
        this.binding.loadingView.setVisibility(0);
        this.binding.loadingView.showGreenLoading();
        // A retry tap sends the purchase again (consume for status 2, the server grant for 4) and
        // restores the loading state; outcomes arrive via updatePayStatus.
        this.binding.textOne.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 3));
        // Dismissing with state loss allowed keeps this from throwing if the tap comes after
        // onSaveInstanceState.
        this.binding.titleText.setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
