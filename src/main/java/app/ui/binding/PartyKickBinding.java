/*
 * Holds the seven views of the dialog_party_kick layout under a LinearLayout root. It can be built
 * in two ways. inflate and bind check every id before casting. The public constructor takes views
 * that were already found and checks nothing, so a caller that uses it must supply non-null views
 * of the right kinds itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Binding for the kick-out dialog (R.layout.dialog_party_kick): title, once/forever choices with their marks, and the buttons; KickDialogFragment builds it from its own lookups. */
public final class PartyKickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final FrameLayout forever;

  @NonNull
  public final ImageView foreverSelected;

  @NonNull
  public final TextView kickTitle;

  @NonNull
  public final TextView ok;

  @NonNull
  public final FrameLayout once;

  @NonNull
  public final ImageView onceSelected;

  /**
   * Public, and nothing is validated. cancel, kickTitle and ok are all TextViews, so only the
   * argument order decides which view lands in which field.
   */
  public PartyKickBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel, @NonNull FrameLayout forever, @NonNull ImageView foreverSelected, @NonNull TextView kickTitle, @NonNull TextView ok, @NonNull FrameLayout once, @NonNull ImageView onceSelected) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.forever = forever;
    this.foreverSelected = foreverSelected;
    this.kickTitle = kickTitle;
    this.ok = ok;
    this.once = once;
    this.onceSelected = onceSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyKickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyKickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent; the root is attached before bind runs, so a
    // failing bind leaves it already added.
    View root = inflater.inflate(R.layout.dialog_party_kick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static PartyKickBinding bind(@NonNull View rootView) {
    // The ids are listed alphabetically by resource name, not in screen order; with both ok and
    // once missing, the message names ok.
    int[] ids = {R.id.cancel, R.id.forever, R.id.forever_selected, R.id.kick_title, R.id.ok, R.id.once, R.id.once_selected};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // The casts follow the constructor's parameter order; a view with the right id but another
    // class throws ClassCastException.
    return new PartyKickBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.cancel),
        (FrameLayout) rootView.findViewById(R.id.forever),
        (ImageView) rootView.findViewById(R.id.forever_selected),
        (TextView) rootView.findViewById(R.id.kick_title),
        (TextView) rootView.findViewById(R.id.ok),
        (FrameLayout) rootView.findViewById(R.id.once),
        (ImageView) rootView.findViewById(R.id.once_selected));
  }
}
