package text;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.sylabex.party.view.CenteredImageSpan;

public final class SpanBuilder extends SpannableStringBuilder {
    /**
     * Every span this builder adds uses these same flags.
     */
    public final int mFlags;

    public SpanBuilder() {
        super("");
        this.mFlags = 33;
    }

    // Appends a placeholder character and covers it with the image span.
    public final void appendImage(CenteredImageSpan centeredImageSpan) {
        super.append(".");
        // At length 5, the dot lands at index 5 and the span covers 5 to 6.
        setSpan(centeredImageSpan, length() - ".".length(), (length() - ".".length()) + 1, this.mFlags);
    }

    public final void appendText(CharSequence charSequence) {
        super.append(charSequence);
    }

    /** appendText under the name most callers use. */
    public final SpanBuilder appendPlain(CharSequence charSequence) {
        appendText(charSequence);
        return this;
    }

    /** appendImage under the name most callers use. */
    public final void appendIcon(CenteredImageSpan centeredImageSpan) {
        appendImage(centeredImageSpan);
    }

    public final void appendColored(String str, ForegroundColorSpan foregroundColorSpan) {
        super.append(str);
        // Covers exactly the text just appended: "abc" after 4 characters spans 4 to 7.
        setSpan(foregroundColorSpan, length() - str.length(), length(), this.mFlags);
    }


    public final void appendSpan(CenteredImageSpan centeredImageSpan) {
        appendImage(centeredImageSpan);
    }

    /** appendImage in the chained form the rain result rows use. */
    public final SpanBuilder append(CenteredImageSpan centeredImageSpan) {
        appendImage(centeredImageSpan);
        return this;
    }

    @Override
    public final SpannableStringBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }
}
