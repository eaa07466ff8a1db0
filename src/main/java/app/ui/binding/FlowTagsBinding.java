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
    public final FlowLayout flowOne;
    @NonNull
    public final FlowLayout flowTwo;
    @NonNull
    public final FlowLayout flowThree;
    @NonNull
    public final FlowLayout flowFour;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FlowLayout flowFive;

    public FlowTagsBinding(@NonNull ConstraintLayout rootView, @NonNull FlowLayout flowOne, @NonNull FlowLayout flowTwo, @NonNull FlowLayout flowThree, @NonNull FlowLayout flowFour, @NonNull TextView titleText, @NonNull FlowLayout flowFive) {
        this.rootView = rootView;
        this.flowOne = flowOne;
        this.flowTwo = flowTwo;
        this.flowThree = flowThree;
        this.flowFour = flowFour;
        this.titleText = titleText;
        this.flowFive = flowFive;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
