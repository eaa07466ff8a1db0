/*
 * Holds three labels in a LinearLayout and can inflate them from the block/report dialog layout.
 * inflate finds each label with findViewById and passes them to the constructor. The getters then
 * expose the desc, price and title fields again as block, cancel and report.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ThreeLabelBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView desc;

  @NonNull public final TextView price;

  @NonNull public final TextView title;

  public ThreeLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The block/report sheet (BlockReportDialog, R.layout.dialog_block_report) binds its three labels
   * in the same alphabetical order: block as desc, cancel as price, report as title.
   */
  @NonNull
  public TextView getBlock() {
    return desc;
  }

  @NonNull
  public TextView getCancel() {
    return price;
  }

  @NonNull
  public TextView getReport() {
    return title;
  }

  @NonNull
  public static ThreeLabelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    View root = inflater.inflate(com.sylabex.app.R.layout.dialog_block_report, null, false);
    // findViewById searches the whole tree, including the root itself; a view of another class
    // under one of these ids throws ClassCastException at the assignment.
    TextView block = root.findViewById(com.sylabex.app.R.id.block);
    TextView cancel = root.findViewById(com.sylabex.app.R.id.cancel);
    TextView report = root.findViewById(com.sylabex.app.R.id.report);
    // A single check after all three lookups throws one message for whichever label is absent.
    if (block == null || cancel == null || report == null) {
      throw new NullPointerException("Missing required view in dialog_block_report");
    }
    return new ThreeLabelBinding((LinearLayout) root, block, cancel, report);
  }
}
