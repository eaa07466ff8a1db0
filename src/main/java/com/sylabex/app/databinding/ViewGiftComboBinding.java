package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import org.libpag.PAGImageView;

/**
 * Binding of the gift combo button with its countdown ring, merged into PartyGiftComboView (view_gift_combo).
 */
public final class ViewGiftComboBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView ivComboBody;
  @NonNull public final ProgressBar progressCombo;
  @NonNull public final PAGImageView pagView;
  @NonNull public final FrameLayout frame;

  private ViewGiftComboBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    ivComboBody = find(rootView, R.id.iv_combo_body);
    progressCombo = find(rootView, R.id.progress_combo);
    pagView = find(rootView, R.id.pag_view);
    frame = find(rootView, R.id.frame);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The layout is a merge, so it is inflated into parent, which becomes the root. */
  @NonNull
  public static ViewGiftComboBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.view_gift_combo, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGiftComboBinding bind(@NonNull View rootView) {
    return new ViewGiftComboBinding((ConstraintLayout) rootView);
  }
}
