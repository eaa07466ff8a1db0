/*
 * Holds the views of the member level upgrade dialog layout: its ConstraintLayout root and the
 * AnimView inside it. inflate builds the view tree and hands its root to bind, which checks that
 * anim_view is present before wrapping the root and that view in a new instance.
 */
package app.ui.binding;

import com.sylabex.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.qgame.animplayer.AnimView;

public final class AnimViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AnimView animView;

    public AnimViewBinding(ConstraintLayout root, AnimView animView) {
        this.root = root;
        this.animView = animView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

  @NonNull
  public static AnimViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than the parent; the root is added to parent afterwards only when asked.
    View root = inflater.inflate(R.layout.dialog_member_level_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that R.layout.dialog_member_level_upgrade lacks. */
  @NonNull
  public static AnimViewBinding bind(@NonNull View rootView) {
    // Every id in this array is checked before any cast, so a layout missing one fails with that
    // id's resource name instead of leaving a null field.
    int[] ids = {R.id.anim_view};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // rootView is cast to ConstraintLayout, so a root of another type throws ClassCastException
    // here.
    return new AnimViewBinding((ConstraintLayout) rootView,
        (AnimView) rootView.findViewById(R.id.anim_view));
  }
}
