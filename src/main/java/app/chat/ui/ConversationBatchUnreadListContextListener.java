/*
 * Runs the one-time injection step for the batch unread conversation list activity when its
 * context becomes available. The listener checks the activity's injected flag, sets it, fetches
 * the generated component as a ConversationBatchUnreadListComponent and casts the activity to its
 * concrete type.
 */
package app.chat.ui;

import android.content.Context;

import com.sylabex.ofo.business.chat.ConversationBatchUnreadListActivity;
import com.sylabex.ofo.business.chat.Hilt_ConversationBatchUnreadListActivity;

public final class ConversationBatchUnreadListContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_ConversationBatchUnreadListActivity activity;

    public ConversationBatchUnreadListContextListener(Hilt_ConversationBatchUnreadListActivity hilt_ConversationBatchUnreadListActivity) {
        this.activity = hilt_ConversationBatchUnreadListActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_ConversationBatchUnreadListActivity hilt_ConversationBatchUnreadListActivity = this.activity;
        // Returning here makes repeated callbacks harmless, because only the first one gets past
        // the flag.
        if (hilt_ConversationBatchUnreadListActivity.injected) {
            return;
        }
        hilt_ConversationBatchUnreadListActivity.injected = true;
        ConversationBatchUnreadListComponent component = (ConversationBatchUnreadListComponent) hilt_ConversationBatchUnreadListActivity.generatedComponent();
        // This throws ClassCastException unless the activity is a
        // ConversationBatchUnreadListActivity.
        ConversationBatchUnreadListActivity listActivity = (ConversationBatchUnreadListActivity) hilt_ConversationBatchUnreadListActivity;
        component.getClass();
    }
}
