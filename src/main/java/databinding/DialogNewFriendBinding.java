/*
 * Inflates dialog_new_friend without a parent and checks that the FlowLayout label_content exists
 * below the root. It then wraps root and flow in one object. There is no bind(View) here, so an
 * existing view tree can only be wrapped through the public constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nex3z.flowlayout.FlowLayout;
import com.sylabex.app.R;

/** Binding of the new-friend greeting dialog (dialog_new_friend): the flow of greeting tags. */
public final class DialogNewFriendBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final FlowLayout labelContent;

  public DialogNewFriendBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout labelContent) {
    this.rootView = rootView;
    this.labelContent = labelContent;
  }

  /** The tag flow under the name the tag click reads. */
  @NonNull
  public FlowLayout getFlowLayout() {
    // Returns the same object as labelContent, not a copy or a new lookup.
    return labelContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams.
    View root = inflater.inflate(R.layout.dialog_new_friend, null, false);
    FlowLayout labelContent = ViewBindings.findChildViewById(root, R.id.label_content);
    if (labelContent == null) {
      throw new NullPointerException("Missing required view with ID: "
          + root.getResources().getResourceName(R.id.label_content));
    }
    // The cast requires a LinearLayout root; any other root class throws ClassCastException after
    // the lookup has passed.
    return new DialogNewFriendBinding((LinearLayout) root, labelContent);
  }
}
