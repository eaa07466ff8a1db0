/*
 * Wraps the inflated new-friend layout so screen code can reach its 24 child views through final
 * fields instead of repeated id lookups. Either inflate overload inflates the layout, optionally
 * adds it to a parent, and hands the root to bind. bind looks up each child by id in a fixed order
 * and passes them all to the constructor, with the root cast to ConstraintLayout. The fields never
 * change after construction, and getRoot returns the same ConstraintLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import org.libpag.PAGView;

/**
 * New-friend greeting screen (activity_get_new_friend3): the match animation, titles, tags, the emoji row with its input, and the bubble that shows the sent greeting.
 */
public final class GetNewFriend3Binding implements ViewBinding {
    /**
     * The layout's top view. bind casts the inflated root to this type, so a layout whose root is
     * another ViewGroup fails there with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Space space;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final View contentView;

    /**
     * PAGView comes from libpag, which plays PAG animation files; this binding only holds the view
     * and starts nothing.
     */
    @NonNull
    public final PAGView pagView;

    @NonNull
    public final TextView tvOnline;

    /**
     * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view
     * it references, so show or hide those views through the group rather than one by one.
     */
    @NonNull
    public final Group onlineGroup;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final LinearLayout llTags;

    @NonNull
    public final TextView tvTag1;

    @NonNull
    public final TextView tvTag2;

    @NonNull
    public final View tipsView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final TextView tvBubblePlace;

    @NonNull
    public final View anchor;

    @NonNull
    public final View panel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View bgInput;

    @NonNull
    public final EditText edit;

    @NonNull
    public final ImageView ivInput;

    @NonNull
    public final LinearLayout llBubble;

    @NonNull
    public final ImageView ivBubbleAvatar;

    @NonNull
    public final TextView tvBubble;

    public GetNewFriend3Binding(@NonNull ConstraintLayout root, @NonNull NestedScrollView scrollView, @NonNull Space space, @NonNull ImageView ivBack, @NonNull View contentView, @NonNull PAGView pagView, @NonNull TextView tvOnline, @NonNull Group onlineGroup, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull LinearLayout llTags, @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull View tipsView, @NonNull ImageView ivBg, @NonNull TextView tvBubblePlace, @NonNull View anchor, @NonNull View panel, @NonNull RecyclerView recyclerView, @NonNull View bgInput, @NonNull EditText edit, @NonNull ImageView ivInput, @NonNull LinearLayout llBubble, @NonNull ImageView ivBubbleAvatar, @NonNull TextView tvBubble) {
        this.root = root;
        this.scrollView = scrollView;
        this.space = space;
        this.ivBack = ivBack;
        this.contentView = contentView;
        this.pagView = pagView;
        this.tvOnline = tvOnline;
        this.onlineGroup = onlineGroup;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.llTags = llTags;
        this.tvTag1 = tvTag1;
        this.tvTag2 = tvTag2;
        this.tipsView = tipsView;
        this.ivBg = ivBg;
        this.tvBubblePlace = tvBubblePlace;
        this.anchor = anchor;
        this.panel = panel;
        this.recyclerView = recyclerView;
        this.bgInput = bgInput;
        this.edit = edit;
        this.ivInput = ivInput;
        this.llBubble = llBubble;
        this.ivBubbleAvatar = ivBubbleAvatar;
        this.tvBubble = tvBubble;
    }

    /**
     * Satisfies ViewBinding by returning the field that bind filled, so this is the view to pass
     * to setContentView or to add to a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shortcut for inflating with no parent. Nothing is attached, and the root's layout params are
     * not resolved against any container.
     */
    @NonNull
    public static GetNewFriend3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GetNewFriend3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. The root is
        // added by hand below, so inflate returns the layout root rather than the parent.
        View root = inflater.inflate(R.layout.activity_get_new_friend3, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with a null parent this
            // call throws NullPointerException.
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child throws with the root already added to
        // the parent.
        return bind(root);
    }

