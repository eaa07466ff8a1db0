package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nex3z.flowlayout.FlowLayout;

/**
 * The five FlowLayout arguments share a type, so only their position decides which field each one
 * lands in. titleText sits between flowFour and flowFive, so swapping arguments still compiles.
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
}
