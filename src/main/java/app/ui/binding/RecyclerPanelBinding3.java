package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Both rootView and innerLayout are ConstraintLayouts. Only rootView is returned as the root.
 */
public final class RecyclerPanelBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ImageView closeButton;

  /**
   * The arguments are stored as given, in declaration order.
   */
  public RecyclerPanelBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerLayout, @NonNull RecyclerView listView,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.listView = listView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
