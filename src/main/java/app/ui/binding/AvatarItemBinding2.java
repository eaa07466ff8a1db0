/*
 * Holds the views of a row with an avatar and a name under a LinearLayout root, as a ViewBinding
 * whose getRoot returns that layout. The caller builds it with all three views already found, and
 * the constructor stores them without checking them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.home.view.OfoAvatarView;

public final class AvatarItemBinding2 implements ViewBinding {
    @NonNull
    public final OfoAvatarView avatarView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout root;

    public AvatarItemBinding2(@NonNull LinearLayout linearLayout,
            @NonNull OfoAvatarView ofoAvatarView,
            @NonNull TextView tvName) {
        this.root = linearLayout;
        this.avatarView = ofoAvatarView;
        this.nameText = tvName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
