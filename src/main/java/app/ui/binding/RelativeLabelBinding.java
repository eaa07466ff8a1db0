package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a relative layout holding one label. Both references are final and non-null by
 * contract.
 */
public final class RelativeLabelBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final TextView label;

  public RelativeLabelBinding(@NonNull RelativeLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
