// Stand-in for NumberRunningTextView (com.chaychan.viewlib, served by no registry).
package com.chaychan.viewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view for a number; it shows the number it is given. */
public class NumberRunningTextView extends TextView {
    public NumberRunningTextView(Context context) {
        super(context);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
