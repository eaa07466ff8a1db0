/*
 * Text view that draws its text as image glyphs. setText maps each digit, 'x', 'c', '+' and space
 * to a drawable in an ImageSpan. The digit set is chosen by combo mode or by text length, and each
 * image is scaled by a factor read from XML. If any other character appears, the plain text is
 * shown instead.
 */
package com.sylabex.party.gift;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.sylabex.app.R;

import ui.attrids.AttrIds;

import app.base.ext.ScreenUtils;

public class CountTextView extends AppCompatTextView {



    /**
     * Multiplier for each glyph's intrinsic width and height; read from styled attribute index 0,
     * default 1.
     */
    public float scale = 1.f;

    /**
     * When true, digits and the x glyph come from the combo set whatever the text length; read
     * from attribute index 1.
     */
    public boolean comboMode = false;

    /**
     * Image resources indexed by digit value, so entry n draws digit n; each of the four tables
     * holds ten entries.
     */
    public static final int[] comboDigits = new int[]{
            R.mipmap.combo_num_0,
            R.mipmap.combo_num_1,
            R.mipmap.combo_num_2,
            R.mipmap.combo_num_3,
            R.mipmap.combo_num_4,
            R.mipmap.combo_num_5,
            R.mipmap.combo_num_6,
            R.mipmap.combo_num_7,
            R.mipmap.combo_num_8,
            R.mipmap.combo_num_9};
    public static final int[] lowDigits = new int[]{
            R.mipmap.low_num_0,
            R.mipmap.low_num_1,
            R.mipmap.low_num_2,
            R.mipmap.low_num_3,
            R.mipmap.low_num_4,
            R.mipmap.low_num_5,
            R.mipmap.low_num_6,
            R.mipmap.low_num_7,
            R.mipmap.low_num_8,
            R.mipmap.low_num_9};
    public static final int[] middleDigits = new int[]{
            R.mipmap.middle_num_0,
            R.mipmap.middle_num_1,
            R.mipmap.middle_num_2,
            R.mipmap.middle_num_3,
            R.mipmap.middle_num_4,
            R.mipmap.middle_num_5,
            R.mipmap.middle_num_6,
            R.mipmap.middle_num_7,
            R.mipmap.middle_num_8,
            R.mipmap.middle_num_9};
    public static final int[] highDigits = new int[]{
            R.mipmap.high_num_0,
            R.mipmap.high_num_1,
            R.mipmap.high_num_2,
            R.mipmap.high_num_3,
            R.mipmap.high_num_4,
            R.mipmap.high_num_5,
            R.mipmap.high_num_6,
            R.mipmap.high_num_7,
            R.mipmap.high_num_8,
            R.mipmap.high_num_9};

    public CountTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typed = context.obtainStyledAttributes(attrs, AttrIds.countTextView);
        scale = typed.getFloat(0, 1);
        comboMode = typed.getBoolean(1, false);
        typed.recycle();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public final void setText(CharSequence text, final TextView.BufferType type) {
        SpannableString spannable;
        spannable = new SpannableString(text);
        // The combo set is the default and is replaced below whenever combo mode is off.
        int[] numbers = comboDigits;
        Drawable drawable;

        int xDrawableId = R.mipmap.low_num_x;
        int cDrawableId = R.mipmap.low_num_combo;

        if (!comboMode) {
            numbers = lowDigits;

            // Outside combo mode, text of up to 2 characters uses the low set, exactly 3 uses
            // middle, and 4 or more uses high. For example, "x99" has length 3 and gets middle
            // digits with the middle x glyph.
            if (text.length() == 3) {
                numbers = middleDigits;
                xDrawableId = R.mipmap.middle_num_x;
                cDrawableId = R.mipmap.middle_num_combo;
            } else if (text.length() > 3) {
                numbers = highDigits;
                xDrawableId = R.mipmap.high_num_x;
                cDrawableId = R.mipmap.high_num_combo;
            }
        } else {
            // Combo mode changes only the x glyph; the 'c' glyph stays the low one.
            xDrawableId = R.mipmap.combo_num_x;
        }

        for (int i = 0; i < text.length(); i++) {
            Character textAt = text.charAt(i);
            // Subtracting '0' turns a digit character into its table index; for any other
            // character the value falls outside 0 to 9, and the range check rejects it.
            int value = textAt - '0';
            if (textAt== 'x') {
                drawable = getResources().getDrawable(xDrawableId);
            } else if (value >= 0 && value <= 9) {
                drawable = getResources().getDrawable(numbers[value]);
            } else if (textAt == ' ') {
                drawable = new ColorDrawable(Color.TRANSPARENT);
            } else if (textAt == 'c') {
                drawable = getResources().getDrawable(cDrawableId);
            } else if (textAt == '+') {
                drawable = getResources().getDrawable(comboMode ? R.mipmap.combo_num_plus : R.mipmap.high_num_plus);
            } else {
                // One unsupported character stops the conversion, and the raw text is shown
                // without spans, so "12a" renders as ordinary characters.
                super.setText(text, type);
                return;
            }
            if (drawable instanceof ColorDrawable) {
                // A space becomes a blank gap 5dp wide with zero height.
                drawable.setBounds(0, 0, ScreenUtils.dpToPx(5.0F), 0);

            } else {
                // Example: a 40x60 glyph with scale 0.5 is bounded to 20x30; the int cast drops
                // any fraction.
                drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
            }
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            spannable.setSpan(span, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        super.setText(spannable, type);
    }
}
