/*
 * Groups six reward-day items, a header, two icons and a title under one ConstraintLayout root.
 * The items and the header are themselves bindings, so their inner views are reached through item1
 * to item6 and header. Nothing is looked up here; a caller builds the nested bindings first and
 * passes them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class GridMenuBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RewardDayBinding item1;

    @NonNull
    public final RewardDayBinding item2;

    @NonNull
    public final RewardDayBinding item3;

    @NonNull
    public final RewardDayBinding item4;

    @NonNull
    public final RewardDayBinding item5;

    @NonNull
    public final RewardDayBinding item6;

    @NonNull
    public final HeaderBinding header;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final TextView titleText;

    /**
     * Items are passed in slot order 1 to 6, and all share one type. Swapping two arguments
     * compiles and swaps which binding a caller sees under each itemN field.
     */
    public GridMenuBinding(@NonNull ConstraintLayout rootView, @NonNull RewardDayBinding item1,
            @NonNull RewardDayBinding item2, @NonNull RewardDayBinding item3,
            @NonNull RewardDayBinding item4, @NonNull RewardDayBinding item5,
            @NonNull RewardDayBinding item6, @NonNull HeaderBinding header,
            @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull TextView titleText) {
        this.root = rootView;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.header = header;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
