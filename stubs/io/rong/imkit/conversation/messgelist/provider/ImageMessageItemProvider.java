// Stand-in for RongCloud IMKit's ImageMessageItemProvider (not served): the conversation row of an image message's picture.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

/**
 * Tapping this row does nothing in this stub, as onItemClick is not overridden, unlike IMKit,
 * which opens the picture in a viewer.
 */
public class ImageMessageItemProvider extends BaseMessageItemProvider<ImageMessage> {
    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setId(android.R.id.icon);
        view.setAdjustViewBounds(true);
        view.setMaxHeight(400);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ImageMessage message,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        ImageView view = holder.getView(android.R.id.icon);
        android.net.Uri uri = message.getThumUri() != null ? message.getThumUri()
                : message.getLocalUri() != null ? message.getLocalUri() : message.getRemoteUri();
        // A file or an http address: the image engine the app registers loads either.
        if (uri != null) RongConfigCenter.featureConfig().getKitImageEngine().loadImage(view.getContext(), uri.toString(), view);
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ImageMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ImageMessage message) {
        return new SpannableString("[Image]");
    }
}
