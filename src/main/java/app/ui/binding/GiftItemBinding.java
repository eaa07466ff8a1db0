/*
 * Binds one gift cell layout, view_party_gift_item, whose root is a ConstraintLayout, and exposes
 * six child views as final fields. inflate inflates without attaching, adds the root to the parent
 * when asked, and calls bind. bind fetches each child through the shared find helper, which throws
 * on the first missing id, and passes them all to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of one gift cell of the party gift panel (view_party_gift_item): icon, name, price row, corner mark, lock mask and the member header stub. Built from the views its callers read.
 */
public final class GiftItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView icon;
  @NonNull public final TextView name;
  @NonNull public final LinearLayout layoutPrice;
  @NonNull public final ImageView ivCorner;
  @NonNull public final ImageView ivMaskLock;
  /**
   * Holds the ViewStub itself. Once inflated, a ViewStub removes itself from the hierarchy, so
   * this field keeps pointing at the detached stub, not at the header it produced.
   */
  @NonNull public final ViewStub memberInfo;

  private GiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView name, @NonNull LinearLayout layoutPrice, @NonNull ImageView ivCorner, @NonNull ImageView ivMaskLock, @NonNull ViewStub memberInfo) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.layoutPrice = layoutPrice;
    this.ivCorner = ivCorner;
    this.ivMaskLock = ivMaskLock;
    this.memberInfo = memberInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent must be non-null when attachToParent is true. The root is added by hand so that bind
    // receives the cell root.
    View root = inflater.inflate(R.layout.view_party_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemBinding bind(@NonNull View rootView) {
    // Lookups run in constructor order, so when several views are missing the message names the
    // earliest one, starting with icon.
    ImageView icon = find(rootView, R.id.icon);
    TextView name = find(rootView, R.id.name);
    LinearLayout layoutPrice = find(rootView, R.id.layout_price);
    ImageView ivCorner = find(rootView, R.id.iv_corner);
    ImageView ivMaskLock = find(rootView, R.id.iv_mask_lock);
    ViewStub memberInfo = find(rootView, R.id.member_info);
    return new GiftItemBinding((ConstraintLayout) rootView, icon, name, layoutPrice, ivCorner, ivMaskLock, memberInfo);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // T is inferred from the caller's variable. A view of another class is not caught here; it
    // throws ClassCastException at that assignment in bind.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
