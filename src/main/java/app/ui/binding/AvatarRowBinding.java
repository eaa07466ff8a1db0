/*
 * Binds the member profile dialog layout: a RelativeLayout root with an avatar, a name, a follow
 * area, a divider, a like area and a clap button. inflate builds the whole view tree from that
 * layout, looks up each child by id and hands the children to the constructor. It then sets clap,
 * which the constructor does not touch. Two fields are second names for views held elsewhere:
 * rootLayout is rootView and avatarLayout is avatarView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.home.view.OfoAvatarView;

import androidx.viewbinding.ViewBinding;
import com.sylabex.app.R;

public final class AvatarRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /** The root under the name the match profile dialog sets its click on. */
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final LinearLayout topLayout;
  @NonNull
  public final OfoAvatarView avatarView;

  /** The avatar under the name the match profile dialog loads it by. */
  @NonNull
  public final OfoAvatarView avatarLayout;
  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final LinearLayout bottomLayout;
  /**
   * Parameter names differ from field names: followLayout fills infoLayout, follow fills
   * iconImage, likeTips fills descText, sendPhotoDivider fills divider and likeLayout fills
   * bottomLayout.
   */
  public AvatarRowBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout topLayout,
                          @NonNull OfoAvatarView avatar, @NonNull TextView userName,
                          @NonNull LinearLayout followLayout, @NonNull View sendPhotoDivider,
                          @NonNull ImageView follow, @NonNull TextView likeTips,
                          @NonNull LinearLayout likeLayout) {
    this.rootView = rootView;
    // Same object as rootView, so a listener set through either name acts on the one root view.
    this.rootLayout = this.rootView;
    this.topLayout = topLayout;
    this.avatarView = avatar;
    // Same object as avatarView; loading an image through either name changes the same view.
    this.avatarLayout = this.avatarView;
    this.nameText = userName;
    this.infoLayout = followLayout;
    this.divider = sendPhotoDivider;
    this.iconImage = follow;
    this.descText = likeTips;
    this.bottomLayout = likeLayout;
  }
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The clap button of the match profile sheet (set by inflate). */
  public ImageView clap;

  @NonNull
  public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the root is detached and the caller must
    // add it to a window or dialog.
    View root = inflater.inflate(R.layout.dialog_match_member_profile, null, false);
    // findViewById results go in unchecked, so the layout must contain every listed id of the cast
    // type. The root itself must be a RelativeLayout or the cast throws ClassCastException.
    AvatarRowBinding binding = new AvatarRowBinding((RelativeLayout) root,
        (LinearLayout) root.findViewById(R.id.top_layout), (OfoAvatarView) root.findViewById(R.id.avatar),
        (TextView) root.findViewById(R.id.user_name), (LinearLayout) root.findViewById(R.id.follow_layout),
        root.findViewById(R.id.send_photo_divider), (ImageView) root.findViewById(R.id.follow),
        (TextView) root.findViewById(R.id.like_tips), (LinearLayout) root.findViewById(R.id.like_layout));
    binding.clap = (ImageView) root.findViewById(R.id.clap);
    return binding;
  }
}
