/*
 * Binds a user detail page of six nested panel bindings plus a ComposeView and a NestedScrollView
 * under a ConstraintLayout root. bind first finds all eight child views by id in a fixed order.
 * Only when every one is present does it wrap six of them with their own bind methods and build
 * this binding. The first missing view stops the search and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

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
     * Field names differ from the ids they come from. filterPanel holds the base_info_view panel,
     * sortPanel holds cl_root, detailPanel holds detail_toolbar, tabPanel holds detail_interests,
     * listPanel holds pet_view and bottomPanel holds star_view.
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

    /**
     * Binds detail_user_information: each panel is bound through its own binding; the first
     * missing view is named in the NullPointerException.
     */
    @NonNull
    public static HomePageBinding bind(@NonNull View rootView) {
        // id always holds the id looked up last. Since the nested ifs stop at the first null, the
        // final throw names that view.
        int id = R.id.base_info_view;
        View baseInfo = ViewBindings.findChildViewById(rootView, id);
        if (baseInfo != null) {
            id = R.id.cl_root;
            View pager = ViewBindings.findChildViewById(rootView, id);
            if (pager != null) {
                id = R.id.detail_toolbar;
                // The view found under detail_toolbar is passed to UserDetailBinding.bind, which
                // casts it to DetailToolbar, so it must be that type.
                View toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = R.id.detail_interests;
                    View interests = ViewBindings.findChildViewById(rootView, id);
                    if (interests != null) {
                        id = R.id.party_compose;
                        ComposeView partyCompose = ViewBindings.findChildViewById(rootView, id);
                        if (partyCompose != null) {
                            id = R.id.pet_view;
                            View pet = ViewBindings.findChildViewById(rootView, id);
                            if (pet != null) {
                                id = R.id.scroll_view;
                                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                if (scrollView != null) {
                                    id = R.id.star_view;
                                    View star = ViewBindings.findChildViewById(rootView, id);
                                    if (star != null) {
                                        // The nested binds run only after all eight views are
                                        // found, and they run in argument order. Any of them can
                                        // throw its own NullPointerException, which then names an
                                        // id inside that panel rather than one of the eight above.
                                        // The root cast throws ClassCastException if the root is
                                        // not a ConstraintLayout.
                                        return new HomePageBinding((ConstraintLayout) rootView,
                                                DetailBaseInfoBinding.bind(baseInfo), DetailPagerBinding.bind(pager),
                                                UserDetailBinding.bind(toolbar), InterestsBinding.bind(interests),
                                                partyCompose, PetDetailBinding.bind(pet), scrollView,
                                                DetailStarBinding.bind(star));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if scroll_view is missing, id was last set to R.id.scroll_view and that
        // name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
