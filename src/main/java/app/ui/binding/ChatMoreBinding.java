/*
 * Binds the conversation action sheet under a LinearLayout root: the action texts, plus the pet
 * row with its avatar and nickname. Only bind is offered, so callers inflate fragment_chat_more
 * themselves. bind looks the ids up in one loop over an array, and the constructor receives the
 * views by index. The id list and the casts must therefore stay in the same order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.app.R;

/**
 * Binding of fragment_chat_more, the bottom sheet of actions for one conversation (ChatMoreDialog).
 */
public final class ChatMoreBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView block;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView follow;

    @NonNull
    public final TextView hideChat;

    @NonNull
    public final ImageView petAvatar;

    @NonNull
    public final LinearLayout petLl;

    @NonNull
    public final TextView petNickname;

    @NonNull
    public final TextView pinChat;

    @NonNull
    public final TextView report;

    @NonNull
    public final TextView setAlias;

    @NonNull
    public final TextView unfriend;

    private ChatMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView block, @NonNull TextView cancel,
            @NonNull TextView follow, @NonNull TextView hideChat, @NonNull ImageView petAvatar,
            @NonNull LinearLayout petLl, @NonNull TextView petNickname, @NonNull TextView pinChat,
            @NonNull TextView report, @NonNull TextView setAlias, @NonNull TextView unfriend) {
        this.rootView = rootView;
        this.block = block;
        this.cancel = cancel;
        this.follow = follow;
        this.hideChat = hideChat;
        this.petAvatar = petAvatar;
        this.petLl = petLl;
        this.petNickname = petNickname;
        this.pinChat = pinChat;
        this.report = report;
        this.setAlias = setAlias;
        this.unfriend = unfriend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Looks up every view; a missing one throws, naming its id. */
    @NonNull
    public static ChatMoreBinding bind(@NonNull View rootView) {
        // Order here is the contract with the casts below: ids[i] fills views[i], views[4] must be
        // the ImageView pet_avatar and views[5] the LinearLayout pet_ll, and all the others are
        // TextViews.
        int[] ids = {R.id.block, R.id.cancel, R.id.follow, R.id.hide_chat, R.id.pet_avatar, R.id.pet_ll,
                R.id.pet_nickname, R.id.pin_chat, R.id.report, R.id.set_alias, R.id.unfriend};
        View[] views = new View[ids.length];
        // Stops at the first null, so if both follow and report are missing, only follow is named.
        for (int i = 0; i < ids.length; i++) {
            views[i] = androidx.viewbinding.ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each cast is checked at runtime: swapping two ids of different view classes throws
        // ClassCastException here, while swapping two TextView ids binds the wrong views without
        // any error.
        return new ChatMoreBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (ImageView) views[4], (LinearLayout) views[5],
                (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9],
                (TextView) views[10]);
    }
}
