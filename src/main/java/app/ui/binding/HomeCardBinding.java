/*
 * Holds the views of a home card-swiping screen in a ConstraintLayout root: a card stack, five
 * action icons under it, an empty-state image and a header with an avatar, search and chat icons
 * and count badges. The caller passes all sixteen views to the constructor, which stores each one
 * under a numbered or generic field name. Which view a field holds is fixed only by argument
 * position, as mapped in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ui.cardstackview.CardStackView;

import androidx.viewbinding.ViewBinding;

public final class HomeCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView firstIcon;
  @NonNull
  public final AppCompatImageView secondIcon;
  @NonNull
  public final AppCompatImageView thirdIcon;
  @NonNull
  public final AppCompatImageView fourthIcon;
  @NonNull
  public final AppCompatImageView fifthIcon;
  @NonNull
  public final CardStackView cardStackView;
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView imageView;
  @NonNull
  public final RelativeLayout firstLayout;
  @NonNull
  public final LinearLayout secondLayout;
  @NonNull
  public final AppCompatImageView sixthIcon;
  @NonNull
  public final RelativeLayout thirdLayout;
  @NonNull
  public final OfoAvatarView avatarView;
  @NonNull
  public final AppCompatImageView seventhIcon;
  @NonNull
  public final AppCompatImageView eighthIcon;
  @NonNull
  public final AppCompatImageView ninthIcon;

  /**
   * Fourteen of the parameters are image, layout or icon types shared with others, so argument
   * order alone decides which view lands in which field.
   */
  public HomeCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView dislike,
                         @NonNull AppCompatImageView invite,
                         @NonNull AppCompatImageView follow,
                         @NonNull AppCompatImageView rewind, @NonNull AppCompatImageView like,
                         @NonNull CardStackView cardStack, @NonNull LinearLayout headerLayout,
                         @NonNull ImageView empty, @NonNull RelativeLayout headerFirstLayout,
                         @NonNull LinearLayout headerSecondLayout,
                         @NonNull AppCompatImageView missCount, @NonNull RelativeLayout myAvatar,
                         @NonNull OfoAvatarView avatar, @NonNull AppCompatImageView search,
                         @NonNull AppCompatImageView chat,
                         @NonNull AppCompatImageView chatCount) {
    this.rootView = rootView;
    // The five action icons map in order: dislike to firstIcon, invite to secondIcon, follow to
    // thirdIcon, rewind to fourthIcon and like to fifthIcon.
    this.firstIcon = dislike;
    this.secondIcon = invite;
    this.thirdIcon = follow;
    this.fourthIcon = rewind;
    this.fifthIcon = like;
    this.cardStackView = cardStack;
    this.headerLayout = headerLayout;
    // imageView holds the empty parameter, and firstLayout and secondLayout hold the two header
    // layouts.
    this.imageView = empty;
    this.firstLayout = headerFirstLayout;
    this.secondLayout = headerSecondLayout;
    // sixthIcon is missCount and thirdLayout is myAvatar, the layout around avatarView.
    this.sixthIcon = missCount;
    this.thirdLayout = myAvatar;
    this.avatarView = avatar;
    // seventhIcon is search, eighthIcon is chat and ninthIcon is chatCount.
    this.seventhIcon = search;
    this.eighthIcon = chat;
    this.ninthIcon = chatCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
