/*
 * Inflates activity_rewarded_ad_v2 and binds its back ImageView and its LoadingView in one step
 * inside inflate. The back image is looked up before the loading view. The first one absent ends
 * the lookup with a NullPointerException naming it, and the root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;
import com.sylabex.ofo.business.components.LoadingView;

public final class RewardAdBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LoadingView selfLoading;

    public RewardAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
            @NonNull LoadingView selfLoading) {
        this.rootView = rootView;
        this.back = back;
        this.selfLoading = selfLoading;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardAdBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes in the XML are not applied.
        View rootView = inflater.inflate(R.layout.activity_rewarded_ad_v2, null, false);
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            ImageView back = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.back);
            if (back == null) {
                id = R.id.back;
                break missingId;
            }

            // Here id is set only on the failing branch. Either way, Java sees id as definitely
            // assigned whenever the block is left by break, so the lines after the block can read
            // it.
            LoadingView selfLoading = (LoadingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.self_loading);
            if (selfLoading == null) {
                id = R.id.self_loading;
                break missingId;
            }

            return new RewardAdBinding((ConstraintLayout) rootView, back, selfLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
