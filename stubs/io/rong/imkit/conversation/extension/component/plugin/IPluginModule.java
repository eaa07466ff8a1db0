// Stand-in for RongCloud IMKit's IPluginModule (not served): one entry of the input bar's "more" panel.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface IPluginModule {
    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, int index);
}
