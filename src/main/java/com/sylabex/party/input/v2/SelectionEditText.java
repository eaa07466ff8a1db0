/*
 * An AppCompatEditText that reports each selection or cursor move, with the new start and end
 * offsets, to one settable listener and then to every listener in selectionListeners.
 */
package com.sylabex.party.input.v2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

public class SelectionEditText extends AppCompatEditText {
    public OnSelectionChangedListener selectionChangeListener;
    public ArrayList<OnSelectionChangedListener> selectionListeners;

    public SelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        // The single listener is told first, then the list in index order. A null field or a null
        // list is simply skipped, so either may be left unset.
        super.onSelectionChanged(selStart, selEnd);
        OnSelectionChangedListener onSelectionChangedListener = this.selectionChangeListener;
        if (onSelectionChangedListener != null) {
            onSelectionChangedListener.onSelectionChanged2(selStart, selEnd);
        }
        if (this.selectionListeners != null) {
            for (int i = 0; i < this.selectionListeners.size(); i++) {
                this.selectionListeners.get(i).onSelectionChanged2(selStart, selEnd);
            }
        }
    }

    public void setOnSelectionChangeListener(OnSelectionChangedListener listener) {
        this.selectionChangeListener = listener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged2(int selStart, int selEnd);
    }
}
