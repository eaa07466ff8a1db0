// Stand-in for Android-PickerView (com.bigkoo.pickerview, served by no registry): a small working time picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Binds a picker's custom layout once it is inflated. */
public interface CustomListener {
    void customLayout(View view);
}
