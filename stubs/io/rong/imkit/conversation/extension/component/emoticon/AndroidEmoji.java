// Stand-in for RongCloud IMKit's AndroidEmoji (not served): prepares text with emoji for a TextView. Android
// draws emoji itself, so the text comes back as a spannable copy.
package io.rong.imkit.conversation.extension.component.emoticon;

import android.text.SpannableStringBuilder;

public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return input == null ? null : new SpannableStringBuilder(input);
    }
}
