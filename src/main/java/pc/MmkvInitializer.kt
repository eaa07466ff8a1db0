package pc

import android.content.Context
import android.util.Log

/**
 * Loads a native library by name before the part that needs it starts: MMKV hands it "mmkv" when it
 * initialises, the guard task loads "guard" before LibGuard.initLib.
 */
class MmkvInitializer {

    fun init(context: Context, libName: String) {
        try {
            System.loadLibrary(libName)
        } catch (e: UnsatisfiedLinkError) {
            // The library is not packed for this device or runtime; the caller goes on without it.
            Log.e("MmkvInitializer", "load $libName failed: ${e.message}")
        }
    }
}
