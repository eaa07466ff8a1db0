package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBinding;

/**
 * A ConstraintLayout root with an OfoListView and a TextView, all required non-null. getRoot
 * returns the ConstraintLayout.
 */
public final class OfoListPanelBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final OfoListView listView;
  @NonNull public final TextView textView;

  public OfoListPanelBinding(@NonNull ConstraintLayout root, @NonNull OfoListView listView,
      @NonNull TextView textView) {
    this.root = root;
    this.listView = listView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
