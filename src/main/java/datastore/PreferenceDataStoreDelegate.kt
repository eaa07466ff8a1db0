/*
 * Property delegate that lazily builds one preferences store per delegate instance, named
 * FlutterSharedPreferences. getValue uses double-checked locking on a volatile cache. It builds
 * the store through v4.e_2.a from the produced migrations, the scope and a
 * PreferencesFileProducer.
 */
package datastore

import android.content.Context
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

public class PreferenceDataStoreDelegate(produceMigrations: (Context) -> List<r4.f_2<v4.f_2>>, scope: CoroutineScope) : ReadOnlyProperty<Context, v4.c_2> {
    private val produceMigrations: (Context) -> List<r4.f_2<v4.f_2>>
    private val scope: CoroutineScope
    val name = "FlutterSharedPreferences"

    @Volatile
    private var cachedDataStore: v4.c_2? = null

    private val lock = Any()

    public override fun getValue(thisRef: Context, property: KProperty<*>): v4.c_2 {
        var s = cachedDataStore
        if (s == null) {
            synchronized(lock) {
                cachedDataStore = cachedDataStore ?: run {
                    // The application context is used, so the cached store keeps no reference to
                    // the caller's Context.
                    val applicationContext = thisRef.applicationContext
                    v4.e_2.a(produceMigrations.invoke(applicationContext), scope, PreferencesFileProducer(applicationContext, this));
                }
                s = cachedDataStore!!
            }
        }
        return s!!
    }

    init {
        this.produceMigrations = produceMigrations
        this.scope = scope
    }

}
