/*
 * Gives the batch greeting screen typed fields for its animation, progress bar, percentage text
 * and user list. inflate builds the layout detached, adds it to the parent when asked, and passes
 * the root to bind. bind finds each required child by id and builds the binding only when all four
 * are present; the constructor just stores what it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.ofo.business.components.OfoListView;
import org.libpag.PAGImageView;

/**
 * Batch greeting screen (activity_batch_send): the sending animation, the list of users greeted, and the progress with its percentage.
 */
public final class ActivityBatchSendBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final PAGImageView topBg;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final OfoListView listView;

    /**
     * Public and unchecked: each argument is stored as given, so only bind's path guarantees the
     * non-null contract.
     */
    public ActivityBatchSendBinding(@NonNull ConstraintLayout root, @NonNull PAGImageView topBg, @NonNull ProgressBar progress, @NonNull TextView progressText, @NonNull OfoListView listView) {
        this.root = root;
        this.topBg = topBg;
        this.progress = progress;
        this.progressText = progressText;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityBatchSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBatchSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which bind needs for its child lookups and its root cast.
        View root = inflater.inflate(R.layout.activity_batch_send, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here; inflate(inflater)
            // passes null with false, so it never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up by id; the first one missing throws NullPointerException naming it.
     */
    @NonNull
    public static ActivityBatchSendBinding bind(@NonNull View rootView) {
        PAGImageView topBg = ViewBindings.findChildViewById(rootView, R.id.top_bg);
        if (topBg == null) throw missing(rootView, R.id.top_bg);
        ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
        if (progress == null) throw missing(rootView, R.id.progress);
        TextView progressText = ViewBindings.findChildViewById(rootView, R.id.progress_text);
        if (progressText == null) throw missing(rootView, R.id.progress_text);
        OfoListView listView = ViewBindings.findChildViewById(rootView, R.id.list_view);
        if (listView == null) throw missing(rootView, R.id.list_view);
        // The cast assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new ActivityBatchSendBinding((ConstraintLayout) rootView, topBg, progress, progressText, listView);
    }

    /**
     * Returns the exception rather than throwing it, so each check in bind stays on one line;
     * getResourceName throws Resources.NotFoundException for an id the resources lack.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
