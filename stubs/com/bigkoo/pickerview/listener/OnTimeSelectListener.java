// Stand-in for Android-PickerView (com.bigkoo.pickerview, served by no registry).
package com.bigkoo.pickerview.listener;

import android.view.View;
import java.util.Date;

/** Told the date a time picker picked, with the view that confirmed it. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View view);
}
