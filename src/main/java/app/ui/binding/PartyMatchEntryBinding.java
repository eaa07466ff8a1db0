/*
 * Wraps a party_home_match_entry FrameLayout and resolves its single entry_button in the
 * constructor. bind only casts the root, so construction either succeeds with the button or
 * throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of the match entry of the party home: its entry button (party_home_match_entry).
 */
public final class PartyMatchEntryBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final TextView entryButton;

  /**
   * The check sits in the private constructor, so every instance has a non-null button, whichever
   * factory produced it.
   */
  private PartyMatchEntryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    entryButton = ViewBindings.findChildViewById(rootView, R.id.entry_button);
    if (entryButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.entry_button));
    }
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This class offers only the three-argument inflate; attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static PartyMatchEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.party_home_match_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyMatchEntryBinding bind(@NonNull View rootView) {
    return new PartyMatchEntryBinding((FrameLayout) rootView);
  }
}
