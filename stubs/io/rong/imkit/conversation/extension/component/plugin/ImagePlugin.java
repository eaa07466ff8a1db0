// Stand-in for RongCloud IMKit's ImagePlugin (not served): the "more" panel entry that opens the system picker for
// pictures.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ImagePlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        return "Pictures";
    }

    @Override
    public void onClick(Fragment currentFragment, int index) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        currentFragment.startActivity(Intent.createChooser(pick, obtainTitle(currentFragment.getContext())));
    }
}
