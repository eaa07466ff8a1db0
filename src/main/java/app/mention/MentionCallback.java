/*
 * Hooks MentionHelper.parseAtUserLinks calls for each parsed mention: prepare the user, cap the
 * name length (0 means no cap), build a span, pick a color, handle clicks.
 */
package app.mention;

import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MentionCallback {
    @NonNull
    CharacterStyle createMentionSpan(int start, int end, @NonNull String mentionText, @NonNull String userId, @NonNull String rawText);

    int getMentionColor(@NonNull String userId);

    int getMentionMaxLength(String userId);

    @Nullable
    void prepareMention(@NonNull String userId);

    void onMentionClick(@NonNull String userId);
}
