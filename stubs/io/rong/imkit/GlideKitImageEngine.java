// Stand-in for RongCloud IMKit's GlideKitImageEngine (not served): loads the kit's portraits and pictures with
// Glide.
package io.rong.imkit;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class GlideKitImageEngine implements KitImageEngine {
    @Override
    public void loadConversationListPortrait(Context context, String url, ImageView imageView,
                                             Conversation conversation) {
        Glide.with(imageView).load(url).circleCrop().into(imageView);
    }

    @Override
    public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
        Glide.with(imageView).load(url).circleCrop().into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /** Loads the picture at imagePath into the view (the engine's posted load of the item at position). */
    public static void a(int position, Context context, ImageView view, GlideKitImageEngine engine, String imagePath,
                         Map<?, ?> params) {
        if (view == null) return;
        Glide.with(context).load(imagePath).into(view);
    }
}
