package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.sylabex.app.R;
import com.sylabex.ofo.navigtion.tab.NaviTabView;

/**
 * Binding of the main screen (activity_main): the navigation bar and the container of the tab pages.
 */
public final class MainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NaviTabView naviBar;

  /** The navigation bar under the name the request list's empty view switches its tab by. */
  @NonNull
  public final NaviTabView tabLayout;

  @NonNull
  public final FrameLayout naviPageContainer;

  public MainBinding(@NonNull ConstraintLayout rootView, @NonNull NaviTabView naviBar, @NonNull FrameLayout naviPageContainer) {
    this.rootView = rootView;
    this.naviBar = naviBar;
    this.tabLayout = this.naviBar;
    this.naviPageContainer = naviPageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
