/*
 * Binds a ConstraintLayout with a content label and a title label. bind finds tv_content and then
 * tv_title, and the getters return title and content under the names the reputation page uses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoLabelBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView content;

  @NonNull public final TextView title;

  /**
   * Root is the last parameter; content comes before title, matching the order in which bind looks
   * them up.
   */
  public TwoLabelBinding(@NonNull TextView content, @NonNull TextView title,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
  }

  /** The feedback (title) and rate-us (content) labels under the names the good-reputation page uses. */
  @NonNull
  public TextView getTitleText() {
    return title;
  }

  @NonNull
  public TextView getDescText() {
    return content;
  }

  /** Binds fragment_good_reputation: tv_content and tv_title under a ConstraintLayout root. */
  @NonNull
  public static TwoLabelBinding bind(@NonNull View rootView) {
    // id is reassigned only after tv_content is found. The exception therefore names tv_content
    // when it is absent, and tv_title when the first lookup succeeded but the second failed.
    int id = com.sylabex.app.R.id.tv_content;
    TextView content = ViewBindings.findChildViewById(rootView, id);
    if (content != null) {
      id = com.sylabex.app.R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        return new TwoLabelBinding(content, title, (ConstraintLayout) rootView);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
