/*
 * Binds a paid gift bag entry view that is its own root and holds an icon and a countdown text.
 * bind finds both children, casts the root to the entry view type and builds the binding; getRoot
 * returns that entry view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.party.view.PaidGiftBagEntryView;

import io.rong.imkit.R;

public final class PayPaidGiftBagEntryBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final PaidGiftBagEntryView entryView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView countDownText;

    public PayPaidGiftBagEntryBinding(@NonNull PaidGiftBagEntryView bagEntryView,
                                @NonNull ImageView iconView,
                                @NonNull TextView countDownText
                               ) {
        this.entryView = bagEntryView;
        this.icon = iconView;
        this.countDownText = countDownText;
    }

    @NonNull
    public static PayPaidGiftBagEntryBinding bind(@NonNull View rootView) {

        // iv_icon comes from io.rong.imkit.R, while tv_count_down comes from com.sylabex.app.R.
        // Each R reference decides which constant is resolved.
        int id = R.id.iv_icon;
        // A missing icon throws in the outer else with id still set to iv_icon, so the message
        // names that id.
        ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

        if (iconView != null) {

            // id is overwritten before the second lookup, so when the text is absent the throw
            // names tv_count_down, not iv_icon.
            id = com.sylabex.app.R.id.tv_count_down;
            TextView countDownText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

            if (countDownText != null) {

                // The root cast runs last, after both children are found. A root of another class
                // then throws ClassCastException.
                return new PayPaidGiftBagEntryBinding(
                        (PaidGiftBagEntryView) rootView, iconView, countDownText);
            } else
                throw new NullPointerException(
                        "Missing required view with ID: " + rootView.getResources()
                                                                    .getResourceName(id));
        } else
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources()
                                                                .getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return entryView;
    }
}
