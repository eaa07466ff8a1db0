/*
 * Per-thumb snapshot. The thumb shows value through numberFormat when that is set, otherwise
 * indicatorText; toString leaves out value.
 */
package app.widget.rangeseekbar;

public final class RangeSeekBarState {

    // 滑块状态
    public String indicatorText;
    public boolean isMin;
    public boolean isMax;

    public float value;

    @Override public String toString() {
        return "indicatorText: " + indicatorText + " ,isMin: " + isMin + " ,isMax: " + isMax;
    }
}
