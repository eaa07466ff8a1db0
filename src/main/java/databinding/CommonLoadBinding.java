package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.sylabex.ofo.business.components.LoadingView;

/**
 * Binding of the payment waiting dialog (dialog_pay_confirm): the loading view, and on failure the
 * message with the back and retry buttons in their row. PayConfirmDialog looks the views up itself
 * and hands them over in this order.
 */
public final class CommonLoadBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  /** The row of the back and retry buttons (action_ll). */
  @NonNull public final LinearLayout linearLayout;
  /** The back button (back): closes the dialog. */
  @NonNull public final TextView titleText;
  @NonNull public final LoadingView loadingView;
  /** The retry button (retry). */
  @NonNull public final TextView textOne;
  /** The message above the loading view (title). */
  @NonNull public final TextView textTwo;

  public CommonLoadBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull TextView titleText, @NonNull LoadingView loadingView, @NonNull TextView textOne,
      @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.titleText = titleText;
    this.loadingView = loadingView;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
