// Stand-in for WheelView (com.contrarywind:wheelview, served by no registry): a small working wheel.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Shows the items around the selected one, the selected one in the middle row and darker. Dragging
 * up or down moves the selection one item per row; lifting the finger reports the selected index.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int selected;
    private float downY;
    private int downSelected;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        selected = 0;
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return selected;
    }

    public void setCurrentItem(int index) {
        selected = clamp(index);
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        int n = count();
        if (n == 0) return 0;
        if (cyclic) return ((index % n) + n) % n;
        return Math.max(0, Math.min(n - 1, index));
    }

    private float rowHeight() {
        return getHeight() / (float) VISIBLE_ROWS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downSelected = selected;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag moves the selection by whole rows, with no fling or snapping scroll as in
                // the library wheel: at 500 px tall each row is 100 px, so dragging up 160 px
                // gives round(1.6) = 2 items on.
                int rows = Math.round((downY - event.getY()) / Math.max(1f, rowHeight()));
                int next = clamp(downSelected + rows);
                if (next != selected) {
                    selected = next;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onItemSelected(selected);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        if (n == 0) return;
        float row = rowHeight();
        paint.setTextSize(row * 0.5f);
        int middle = VISIBLE_ROWS / 2;
        // Rows are drawn flat and evenly spaced, without the divider lines or curved look of the
        // library wheel.
        for (int r = 0; r < VISIBLE_ROWS; r++) {
            int index = selected + r - middle;
            if (!cyclic && (index < 0 || index >= n)) continue;
            Object item = adapter.getItem(clamp(index));
            paint.setColor(r == middle ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(item), getWidth() / 2f, row * r + row * 0.68f, paint);
        }
    }
}
