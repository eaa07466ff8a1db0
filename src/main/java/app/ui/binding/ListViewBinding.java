/*
 * Pairs a LinearLayout root with an OfoListView supplied by the caller. There is no bind or
 * inflate, and nothing here checks that the list sits inside the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBinding;

public final class ListViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final OfoListView listView;

  public ListViewBinding(@NonNull LinearLayout rootView, @NonNull OfoListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
