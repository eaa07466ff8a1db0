package util

import app.util3.MmkvStore

/** The signed-in user's string settings, kept in the user's MMKV store. */
object SpUtils {
    fun getString(key: String): String? = MmkvStore.getUserString(key)

    fun putString(key: String, value: String?) = MmkvStore.putUserString(key, value)

    fun save(key: String, value: String?) = MmkvStore.putUserString(key, value)

    fun remove(key: String) = MmkvStore.remove(key)

    /** A flag of the current party (virtual) user, where the party screens store theirs. */
    fun getBoolean(key: String, default: Boolean): Boolean = MmkvStore.getVirtualUserBoolean(key, default)
}
