/*
 * Reads typed settings from the root JSON in jsonCache and keeps each result in valueCache under
 * "asr_cache_" plus the key, so later reads skip the lookup and conversion. getBoolean, getInt,
 * getString and getList first call resolveKey, which turns a dotted key such as "a.b.c" into the
 * object at a.b and the leaf "c". getObject looks its key up on the root only. While jsonCache is
 * empty, every getter returns its default, an empty list or null, and caches nothing.
 */
package app.config3

import android.util.Log
import com.sylabex.ofo.business.login.LoginModel
import org.json.JSONArray
import org.json.JSONObject

object AsrConfig {

    /** The object itself, for callers that reach it as AsrConfig.instance. */
    @JvmStatic
    val instance: AsrConfig get() = this

    /**
     * Every lookup reads this root, and a length of zero counts as not loaded. Replacing it leaves
     * valueCache as it is, so keys already read keep their old values.
     */
    var jsonCache = JSONObject()
    /**
     * All getters share this map, so a key first read with getInt and then with getBoolean fails
     * the as? cast, is read again and is overwritten. No method here removes entries, and a
     * missing key caches the caller's default: getInt("x", 0) followed by getInt("x", 5) returns 0
     * both times.
     */
    val valueCache = LinkedHashMap<String, Any?>()

    /**
     * Debug-logs the value of every getter call, whether cached or not.
     */
    fun Any?.logValue(key: String) {
        Log.d("Asr", "key :$key value:$this")
    }

    /**
     * 新聊天列表底部按钮，几个新的提示
     */
    fun showDirectMessagesDot(): Boolean {
        // The result is true only when the dot is wanted and home_button_1 or home_button_2 names
        // direct_messages_new. For example, a value of 0, one remaining purchased accost time and
        // home_button_2 set to direct_messages_new give true. A value of 3 gives false whatever
        // the buttons are.
        val value = getInt("direct_messages_new", 0)

        //全局配置为1或2，点亮红点，全局为0时，如果用户有投放次数，也点亮红点
        val isShowDot =
            (value == 1 || value == 2 ||
                (value == 0 && LoginModel.currentUser.purchased_remaining_accost_times > 0))

        //底部是否有该按钮
        val isHasButton =
            AsrConfig.getString("home_button_1", "") == "direct_messages_new" ||
                AsrConfig.getString("home_button_2", "") == "direct_messages_new"

        return isShowDot && isHasButton
    }

    fun isVisitorsListNew(): Boolean {
        // Any other value, including a missing key (default 0), gives false.
        val value = getInt("visitors_list_new_v2", 0)

        //全局配置为1或2，就New
        return value == 1 || value == 2
    }

    /**
     * Android's org.json getBoolean also accepts the strings "true" and "false" in any case. Any
     * other value throws, and the catch answers defaultValue and caches it.
     */
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        if (jsonCache.length() == 0) {
            return defaultValue
        }
        val cacheKey = "asr_cache_$key"
        // 检查内存缓存
        var result = if (valueCache.contains(cacheKey)) valueCache[cacheKey] as? Boolean else null
        // A stored false still counts as a hit because as? Boolean keeps it non-null. Only a miss,
        // or an entry cached as another type, reaches the lookup.
        if (result == null) {
            val (jsonObject, targetKey) = resolveKey(key)
            try {
                result = if (jsonObject.has(targetKey)) {
                    jsonObject.getBoolean(targetKey)
                } else {
                    defaultValue
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                val lastToString = jsonObject.opt(targetKey)?.toString()
                val message = "配置中心类型转换异常：***Asr***  目标key：$targetKey  默认值:$defaultValue 需求类型:Boolean 服务端json值:$lastToString "
                ValueParser.logDebug(message)
                ValueParser.showToast(message)
                result = defaultValue
            }
            // 缓存结果
            valueCache[cacheKey] = result
        }
        result.logValue(key)
        return result ?: defaultValue
    }

