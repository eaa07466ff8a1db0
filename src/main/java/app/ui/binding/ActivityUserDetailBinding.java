/*
 * Gives typed access to the eleven child views of activity_user_detail under its LinearLayout
 * root: the toolbar, the photo card with its pager and indicator, text views for the added-you
 * label, name, age, country and bio, and two image views. inflate builds the layout and routes its
 * root to bind. bind resolves each child and throws on the first absent one, while the constructor
 * only stores what it is given. missing is the shared helper that turns an id into the exception,
 * which keeps each check to one line.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.sylabex.app.R;
import com.sylabex.compat.BaseToolbar;
import com.sylabex.ui.common.CircleIndicator2;

/**
 * User detail screen (activity_user_detail): the toolbar, the photo card with its pager, indicator and the user's name, age and country, and the bio below.
 */
public final class ActivityUserDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView addedYou;

    @NonNull
    public final TextView age;

    @NonNull
    public final TextView bio;

    @NonNull
    public final ConstraintLayout card;

    @NonNull
    public final TextView country;

    @NonNull
    public final ImageView detailLayout;

    @NonNull
    public final CircleIndicator2 indicator;

    @NonNull
    public final ImageView more;

    @NonNull
    public final TextView name;

    @NonNull
    public final BaseToolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the views as given with no checks, so callers other than bind must pass the matching
     * children themselves.
     */
    public ActivityUserDetailBinding(@NonNull LinearLayout root, @NonNull TextView addedYou, @NonNull TextView age, @NonNull TextView bio, @NonNull ConstraintLayout card, @NonNull TextView country, @NonNull ImageView detailLayout, @NonNull CircleIndicator2 indicator, @NonNull ImageView more, @NonNull TextView name, @NonNull BaseToolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.addedYou = addedYou;
        this.age = age;
        this.bio = bio;
        this.card = card;
        this.country = country;
        this.detailLayout = detailLayout;
        this.indicator = indicator;
        this.more = more;
        this.name = name;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root get layout params that fit it, while false keeps
        // inflate returning the layout root itself for bind.
        View root = inflater.inflate(R.layout.activity_user_detail, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up by id; the first one missing throws NullPointerException naming it.
     */
    @NonNull
    public static ActivityUserDetailBinding bind(@NonNull View rootView) {
        // Checks run in alphabetical order of the field names. When several views are absent, the
        // earliest in that order is the one reported; with both bio and name missing, the message
        // names bio.
        TextView addedYou = ViewBindings.findChildViewById(rootView, R.id.added_you);
        if (addedYou == null) throw missing(rootView, R.id.added_you);
        TextView age = ViewBindings.findChildViewById(rootView, R.id.age);
        if (age == null) throw missing(rootView, R.id.age);
        TextView bio = ViewBindings.findChildViewById(rootView, R.id.bio);
        if (bio == null) throw missing(rootView, R.id.bio);
        ConstraintLayout card = ViewBindings.findChildViewById(rootView, R.id.card);
        if (card == null) throw missing(rootView, R.id.card);
        TextView country = ViewBindings.findChildViewById(rootView, R.id.country);
        if (country == null) throw missing(rootView, R.id.country);
        ImageView detailLayout = ViewBindings.findChildViewById(rootView, R.id.detail_layout);
        if (detailLayout == null) throw missing(rootView, R.id.detail_layout);
        CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
        if (indicator == null) throw missing(rootView, R.id.indicator);
        ImageView more = ViewBindings.findChildViewById(rootView, R.id.more);
        if (more == null) throw missing(rootView, R.id.more);
        TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
        if (name == null) throw missing(rootView, R.id.name);
        BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) throw missing(rootView, R.id.toolbar);
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
        if (viewPager == null) throw missing(rootView, R.id.view_pager);
        // Reached only after all eleven lookups passed. A root that is not a LinearLayout fails
        // here with ClassCastException.
        return new ActivityUserDetailBinding((LinearLayout) rootView, addedYou, age, bio, card, country, detailLayout, indicator, more, name, toolbar, viewPager);
    }

    /**
     * Returns the exception rather than throwing it, so each caller writes throw and the compiler
     * sees that the null branch ends there.
     */
    private static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the id's full resource name, so the message identifies the view.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
