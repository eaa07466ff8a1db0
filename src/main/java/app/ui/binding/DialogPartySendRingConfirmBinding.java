/*
 * Wraps the inflated send-ring confirm layout and exposes its five child views as typed fields. A
 * caller either goes through one of the inflate overloads, which both end in bind, or passes an
 * already inflated root straight to bind. bind checks every required id before constructing, so a
 * returned binding never holds a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the send-ring confirm dialog (R.layout.dialog_party_send_ring_confirm): ring icon, title, content and the buttons. */
public final class DialogPartySendRingConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView cancel;

  /**
   * Private, so instances come only from bind, which has already confirmed each id exists.
   */
  private DialogPartySendRingConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull TextView ok, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.ok = ok;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartySendRingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartySendRingConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false, so layout params come from parent while the view stays
    // detached, and then adds it by hand; passing true with a null parent therefore throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_party_send_ring_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static DialogPartySendRingConfirmBinding bind(@NonNull View rootView) {
    // Checked in this order, so when several are absent the message names the earliest one, for
    // example tv_title before ok.
    int[] ids = {R.id.iv_icon, R.id.tv_title, R.id.tv_content, R.id.ok, R.id.cancel};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Each child is looked up a second time after the check; a view of another class, or a root
    // that is not a LinearLayout, throws ClassCastException here.
    return new DialogPartySendRingConfirmBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.iv_icon),
        (TextView) rootView.findViewById(R.id.tv_title),
        (TextView) rootView.findViewById(R.id.tv_content),
        (TextView) rootView.findViewById(R.id.ok),
        (TextView) rootView.findViewById(R.id.cancel));
  }
}
