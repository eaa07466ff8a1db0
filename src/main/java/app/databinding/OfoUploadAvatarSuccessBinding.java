package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import org.libpag.PAGView;

/**
 * Binding of ofo_upload_avatar_success.xml (the avatar upload success animation); AvatarUploadSuccessDialog looks the views up and hands them over in this order.
 */
public final class OfoUploadAvatarSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final PAGView pagView;

  public OfoUploadAvatarSuccessBinding(@NonNull ConstraintLayout root, @NonNull PAGView pagView) {
    this.root = root;
    this.pagView = pagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
