/*
 * Wraps a LinearLayout root and the OfoListView inside it as a view binding; the caller supplies
 * both and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.components.OfoListView;

public final class ListContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final OfoListView listView;

  public ListContainerBinding(@NonNull LinearLayout rootView, @NonNull OfoListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
