/*
 * Holds the views of a filter panel twice over: once under descriptive field names and once under
 * alias fields. The constructor sets each alias to the same object as one descriptive field. The
 * panel has a close icon, a Group, two range seek bars, four texts and a confirm text. Because
 * both names point at one view, a listener or text set through either name is seen through the
 * other.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.home.seekbar.RangeSeekBar;

public final class FilterPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final Group rangeGroup;

    @NonNull
    public final RangeSeekBar ageSeekBar;

    @NonNull
    public final TextView ageValueText;

    @NonNull
    public final RangeSeekBar heightSeekBar;

    @NonNull
    public final TextView ageMinText;

    @NonNull
    public final TextView heightValueText;

    @NonNull
    public final TextView confirmText;

    /** The same views under the names PreferFilterFragment uses, in constructor order. */
    @NonNull
    public final AppCompatImageView iconAd;
    @NonNull
    public final Group locationGroup;
    @NonNull
    public final RangeSeekBar locationRsb;
    @NonNull
    public final TextView next;
    @NonNull
    public final RangeSeekBar rsb;
    @NonNull
    public final TextView siftBoth;
    @NonNull
    public final TextView siftBoy;
    @NonNull
    public final TextView siftGirl;

    /**
     * Worked example: the third child argument, ageSeekBar, is also reachable as locationRsb, and
     * ageMinText, the sixth, is also siftBoth. Several arguments share a type, so swapping two of
     * them compiles and silently exchanges both names at once.
     */
    public FilterPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeIcon, @NonNull Group rangeGroup,
            @NonNull RangeSeekBar ageSeekBar, @NonNull TextView ageValueText,
            @NonNull RangeSeekBar heightSeekBar, @NonNull TextView ageMinText,
            @NonNull TextView heightValueText, @NonNull TextView confirmText) {
        this.root = rootView;
        this.closeIcon = closeIcon;
        this.rangeGroup = rangeGroup;
        this.ageSeekBar = ageSeekBar;
        this.ageValueText = ageValueText;
        this.heightSeekBar = heightSeekBar;
        this.ageMinText = ageMinText;
        this.heightValueText = heightValueText;
        this.confirmText = confirmText;
        // Each alias reads the same parameter as the field assigned above it. Replacing a view
        // therefore means changing both assignments, or the two names will point at different
        // views.
        this.iconAd = closeIcon;
        this.locationGroup = rangeGroup;
        this.locationRsb = ageSeekBar;
        this.next = ageValueText;
        this.rsb = heightSeekBar;
        this.siftBoth = ageMinText;
        this.siftBoy = heightValueText;
        this.siftGirl = confirmText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
