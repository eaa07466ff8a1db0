/*
 * Wraps the card photo page layout. inflate inflates fragment_card_image with no parent, checks
 * that all five child ids exist and throws naming the first missing one, then fetches each view
 * and passes them to the constructor, which stores every child under two field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

import com.sylabex.ofo.business.components.LoadingView;
import com.sylabex.ofo.business.home.view.TopCropImageView;

public final class FragmentCardImageBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TopCropImageView avatarImage;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView text;

    /** The same views under the names CardImageFragment uses. */
    @NonNull
    public final TopCropImageView imageView;
    @NonNull
    public final LinearLayout llRetry;
    @NonNull
    public final LoadingView loading;
    @NonNull
    public final TextView uploadTv;

    public FragmentCardImageBinding(@NonNull ConstraintLayout root, @NonNull TopCropImageView avatarImage, @NonNull LinearLayout container, @NonNull LoadingView loadingView, @NonNull ConstraintLayout content, @NonNull TextView text) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.container = container;
        this.loadingView = loadingView;
        this.content = content;
        this.text = text;
        // Each alias holds the same object as its counterpart, so a change made through imageView
        // shows through avatarImage, and likewise for the other three pairs.
        this.imageView = avatarImage;
        this.llRetry = container;
        this.loading = loadingView;
        this.uploadTv = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /** Inflates the home card's photo page, the one screen that binds this. */
    @NonNull
    public static FragmentCardImageBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_card_image, null, false);
        // The array's order decides which id the exception names; if both loading and upload_tv
        // are missing, loading is reported.
        int[] ids = {R.id.image_view, R.id.ll_retry, R.id.loading, R.id.content, R.id.upload_tv};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // The views are looked up a second time; the loop above has already thrown if any of them
        // is missing, and the arguments follow the constructor's order: image_view, ll_retry,
        // loading, content, upload_tv.
        return new FragmentCardImageBinding((ConstraintLayout) view, view.findViewById(R.id.image_view), view.findViewById(R.id.ll_retry),
                view.findViewById(R.id.loading), view.findViewById(R.id.content), view.findViewById(R.id.upload_tv));
    }
}
