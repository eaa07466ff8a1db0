/*
 * Binds the start charisma counter dialog's title, images, two counter-kind options, time-limit
 * list and start button. bind resolves the eleven child views through find, stopping at the first
 * missing id, and passes them to the private constructor. The getters at the end add no views.
 * They return three of the same fields under two names each, so a change made through one name
 * shows up under the other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of the start charisma counter dialog (dialog_start_charisma_counter): the counter kinds, the time limits and the start button. Built from the views its callers read.
 */
public final class DialogStartCharismaCounterBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView tvTitle;
  /**
   * Declared as ImageView, so the view with id tv_qa must be an ImageView or bind throws
   * ClassCastException.
   */
  @NonNull public final ImageView tvQa;
  @NonNull public final ImageView charismaBanner;
  @NonNull public final ImageView ivHat;
  @NonNull public final ImageView hatNewIcon;
  @NonNull public final ImageView ivContent;
  @NonNull public final TextView normalCounterTv;
  @NonNull public final TextView hatChampionshTv;
  @NonNull public final TextView tvTimeLimit;
  @NonNull public final RecyclerView rvTimeLimit;
  @NonNull public final TextView tvStart;

  private DialogStartCharismaCounterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView tvQa, @NonNull ImageView charismaBanner, @NonNull ImageView ivHat, @NonNull ImageView hatNewIcon, @NonNull ImageView ivContent, @NonNull TextView normalCounterTv, @NonNull TextView hatChampionshTv, @NonNull TextView tvTimeLimit, @NonNull RecyclerView rvTimeLimit, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvQa = tvQa;
    this.charismaBanner = charismaBanner;
    this.ivHat = ivHat;
    this.hatNewIcon = hatNewIcon;
    this.ivContent = ivContent;
    this.normalCounterTv = normalCounterTv;
    this.hatChampionshTv = hatChampionshTv;
    this.tvTimeLimit = tvTimeLimit;
    this.rvTimeLimit = rvTimeLimit;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartCharismaCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartCharismaCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_start_charisma_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartCharismaCounterBinding bind(@NonNull View rootView) {
    // Finds run in field order and the first missing id ends bind, so a layout lacking both iv_hat
    // and tv_start reports iv_hat.
    TextView tvTitle = find(rootView, R.id.tv_title);
    ImageView tvQa = find(rootView, R.id.tv_qa);
    ImageView charismaBanner = find(rootView, R.id.charisma_banner);
    ImageView ivHat = find(rootView, R.id.iv_hat);
    ImageView hatNewIcon = find(rootView, R.id.hat_new_icon);
    ImageView ivContent = find(rootView, R.id.iv_content);
    TextView normalCounterTv = find(rootView, R.id.normal_counter_tv);
    TextView hatChampionshTv = find(rootView, R.id.hat_championsh_tv);
    TextView tvTimeLimit = find(rootView, R.id.tv_time_limit);
    RecyclerView rvTimeLimit = find(rootView, R.id.rv_time_limit);
    TextView tvStart = find(rootView, R.id.tv_start);
    // The root cast comes after all finds, so a root that is not a ConstraintLayout fails with
    // ClassCastException only once every child was found.
    return new DialogStartCharismaCounterBinding((ConstraintLayout) rootView, tvTitle, tvQa, charismaBanner, ivHat, hatNewIcon, ivContent, normalCounterTv, hatChampionshTv, tvTimeLimit, rvTimeLimit, tvStart);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // Searches only the descendants of rootView. T takes the type of the receiving variable in
    // bind, so a wrong widget class throws ClassCastException at that assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  /** The same views under the names the counter-kind switch reads them by. */
  @NonNull
  public TextView getChampionshipOption() {
    // Same object as getTvCharismaTab; both return hatChampionshTv.
    return hatChampionshTv;
  }

  @NonNull
  public TextView getNormalOption() {
    // Same object as getTvTimeLimitTab; both return normalCounterTv.
    return normalCounterTv;
  }

  @NonNull
  public ImageView getHatLayer() {
    // Same object as getRankContent; both return ivContent.
    return ivContent;
  }

  /** The same views under the names the time-limit tab switch (ClickActionListener kind 12) reads them by. */
  @NonNull
  public TextView getTvCharismaTab() {
    // Alias of getChampionshipOption, so any change to this tab also changes the championship
    // option.
    return hatChampionshTv;
  }

  @NonNull
  public TextView getTvTimeLimitTab() {
    return normalCounterTv;
  }

  @NonNull
  public ImageView getRankContent() {
    return ivContent;
  }
}
