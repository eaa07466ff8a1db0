/*
 * Holds a form screen's views under a LinearLayout root: two images, an inner ConstraintLayout,
 * several text views, an EditText and a footer LinearLayout. All ten references are final and set
 * once by the constructor. The get methods return fields under alternate names and add no logic of
 * their own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ConstraintLayout inputPanel;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final TextView submitText;

    public InputFormBinding(@NonNull LinearLayout root, @NonNull ImageView backIcon,
                            @NonNull ConstraintLayout inputPanel, @NonNull ImageView clearIcon,
                            @NonNull TextView titleText, @NonNull TextView labelText,
                            @NonNull EditText input, @NonNull TextView hintText,
                            @NonNull LinearLayout footerRow, @NonNull TextView submitText) {
        this.root = root;
        this.backIcon = backIcon;
        this.inputPanel = inputPanel;
        this.clearIcon = clearIcon;
        this.titleText = titleText;
        this.labelText = labelText;
        this.input = input;
        this.hintText = hintText;
        this.footerRow = footerRow;
        this.submitText = submitText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /* The pet editor (fragment_edit_pet) reads the views under the names of their ids. */

    /** The close view (backIcon). */
    @NonNull
    public ImageView getClose() {
        return backIcon;
    }

    /** The content_root view (inputPanel). */
    @NonNull
    public ConstraintLayout getContentRoot() {
        return inputPanel;
    }

    /** The iv_pet view (clearIcon). */
    @NonNull
    public ImageView getIvPet() {
        return clearIcon;
    }

    /** The new_change_pet_info_tip view (titleText). */
    @NonNull
    public TextView getNewChangePetInfoTip() {
        return titleText;
    }

    /** The next view (labelText). */
    @NonNull
    public TextView getNext() {
        return labelText;
    }

    /** The pet_nickname view (input). */
    @NonNull
    public EditText getPetNickname() {
        return input;
    }

    /** The refresh view (hintText). */
    @NonNull
    public TextView getRefresh() {
        return hintText;
    }

    /** The title view (submitText). */
    @NonNull
    public TextView getTitle() {
        // titleText is reached through getNewChangePetInfoTip, not through this method, so a
        // change to the title view must pick the right getter.
        return submitText;
    }
}
