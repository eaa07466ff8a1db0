/*
 * Exposes the photo page's six child views and its ConstraintLayout root as public final fields.
 * inflate always builds the page with no parent and goes through bind. bind's nested lookups
 * return a binding only when every child exists, and otherwise throw with the id of the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;
import com.sylabex.ofo.business.components.LoadingView;

/**
 * Binding for one photo page of the card detail (R.layout.party_cover): the photo, the upload
 * prompt (icon, button and tip), the retry row and the loading view.
 */
public final class PartyCoverBinding implements ViewBinding {
  /**
   * The root is public and also returned by getRoot, which widens its type to View, so callers
   * that need ConstraintLayout methods read this field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView uploadTv;

  public PartyCoverBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull ImageView imageView, @NonNull LinearLayout llRetry, @NonNull LoadingView loading,
      @NonNull TextView tip, @NonNull TextView uploadTv) {
    this.root = root;
    this.icon = icon;
    this.imageView = imageView;
    this.llRetry = llRetry;
    this.loading = loading;
    this.tip = tip;
    this.uploadTv = uploadTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PartyCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no LayoutParams at inflation, so its
    // size depends on the container that later adds it.
    return bind(inflater.inflate(R.layout.party_cover, null, false));
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static PartyCoverBinding bind(@NonNull View rootView) {
    // id moves forward with each lookup in the order icon, image_view, ll_retry, loading, tip,
    // upload_tv; if loading is absent, the first three succeed and the message names loading.
    int id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView != null) {
        id = R.id.ll_retry;
        LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
        if (llRetry != null) {
          id = R.id.loading;
          LoadingView loading = ViewBindings.findChildViewById(rootView, id);
          if (loading != null) {
            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip != null) {
              id = R.id.upload_tv;
              TextView uploadTv = ViewBindings.findChildViewById(rootView, id);
              if (uploadTv != null) {
                // The root cast throws ClassCastException if the layout's top element is not a
                // ConstraintLayout.
                return new PartyCoverBinding((ConstraintLayout) rootView, icon, imageView, llRetry,
                    loading, tip, uploadTv);
              }
            }
          }
        }
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
