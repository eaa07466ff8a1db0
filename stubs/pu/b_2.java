// Stand-in for PhotoViewer (com.wanglu.photoviewerlibrary, served by no registry; obfuscated here as pu.b_2):
// shows the chosen photo full screen, loaded through the caller's image loader.
package pu;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.wanglu.photoviewerlibrary.photoview.PhotoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The viewer: set the loader (a), the photo urls (b), the first one shown (c) and the tapped view (e), then call d(fragment). */
public final class b_2 {
    /** Loads one url into a photo view. */
    public interface a_2 {
        void a(PhotoView iv, String url);
    }

    public static a_2 a;
    public static List<String> b = new ArrayList<>();
    public static int c;
    public static WeakReference<View> e;

    private b_2() {
    }

    /** Shows url c (the first one when c is out of range) full screen over the fragment's activity; a tap closes it. */
    public static void d(Fragment fragment) {
        if (fragment.getActivity() == null || b == null || b.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(fragment.requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        PhotoView photoView = new PhotoView(fragment.requireContext());
        photoView.setBackgroundColor(Color.BLACK);
        photoView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(photoView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (a != null) {
            a.a(photoView, b.get(c >= 0 && c < b.size() ? c : 0));
        }
        dialog.show();
    }
}
