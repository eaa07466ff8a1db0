package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class IconListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  /**
   * Parameters run icon, title, root, list, unlike the field order. The root is the third
   * argument, not the first.
   */
  public IconListBinding(@NonNull ImageView icon, @NonNull TextView title,
      @NonNull ConstraintLayout root, @NonNull RecyclerView list) {
    this.root = root;
    this.icon = icon;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
