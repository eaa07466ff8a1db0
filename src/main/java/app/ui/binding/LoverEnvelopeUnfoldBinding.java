/*
 * Binds an envelope dialog with fourteen named children under a ConstraintLayout root. These are
 * an envelope container, six images, a LinearLayout, five text views including ok and cancel, and
 * an AnimView. inflate builds dialog_lover_envelope_unfold and hands it to bind. bind looks each
 * child up in a fixed order inside a labeled block. A null at any step breaks to a single throw
 * that names that step's id. When every lookup succeeds, the views go to the public constructor in
 * the same order as its parameters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Binding of the unfolded lover letter (dialog_lover_envelope_unfold): the envelope with both users,
 * the ring, the letter text, the answer buttons and the opening animation.
 */
public final class LoverEnvelopeUnfoldBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A container inside the root, distinct from rootView; both are exposed.
     */
    @NonNull
    public final ConstraintLayout clEnvelope;

    @NonNull
    public final ImageView ivBody;

    @NonNull
    public final ImageView ivFoot;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivFromUser;

    @NonNull
    public final ImageView ivToUser;

    @NonNull
    public final ImageView ivRing;

    /**
     * A LinearLayout, unlike the image and text fields around it. Its id, ll_to_user, is checked
     * separately from iv_to_user and tv_to_user.
     */
    @NonNull
    public final LinearLayout llToUser;

    @NonNull
    public final TextView tvFromUser;

    @NonNull
    public final TextView tvToUser;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView ok;

    @NonNull
    public final TextView cancel;

    /**
     * An AnimView from the animplayer library; bind requires it like every other child.
     */
    @NonNull
    public final AnimView vapAnimationView;

    /**
     * Public, so a caller may pass views found another way. No id or type checks run on that path.
     */
    public LoverEnvelopeUnfoldBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clEnvelope,
            @NonNull ImageView ivBody,
            @NonNull ImageView ivFoot,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivFromUser,
            @NonNull ImageView ivToUser,
            @NonNull ImageView ivRing,
            @NonNull LinearLayout llToUser,
            @NonNull TextView tvFromUser,
            @NonNull TextView tvToUser,
            @NonNull TextView tvContent,
            @NonNull TextView ok,
            @NonNull TextView cancel,
            @NonNull AnimView vapAnimationView) {
        this.rootView = rootView;
        this.clEnvelope = clEnvelope;
        this.ivBody = ivBody;
        this.ivFoot = ivFoot;
        this.ivClose = ivClose;
        this.ivFromUser = ivFromUser;
        this.ivToUser = ivToUser;
        this.ivRing = ivRing;
        this.llToUser = llToUser;
        this.tvFromUser = tvFromUser;
        this.tvToUser = tvToUser;
        this.tvContent = tvContent;
        this.ok = ok;
        this.cancel = cancel;
        this.vapAnimationView = vapAnimationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoverEnvelopeUnfoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoverEnvelopeUnfoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // Inflated unattached; a true attachToParent then adds it, which throws if the parent is
        // null.
        View root = inflater.inflate(R.layout.dialog_lover_envelope_unfold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static LoverEnvelopeUnfoldBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress. The throw below reads it to say which
        // view was missing.
        int id;
        // A break from any step below skips every later lookup as well as the return.
        missingId: {
            // First in the order, so a layout missing both cl_envelope and any later view reports
            // cl_envelope.
            id = R.id.cl_envelope;
            ConstraintLayout clEnvelope = ViewBindings.findChildViewById(rootView, id);
            if (clEnvelope == null) {
                break missingId;
            }

            id = R.id.iv_body;
            ImageView ivBody = ViewBindings.findChildViewById(rootView, id);
            if (ivBody == null) {
                break missingId;
            }

            id = R.id.iv_foot;
            ImageView ivFoot = ViewBindings.findChildViewById(rootView, id);
            if (ivFoot == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_from_user;
            ImageView ivFromUser = ViewBindings.findChildViewById(rootView, id);
            if (ivFromUser == null) {
                break missingId;
            }

            id = R.id.iv_to_user;
            ImageView ivToUser = ViewBindings.findChildViewById(rootView, id);
            if (ivToUser == null) {
                break missingId;
            }

            id = R.id.iv_ring;
            ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
            if (ivRing == null) {
                break missingId;
            }

            // The variable's static type is LinearLayout, so the matching view must be one. A view
            // of another class under this id throws ClassCastException rather than taking the
            // missing-view branch.
            id = R.id.ll_to_user;
            LinearLayout llToUser = ViewBindings.findChildViewById(rootView, id);
            if (llToUser == null) {
                break missingId;
            }

            id = R.id.tv_from_user;
            TextView tvFromUser = ViewBindings.findChildViewById(rootView, id);
            if (tvFromUser == null) {
                break missingId;
            }

            id = R.id.tv_to_user;
            TextView tvToUser = ViewBindings.findChildViewById(rootView, id);
            if (tvToUser == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // ok and cancel are looked up by their plain ids. If ok is absent, cancel is never
            // looked up, because the break comes first.
            id = R.id.ok;
            TextView ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // The last lookup. A layout that has every other view but lacks vap_animation_view
            // still throws, naming this id.
            id = R.id.vap_animation_view;
            AnimView vapAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (vapAnimationView == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order. Two neighbours of the same
            // type could be swapped here without a compile error.
            return new LoverEnvelopeUnfoldBinding((ConstraintLayout) rootView, clEnvelope, ivBody, ivFoot, ivClose, ivFromUser, ivToUser, ivRing, llToUser, tvFromUser, tvToUser, tvContent, ok, cancel, vapAnimationView);
        }
        // Reached only through a break. The label and this local share the name missingId, which
        // is legal because labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
