/*
 * Pairs a LinearLayout root with its GridLayout. The constructor stores the grid under both
 * gridLayout and grid, so the two fields always refer to one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class GridBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final GridLayout gridLayout;

  /** The same views under the names ZodiacEditFragment uses. */
  @NonNull
  public final GridLayout grid;

  public GridBinding(@NonNull LinearLayout root, @NonNull GridLayout gridLayout) {
    this.root = root;
    this.gridLayout = gridLayout;
    this.grid = gridLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
