/*
 * Wraps the inflated daily check-in layout with a typed reference to its content text. Both
 * inflate overloads inflate without attaching, add the root on request and call bind. bind
 * resolves the one child inside a labelled block and returns from inside it on success; leaving
 * the block means the lookup failed, and the code after it throws.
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
import com.sylabex.app.R;

/** View binding of party_daily_check_in_view.xml. */
public final class PartyDailyCheckInViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  private PartyDailyCheckInViewBinding(@NonNull LinearLayout rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyDailyCheckInViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyDailyCheckInViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach is false; the add below runs only when
    // requested, so the root is added at most once.
    View root = inflater.inflate(R.layout.party_daily_check_in_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static PartyDailyCheckInViewBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before the lookup, so once the break leaves this block it still holds
    // the id that failed, which the message below names.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new PartyDailyCheckInViewBinding((LinearLayout) rootView, content);
    }
    // Reached only through the break, since a successful lookup returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
