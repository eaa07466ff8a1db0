// Stand-in for ReLinker (com.getkeepsafe.relinker), which no registry serves: loads a native
// library through System.loadLibrary, without ReLinker's extraction from the APK.
package com.getkeepsafe.relinker;

import android.content.Context;

public class ReLinkerInstance {
    public void loadLibrary(Context context, String library) {
        System.loadLibrary(library);
    }
}
