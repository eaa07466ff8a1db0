/*
 * Registers one shared set of fragment lifecycle callbacks, recursively, on each
 * FragmentActivity's support FragmentManager before that activity's onCreate runs.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import lorrinex.ActivityLifecycleAdapter;

public final class FragmentCallbacksRegistrar extends ActivityLifecycleAdapter {

    public final FragmentManager.FragmentLifecycleCallbacks callbacks;

    public FragmentCallbacksRegistrar(FragmentManager.FragmentLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Activities that are not FragmentActivity instances are skipped.
        if (activity instanceof FragmentActivity) {
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            // Registering in the pre-create hook puts the callbacks in place before fragments
            // restored in onCreate attach. The true flag extends them to nested child fragments.
            supportFragmentManager.registerFragmentLifecycleCallbacks(this.callbacks, true);
        }
    }
}
