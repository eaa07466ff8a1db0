/*
 * Binds the cloud music page, whose only bound child is a list view, to typed fields. inflate
 * builds the layout and passes its root to bind, which finds the list and then calls the
 * constructor. The public constructor also lets a caller supply both views directly. The labelled
 * block sends a failed lookup to a single throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.ofo.business.components.OfoListView;

/**
 * Binding of the cloud music page (fragment_party_cloud_music_list): one paged list.
 */
public final class FragmentPartyCloudMusicListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final OfoListView listView;

    public FragmentPartyCloudMusicListBinding(@NonNull ConstraintLayout rootView,
            @NonNull OfoListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPartyCloudMusicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPartyCloudMusicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // With attach false the parent supplies layout parameters only. attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_party_cloud_music_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static FragmentPartyCloudMusicListBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and reaches the throw with id still holding R.id.list_view, so
        // the message names the list.
        missingId: {
            id = R.id.list_view;
            OfoListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // The root is cast only once the list is found; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new FragmentPartyCloudMusicListBinding((ConstraintLayout) rootView, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
