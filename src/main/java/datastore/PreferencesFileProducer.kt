/*
 * Supplies the store's file, datastore/FlutterSharedPreferences.preferences_pb, under the app's
 * files directory.
 */
package datastore

import android.content.Context
import java.io.File

public class PreferencesFileProducer(val context: Context, val owner: PreferenceDataStoreDelegate) : () -> File {
    override fun invoke(): File {
        val fileName = owner.name + ".preferences_pb"
        return File(context.applicationContext.filesDir, "datastore/$fileName")
    }
}
