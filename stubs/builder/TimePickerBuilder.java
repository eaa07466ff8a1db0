// Stand-in for Android-PickerView (com.bigkoo.pickerview, served by no registry): a small working time picker.
package builder;

import android.content.Context;
import android.view.ViewGroup;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;
import java.util.Calendar;

/** The time picker's builder (c8.a_2) under its plain member names. */
public class TimePickerBuilder extends c8.a_2 {
    public TimePickerBuilder(Context context) {
        super(context);
    }

    public PickerOptions getOptions() {
        return a;
    }

    public TimePickerBuilder setLabel(String year, String month, String day) {
        b(year, month, day);
        return this;
    }

    public TimePickerBuilder setLabels(String year, String month, String day) {
        return setLabel(year, month, day);
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        a.p = decorView;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        a.I = count;
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        a.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        a.textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        a.textColorOut = color;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        a.D = multiplier;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        a.bgColor = color;
        return this;
    }

    public TimePickerBuilder isDialog(boolean dialog) {
        a.dialog = dialog;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        a.e = date;
        return this;
    }

    public TimePickerView build() {
        return a();
    }
}
