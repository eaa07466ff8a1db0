package json

import com.google.gson.Gson

/**
 * The one Gson instance the app parses and writes JSON with, under the names the callers use.
 */
object GsonProvider {
    private val instance: Gson = Gson()

    @JvmStatic
    fun gson(): Gson = instance

    @JvmStatic
    fun getGson(): Gson = instance

    @JvmStatic
    fun get(): Gson = instance

    @JvmStatic
    fun getDefault(): Gson = instance
}
