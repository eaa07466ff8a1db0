/*
 * Inflates or binds the find-my-one home layout and holds its root with twelve child views in
 * final fields. inflate creates the view tree and hands it to bind, which looks up each child
 * through the shared find helper and passes the results straight to the constructor. Lookups run
 * in argument order, and the first id that is not found throws at once with its resource name.
 * Most stored views also have a getter named after its layout id, and each getter returns the same
 * field the constructor set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.components.OfoListView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

public final class UserInfoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final LitCornerImageView litCornerImage;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final LevelIconView levelIcon;

    @NonNull
    public final OfoListView listView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final WealthLevelIconView wealthLevelIcon;

    public UserInfoBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull LitCornerImageView litCornerImage, @NonNull ImageView imageThree, @NonNull ImageView imageFour, @NonNull LevelIconView levelIcon, @NonNull OfoListView listView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull WealthLevelIconView wealthLevelIcon) {
        this.rootLayout = rootLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.litCornerImage = litCornerImage;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.levelIcon = levelIcon;
        this.listView = listView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.wealthLevelIcon = wealthLevelIcon;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    // The find-my-one home screen (activity_find_my_one_home) reads these views by their layout
    // names; the constructor takes them in the order of their ids.

    @NonNull
    public ConstraintLayout getClMineNoPost() {
        return firstLayout;
    }

    @NonNull
    public ConstraintLayout getClMyPost() {
        return secondLayout;
    }

    @NonNull
    public ImageView getIcVClub() {
        return imageOne;
    }

    @NonNull
    public ImageView getIvBack() {
        return imageTwo;
    }

    @NonNull
    public LitCornerImageView getIvMineAvatar() {
        return litCornerImage;
    }

    @NonNull
    public ImageView getIvMineShow() {
        return imageThree;
    }

    @NonNull
    public ImageView getIvQa() {
        return imageFour;
    }

    @NonNull
    public TextView getTvMineName() {
        return firstText;
    }

    @NonNull
    public TextView getTvPost() {
        return secondText;
    }

    @NonNull
    public WealthLevelIconView getWealthIcon() {
        return wealthLevelIcon;
    }

    /**
     * The layout is inflated with no parent, so its root carries no LayoutParams until the caller
     * attaches it to a container.
     */
    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // bind is the only path from inflate into the constructor, so both entry points apply the
        // same checks.
        return bind(inflater.inflate(R.layout.activity_find_my_one_home, null, false));
    }

    /** Binds activity_find_my_one_home; a missing view throws, naming it. */
    @NonNull
    public static UserInfoBinding bind(@NonNull View rootView) {
        // Java evaluates arguments left to right, so the first id in this list that is missing
        // throws and later ids are never looked up. Example: if cl_mine_no_post is found but
        // cl_my_post is not, the message ends in id/cl_my_post. The root cast requires a
        // ConstraintLayout.
        return new UserInfoBinding((ConstraintLayout) rootView,
                find(rootView, R.id.cl_mine_no_post), find(rootView, R.id.cl_my_post),
                find(rootView, R.id.ic_v_club), find(rootView, R.id.iv_back),
                find(rootView, R.id.iv_mine_avatar), find(rootView, R.id.iv_mine_show),
                find(rootView, R.id.iv_qa), find(rootView, R.id.level_icon),
                find(rootView, R.id.list_view), find(rootView, R.id.tv_mine_name),
                find(rootView, R.id.tv_post), find(rootView, R.id.wealth_icon));
    }

    /**
     * T is inferred from the constructor parameter each call fills, so a view of the wrong class
     * fails with ClassCastException at that argument, not here.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        // A null result is reported at once, so the constructor never receives a null view.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
