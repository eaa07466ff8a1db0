// Stand-in for RongCloud IMKit's PicturePagerActivity (not served): pages through the pictures of a
// conversation; ImageAdapter.h(...) is its adapter's "picture loaded" step, which shows the loaded picture.
package io.rong.imkit.activity;

import android.net.Uri;
import android.widget.ImageView;

import java.util.Map;

import io.rong.imkit.base.BaseActivity;

public class PicturePagerActivity extends BaseActivity {
    /** One picture of the pager. */
    public static class ImageInfo {
        private final Uri thumbUri;
        private final Uri largeImageUri;

        public ImageInfo(Uri thumbUri, Uri largeImageUri) {
            this.thumbUri = thumbUri;
            this.largeImageUri = largeImageUri;
        }

        public Uri getThumbUri() { return thumbUri; }
        public Uri getLargeImageUri() { return largeImageUri; }
    }

    public static class ImageAdapter {
        public static class ViewHolder {
            public ImageView photoView;
        }

        /** Shows the loaded picture in the page's view (the target when it is an ImageView, else the holder's). */
        public static void h(Uri resource, Object target, ViewHolder holder, ImageAdapter adapter, ImageInfo info,
                             Map<?, ?> options) {
            ImageView view = target instanceof ImageView ? (ImageView) target : holder == null ? null : holder.photoView;
            if (view != null && resource != null) view.setImageURI(resource);
        }
    }
}
