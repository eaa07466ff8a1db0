// Stand-in for RongCloud IMKit's ConversationListAdapter (not served): the conversation list's RecyclerView
// adapter; each row comes from the first registered provider that takes it
// (RongConfigCenter.conversationListConfig().getProviderManager()).
package io.rong.imkit.conversationlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;

public class ConversationListAdapter extends RecyclerView.Adapter<ViewHolder> {
    protected List<BaseUiConversation> mDataList = new ArrayList<>();
    protected ProviderManager<BaseUiConversation> mProviderManager =
            RongConfigCenter.conversationListConfig().getProviderManager();
    protected IViewProviderListener<BaseUiConversation> mListener;

    public void setItemClickListener(IViewProviderListener<BaseUiConversation> listener) {
        mListener = listener;
    }

    public void setDataCollection(List<BaseUiConversation> data) {
        mDataList = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<BaseUiConversation> getData() {
        return mDataList;
    }

    public BaseUiConversation getItem(int position) {
        return mDataList.get(position);
    }

    /** Rows above the conversations (none in this list). */
    public int getHeadersCount() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mProviderManager.getItemViewType(mDataList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mProviderManager.getProvider(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BaseUiConversation item = mDataList.get(position);
        IViewProvider<BaseUiConversation> provider = mProviderManager.getProvider(getItemViewType(position));
        provider.bindViewHolder(holder, item, position, mDataList, mListener);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) mListener.onViewClick(0, item);
        });
        holder.itemView.setOnLongClickListener(v -> mListener != null && mListener.onViewLongClick(0, item));
    }
}
