// Stand-in for RangeSeekBar's listener (com.jaygoo.widget, served by no registry), under the name the callers use.
package cj;

import com.jaygoo.widget.RangeSeekBar;

/** Told how the user drags a range seek bar. */
public interface a_2 {
    /** The user let go of the thumb. */
    void a(RangeSeekBar view);

    /** The user took hold of the thumb. */
    void b(RangeSeekBar view);

    /** The value changed, by the user or by code. */
    void c(RangeSeekBar view, float progress, boolean fromUser);
}
