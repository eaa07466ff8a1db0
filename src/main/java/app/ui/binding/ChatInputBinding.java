/*
 * Holds a LinearLayout root and eight child views of an input screen: an edit field, two relative
 * layouts, a corner image, a PAG animation view, an image, a title text and a toolbar. The
 * constructor stores each argument in the field of the same name, and getRoot returns the root.
 * Instances come only from the public constructor, so the caller supplies views it has already
 * looked up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.compat.BaseToolbar;

import org.libpag.PAGView;

public final class ChatInputBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LitCornerImageView cornerImage;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final RelativeLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BaseToolbar toolbar;

  /**
   * All nine arguments are marked non-null, but the constructor stores them without checking.
   */
  public ChatInputBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull RelativeLayout container, @NonNull LitCornerImageView cornerImage,
      @NonNull PAGView pagView, @NonNull RelativeLayout frame, @NonNull ImageView image,
      @NonNull TextView titleText, @NonNull BaseToolbar toolbar) {
    this.rootView = rootView;
    this.input = input;
    this.container = container;
    this.cornerImage = cornerImage;
    this.pagView = pagView;
    this.frame = frame;
    this.image = image;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
