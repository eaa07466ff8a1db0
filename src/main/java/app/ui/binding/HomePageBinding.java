package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the ConstraintLayout root, a ComposeView, a NestedScrollView and several nested bindings.
 * The nested ones are kept as binding objects, so their views are reached through each one's
 * fields or getRoot().
 */
public final class HomePageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final DetailBaseInfoBinding filterPanel;

    @NonNull
    public final DetailPagerBinding sortPanel;

    @NonNull
    public final UserDetailBinding detailPanel;

    @NonNull
    public final InterestsBinding tabPanel;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final PetDetailBinding listPanel;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final DetailStarBinding bottomPanel;

    /**
     * Every argument is stored as passed; none is checked or looked up here.
     */
    public HomePageBinding(@NonNull ConstraintLayout rootView,
            @NonNull DetailBaseInfoBinding filterPanel, @NonNull DetailPagerBinding sortPanel,
            @NonNull UserDetailBinding detailPanel, @NonNull InterestsBinding tabPanel,
            @NonNull ComposeView composeView, @NonNull PetDetailBinding listPanel,
            @NonNull NestedScrollView scrollView, @NonNull DetailStarBinding bottomPanel) {
        this.root = rootView;
        this.filterPanel = filterPanel;
        this.sortPanel = sortPanel;
        this.detailPanel = detailPanel;
        this.tabPanel = tabPanel;
        this.composeView = composeView;
        this.listPanel = listPanel;
        this.scrollView = scrollView;
        this.bottomPanel = bottomPanel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
