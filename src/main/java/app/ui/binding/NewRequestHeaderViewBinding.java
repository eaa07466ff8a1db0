package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class NewRequestHeaderViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView packTitle;

  @NonNull
  public final TextView packValue;

  /**
   * packTitle and packValue share a type, so a call with them reversed still compiles.
   */
  public NewRequestHeaderViewBinding(@NonNull FrameLayout rootView, @NonNull TextView packTitle,
      @NonNull TextView packValue) {
    this.rootView = rootView;
    this.packTitle = packTitle;
    this.packValue = packValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The root frame, under the name the request list header reads. */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  /** The count text (packTitle), under the name the request list header reads. */
  @NonNull
  public TextView getTitleText() {
    return packTitle;
  }

  /** The label text (packValue), under the name the request list header reads. */
  @NonNull
  public TextView getValueText() {
    return packValue;
  }
}
