/*
 * Callback that receives new minimum and maximum float values in one call.
 */
package app.widget.rangeseekbar;

public interface OnRangeValuesChangedListener {

    // 监听最小值和最大值的变化
    void onRangeValuesChanged(float newMinValue, float newMaxValue);
}
