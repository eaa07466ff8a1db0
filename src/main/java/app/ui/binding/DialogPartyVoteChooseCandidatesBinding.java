/*
 * Holds the views of a party vote dialog for choosing candidates: a list, a switch and two text
 * views inside a ConstraintLayout root. The caller supplies all five views to the constructor, and
 * the fields expose them directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBinding;

public final class DialogPartyVoteChooseCandidatesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final OfoListView listView;
  @NonNull
  public final SwitchCompat switchView;
  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView secondText;
  /**
   * firstText and secondText are both TextViews placed by position, so swapping the arguments
   * compiles but swaps the fields.
   */
  public DialogPartyVoteChooseCandidatesBinding(@NonNull ConstraintLayout rootView, @NonNull OfoListView listView,
                                                @NonNull SwitchCompat switchView, @NonNull TextView firstText,
                                                @NonNull TextView secondText) {
    this.rootView = rootView;
    this.listView = listView;
    this.switchView = switchView;
    this.firstText = firstText;
    this.secondText = secondText;
  }
  /**
   * Returns the root ConstraintLayout so the dialog can use it as its content.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
