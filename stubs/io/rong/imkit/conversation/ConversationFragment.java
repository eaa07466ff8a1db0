// Stand-in for RongCloud IMKit's ConversationFragment (not served): the conversation screen - the messages of
// the conversation named by the host's extras ("ConversationType", "targetId"), each row from the registered
// message providers, and a text field that sends text messages. A tap on a message goes to the app's
// ConversationClickListener. The input bar holds the kit's emoji toggle, hidden: the stand-in has no emoji board.
package io.rong.imkit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.FixedLinearLayoutManager;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    protected RecyclerView mList;
    protected EditText mInput;
    protected ImageView mEmojiToggle;
    protected MessageViewModel mMessageViewModel;
    protected final MessageAdapter mAdapter = new MessageAdapter();
    protected Conversation.ConversationType conversationType;
    protected String targetId;

    /** The rows of the open conversation, each made by the provider of its message type. */
    protected class MessageAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final ProviderManager<UiMessage> providers = RongConfigCenter.conversationConfig().getMessageListProvider();
        private List<UiMessage> data = new ArrayList<>();
        private final IViewProviderListener<UiMessage> listener = new IViewProviderListener<UiMessage>() {
            @Override
            public void onViewClick(int clickType, UiMessage item) {
                ConversationClickListener l = RongConfigCenter.conversationConfig().getConversationClickListener();
                // The listener's true or false is dropped and no action of the kit's own follows,
                // unlike IMKit, which runs its own handling of the tap when the listener returns
                // false.
                if (l != null) l.onMessageClick(getContext(), mList, item.getMessage());
            }

            @Override
            public boolean onViewLongClick(int clickType, UiMessage item) {
                ConversationClickListener l = RongConfigCenter.conversationConfig().getConversationClickListener();
                return l != null && l.onMessageLongClick(getContext(), mList, item.getMessage());
            }
        };

        public void setData(List<UiMessage> data) {
            this.data = data == null ? new ArrayList<>() : data;
            notifyDataSetChanged();
        }

        public List<UiMessage> getData() {
            return data;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            return providers.getItemViewType(data.get(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            IViewProvider<UiMessage> p = providers.getProvider(viewType);
            if (p == null) {
                View empty = new View(parent.getContext());
                return new ViewHolder(parent.getContext(), empty);
            }
            return p.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            IViewProvider<UiMessage> p = providers.getProvider(getItemViewType(position));
            UiMessage item = data.get(position);
            if (p != null) p.bindViewHolder(holder, item, position, data, listener);
            holder.itemView.setOnLongClickListener(v -> listener.onViewLongClick(0, item));
        }
    }

    /**
     * Builds a plain list above an input row of a text field, a hidden emoji toggle and a Send
     * button, where IMKit's ConversationFragment uses its RongExtension input bar, which also
     * offers voice input and the plugin panel.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mList = new RecyclerView(inflater.getContext());
        mList.setLayoutManager(new FixedLinearLayoutManager(inflater.getContext()));
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(inflater.getContext());
        mInput = new EditText(inflater.getContext());
        mEmojiToggle = new ImageView(inflater.getContext());
        mEmojiToggle.setVisibility(View.GONE);
        Button send = new Button(inflater.getContext());
        send.setText("Send");
        send.setOnClickListener(v -> onSendClick());
        bar.addView(mInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(mEmojiToggle);
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList.setAdapter(mAdapter);
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        Bundle args = getArguments() != null ? getArguments() : intent != null && intent.getExtras() != null
                ? intent.getExtras() : new Bundle();
        targetId = args.getString(RouteUtils.TARGET_ID);
        String type = args.getString(RouteUtils.CONVERSATION_TYPE);
        conversationType = Conversation.ConversationType.PRIVATE;
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (type != null && (t.getName().equalsIgnoreCase(type) || t.name().equalsIgnoreCase(type))) conversationType = t;
        }
        mMessageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        mMessageViewModel.getUiMessageLiveData().observe(getViewLifecycleOwner(), list -> {
            mAdapter.setData(list);
            if (!list.isEmpty()) mList.scrollToPosition(list.size() - 1);
        });
        if (targetId != null) mMessageViewModel.bindConversation(conversationType, targetId);
    }

    /** Sends the typed text as a text message. */
    protected void onSendClick() {
        String text = mInput.getText().toString();
        if (text.trim().isEmpty() || targetId == null) return;
        mInput.setText("");
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)),
                null, null, null);
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }
}
