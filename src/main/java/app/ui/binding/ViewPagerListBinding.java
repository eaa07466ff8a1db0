package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewPagerListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout flExpirationView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView giftRecycler;

  /**
   * giftRecycler comes before llEmpty here even though it is declared after. All four types
   * differ, so a misordered call fails to compile.
   */
  public ViewPagerListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView listView,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.flExpirationView = contentLayout;
    this.giftRecycler = listView;
    this.llEmpty = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
