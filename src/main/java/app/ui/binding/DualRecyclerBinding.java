package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class DualRecyclerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView leftList;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RecyclerView rightList;

  /**
   * leftList and rightList are both RecyclerView, so argument position alone decides which is
   * which.
   */
  public DualRecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView leftList,
      @NonNull TextView nickname, @NonNull RecyclerView rightList) {
    this.rootView = rootView;
    this.leftList = leftList;
    this.nickname = nickname;
    this.rightList = rightList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