    /** Accost (direct messages) in its first version: direct_messages_new set to 1. */
    val isAccostOneVersion: Boolean get() = getInt("direct_messages_new", 0) == 1

    /**
     * org.json coerces numbers and numeric strings, so 2.7 or "2.7" yields 2. A value such as
     * "abc" or true throws, and the catch answers defaultValue and caches it.
     */
    fun getInt(key: String, defaultValue: Int): Int {
        if (jsonCache.length() == 0) {
            return defaultValue
        }
        val cacheKey = "asr_cache_$key"
        // 检查内存缓存
        var result = if (valueCache.contains(cacheKey)) valueCache[cacheKey] as? Int else null
        if (result == null) {
            val (jsonObject, targetKey) = resolveKey(key)
            try {
                result = if (jsonObject.has(targetKey)) {
                    jsonObject.getInt(targetKey)
                } else {
                    defaultValue
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                val lastToString = jsonObject.opt(targetKey)?.toString() //尝试转换json返回原始输出
                val message = "配置中心类型转换异常：***Asr***  目标key：$targetKey  默认值:$defaultValue 需求类型:Integer 服务端json值:$lastToString "
                ValueParser.logDebug(message)
                ValueParser.showToast(message)
                result = defaultValue
            }
            // 缓存结果
            valueCache[cacheKey] = result
        }
        result.logValue(key)
        return result ?: defaultValue
    }

    /**
     * 列表解析
     */
    fun <T> getList(cls: Class<T>, key: String): List<T> {
        if (jsonCache.length() == 0) {
            return emptyList()
        }
        val cacheKey = "asr_cache_$key"
        var list = arrayListOf<T>()
        var resolved = resolveKey(key)
        var jsonArray: JSONArray? = null
        try {
            // 检查内存缓存
            if (valueCache.contains(cacheKey)) {
                // A hit returns the stored list through an unchecked cast, whatever element class
                // the earlier call used.
                @Suppress("UNCHECKED_CAST")
                return valueCache[cacheKey] as List<T>
            }
            list = arrayListOf()
            resolved = resolveKey(key)
            val (jsonObject, targetKey) = resolved
            // A missing key returns an empty list that is not cached, so each later call looks the
            // key up again.
            if (!jsonObject.has(targetKey)) {
                return list
            }
            // getJSONArray throws when the value is not an array, and the catch below then returns
            // the empty list.
            jsonArray = jsonObject.getJSONArray(targetKey) ?: return list
        } catch (e: Throwable) {
            e.printStackTrace()
            ValueParser.logJsonError("***Asr***", resolved.first, key, cls)
            return list
        }
        try {
            val length = jsonArray?.length() ?: 0
            // Int matches both its boxed and its primitive class. Each other branch compares
            // against a single class object, and an element whose class matches no branch is
            // skipped.
            for (index in 0 until length) {
                val jsonValue = jsonArray?.get(index)
                when {
                    // Any element that is not a string becomes its text, so 5 becomes "5" and
                    // JSONObject.NULL becomes "null".
                    cls == String::class.java -> {
                        @Suppress("UNCHECKED_CAST")
                        list.add((jsonValue as? String ?: jsonValue?.toString()) as T)
                    }

                    cls == Int::class.javaObjectType || cls == Int::class.java -> {
                        list.add(ValueParser.parseInteger(jsonValue) as T)
                    }
                    cls == Boolean::class.java -> {
                        list.add(ValueParser.parseBoolean(jsonValue) as T)
                    }
                    cls == Double::class.java -> {
                        list.add(ValueParser.parseDouble(jsonValue) as T)
                    }
                    cls == Long::class.java -> {
                        list.add(ValueParser.parseLong(jsonValue) as T)
                    }
                }
            }
            // 缓存结果
            valueCache[cacheKey] = list
        } catch (e: Exception) {
            // The list built so far is returned but not cached, so a later call converts the array
            // again.
            ValueParser.logJsonError("***Asr***", resolved.first, key, cls)
        }
        return list
    }

    /**
     * Only top-level keys are found because resolveKey is not used. The raw value is turned into
     * JSON text for fromJson, and its result is cached even when it is null. A missing key or a
     * failure returns null and caches nothing.
     */
    fun <T> getObject(classOfT: Class<T>, key: String): T? {
        if (jsonCache.length() == 0) {
            return null
        }
        var value: String = ""
        try {
            val cacheKey = "asr_cache_$key"
            // 检查内存缓存
            if (valueCache.contains(cacheKey)) {
                @Suppress("UNCHECKED_CAST")
                return valueCache[cacheKey] as T?
            }
            if (jsonCache.has(key)) {
                value = jsonCache.get(key).toString()
                val result = ValueParser.appLazy.value.fromJson(value, classOfT)
                // 缓存结果
                valueCache[cacheKey] = result
                return result
            }
        } catch (e: Throwable) {
            ValueParser.logParseError("***Asr***", key, value, classOfT)
            e.printStackTrace()
        }
        return null
    }

    /**
     * This follows the same flow as getInt. Android's org.json getString turns a non-string value
     * into its text, so 5 yields "5" rather than the default.
     */
    fun getString(key: String, defaultValue: String): String {
        if (jsonCache.length() == 0) {
            return defaultValue
        }
        val cacheKey = "asr_cache_$key"
        // 检查内存缓存
        var result = if (valueCache.contains(cacheKey)) valueCache[cacheKey] as? String else null
        if (result == null) {
            val (jsonObject, targetKey) = resolveKey(key)
            try {
                result = if (jsonObject.has(targetKey)) {
                    jsonObject.getString(targetKey)
                } else {
                    defaultValue
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                val lastToString = jsonObject.opt(targetKey)?.toString()//尝试转换json返回原始输出
                val message = "配置中心类型转换异常：***Asr***  目标key：$targetKey  默认值:$defaultValue 需求类型:String 服务端json值:$lastToString "
                ValueParser.logDebug(message)
                ValueParser.showToast(message)
                result = defaultValue
            }
            // 缓存结果
            valueCache[cacheKey] = result
        }
        result.logValue(key)
        return result ?: defaultValue
    }

    /**
     * For "a.b.c" this walks a and then b from jsonCache and returns (object at a.b, "c"). If a or
     * b is missing or is not an object, it returns (jsonCache, "c"), so the leaf is then looked up
     * at the root. A key without a dot, or a blank key, comes back paired with jsonCache.
     */
    fun resolveKey(key: String): Pair<JSONObject, String> {
        var leaf = key
        if (key.isBlank()) {
            ValueParser.logConversionError("***Asr***", "Key is blank!")
            return Pair(jsonCache, key)
        }
        try {
            return if (key.contains(".")) {
                val lastDotIndex = key.split(".")
                if (lastDotIndex.isEmpty()) {
                    ValueParser.logConversionError("***Asr***", "Key split resulted in an empty list!")
                    return Pair(jsonCache, key)
                }
                val keys = lastDotIndex.toMutableList()
                leaf = keys.removeLast()

                var current: Any = jsonCache
                for (i in keys) {
                    val obj = if (current !is JSONObject) {
                        return Pair(jsonCache, leaf)
                    } else current
                    val next = if (obj.has(i)) obj.get(i) else obj.opt(i)
                    // opt gives null for a missing part, which ends the walk at the root. An
                    // explicit JSON null arrives as JSONObject.NULL and is stopped by the type
                    // check on the next pass. If it is the last part, the cast below throws
                    // instead, and the catch returns the root.
                    current = next ?: return Pair(jsonCache, leaf)
                }
                return Pair(current as JSONObject, leaf)
            } else {
                Pair(jsonCache, key)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ValueParser.logConversionError("***Asr***", "json整体报错！请排查json格式是否正确！")
        }
        return Pair(jsonCache, leaf)
    }

    fun isMyLikesTabEnabled(): Boolean {
        return getBoolean("my_likes_tab", false)
    }
}
