/*
 * Binds the album page's list, bottom bar and two buttons to typed fields. inflate builds the
 * layout and passes its root to bind, which looks up each child by id before calling the private
 * constructor, so an instance always has all four views. The labelled block in bind lets one throw
 * statement serve every lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.ofo.business.components.OfoListView;

/** View binding of fragment_facebook_album.xml. */
public final class FragmentFacebookAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OfoListView ofoList;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvApply;

  private FragmentFacebookAlbumBinding(@NonNull LinearLayout rootView, @NonNull OfoListView ofoList, @NonNull FrameLayout flBottom, @NonNull TextView tvPreview, @NonNull TextView tvApply) {
    this.rootView = rootView;
    this.ofoList = ofoList;
    this.flBottom = flBottom;
    this.tvPreview = tvPreview;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacebookAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_facebook_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static FragmentFacebookAlbumBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it is the id that was not found, which
    // the throw then turns into a resource name.
    int id;
    // Breaking out of this block skips the return and lands on the throw, so lookups stop at the
    // first absent view. For example, if fl_bottom is absent, tv_preview and tv_apply are never
    // searched and the message names fl_bottom.
    missingId: {
      id = R.id.ofo_list;
      OfoListView ofoList = ViewBindings.findChildViewById(rootView, id);
      if (ofoList == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      return new FragmentFacebookAlbumBinding((LinearLayout) rootView, ofoList, flBottom, tvPreview, tvApply);
    }
    // The label and this local can share a name because Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
