/*
 * Wraps the inflated profile card cover preview in typed references to its photo pager and the
 * indicator text. Each inflate path inflates without attaching, adds the root to the parent only
 * on request, and passes the root to bind. bind resolves the two children through find, which
 * throws rather than return null, so both fields are always set once construction succeeds.
 */
package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.sylabex.app.R;

/**
 * Binding of the profile card cover preview (dialog_profile_card_cover_preview): the photo pager and its page indicator. Built from the views its callers read.
 */
public final class DialogProfileCardCoverPreviewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ViewPager2 viewpager;
  @NonNull public final TextView tvIndicator;

  private DialogProfileCardCoverPreviewBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewpager, @NonNull TextView tvIndicator) {
    this.rootView = rootView;
    this.viewpager = viewpager;
    this.tvIndicator = tvIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileCardCoverPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileCardCoverPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false gives the root layout params taken from the parent, while
    // the view is added at most once, by the step below.
    View root = inflater.inflate(R.layout.dialog_profile_card_cover_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileCardCoverPreviewBinding bind(@NonNull View rootView) {
    // The pager is looked up first, so a layout lacking both views reports viewpager; the type
    // comes from the variable, so a view of another type under this id throws ClassCastException
    // here.
    ViewPager2 viewpager = find(rootView, R.id.viewpager);
    TextView tvIndicator = find(rootView, R.id.tv_indicator);
    // The root itself must be a LinearLayout or this cast throws.
    return new DialogProfileCardCoverPreviewBinding((LinearLayout) rootView, viewpager, tvIndicator);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // ViewBindings searches the root's descendants for the id; a null result becomes the exception
    // below, so callers never receive a missing view.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
