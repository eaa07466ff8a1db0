package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_real_person_auth.xml, built by RealPersonVerificationFragment from the views it looks up. */
public final class FragmentRealPersonAuthBinding implements ViewBinding {
  /** The continue button (tv_continue). */
  @NonNull
  public final TextView firstText;

  /** The later button (tv_later). */
  @NonNull
  public final TextView secondText;

  @NonNull
  private final ConstraintLayout rootView;

  public FragmentRealPersonAuthBinding(@NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull ConstraintLayout rootView) {
    this.firstText = firstText;
    this.secondText = secondText;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
