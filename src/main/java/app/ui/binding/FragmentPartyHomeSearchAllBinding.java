/*
 * Holds the views of an all-results search page inside a NestedScrollView: two sections, each with
 * a list and a see-all text, plus a nested binding for the empty view. The constructor stores
 * every part, and the getters give the sections and links the names the page uses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentPartyHomeSearchAllBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;
  @NonNull
  public final ConstraintLayout topLayout;
  @NonNull
  public final ConstraintLayout bottomLayout;
  @NonNull
  public final RecyclerView firstList;
  @NonNull
  public final RecyclerView secondList;
  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView secondText;
  /**
   * Nested binding for the included empty view; its root is a child of this page's tree.
   */
  @NonNull
  public final PartySearchEmptyViewBinding includedBinding;
  /**
   * The eight arguments are placed by position; the two layouts, the two lists and the two texts
   * each share a type, so a swapped pair still compiles.
   */
  public FragmentPartyHomeSearchAllBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout topLayout,
                                           @NonNull ConstraintLayout bottomLayout, @NonNull RecyclerView firstList,
                                           @NonNull RecyclerView secondList, @NonNull TextView firstText,
                                           @NonNull TextView secondText, @NonNull PartySearchEmptyViewBinding includedBinding) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.firstText = firstText;
    this.secondText = secondText;
    this.includedBinding = includedBinding;
  }
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The sections and see-all links under the names the search results page uses. */
  @NonNull public ConstraintLayout getClRoom() { return topLayout; }
  /**
   * The user section is bottomLayout, and its see-all link is secondText; the room section pairs
   * topLayout with firstText.
   */
  @NonNull public ConstraintLayout getClUser() { return bottomLayout; }
  @NonNull public TextView getTvRoomAll() { return firstText; }
  @NonNull public TextView getTvUserAll() { return secondText; }
}
