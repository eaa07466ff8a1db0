// Stand-in for RongCloud IMKit's DefaultConversationListProcessor (not served): the list's default filter,
// which keeps the conversations of the types the list shows (private and group).
package io.rong.imkit.config;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;

public class DefaultConversationListProcessor implements DataProcessor<Conversation> {
    @Override
    public List<Conversation> filtered(List<Conversation> data) {
        List<Conversation> out = new ArrayList<>();
        if (data == null) return out;
        for (Conversation c : data) {
            Conversation.ConversationType t = c.getConversationType();
            if (t == Conversation.ConversationType.PRIVATE || t == Conversation.ConversationType.GROUP) out.add(c);
        }
        return out;
    }
}
