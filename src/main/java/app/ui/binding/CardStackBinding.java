/*
 * Holds the views of the card step of registration as public fields: the card stack, a PAG
 * animation view, two images, a hint text and the dislike, like and next actions. inflate builds
 * login_step_card_stack and passes its root to bind, which looks up the eight children in turn and
 * throws on the first one absent. The constructor is public, so a caller can also build the
 * binding from views it already holds. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.ui.cardstackview.CardStackView;
import org.libpag.PAGView;

/**
 * Card step of the registration (StepCardFragment): the card stack, its intro animation, the hints and the three actions.
 */
public final class CardStackBinding implements ViewBinding {
    /**
     * Root of the layout, and the view getRoot returns.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CardStackView cardView;

    @NonNull
    public final PAGView pagView;

    @NonNull
    public final ImageView meetYouIv;

    @NonNull
    public final ImageView justOneMoreIv;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final ImageView dislikeIv;

    @NonNull
    public final TextView likeTv;

    @NonNull
    public final TextView nextTv;

    /**
     * Unlike bind, this constructor only assigns and checks nothing, so callers who pass views
     * directly must pass the right ones in this order.
     */
    public CardStackBinding(@NonNull ConstraintLayout root, @NonNull CardStackView cardView, @NonNull PAGView pagView, @NonNull ImageView meetYouIv, @NonNull ImageView justOneMoreIv, @NonNull TextView hintTv, @NonNull ImageView dislikeIv, @NonNull TextView likeTv, @NonNull TextView nextTv) {
        this.root = root;
        this.cardView = cardView;
        this.pagView = pagView;
        this.meetYouIv = meetYouIv;
        this.justOneMoreIv = justOneMoreIv;
        this.hintTv = hintTv;
        this.dislikeIv = dislikeIv;
        this.likeTv = likeTv;
        this.nextTv = nextTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent, so the inflated root is left unattached.
     */
    @NonNull
    public static CardStackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardStackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself, which bind needs;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.login_step_card_stack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up by id; the first one missing throws NullPointerException naming it.
     */
    @NonNull
    public static CardStackBinding bind(@NonNull View rootView) {
        // Lookups run in this order and stop at the first null, so only one missing id is reported
        // even when several are absent.
        CardStackView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
        if (cardView == null) throw missing(rootView, R.id.card_view);
        PAGView pagView = ViewBindings.findChildViewById(rootView, R.id.pag_view);
        if (pagView == null) throw missing(rootView, R.id.pag_view);
        ImageView meetYouIv = ViewBindings.findChildViewById(rootView, R.id.meet_you_iv);
        if (meetYouIv == null) throw missing(rootView, R.id.meet_you_iv);
        ImageView justOneMoreIv = ViewBindings.findChildViewById(rootView, R.id.just_one_more_iv);
        if (justOneMoreIv == null) throw missing(rootView, R.id.just_one_more_iv);
        TextView hintTv = ViewBindings.findChildViewById(rootView, R.id.hint_tv);
        if (hintTv == null) throw missing(rootView, R.id.hint_tv);
        ImageView dislikeIv = ViewBindings.findChildViewById(rootView, R.id.dislike_iv);
        if (dislikeIv == null) throw missing(rootView, R.id.dislike_iv);
        TextView likeTv = ViewBindings.findChildViewById(rootView, R.id.like_tv);
        if (likeTv == null) throw missing(rootView, R.id.like_tv);
        TextView nextTv = ViewBindings.findChildViewById(rootView, R.id.next_tv);
        if (nextTv == null) throw missing(rootView, R.id.next_tv);
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new CardStackBinding((ConstraintLayout) rootView, cardView, pagView, meetYouIv, justOneMoreIv, hintTv, dislikeIv, likeTv, nextTv);
    }

    /**
     * Returns the exception instead of throwing it, so each check reads throw missing(...) and the
     * compiler sees bind end there; the message carries the full resource name in package:id/entry
     * form.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
