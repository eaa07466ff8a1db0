package app.loader

import android.content.Context
import app.util3.LogHelper
import java.io.File

/**
 * Loads one of the app's native libraries by its short name ("mmkv", "guard"): first from the
 * system path, else from the app's native library folder. Returns whether it loaded; a library
 * that is not there is logged, not thrown, so start-up goes on.
 */
class MmkvInitializer {
    fun init(context: Context, libName: String): Boolean {
        try {
            System.loadLibrary(libName)
            return true
        } catch (e: UnsatisfiedLinkError) {
            val dir = context.applicationInfo?.nativeLibraryDir
            val file = if (dir == null) null else File(dir, System.mapLibraryName(libName))
            if (file != null && file.exists()) {
                System.load(file.absolutePath)
                return true
            }
            LogHelper.print("MmkvInitializer", "native library $libName not found: ${e.message}")
            return false
        }
    }
}
