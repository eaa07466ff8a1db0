// Stand-in for the Flutter engine and embedding (io.flutter, served by no registry): no Dart runs.
package io.flutter.embedding.android;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import org.json.JSONObject;

/** Would show a Flutter page; shows a plain placeholder with the page's route name. */
public class FlutterFragment extends Fragment {
    private static final String ARG_ENGINE_ID = "cached_engine_id";
    private static final String ARG_TRANSPARENCY = "flutterview_transparency_mode";

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    public static class CachedEngineFragmentBuilder {
        private final String engineId;
        private TransparencyMode transparencyMode = TransparencyMode.transparent;

        CachedEngineFragmentBuilder(String engineId) {
            this.engineId = engineId;
        }

        public CachedEngineFragmentBuilder transparencyMode(TransparencyMode mode) {
            transparencyMode = mode;
            return this;
        }

        public FlutterFragment build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            args.putString(ARG_ENGINE_ID, engineId);
            args.putString(ARG_TRANSPARENCY, transparencyMode.name());
            fragment.setArguments(args);
            return fragment;
        }
    }

    /** The route the engine was started at; a JSON route {"route": name, ...} gives its name. */
    String routeName() {
        Bundle args = getArguments();
        FlutterEngine engine = args == null ? null
                : FlutterEngineCache.getInstance().get(args.getString(ARG_ENGINE_ID));
        String route = engine == null ? null : engine.getInitialRoute();
        if (route == null) return "";
        try {
            return new JSONObject(route).optString("route", route);
        } catch (Exception notJson) {
            return route;
        }
    }

    /**
     * The transparency mode that the builder stores is never read here, and the page is always an
     * opaque white TextView, whereas Flutter's FlutterFragment builds a FlutterView with that
     * mode.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView placeholder = new TextView(inflater.getContext());
        placeholder.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.WHITE);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setText(routeName());
        return placeholder;
    }

    /**
     * This hook and onNewIntent, onUserLeaveHint and onTrimMemory are empty in this stub, while
     * Flutter's FlutterFragment passes each on to its attached engine.
     */
    public void onPostResume() {
    }

    public void onNewIntent(Intent intent) {
    }

    /** With no Flutter route to pop, back closes the page: the dialog that holds it, else its activity. */
    public void onBackPressed() {
        Fragment parent = getParentFragment();
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismissAllowingStateLoss();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void onUserLeaveHint() {
    }

    public void onTrimMemory(int level) {
    }
}
