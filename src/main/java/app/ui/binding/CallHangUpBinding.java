/*
 * Binds a call screen whose root is an OtherCallView holding two avatar views, one under the
 * hang-up id and one under the receive id. bind finds both children and then builds the binding;
 * getRoot returns the root view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.sylabex.app.R;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.third.voice.view.OtherCallView;

public final class CallHangUpBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final OtherCallView callView;

    /** The root under the name the call screen reads it by. */
    @NonNull
    public final OtherCallView rootView;

    @NonNull
    public final OfoAvatarView leftAvatar;

    @NonNull
    public final OfoAvatarView rightAvatar;

    public CallHangUpBinding(
            @NonNull OtherCallView rootView,
            @NonNull OfoAvatarView avatarView,
            @NonNull OfoAvatarView avatarView2
                             ) {
        // callView and rootView are both set to the same root object, so either name reaches one
        // view.
        this.callView = rootView;
        this.rootView = rootView;
        this.leftAvatar = avatarView;
        this.rightAvatar = avatarView2;
    }

    @NonNull
    public static CallHangUpBinding bind(@NonNull View rootView) {

        // hang_up is searched first. If it is missing, the exception names it and the root is
        // never cast.
        int id = R.id.hang_up;
        OfoAvatarView avatarView = (OfoAvatarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

        if (avatarView != null) {

            OtherCallView callView = (OtherCallView) rootView;

            id = R.id.receive;
            // Through the constructor's argument order, the receive avatar becomes rightAvatar and
            // the hang-up avatar becomes leftAvatar.
            OfoAvatarView avatarView2 = (OfoAvatarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

            if (avatarView2 != null) {
                return new CallHangUpBinding(
                        callView, avatarView, avatarView2
                );
            } else
                throw new NullPointerException(
                        "Missing required view with ID: " + rootView.getResources()
                                                                    .getResourceName(id));
        } else
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources()
                                                                .getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return callView;
    }
}
