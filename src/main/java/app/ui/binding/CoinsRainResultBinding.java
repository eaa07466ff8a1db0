/*
 * Stores the coins rain result row's title and three winner texts exactly as they are handed to
 * the public constructor. No lookup or check happens here, so the caller must pass each view in
 * this order. rootView is public and is also the view getRoot returns.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The coins rain result row: its title and the top three winners; built by its callers from an
 * inflated view_party_coins_rain_result_message.
 */
public final class CoinsRainResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvFirst;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final TextView tvThird;

    @NonNull
    public final TextView tvTitle;

    /**
     * tvFirst, tvSecond, tvThird and tvTitle are all TextView parameters, so the compiler cannot
     * catch a swap among them.
     */
    public CoinsRainResultBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFirst,
                                  @NonNull TextView tvSecond, @NonNull TextView tvThird,
                                  @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
