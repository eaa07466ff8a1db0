/*
 * Binds the login interests step, layout login_step_interests_flow. inflate creates the layout and
 * passes its root to bind, which finds five FlowLayout tag groups and a next TextView by id, then
 * wraps them with the root cast to ConstraintLayout. A missing id stops bind with a
 * NullPointerException naming it, and a root of another class throws ClassCastException at the
 * final cast.
 */
package app.ui.binding;

import com.sylabex.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nex3z.flowlayout.FlowLayout;

/**
 * The five FlowLayout arguments share a type, so only their position decides which field each one
 * lands in. next sits between gameFlow and musicFlow, so swapping arguments still compiles.
 */
public final class FlowTagsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FlowLayout moviesFlow;
    @NonNull
    public final FlowLayout sportsFlow;
    @NonNull
    public final FlowLayout foodsFlow;
    @NonNull
    public final FlowLayout gameFlow;
    @NonNull
    public final TextView next;
    @NonNull
    public final FlowLayout musicFlow;

    /**
     * Parameters flowOne to flowFour map to movies, sports, foods and game in that order.
     * titleText goes into next, and flowFive goes into musicFlow.
     */
    public FlowTagsBinding(@NonNull ConstraintLayout rootView, @NonNull FlowLayout flowOne, @NonNull FlowLayout flowTwo, @NonNull FlowLayout flowThree, @NonNull FlowLayout flowFour, @NonNull TextView titleText, @NonNull FlowLayout flowFive) {
        this.rootView = rootView;
        this.moviesFlow = flowOne;
        this.sportsFlow = flowTwo;
        this.foodsFlow = flowThree;
        this.gameFlow = flowFour;
        this.next = titleText;
        this.musicFlow = flowFive;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with no parent and no attach; the caller adds getRoot to a container
     * itself.
     */
    @NonNull
    public static FlowTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlowTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and added by hand when asked, so the returned
        // root is the layout's own root and not parent. Passing parent still lets the inflater
        // build layout params from it.
        View root = inflater.inflate(R.layout.login_step_interests_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up by id (layout login_step_interests_flow); the first one missing throws NullPointerException naming it.
     */
    @NonNull
    public static FlowTagsBinding bind(@NonNull View rootView) {
        // Each child is checked as soon as it is looked up, in field order, so the message names
        // the first missing id. The result is assigned to the declared type, so a view of another
        // class under the id throws ClassCastException.
        FlowLayout moviesFlow = ViewBindings.findChildViewById(rootView, R.id.movies_flow);
        if (moviesFlow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.movies_flow));
        }
        FlowLayout sportsFlow = ViewBindings.findChildViewById(rootView, R.id.sports_flow);
        if (sportsFlow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sports_flow));
        }
        FlowLayout foodsFlow = ViewBindings.findChildViewById(rootView, R.id.foods_flow);
        if (foodsFlow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.foods_flow));
        }
        FlowLayout gameFlow = ViewBindings.findChildViewById(rootView, R.id.game_flow);
        if (gameFlow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.game_flow));
        }
        TextView next = ViewBindings.findChildViewById(rootView, R.id.next);
        if (next == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.next));
        }
        FlowLayout musicFlow = ViewBindings.findChildViewById(rootView, R.id.music_flow);
        if (musicFlow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.music_flow));
        }
        // The cast comes after all lookups, so a root that is not a ConstraintLayout is reported
        // only when every child exists.
        ConstraintLayout root = (ConstraintLayout) rootView;
        return new FlowTagsBinding(root, moviesFlow, sportsFlow, foodsFlow, gameFlow, next, musicFlow);
    }
}