    /**
     * Looks the children up by id; the first one missing throws NullPointerException naming it.
     */
    @NonNull
    public static GetNewFriend3Binding bind(@NonNull View rootView) {
        // Each child is looked up and checked before the next, in the order of the constructor's
        // parameters. The first null ends bind with a throw, so later ids are never checked.
        // ViewBindings.findChildViewById searches beneath the root.
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
        if (scrollView == null) throw missing(rootView, R.id.scroll_view);
        Space space = ViewBindings.findChildViewById(rootView, R.id.space);
        if (space == null) throw missing(rootView, R.id.space);
        ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack == null) throw missing(rootView, R.id.iv_back);
        View contentView = ViewBindings.findChildViewById(rootView, R.id.content_view);
        if (contentView == null) throw missing(rootView, R.id.content_view);
        PAGView pagView = ViewBindings.findChildViewById(rootView, R.id.pag_view);
        if (pagView == null) throw missing(rootView, R.id.pag_view);
        TextView tvOnline = ViewBindings.findChildViewById(rootView, R.id.tv_online);
        if (tvOnline == null) throw missing(rootView, R.id.tv_online);
        Group onlineGroup = ViewBindings.findChildViewById(rootView, R.id.online_group);
        if (onlineGroup == null) throw missing(rootView, R.id.online_group);
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) throw missing(rootView, R.id.tv_title);
        TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
        if (tvDesc == null) throw missing(rootView, R.id.tv_desc);
        LinearLayout llTags = ViewBindings.findChildViewById(rootView, R.id.ll_tags);
        if (llTags == null) throw missing(rootView, R.id.ll_tags);
        TextView tvTag1 = ViewBindings.findChildViewById(rootView, R.id.tv_tag1);
        if (tvTag1 == null) throw missing(rootView, R.id.tv_tag1);
        TextView tvTag2 = ViewBindings.findChildViewById(rootView, R.id.tv_tag2);
        if (tvTag2 == null) throw missing(rootView, R.id.tv_tag2);
        View tipsView = ViewBindings.findChildViewById(rootView, R.id.tips_view);
        if (tipsView == null) throw missing(rootView, R.id.tips_view);
        ImageView ivBg = ViewBindings.findChildViewById(rootView, R.id.iv_bg);
        if (ivBg == null) throw missing(rootView, R.id.iv_bg);
        TextView tvBubblePlace = ViewBindings.findChildViewById(rootView, R.id.tv_bubble_place);
        if (tvBubblePlace == null) throw missing(rootView, R.id.tv_bubble_place);
        View anchor = ViewBindings.findChildViewById(rootView, R.id.anchor);
        if (anchor == null) throw missing(rootView, R.id.anchor);
        View panel = ViewBindings.findChildViewById(rootView, R.id.panel);
        if (panel == null) throw missing(rootView, R.id.panel);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) throw missing(rootView, R.id.recycler_view);
        View bgInput = ViewBindings.findChildViewById(rootView, R.id.bg_input);
        if (bgInput == null) throw missing(rootView, R.id.bg_input);
        EditText edit = ViewBindings.findChildViewById(rootView, R.id.edit);
        if (edit == null) throw missing(rootView, R.id.edit);
        ImageView ivInput = ViewBindings.findChildViewById(rootView, R.id.iv_input);
        if (ivInput == null) throw missing(rootView, R.id.iv_input);
        LinearLayout llBubble = ViewBindings.findChildViewById(rootView, R.id.ll_bubble);
        if (llBubble == null) throw missing(rootView, R.id.ll_bubble);
        ImageView ivBubbleAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_bubble_avatar);
        if (ivBubbleAvatar == null) throw missing(rootView, R.id.iv_bubble_avatar);
        TextView tvBubble = ViewBindings.findChildViewById(rootView, R.id.tv_bubble);
        if (tvBubble == null) throw missing(rootView, R.id.tv_bubble);
        // Reached only when all 24 lookups returned non-null; the root itself is cast, not looked
        // up.
        return new GetNewFriend3Binding((ConstraintLayout) rootView, scrollView, space, ivBack, contentView, pagView, tvOnline, onlineGroup, tvTitle, tvDesc, llTags, tvTag1, tvTag2, tipsView, ivBg, tvBubblePlace, anchor, panel, recyclerView, bgInput, edit, ivInput, llBubble, ivBubbleAvatar, tvBubble);
    }

    /**
     * Builds the exception but does not throw it, so each check reads as a single throw statement.
     * getResourceName turns the numeric id into its full resource name, package and type included,
     * so the message identifies the view.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
