/*
 * Holds the super like guide dialog's root, button and third item text as final fields. With no
 * inflate or bind, views arrive only through the constructor, whose two TextView arguments must
 * keep their order, since swapping btn and tvItemThree still compiles.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of ofo_super_like_guide_v2_dialog.xml; SuperLikeGuideDialog looks the views up and hands them over in this order.
 */
public final class OfoSuperLikeGuideV2DialogBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  @NonNull
  public final android.widget.TextView btn;

  @NonNull
  public final android.widget.TextView tvItemThree;

  public OfoSuperLikeGuideV2DialogBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @NonNull android.widget.TextView btn,
      @NonNull android.widget.TextView tvItemThree) {
    this.root = root;
    this.btn = btn;
    this.tvItemThree = tvItemThree;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }
}
