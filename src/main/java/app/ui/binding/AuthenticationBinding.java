/*
 * Wraps the activity_authentication layout, which has a ConstraintLayout root, in seven typed
 * child references: the back and confirm texts, the circular camera preview layout, a plain
 * background view, a close icon, the confirm row and the take-picture text. inflate creates the
 * layout and passes the root to bind. bind resolves each child and throws on the first one that is
 * absent, while the constructor only stores what it receives. missing turns an id into the
 * exception that bind throws.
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
import com.sylabex.ofo.business.home.authentication.camera.CircleCameraLayout;

/**
 * Face verification screen (activity_authentication): the round camera preview, the shutter, and the confirm row shown after a picture is taken.
 */
public final class AuthenticationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView back;

    @NonNull
    public final CircleCameraLayout cameraPreviewLayout;

    /**
     * Typed as a plain View, so any view class under circle_bg satisfies the lookup.
     */
    @NonNull
    public final View circleBg;

    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout comfirmLl;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView takePicture;

    public AuthenticationBinding(@NonNull ConstraintLayout root, @NonNull TextView back, @NonNull CircleCameraLayout cameraPreviewLayout, @NonNull View circleBg, @NonNull ImageView close, @NonNull LinearLayout comfirmLl, @NonNull TextView confirm, @NonNull TextView takePicture) {
        this.root = root;
        this.back = back;
        this.cameraPreviewLayout = cameraPreviewLayout;
        this.circleBg = circleBg;
        this.close = close;
        this.comfirmLl = comfirmLl;
        this.confirm = confirm;
        this.takePicture = takePicture;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here, so the call returns the layout root that bind expects; attaching
        // follows by hand.
        View root = inflater.inflate(R.layout.activity_authentication, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent makes addView throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up by id; the first one missing throws NullPointerException naming it.
     */
    @NonNull
    public static AuthenticationBinding bind(@NonNull View rootView) {
        // Lookups go in alphabetical order of the fields. If both close and confirm are absent,
        // close is reported because it is checked first.
        TextView back = ViewBindings.findChildViewById(rootView, R.id.back);
        if (back == null) throw missing(rootView, R.id.back);
        CircleCameraLayout cameraPreviewLayout = ViewBindings.findChildViewById(rootView, R.id.camera_preview_layout);
        if (cameraPreviewLayout == null) throw missing(rootView, R.id.camera_preview_layout);
        View circleBg = ViewBindings.findChildViewById(rootView, R.id.circle_bg);
        if (circleBg == null) throw missing(rootView, R.id.circle_bg);
        ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
        if (close == null) throw missing(rootView, R.id.close);
        LinearLayout comfirmLl = ViewBindings.findChildViewById(rootView, R.id.comfirm_ll);
        if (comfirmLl == null) throw missing(rootView, R.id.comfirm_ll);
        TextView confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
        if (confirm == null) throw missing(rootView, R.id.confirm);
        TextView takePicture = ViewBindings.findChildViewById(rootView, R.id.take_picture);
        if (takePicture == null) throw missing(rootView, R.id.take_picture);
        // Reached only when all seven children exist. The cast throws ClassCastException when the
        // root is not a ConstraintLayout.
        return new AuthenticationBinding((ConstraintLayout) rootView, back, cameraPreviewLayout, circleBg, close, comfirmLl, confirm, takePicture);
    }

    /**
     * Hands the exception back instead of throwing it, so each check reads as throw missing and
     * the compiler knows that branch ends.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
