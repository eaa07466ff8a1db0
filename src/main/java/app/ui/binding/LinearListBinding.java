package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBinding;

/**
 * firstLayout is the root returned by getRoot. secondLayout and contentList are held alongside it,
 * all set once in the constructor.
 */
public final class LinearListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final OfoListView contentList;

  public LinearListBinding(@NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull OfoListView contentList) {
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.contentList = contentList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return firstLayout;
  }

}
