/*
 * Turns MigrationSettings into an array of strings: the defaults name first, then an
 * under-migration entry if a status is set, then one entry per statuses map entry, in the map's
 * iteration order.
 */
package app.nullability

import app.iterators.t_2
import ky.b_2

/**
 * 获取迁移提示信息的文本列表
 */
class MigrationMessages(private val source: MigrationSettings) :
    () -> Array<String> {
    override fun invoke(): Array<String> {
        val messages: b_2<String> =
            b_2<String>(null)
        messages.add(source.defaults.name)
        val status: AnnotationMigrationStatus? = source.status
        if (status != null) {
            messages.add("under-migration:" + status.value)
        }
        val map: MutableMap<String, AnnotationMigrationStatus> =
            source.statuses
        for (entry in map.entries) {
            // A key k whose status value is v becomes "@k:v".
            messages.add("@" + entry.key + ":" + entry.value.value)
        }
        return (t_2.a(messages) as List<String>).toTypedArray()
    }
}
