/*
 * Gives the new-friend screen typed fields for nineteen views: the root plus eighteen children
 * found by id. inflate creates the layout detached, attaches it when asked and passes it to bind.
 * bind checks the children in field order and throws on the first one missing; the constructor
 * only stores the views. getTitle is a second name for btSend, so code using either reaches the
 * same send button.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import org.libpag.PAGView;

/**
 * New-friend screen (activity_get_new_friend2): the two tilted photo frames with the heart animation, the text, the greeting input with its buttons, tag chips and the hint bubble.
 */
public final class ActivityGetNewFriend2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final FrameLayout flLeft;

    @NonNull
    public final ImageView leftAvatar;

    @NonNull
    public final FrameLayout flRight;

    @NonNull
    public final ImageView rightAvatar;

    @NonNull
    public final PAGView pagView;

    @NonNull
    public final ConstraintLayout clBubble;

    @NonNull
    public final TextView tvNextSwipe;

    @NonNull
    public final FrameLayout flTag;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final ConstraintLayout clInput;

    @NonNull
    public final EditText edit;

    @NonNull
    public final FrameLayout flInputButton;

    @NonNull
    public final ImageView ivInput;

    @NonNull
    public final FrameLayout flButton;

    @NonNull
    public final TextView btSend;

    /** The send button, whose selected state the input watcher sets while the box holds text. */
    @NonNull
    public TextView getTitle() {
        // Both names read the one final field, so there is no second view to keep in step.
        return btSend;
    }

    /**
     * Stores each argument as given with no null check, so only bind guarantees the non-null
     * contract; the nineteen parameters follow the field order, which bind's final call must
     * match.
     */
    public ActivityGetNewFriend2Binding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack, @NonNull TextView tvDesc, @NonNull FrameLayout flLeft, @NonNull ImageView leftAvatar, @NonNull FrameLayout flRight, @NonNull ImageView rightAvatar, @NonNull PAGView pagView, @NonNull ConstraintLayout clBubble, @NonNull TextView tvNextSwipe, @NonNull FrameLayout flTag, @NonNull RecyclerView recyclerView, @NonNull LinearLayout llMore, @NonNull ConstraintLayout clInput, @NonNull EditText edit, @NonNull FrameLayout flInputButton, @NonNull ImageView ivInput, @NonNull FrameLayout flButton, @NonNull TextView btSend) {
        this.root = root;
        this.ivBack = ivBack;
        this.tvDesc = tvDesc;
        this.flLeft = flLeft;
        this.leftAvatar = leftAvatar;
        this.flRight = flRight;
        this.rightAvatar = rightAvatar;
        this.pagView = pagView;
        this.clBubble = clBubble;
        this.tvNextSwipe = tvNextSwipe;
        this.flTag = flTag;
        this.recyclerView = recyclerView;
        this.llMore = llMore;
        this.clInput = clInput;
        this.edit = edit;
        this.flInputButton = flInputButton;
        this.ivInput = ivInput;
        this.flButton = flButton;
        this.btSend = btSend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityGetNewFriend2Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false never reaches addView, so this form always
        // yields a detached view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGetNewFriend2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater returns the layout's own root instead of the parent; bind
        // needs that root, as it searches its children and casts it to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_get_new_friend2, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up by id; the first one missing throws NullPointerException naming it.
     */
    @NonNull
    public static ActivityGetNewFriend2Binding bind(@NonNull View rootView) {
        // Lookups run in field order, so when several views are missing the error names the
        // earliest; a layout lacking both tv_desc and edit reports tv_desc.
        ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack == null) throw missing(rootView, R.id.iv_back);
        TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
        if (tvDesc == null) throw missing(rootView, R.id.tv_desc);
        FrameLayout flLeft = ViewBindings.findChildViewById(rootView, R.id.fl_left);
        if (flLeft == null) throw missing(rootView, R.id.fl_left);
        ImageView leftAvatar = ViewBindings.findChildViewById(rootView, R.id.left_avatar);
        if (leftAvatar == null) throw missing(rootView, R.id.left_avatar);
        FrameLayout flRight = ViewBindings.findChildViewById(rootView, R.id.fl_right);
        if (flRight == null) throw missing(rootView, R.id.fl_right);
        ImageView rightAvatar = ViewBindings.findChildViewById(rootView, R.id.right_avatar);
        if (rightAvatar == null) throw missing(rootView, R.id.right_avatar);
        PAGView pagView = ViewBindings.findChildViewById(rootView, R.id.pag_view);
        if (pagView == null) throw missing(rootView, R.id.pag_view);
        ConstraintLayout clBubble = ViewBindings.findChildViewById(rootView, R.id.cl_bubble);
        if (clBubble == null) throw missing(rootView, R.id.cl_bubble);
        TextView tvNextSwipe = ViewBindings.findChildViewById(rootView, R.id.tv_next_swipe);
        if (tvNextSwipe == null) throw missing(rootView, R.id.tv_next_swipe);
        FrameLayout flTag = ViewBindings.findChildViewById(rootView, R.id.fl_tag);
        if (flTag == null) throw missing(rootView, R.id.fl_tag);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) throw missing(rootView, R.id.recycler_view);
        LinearLayout llMore = ViewBindings.findChildViewById(rootView, R.id.ll_more);
        if (llMore == null) throw missing(rootView, R.id.ll_more);
        ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, R.id.cl_input);
        if (clInput == null) throw missing(rootView, R.id.cl_input);
        // findChildViewById is generic, so a view with id edit that is not an EditText fails at
        // this assignment with ClassCastException rather than with the missing-view message.
        EditText edit = ViewBindings.findChildViewById(rootView, R.id.edit);
        if (edit == null) throw missing(rootView, R.id.edit);
        FrameLayout flInputButton = ViewBindings.findChildViewById(rootView, R.id.fl_input_button);
        if (flInputButton == null) throw missing(rootView, R.id.fl_input_button);
        ImageView ivInput = ViewBindings.findChildViewById(rootView, R.id.iv_input);
        if (ivInput == null) throw missing(rootView, R.id.iv_input);
        FrameLayout flButton = ViewBindings.findChildViewById(rootView, R.id.fl_button);
        if (flButton == null) throw missing(rootView, R.id.fl_button);
        // bt_send is the last check; the binding is built only once every lookup above has passed.
        TextView btSend = ViewBindings.findChildViewById(rootView, R.id.bt_send);
        if (btSend == null) throw missing(rootView, R.id.bt_send);
        // The root cast throws ClassCastException for a non-ConstraintLayout root; it runs after
        // all child checks, so missing children are reported first.
        return new ActivityGetNewFriend2Binding((ConstraintLayout) rootView, ivBack, tvDesc, flLeft, leftAvatar, flRight, rightAvatar, pagView, clBubble, tvNextSwipe, flTag, recyclerView, llMore, clInput, edit, flInputButton, ivInput, flButton, btSend);
    }

    /**
     * Creates rather than throws the exception, keeping each lookup to one line; getResourceName
     * throws Resources.NotFoundException for an id the resources lack, which would replace this
     * message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
