package util

import app.util3.MmkvStore

/** The signed-in user's string settings, kept in the user's MMKV store. */
object SpUtils {
    fun getString(key: String): String? = MmkvStore.getUserString(key)

    fun putString(key: String, value: String?) = MmkvStore.putUserString(key, value)

    fun save(key: String, value: String?) = MmkvStore.putUserString(key, value)

    fun remove(key: String) = MmkvStore.remove(key)
}
