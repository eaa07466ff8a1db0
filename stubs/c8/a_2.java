// Stand-in for Android-PickerView (com.bigkoo.pickerview, served by no registry): a small working time picker.
package c8;

import android.content.Context;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;

/** Builds a time picker: its settings in {@link #a}, then {@link #a()} builds it. */
public class a_2 {
    public final PickerOptions a = new PickerOptions();
    private final Context context;
    private String[] labels = {"", "", ""};

    public a_2(Context context) {
        this.context = context;
    }

    /** The labels after the year, month and day values. */
    public a_2 b(String year, String month, String day) {
        labels = new String[] {year, month, day};
        return this;
    }

    public TimePickerView a() {
        return new TimePickerView(context, a, labels);
    }
}
