/*
 * Holds one shared Gson instance from GsonProvider, exposed under two field names. Its functions
 * serialize any object and parse a JSON array string into a typed list.
 */
package app.util3

import com.google.gson.Gson
import com.google.gson.JsonArray
import json.GsonProvider

object JsonUtils {
    @JvmField
    val GSON: Gson = GsonProvider.gson()

    @JvmField
    val gson: Gson = GSON

    fun <T> fromJsonList(c: Class<T>, s: String?): List<T> {
        val gson: Gson = GSON
        val data = ArrayList<T>()
        return try {
            // A null input makes fromJson return null, which gives an empty list. Malformed text
            // throws and is also caught as an empty list.
            val array = gson.fromJson(s, JsonArray::class.java)
                ?: return emptyList()
            try {
                for (i in 0 until array.size()) {
                    // If any element fails to convert, the whole result is empty, never a partial
                    // list.
                    data.add(gson.fromJson(array[i], c))
                }
                data
            } catch (e: Exception) {
                emptyList()
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    @JvmStatic
    fun toJson2(obj: Any?): String {
        return GSON.toJson(obj)
    }

    @JvmStatic
    fun toJson(obj: Any?): String = toJson2(obj)


}
