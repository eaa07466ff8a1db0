/*
 * Gives typed access to the party room's footer panel root. Since no child is bound, binding only
 * checks and casts the root. inflate builds the view and hands it to bind; apart from the public
 * constructor, that is the only way to get an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;

/**
 * The footer panel of the party room (R.layout.view_party_footer_panel), included in the room
 * layout as footer_panel. It binds only its root.
 */
public final class FooterPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FooterPanelBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_party_footer_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterPanelBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would yield a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FooterPanelBinding((FrameLayout) rootView);
  }
}
