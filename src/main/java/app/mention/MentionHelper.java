/*
 * Converts raw mention markup of the form @(name:…,id:…) into styled, clickable text and answers
 * questions about mention spans. parseAtUserLinks rewrites each match to @name, asking a
 * MentionCallback for length caps, the span and click handling, and hasMentions uses the same
 * pattern only to test. isCursorInMention and replaceMentionsWithContent work on MentionNormalSpan
 * ranges in a SpannableStringBuilder, and md5 hashes a string.
 */
package app.mention;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LabelledNumbersBuilder;

import com.sylabex.party.input.sapn.MentionNormalSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util3.LogHelper;

public final class MentionHelper {
    public static boolean hasMentions(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // The name group is lazy and may hold newlines; the id is ASCII letters and digits. A
        // match with an empty name, like @(name:,id:a1), is skipped, and the first valid match
        // returns true.
        Matcher matcher = Pattern.compile("@\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)").matcher(str);
        while (matcher.find()) {
            String name = matcher.group(1);
            String userId = matcher.group(2);
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(userId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCursorInMention(int latestAtIndex, SpannableStringBuilder spannableStringBuilder) {
        // -1 counts as no index. The test below is half-open: for a span 3..8, index 3 is inside
        // and 8 is not.
        if (TextUtils.isEmpty(spannableStringBuilder) || latestAtIndex == -1) {
            return false;
        }
        MentionNormalSpan[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), MentionNormalSpan.class);
        if (spans.length == 0) {
            return false;
        }
        for (MentionNormalSpan mentionNormalSpan : spans) {
            int spanStart = spannableStringBuilder.getSpanStart(mentionNormalSpan);
            int spanEnd = spannableStringBuilder.getSpanEnd(mentionNormalSpan);
            // Each span's bounds and the index are written to the debug log under InputWatcher
            // before the test.
            StringBuilder message = LabelledNumbersBuilder.start("start: ", spanStart, " , end: ", spanEnd, " , latestAtIndex: ");
            message.append(latestAtIndex);
            Log.d("InputWatcher", message.toString());
            if (latestAtIndex >= spanStart && latestAtIndex < spanEnd) {
                return true;
            }
        }
        return false;
    }

    public static CharSequence parseAtUserLinks(CharSequence charSequence, @NonNull MentionCallback mentionCallback) {
        if (TextUtils.isEmpty(charSequence)) {
            return charSequence;
        }
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
            Matcher matcher = Pattern.compile("@\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)").matcher(charSequence);
            // offset is how far the builder has shrunk so far, mapping match positions in the
            // original text to builder positions.
            int offset = 0;
            while (matcher.find()) {
                String name = matcher.group(1);
                String userId = matcher.group(2);
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(userId)) {
                    // The override name is always empty here, so the parsed name is kept.
                    if (TextUtils.isEmpty((CharSequence) null)) {
                        mentionCallback.prepareMention(userId);
                    } else {
                        mentionCallback.prepareMention(userId);
                        name = null;
                    }
                    int mentionMaxLength = mentionCallback.getMentionMaxLength(userId);
                    // 0 means no cap. Example: Alexander (9 chars) with cap 5 is cut at 4, giving
                    // Alex... and @Alex...; a cap of 1 leaves only the dots.
                    if (!(mentionMaxLength == 0 || name.length() <= mentionMaxLength)) {
                        int cutIndex = mentionMaxLength - 1;
                        name = name.substring(0, cutIndex) + "...";
                    }
                    String mentionText = "@" + name;
                    int spanEnd = (matcher.start() - offset) + mentionText.length();
                    int spanStart = matcher.start() - offset;
                    // Example: @(name:Bob,id:u1) is 17 chars and becomes @Bob (4), so offset grows
                    // by 13 and a later match at 20 lands at 7.
                    spannableStringBuilder.replace(matcher.start() - offset, matcher.end() - offset, mentionText);
                    offset += (matcher.end() - matcher.start()) - mentionText.length();
                    String rawText = matcher.group();
                    // createMentionSpan gets positions in the original text, while both spans are
                    // set on the shifted builder range.
                    spannableStringBuilder.setSpan(mentionCallback.createMentionSpan(matcher.start(), matcher.end(), mentionText, userId, rawText), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public final void onClick(@NonNull View view) {
                            TextView textView = (TextView) view;
                            // The casts require the clicked view to be a TextView holding
                            // Spannable text; the selection is cleared before the callback runs.
                            Selection.removeSelection((Spannable) textView.getText());
                            String clickedUserId = userId;
                            TextUtils.isEmpty(clickedUserId);
                            mentionCallback.onMentionClick(clickedUserId);
                        }

                        @Override
                        public final void updateDrawState(@NonNull TextPaint textPaint) {
                            super.updateDrawState(textPaint);
                            // The color comes from the callback per user id; underline and fake
                            // bold are switched off over the default link style.
                            textPaint.setColor(mentionCallback.getMentionColor(userId));
                            textPaint.setUnderlineText(false);
                            textPaint.setFakeBoldText(false);
                        }
                    }, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return spannableStringBuilder;
        } catch (Exception e) {
            Log.e("MentionHelper", "parseAtUserLink", e);
            LogHelper.logException(e, new StringBuilder("parseAtUserLink ==> "), "MentionHelper");
            return charSequence;
        }
    }

    public static Editable replaceMentionsWithContent(Editable editable) {
        // Empty or null input gives null; an Editable that is not a SpannableStringBuilder is
        // returned untouched.
        if (TextUtils.isEmpty(editable)) {
            return null;
        }
        if (editable instanceof SpannableStringBuilder) {
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) editable;
            for (MentionNormalSpan mentionNormalSpan : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), MentionNormalSpan.class)) {
                // Each span's text is replaced in place by its content; bounds are read fresh per
                // span, so earlier length changes do not skew later positions.
                editable.replace(spannableStringBuilder.getSpanStart(mentionNormalSpan), spannableStringBuilder.getSpanEnd(mentionNormalSpan), mentionNormalSpan.content);
            }
        }
        return editable;
    }

    /** The MD5 digest of the text's UTF-8 bytes, as 32 lower-case hex digits. */
    public static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so byte -1 prints as ff; %02x pads
                // to two digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this checked exception is wrapped rather than
            // declared.
            throw new IllegalStateException(e);
        }
    }
}
