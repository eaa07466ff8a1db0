/*
 * Holds a title, three nested CountNameBinding options, a subtitle and a hint under a
 * ConstraintLayout root as a ViewBinding. The three getters return the title, subtitle and hint
 * fields themselves, so the field and the getter reach the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ThreeOptionBinding implements ViewBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final CountNameBinding option1;

    @NonNull
    public final CountNameBinding option2;

    @NonNull
    public final CountNameBinding option3;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Position decides the field: itemActionAppealBtn becomes titleText, friendGroup becomes
     * option1, gameGroup option2, likeGroup option3, text1 subtitleText and tip hintText.
     */
    public ThreeOptionBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull TextView itemActionAppealBtn,
            @NonNull CountNameBinding friendGroup, @NonNull CountNameBinding gameGroup,
            @NonNull CountNameBinding likeGroup, @NonNull TextView text1, @NonNull TextView tip) {
        this.root = constraintLayout;
        this.titleText = itemActionAppealBtn;
        this.option1 = friendGroup;
        this.option2 = gameGroup;
        this.option3 = likeGroup;
        this.subtitleText = text1;
        this.hintText = tip;
    }

    /** The button, the dismiss text and the count under the names the boost end dialog reads. */
    @NonNull
    public TextView getGetNow() {
        return titleText;
    }

    @NonNull
    public TextView getLater() {
        return subtitleText;
    }

    /**
     * Returns hintText, the TextView passed last to the constructor.
     */
    @NonNull
    public TextView getLeftCount() {
        return hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
