package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.GenderView;

/**
 * Binding of an included gender and age badge (view_gender_age), typed by its GenderView root so
 * callers can set the gender on it directly.
 */
public final class RoomCardInnerBinding implements ViewBinding {
  @NonNull private final GenderView rootView;

  private RoomCardInnerBinding(@NonNull GenderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GenderView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomCardInnerBinding bind(@NonNull View rootView) {
    return new RoomCardInnerBinding((GenderView) rootView);
  }
}
