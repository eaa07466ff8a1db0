/*
 * Anchor popup for a single chat message. The copy and report listeners in this package read its
 * public message field, so that field must be set before they run.
 */
package party.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.sylabex.party.entity.ChatMessage;

import popup.AnchorPopup;

public final class MessageActionPopup extends AnchorPopup {
    public ChatMessage message;
    public Context context;

    @Override
    public final void showAtAnchor(@NonNull View view, int verticalGravity, int horizontalGravity, int x, int y) {
        // Only forwards to the parent; the show method below routes through this override.
        super.showAtAnchor(view, verticalGravity, horizontalGravity, x, y);
    }

    /** showAtAnchor under the name the message long-press uses. */
    public final void show(@NonNull View view, int verticalGravity, int horizontalGravity, int x, int y) {
        showAtAnchor(view, verticalGravity, horizontalGravity, x, y);
    }
}
