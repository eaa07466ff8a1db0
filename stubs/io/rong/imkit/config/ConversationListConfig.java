// Part of the RongCloud IMKit stand-in (not served): how the conversation list shows its rows - the row
// providers, the filter and the app's tap handler.
package io.rong.imkit.config;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imlib.model.Conversation;

public class ConversationListConfig {
    private final ProviderManager<BaseUiConversation> providerManager = new ProviderManager<>();
    private ConversationListBehaviorListener behaviorListener;
    private DataProcessor<Conversation> dataProcessor = new DefaultConversationListProcessor();

    ConversationListConfig() {
        providerManager.setDefaultProvider(new BaseConversationProvider());
        providerManager.addProvider(new BaseConversationProvider());
        providerManager.addProvider(new PrivateConversationProvider());
    }

    public ProviderManager<BaseUiConversation> getProviderManager() { return providerManager; }
    public ConversationListBehaviorListener getBehaviorListener() { return behaviorListener; }
    public void setBehaviorListener(ConversationListBehaviorListener listener) { behaviorListener = listener; }
    public DataProcessor<Conversation> getDataProcessor() { return dataProcessor; }
    public void setDataProcessor(DataProcessor<Conversation> processor) { dataProcessor = processor; }
}
