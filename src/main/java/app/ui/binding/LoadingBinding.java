/*
 * Holds a RelativeLayout root with a LinearLayout, a title TextView, a LoadingView and two further
 * TextViews. The constructor stores them as passed, and getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.components.LoadingView;

public final class LoadingBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;

    /**
     * titleText, textOne and textTwo share the TextView type, so only their order in the argument
     * list decides which field each view lands in.
     */
    public LoadingBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout linearLayout, @NonNull TextView titleText, @NonNull LoadingView loadingView, @NonNull TextView textOne, @NonNull TextView textTwo) {
        this.rootLayout = rootLayout;
        this.linearLayout = linearLayout;
        this.titleText = titleText;
        this.loadingView = loadingView;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
