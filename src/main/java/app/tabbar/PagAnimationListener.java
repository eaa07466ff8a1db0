package app.tabbar;

import android.view.View;
import android.widget.ImageView;

import org.libpag.PAGView;

/**
 * Swaps the static image for the PAG view while the animation plays, and back when it ends (the
 * image, selected, shows the animation's last frame); the other callbacks do nothing.
 */
public final class PagAnimationListener implements PAGView.PAGViewListener {
    public final ImageView imageView;

    public PagAnimationListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(PAGView view) {
        // INVISIBLE keeps the image's layout space, so the swap does not shift neighbouring views.
        imageView.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(PAGView view) {
        imageView.setVisibility(View.VISIBLE);
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(PAGView view) {
    }

    @Override
    public void onAnimationRepeat(PAGView view) {
    }

    @Override
    public void onAnimationUpdate(PAGView view) {
    }
}
