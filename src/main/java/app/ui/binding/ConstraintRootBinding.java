package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of one heating card row (view_my_heating_card_item): its expiry and count texts. The
 * caller looks the views up itself and passes the root last.
 */
public final class ConstraintRootBinding implements ViewBinding {
  @NonNull public final TextView tvExpire;
  @NonNull public final TextView tvNum;
  @NonNull private final ConstraintLayout rootView;

  public ConstraintRootBinding(@NonNull TextView tvExpire, @NonNull TextView tvNum,
      @NonNull ConstraintLayout rootView) {
    this.tvExpire = tvExpire;
    this.tvNum = tvNum;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
