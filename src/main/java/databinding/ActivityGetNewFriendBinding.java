/*
 * Holds the views of the new-friend screen, among them two PAGViews, an EditText and the send
 * TextView, as final fields. Every lookup happens in bind, which passes the ten results to a
 * private constructor that only stores them. Both inflate overloads end in bind, so any path to an
 * instance has checked every view first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.compat.BaseToolbar;
import org.libpag.PAGView;

/** View binding of activity_get_new_friend.xml. */
public final class ActivityGetNewFriendBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseToolbar toolbar;

  @NonNull
  public final PAGView pagAnimationView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ImageView cornerImage;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView send;

  /**
   * Stores the views as given with no checks; only bind calls it, after confirming each one is
   * present.
   */
  private ActivityGetNewFriendBinding(@NonNull RelativeLayout rootView, @NonNull BaseToolbar toolbar, @NonNull PAGView pagAnimationView, @NonNull ImageView iv, @NonNull LinearLayout inputLayout, @NonNull LinearLayout contentLayout, @NonNull TextView subTitle, @NonNull ImageView cornerImage, @NonNull PAGView pagView, @NonNull EditText edit, @NonNull TextView send) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pagAnimationView = pagAnimationView;
    this.iv = iv;
    this.inputLayout = inputLayout;
    this.contentLayout = contentLayout;
    this.subTitle = subTitle;
    this.cornerImage = cornerImage;
    this.pagView = pagView;
    this.edit = edit;
    this.send = send;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetNewFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies the root's layout params; with attachToParent true it must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_get_new_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static ActivityGetNewFriendBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block and skips the return; e.g. if edit is absent,
    // the checks from toolbar through pagView pass, id is left at R.id.edit, and the throw below
    // reports that name while send is never looked up.
    missingId: {
      id = R.id.toolbar;
      BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.pag_animation_view;
      PAGView pagAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (pagAnimationView == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.corner_image;
      ImageView cornerImage = ViewBindings.findChildViewById(rootView, id);
      if (cornerImage == null) {
        break missingId;
      }

      id = R.id.pag_view;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new ActivityGetNewFriendBinding((RelativeLayout) rootView, toolbar, pagAnimationView, iv, inputLayout, contentLayout, subTitle, cornerImage, pagView, edit, send);
    }
    // getResourceName gives the id's full package:type/entry name rather than its number, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
