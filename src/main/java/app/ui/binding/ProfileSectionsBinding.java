/*
 * Combines an avatar, three text views and three nested bindings, CallOtherBinding,
 * InCallControlsBinding and CallHangUpBinding, under a RelativeLayout root. The nested bindings
 * are stored as objects, so their views are reached through each binding's own fields, and
 * everything is passed in through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylabex.ofo.business.home.view.OfoAvatarView;

import androidx.viewbinding.ViewBinding;

public final class ProfileSectionsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final OfoAvatarView avatar;

    /**
     * sectionOne, sectionTwo and sectionThree are kept in the order given; the constructor
     * interleaves them with the texts, so argument order matters when calling it.
     */
    @NonNull
    public final CallOtherBinding sectionOne;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final InCallControlsBinding sectionTwo;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final CallHangUpBinding sectionThree;

    @NonNull
    public final TextView footerText;

    public ProfileSectionsBinding(
            @NonNull RelativeLayout root,
            @NonNull OfoAvatarView avatar,
            @NonNull CallOtherBinding sectionOne,
            @NonNull TextView nameText,
            @NonNull InCallControlsBinding sectionTwo,
            @NonNull TextView levelText,
            @NonNull CallHangUpBinding sectionThree,
            @NonNull TextView footerText) {
        this.root = root;
        this.avatar = avatar;
        this.sectionOne = sectionOne;
        this.nameText = nameText;
        this.sectionTwo = sectionTwo;
        this.levelText = levelText;
        this.sectionThree = sectionThree;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
