/*
 * Performs a one-time injection step for the unread conversation list activity once a context
 * exists. The injected flag on the activity is set before the component lookup, so the lookup
 * happens at most once per activity instance.
 */
package app.chat.ui;

import android.content.Context;

import com.sylabex.ofo.business.chat.ConversationUnreadListActivity;
import com.sylabex.ofo.business.chat.Hilt_ConversationUnreadListActivity;

public final class ConversationUnreadListContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_ConversationUnreadListActivity activity;

    public ConversationUnreadListContextListener(Hilt_ConversationUnreadListActivity hilt_ConversationUnreadListActivity) {
        this.activity = hilt_ConversationUnreadListActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_ConversationUnreadListActivity hilt_ConversationUnreadListActivity = this.activity;
        if (hilt_ConversationUnreadListActivity.injected) {
            return;
        }
        hilt_ConversationUnreadListActivity.injected = true;
        ConversationUnreadListComponent component = (ConversationUnreadListComponent) hilt_ConversationUnreadListActivity.generatedComponent();
        // This throws ClassCastException unless the activity is a ConversationUnreadListActivity.
        ConversationUnreadListActivity listActivity = (ConversationUnreadListActivity) hilt_ConversationUnreadListActivity;
        // This call only dereferences the component, so a null component throws
        // NullPointerException here.
        component.getClass();
    }
}
