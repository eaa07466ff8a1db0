// Part of the RongCloud IMKit stand-in (not served): how the kit loads portraits and pictures.
package io.rong.imkit;

import android.content.Context;
import android.widget.ImageView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public interface KitImageEngine {
    void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation);

    void loadConversationPortrait(Context context, String url, ImageView imageView, Message message);

    /** A picture of a message (an image message's). */
    void loadImage(Context context, String url, ImageView imageView);
}
