/*
 * Binds an already-inflated DetailActionView to the chat, check, delete, say-hi and super-like
 * views inside it. bind looks each required id up in a fixed order inside a labelled block. The
 * first id not found breaks out of the block, and the id variable then names that view in a
 * NullPointerException. Ten ids are checked but only nine children are kept, and the root is cast
 * to DetailActionView only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;
import com.sylabex.ofo.business.user.views.DetailActionView;

import org.libpag.PAGImageView;

public final class DetailActionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final DetailActionView rootView;

  @NonNull
  public final LinearLayout chatLl;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ConstraintLayout clSayHi;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final FrameLayout flSayHiHand;

  @NonNull
  public final ImageView ivSayHiFive;

  @NonNull
  public final PAGImageView pagHand;

  @NonNull
  public final FrameLayout superLike;

  /**
   * The parameters follow field order. There are three ImageViews and two FrameLayouts among them,
   * so passing them out of order still compiles.
   */
  public DetailActionBinding(@NonNull DetailActionView rootView, @NonNull LinearLayout chatLl,
      @NonNull TextView chatText, @NonNull ImageView check, @NonNull ConstraintLayout clSayHi,
      @NonNull ImageView delete, @NonNull FrameLayout flSayHiHand,
      @NonNull ImageView ivSayHiFive, @NonNull PAGImageView pagHand,
      @NonNull FrameLayout superLike) {
    this.rootView = rootView;
    this.chatLl = chatLl;
    this.chatText = chatText;
    this.check = check;
    this.clSayHi = clSayHi;
    this.delete = delete;
    this.flSayHiHand = flSayHiHand;
    this.ivSayHiFive = ivSayHiFive;
    this.pagHand = pagHand;
    this.superLike = superLike;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailActionBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, after a break, it holds the id of the missing
    // view; the trailing getResourceName turns it into a readable name.
    int id;
    missingId: {
      id = R.id.chat_ll;
      LinearLayout chatLl = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chatLl == null) {
        break missingId;
      }

      id = R.id.chat_text;
      TextView chatText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.cl_say_hi;
      ConstraintLayout clSayHi = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clSayHi == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.fl_say_hi_hand;
      FrameLayout flSayHiHand = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flSayHiHand == null) {
        break missingId;
      }

      id = R.id.iv_say_hi_five;
      ImageView ivSayHiFive = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSayHiFive == null) {
        break missingId;
      }

      id = R.id.pag_hand;
      // pagHand must be a libpag PAGImageView; a view of another class under this id fails the
      // cast with ClassCastException instead of the missing-view error.
      PAGImageView pagHand = (PAGImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pagHand == null) {
        break missingId;
      }

      id = R.id.super_like;
      FrameLayout superLike = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (superLike == null) {
        break missingId;
      }

      // Only checked for presence, not kept.
      id = R.id.tv_say_hi;
      TextView tvSayHi = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSayHi == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found, so a root that is not a
      // DetailActionView shows up as ClassCastException and not as a missing id.
      return new DetailActionBinding((DetailActionView) rootView, chatLl, chatText, check,
          clSayHi, delete, flSayHiHand, ivSayHiFive, pagHand, superLike);
    }
    // Reached only through a break. getResourceName yields the package-qualified name, e.g. one
    // ending in id/pag_hand when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
