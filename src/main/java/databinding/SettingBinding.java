/*
 * Binds the settings screen layout. inflate builds it, then bind looks up all twelve children
 * before anything is constructed. bind hands those children, with the ConstraintLayout root, to
 * the public constructor. Because every lookup happens in bind, a missing id throws before any
 * binding object exists, and the order of the find calls decides which missing view is reported.
 * Since the constructor is public, code that already holds the views can build a binding with no
 * lookup or check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of the settings screen (fragment_setting): back, the profile line, the entries and the version line. Built from the views its callers read.
 */
public final class SettingBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final FrameLayout account;
  @NonNull public final ImageView back;
  @NonNull public final FrameLayout feedback;
  @NonNull public final FrameLayout guideline;
  @NonNull public final FrameLayout language;
  @NonNull public final FrameLayout notifications;
  @NonNull public final FrameLayout privacy;
  @NonNull public final TextView profile;
  @NonNull public final FrameLayout safety;
  @NonNull public final LinearLayout searchPreference;
  @NonNull public final FrameLayout termsService;
  @NonNull public final TextView version;

  /**
   * Stores the given views as they are; nothing here checks that they belong to rootView.
   */
  public SettingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout account, @NonNull ImageView back, @NonNull FrameLayout feedback, @NonNull FrameLayout guideline, @NonNull FrameLayout language, @NonNull FrameLayout notifications, @NonNull FrameLayout privacy, @NonNull TextView profile, @NonNull FrameLayout safety, @NonNull LinearLayout searchPreference, @NonNull FrameLayout termsService, @NonNull TextView version) {
    this.rootView = rootView;
    this.account = account;
    this.back = back;
    this.feedback = feedback;
    this.guideline = guideline;
    this.language = language;
    this.notifications = notifications;
    this.privacy = privacy;
    this.profile = profile;
    this.safety = safety;
    this.searchPreference = searchPreference;
    this.termsService = termsService;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent for its layout params but not attached; the attach happens below
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Lookups run in field order; with several ids absent, the first in this list is the one named
    // in the exception.
    FrameLayout account = find(rootView, R.id.account);
    ImageView back = find(rootView, R.id.back);
    FrameLayout feedback = find(rootView, R.id.feedback);
    FrameLayout guideline = find(rootView, R.id.guideline);
    FrameLayout language = find(rootView, R.id.language);
    FrameLayout notifications = find(rootView, R.id.notifications);
    FrameLayout privacy = find(rootView, R.id.privacy);
    TextView profile = find(rootView, R.id.profile);
    FrameLayout safety = find(rootView, R.id.safety);
    LinearLayout searchPreference = find(rootView, R.id.search_preference);
    FrameLayout termsService = find(rootView, R.id.terms_service);
    TextView version = find(rootView, R.id.version);
    // The root cast comes after all lookups, so a root that is not a ConstraintLayout throws
    // ClassCastException only once every child was found.
    return new SettingBinding((ConstraintLayout) rootView, account, back, feedback, guideline, language, notifications, privacy, profile, safety, searchPreference, termsService, version);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // Generic return: the caller's variable type decides the cast, so a wrong view class fails at
    // the assignment in bind.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
