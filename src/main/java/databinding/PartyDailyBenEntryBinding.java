/*
 * Binds the daily benefits entry layout to typed fields. inflate builds the layout, whose root
 * must be a PartyDailyBenEntryView, and bind casts that root. The constructor then looks up the
 * red dot child once, so callers read the field instead of searching each time. A root of another
 * type fails the cast, and a layout without the red dot id throws from find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.party.dailybenefits.PartyDailyBenEntryView;

/**
 * Binding of the daily benefits entry of the party room, with its red dot (view_party_daily_ben_entry).
 */
public final class PartyDailyBenEntryBinding implements ViewBinding {
  @NonNull private final PartyDailyBenEntryView rootView;
  @NonNull public final ImageView ivRedDot;

  private PartyDailyBenEntryBinding(@NonNull PartyDailyBenEntryView rootView) {
    this.rootView = rootView;
    // find throws rather than return null, so ivRedDot is never null once construction succeeds.
    ivRedDot = find(rootView, R.id.iv_red_dot);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public PartyDailyBenEntryView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyDailyBenEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyDailyBenEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets parent supply layout params without attaching; attaching is
    // done by hand below so bind always sees the same root.
    View root = inflater.inflate(R.layout.view_party_daily_ben_entry, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite @Nullable, or addView throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyDailyBenEntryBinding bind(@NonNull View rootView) {
    return new PartyDailyBenEntryBinding((PartyDailyBenEntryView) rootView);
  }
}
