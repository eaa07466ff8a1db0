/*
 * Binds the lover certificate row. inflate builds the layout and bind resolves six children inside
 * a labeled block. Each lookup first records its id in id, so a missing child breaks out of the
 * block with id naming that child, and the code after the block turns it into the exception
 * message. Only when all six are found does the block return a binding. Only the parent-taking
 * inflate exists, so callers always pass a parent and the attach flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/** Views of the lover certificate message row (view_lover_certificate). */
public final class ViewLoverCertificateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeftAvatar;

  @NonNull
  public final TextView boyName;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final ImageView ivRightAvatar;

  @NonNull
  public final TextView girlName;

  @NonNull
  public final TextView gettingMarriedTime;

  private ViewLoverCertificateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeftAvatar, @NonNull TextView boyName, @NonNull ImageView ivRing, @NonNull ImageView ivRightAvatar, @NonNull TextView girlName, @NonNull TextView gettingMarriedTime) {
    this.rootView = rootView;
    this.ivLeftAvatar = ivLeftAvatar;
    this.boyName = boyName;
    this.ivRing = ivRing;
    this.ivRightAvatar = ivRightAvatar;
    this.girlName = girlName;
    this.gettingMarriedTime = gettingMarriedTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoverCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for its layout params; attaching is done by hand below so bind
    // always sees the same root.
    View root = inflater.inflate(R.layout.view_lover_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first child id that the view does not hold. */
  @NonNull
  public static ViewLoverCertificateBinding bind(@NonNull View rootView) {
    // id is shared by the lookups and the throw after the block, so it must be set before each
    // lookup, or the message would name the previous view.
    int id;
    missingId: {
      id = R.id.iv_left_avatar;
      ImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        // break jumps past the block's closing brace, skipping every later lookup and the return.
        break missingId;
      }
      id = R.id.boy_name;
      TextView boyName = ViewBindings.findChildViewById(rootView, id);
      if (boyName == null) {
        break missingId;
      }
      id = R.id.iv_ring;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }
      id = R.id.iv_right_avatar;
      ImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }
      id = R.id.girl_name;
      TextView girlName = ViewBindings.findChildViewById(rootView, id);
      if (girlName == null) {
        break missingId;
      }
      id = R.id.getting_married_time;
      TextView gettingMarriedTime = ViewBindings.findChildViewById(rootView, id);
      if (gettingMarriedTime == null) {
        break missingId;
      }
      // The root cast happens only here, after all six lookups, so a non-ConstraintLayout root
      // with every child present throws ClassCastException, not the missing-view exception.
      return new ViewLoverCertificateBinding((ConstraintLayout) rootView, ivLeftAvatar, boyName, ivRing, ivRightAvatar, girlName, gettingMarriedTime);
    }
    // Reached only through a break, so id holds the resource id of the first missing child in the
    // order above, e.g. boy_name when the left avatar exists but the name does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
