/*
 * Binds the purchase success tip's two text views, the added count and the ok button, to final
 * fields under a ConstraintLayout root. inflate passes the new root to bind, which checks
 * accost_time before ok and returns the binding only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of ofo_accost_buy_success_tip_dialog.xml: the accost purchase success tip: the added count and ok.
 */
public final class OfoAccostBuySuccessTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accostTime;

  @NonNull
  public final TextView ok;

  public OfoAccostBuySuccessTipDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accostTime, @NonNull TextView ok) {
    this.rootView = rootView;
    this.accostTime = accostTime;
    this.ok = ok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfoAccostBuySuccessTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfoAccostBuySuccessTipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ofo_accost_buy_success_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfoAccostBuySuccessTipDialogBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the throw after the block names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.accost_time;
      TextView accostTime = ViewBindings.findChildViewById(rootView, id);
      if (accostTime == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // Reached only when both views were found; the root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new OfoAccostBuySuccessTipDialogBinding((ConstraintLayout) rootView, accostTime, ok);
    }
    // Example: if ok is missing, accost_time passes, id stays R.id.ok, and the message names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
