package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cpiz.android.bubbleview.BubbleRelativeLayout;

/**
 * Exposes just the BubbleRelativeLayout root, which getRoot returns as a plain View.
 */
public final class BubbleBinding3 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final BubbleRelativeLayout root;

    public BubbleBinding3(@NonNull BubbleRelativeLayout root, @NonNull BubbleRelativeLayout rootBackup, @NonNull TextView text) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
