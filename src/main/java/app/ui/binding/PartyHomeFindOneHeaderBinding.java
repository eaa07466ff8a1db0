package app.ui.binding;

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
import org.libpag.PAGImageView;

/**
 * Binding of the find-my-one entry of the party home header: radar or photo entry, its settings and the time left (party_home_header_find_one).
 */
public final class PartyHomeFindOneHeaderBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ConstraintLayout clFindMyOneRadar;
  @NonNull public final ImageView ivFindMyOneRadar;
  @NonNull public final PAGImageView pagFineMyOneRadar;
  @NonNull public final ConstraintLayout clFindMyOnePhoto;
  @NonNull public final ImageView ivFindMyOneSetting;
  @NonNull public final TextView tvFindMyOneLeftTime;

  private PartyHomeFindOneHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    clFindMyOneRadar = find(rootView, R.id.cl_find_my_one_radar);
    ivFindMyOneRadar = find(rootView, R.id.iv_find_my_one_radar);
    pagFineMyOneRadar = find(rootView, R.id.pag_fine_my_one_radar);
    clFindMyOnePhoto = find(rootView, R.id.cl_find_my_one_photo);
    ivFindMyOneSetting = find(rootView, R.id.iv_find_my_one_setting);
    tvFindMyOneLeftTime = find(rootView, R.id.tv_find_my_one_left_time);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyHomeFindOneHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyHomeFindOneHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.party_home_header_find_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyHomeFindOneHeaderBinding bind(@NonNull View rootView) {
    return new PartyHomeFindOneHeaderBinding((ConstraintLayout) rootView);
  }
}
