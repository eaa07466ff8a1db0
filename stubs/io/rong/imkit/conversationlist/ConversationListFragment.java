// Stand-in for RongCloud IMKit's ConversationListFragment (not served): the conversation list screen - a
// notice line and a RecyclerView of the conversations. A tap goes to the app's behavior listener, else opens
// the conversation.
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imkit.model.NoticeContent;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;

public class ConversationListFragment extends Fragment {
    protected ConversationListAdapter mAdapter;
    protected RecyclerView mList;
    protected TextView mNoticeView;
    protected ConversationListViewModel mConversationListViewModel;

    public static ConversationListViewModel viewModelOf(ConversationListFragment fragment) {
        return fragment.mConversationListViewModel;
    }

    protected ConversationListAdapter onResolveAdapter() {
        return new ConversationListAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list and notice line are built in code, and the list has no refresh layout, so there
        // is no pull-to-refresh or load-more as in IMKit's fragment, which inflates its own
        // layout.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mNoticeView = new TextView(inflater.getContext());
        mNoticeView.setVisibility(View.GONE);
        root.addView(mNoticeView);
        mList = new RecyclerView(inflater.getContext());
        mList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = onResolveAdapter();
        mAdapter.setItemClickListener(new IViewProviderListener<BaseUiConversation>() {
            @Override
            public void onViewClick(int clickType, BaseUiConversation data) {
                ConversationListBehaviorListener l = RongConfigCenter.conversationListConfig().getBehaviorListener();
                if (l != null && l.onConversationClick(getContext(), mList, data)) return;
                RouteUtils.routeToConversationActivity(getContext(), data.mCore.getConversationType(),
                        data.mCore.getTargetId(), null);
            }

            @Override
            public boolean onViewLongClick(int clickType, BaseUiConversation data) {
                ConversationListBehaviorListener l = RongConfigCenter.conversationListConfig().getBehaviorListener();
                return l != null && l.onConversationLongClick(getContext(), mList, data);
            }
        });
        mList.setAdapter(mAdapter);
        mConversationListViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        mConversationListViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(),
                list -> mAdapter.setDataCollection(list));
        mConversationListViewModel.getNoticeContentLiveData().observe(getViewLifecycleOwner(), this::updateNoticeContent);
        mConversationListViewModel.getConversationList();
    }

    public void updateNoticeContent(NoticeContent content) {
        if (mNoticeView == null || content == null) return;
        mNoticeView.setText(content.getContent());
        mNoticeView.setVisibility(content.isShowNotice() ? View.VISIBLE : View.GONE);
    }
}
