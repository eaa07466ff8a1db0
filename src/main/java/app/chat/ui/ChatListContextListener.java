/*
 * Runs the one-time Hilt injection step for the chat list activity as soon as that activity
 * reports that a context is available.
 */
package app.chat.ui;

import android.content.Context;

import com.sylabex.ofo.business.chat.ChatListActivity;
import com.sylabex.ofo.business.chat.Hilt_ChatListActivity;

public final class ChatListContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_ChatListActivity activity;

    public ChatListContextListener(Hilt_ChatListActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_ChatListActivity hilt_ChatListActivity = this.activity;
        // The activity's injected flag makes this a one-time step even if the listener fires
        // again.
        if (hilt_ChatListActivity.injected) {
            return;
        }
        hilt_ChatListActivity.injected = true;
        ChatListComponent component = (ChatListComponent) hilt_ChatListActivity.generatedComponent();
        // This cast throws ClassCastException unless the activity really is a ChatListActivity.
        ChatListActivity chatListActivity = (ChatListActivity) hilt_ChatListActivity;
        component.getClass();
    }
}
