/*
 * Binds the heartbeat footprints tab: inflate creates fragment_heartbeat_footprints without a
 * parent, and bind collects a bubble image, a list, a super-like PAG view and a tip text. This
 * bind performs all four lookups before checking any of them, and its exception message names the
 * layout rather than the missing id. Two getters expose image and pag under their id names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;
import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

public final class FragmentHeartbeatFootprintsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final OfoListView list;

    @NonNull
    public final PAGView pag;

    @NonNull
    public final TextView text;

    public FragmentHeartbeatFootprintsBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView image,
            @NonNull OfoListView list,
            @NonNull PAGView pag,
            @NonNull TextView text) {
        this.root = root;
        this.image = image;
        this.list = list;
        this.pag = pag;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The views under the names of their ids, as the heartbeat footprints screen reads them. */
    @NonNull
    public ImageView getIvBubble() {
        return image;
    }

    @NonNull
    public PAGView getPagSuperLike() {
        return pag;
    }

    /** Inflates fragment_heartbeat_footprints, the heartbeat footprints tab. */
    @NonNull
    public static FragmentHeartbeatFootprintsBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_heartbeat_footprints, null, false));
    }

    @NonNull
    public static FragmentHeartbeatFootprintsBinding bind(@NonNull View rootView) {
        // findViewById searches the root itself as well as its descendants, so it finds views
        // nested at any depth.
        ImageView image = rootView.findViewById(R.id.iv_bubble);
        OfoListView list = rootView.findViewById(R.id.list);
        PAGView pag = rootView.findViewById(R.id.pag_super_like);
        TextView text = rootView.findViewById(R.id.tv_tip);
        // Any single null among the four fails the whole bind; the message does not say which one,
        // so each id must be checked against the layout.
        if (image == null || list == null || pag == null || text == null) {
            throw new NullPointerException("Missing required view in fragment_heartbeat_footprints");
        }
        // The root is cast last, so a root that is not a ConstraintLayout throws
        // ClassCastException only after the four views are found.
        return new FragmentHeartbeatFootprintsBinding((ConstraintLayout) rootView, image, list, pag, text);
    }
}
