/*
 * Migration producer that ignores the Context and returns no migrations.
 */
package datastore

import android.content.Context

public object ProduceEmptyMigrations : (Context) -> List<r4.f_2<v4.f_2>> {
    override fun invoke(context: Context): List<r4.f_2<v4.f_2>> {
        return emptyList()
    }
}
