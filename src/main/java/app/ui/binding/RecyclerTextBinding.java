package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_home_picture_four.xml: the confirm button (title), the subtitle and the photo
 * grid. ChatTipDialog looks the views up and hands them over in this order.
 */
public final class RecyclerTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView recyclerView;

  /** The list under the name the upload result handler reads it by. */
  @NonNull
  public final RecyclerView listView;

  public RecyclerTextBinding(@NonNull TextView title, @NonNull TextView subtitle,
      @NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
    this.recyclerView = recyclerView;
    this.listView = this.recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
