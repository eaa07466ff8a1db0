/*
 * ConfigCache keeps one JSON configuration and memoizes typed lookups into it in a map keyed by
 * "gsr_cache_" plus the requested key. setConfig installs a new configuration, empties the memo
 * map and hands the "asr" sub-object to AsrConfig. Until setConfig supplies a non-empty object,
 * every getter returns its default, an empty list or null. The scalar and list getters resolve
 * dotted keys through parseKey, read the last segment, report conversion failures through
 * ValueParser and store the outcome. getObject instead reads a top-level key and deserializes it
 * with the parser from ValueParser.appLazy.
 */
package app.config3

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

object ConfigCache {

    /** The object itself, for callers that reach it as ConfigCache.instance. */
    @JvmField
    val instance: ConfigCache = this

    /**
     * An empty object counts as "no configuration": each getter checks length() == 0 first and
     * skips both the cache and the JSON.
     */
    @JvmField
    var config: JSONObject = JSONObject()

    /**
     * Holds Booleans, Ints, Longs, Strings, lists and deserialized objects side by side, including
     * defaults stored after a miss or a failed conversion; only setConfig clears it.
     */
    @JvmField
    val cache: LinkedHashMap<String, Any?> = linkedMapOf()

    /**
     * Writes each returned value to the debug log under the tag "gsr".
     */
    fun logValue(value: Any?, key: String) {
        Log.d("gsr", "key :$key value:$value")
    }

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean {
        if (config.length() == 0) return default

        val compositeKey = "gsr_cache_$key"
        // The safe cast yields null when the key was cached with another type, for example as an
        // Int by getInt; the value is then read again from the JSON and the cache entry is
        // overwritten with a Boolean.
        val cachedValue = runCatching {
            if (cache.containsKey(compositeKey)) cache[compositeKey] as? Boolean else null
        }.onFailure { it.printStackTrace() }.getOrNull()

        val value = cachedValue ?: run {
            val (jsonObject, lastKey) = parseKey(key)
            val result = runCatching {
                // org.json's getBoolean also accepts the strings "true" and "false" in any case;
                // any other value throws and is handled below.
                if (jsonObject.has(lastKey)) jsonObject.getBoolean(lastKey) else default
            }
            result.exceptionOrNull()?.let {
                it.printStackTrace()
                val message = "配置中心类型转换异常：***Gsr***  目标key：$lastKey  默认值:$default 需求类型:Boolean 服务端json值:${jsonObject.opt(lastKey)?.toString()} "
                ValueParser.printError(message)
                ValueParser.reportError(message)
            }
            val parsed = result.getOrDefault(default)
            // The default is cached too, so once a key is missing or unconvertible, later calls
            // return the first caller's default even if they pass a different one.
            cache[compositeKey] = parsed
            parsed
        }

        logValue(value, key)
        return value
    }

    @JvmStatic
    fun getInt(key: String, default: Int): Int {
        if (config.length() == 0) return default

        val compositeKey = "gsr_cache_$key"
        val cachedValue = runCatching {
            if (cache.containsKey(compositeKey)) cache[compositeKey] as? Int else null
        }.onFailure { it.printStackTrace() }.getOrNull()

        val value = cachedValue ?: run {
            val (jsonObject, lastKey) = parseKey(key)
            val result = runCatching {
                // org.json's getInt truncates numbers and numeric strings, so a server value of
                // 3.7 or "3.7" yields 3.
                if (jsonObject.has(lastKey)) jsonObject.getInt(lastKey) else default
            }
            result.exceptionOrNull()?.let {
                it.printStackTrace()
                val message = "配置中心类型转换异常：***Gsr***  目标key：$lastKey  默认值:$default 需求类型:Integer 服务端json值:${jsonObject.opt(lastKey)?.toString()} "
                ValueParser.printError(message)
                ValueParser.reportError(message)
            }
            val parsed = result.getOrDefault(default)
            cache[compositeKey] = parsed
            parsed
        }

        logValue(value, key)
        return value
    }

    /** getList under the name the greeting dialog calls. */
    fun getRemoteConfigList(key: String): List<String> = getList(key)

    /**
     * A cached list is returned from inside runCatching, leaving the method at once. A missing key
     * gives an empty list that is not cached, so it is looked up again next time. A value that is
     * not an array makes getJSONArray throw, which is logged and also yields an empty list.
     */
    fun getList(key: String): List<String> {
        if (config.length() == 0) return emptyList()

        val compositeKey = "gsr_cache_$key"
        var list = ArrayList<String>()
        var keyPair = parseKey(key)
        var array: JSONArray? = null
        val result = runCatching {
            if (cache.containsKey(compositeKey)) {
                return cache[compositeKey] as List<String>
            }
            list = ArrayList()
            keyPair = parseKey(key)
            val (jsonObject, lastKey) = keyPair
            if (!jsonObject.has(lastKey)) return list
            array = jsonObject.getJSONArray(lastKey) ?: return list
        }

        val jsonObject = keyPair.first
        val error = result.exceptionOrNull()
        if (error != null) {
            error.printStackTrace()
            ValueParser.logJsonError("***Gsr***", jsonObject, key, String::class.java)
            return list
        }

        try {
            val length = array?.length() ?: 0
            for (i in 0 until length) {
                val element = array?.get(i)
                when {
                    String::class.java == String::class.java -> {
                        // Each element becomes a string, with non-strings converted by toString,
                        // so the array [1, "a", true] becomes ["1", "a", "true"].
                        list.add(element as? String ?: element.toString())
                    }

                    String::class.java == Int::class.java || String::class.java == Int::class.javaPrimitiveType -> {
                        list.add(ValueParser.parseInteger(element) as String)
                    }

                    String::class.java == Boolean::class.javaPrimitiveType -> {
                        list.add(ValueParser.parseBoolean(element) as String)
                    }

                    String::class.java == Double::class.javaPrimitiveType -> {
                        list.add(ValueParser.parseDouble(element) as String)
                    }

                    String::class.java == Long::class.javaPrimitiveType -> {
                        list.add(ValueParser.parseLong(element) as String)
                    }
                }
            }
            // The list is cached only after every element converts. If conversion throws partway,
            // the elements added so far are still returned but nothing is cached.
            cache[compositeKey] = list
        } catch (e: Exception) {
            ValueParser.logJsonError(
                "***Gsr***",
                jsonObject,
                key,
                String::class.java
            )
        }
        return list
    }

    fun getLong(key: String, default: Long): Long {
        if (config.length() == 0) return default

        val compositeKey = "gsr_cache_$key"
        val cachedValue = runCatching {
            if (cache.containsKey(compositeKey)) cache[compositeKey] as? Long else null
        }.onFailure { it.printStackTrace() }.getOrNull()

        val value = cachedValue ?: run {
            val (jsonObject, lastKey) = parseKey(key)
            val result = runCatching {
                if (jsonObject.has(lastKey)) jsonObject.getLong(lastKey) else default
            }
            result.exceptionOrNull()?.let {
                it.printStackTrace()
                val message = "配置中心类型转换异常：***Gsr***  目标key：$lastKey  默认值:$default 需求类型:Long 服务端json值:${jsonObject.opt(lastKey)?.toString()} "
                ValueParser.printError(message)
                ValueParser.reportError(message)
            }
            val parsed = result.getOrDefault(default)
            cache[compositeKey] = parsed
            parsed
        }

        logValue(value, key)
        return value
    }

    inline fun <reified T> getObject(key: String): T? = getObject(T::class.java, key)

    @Suppress("UNCHECKED_CAST")
    /** getObject under the name most callers use. */
    fun <T> getConfig(classOfT: Class<T>, key: String): T? = getObject(classOfT, key)

    /**
     * Unlike the other getters, the key is looked up directly on the root object with no
     * dotted-path resolution. A missing key returns null without caching. A cached null is
     * returned as null without parsing again.
     */
    fun <T> getObject(classOfT: Class<T>, key: String): T? {
        if (config.length() == 0) return null

        var configString = ""
        var parsed: Any? = null
        val result = runCatching {
            val compositeKey = "gsr_cache_$key"
            if (cache.containsKey(compositeKey)) {
                return cache[compositeKey] as T?
            }
            if (!config.has(key)) return null
            // For a nested object or array this is its JSON text. For a plain string value it is
            // the raw string, which is what the parser receives.
            configString = config.get(key).toString()
            parsed = ValueParser.appLazy.value.fromJson(configString, classOfT)
            cache[compositeKey] = parsed
        }

        // Any failure, in the cache cast, the lookup or deserialization, is logged with the key,
        // the text that was parsed (empty if reading never got that far) and the target class, and
        // the call returns null.
        val error = result.exceptionOrNull()
        if (error != null) {
            ValueParser.logParseError(
                "***Gsr***",
                key,
                configString,
                classOfT
            )
            error.printStackTrace()
            return null
        }
        return parsed as T?
    }

    fun getString(key: String, default: String): String {
        if (config.length() == 0) return default

        val compositeKey = "gsr_cache_$key"
        val cachedValue = runCatching {
            if (cache.containsKey(compositeKey)) cache[compositeKey] as? String else null
        }.onFailure { it.printStackTrace() }.getOrNull()

        val value = cachedValue ?: run {
            val (jsonObject, lastKey) = parseKey(key)
            val result = runCatching {
                if (jsonObject.has(lastKey)) jsonObject.getString(lastKey) else default
            }
            result.exceptionOrNull()?.let {
                it.printStackTrace()
                val message = "配置中心类型转换异常：***Gsr***  目标key：$lastKey  默认值:$default 需求类型:String 服务端json值:${jsonObject.opt(lastKey)?.toString()} "
                ValueParser.printError(message)
                ValueParser.reportError(message)
            }
            val parsed = result.getOrDefault(default)
            cache[compositeKey] = parsed
            parsed
        }

        logValue(value, key)
        return value
    }

    /**
     * Assigning the new object and clearing the cache must happen together. Otherwise getters
     * would keep returning values parsed from the previous configuration.
     */
    fun setConfig(jsonObject: JSONObject) {
        config = jsonObject
        cache.clear()

        runCatching {
            val asrKey = "asr"
            val asrJsonCache = if (asrKey.isBlank()) {
                logValue(null, asrKey)
                null
            } else {
                val (rootJson, lastKey) = parseKey(asrKey)
                // optJSONObject gives null when "asr" is absent or not an object, and that case
                // falls back to an empty JSONObject.
                val asrJson = rootJson.optJSONObject(lastKey)
                logValue(asrJson, asrKey)
                asrJson
            } ?: JSONObject()

            AsrConfig.jsonCache = asrJsonCache

            // AsrConfig's cached values are dropped only when the new "asr" object has entries.
            // With an empty or missing one, the old values stay while jsonCache becomes empty.
            if (asrJsonCache.length() > 0) {
                AsrConfig.valueCache.clear()
            }
        }.exceptionOrNull()?.let {
            it.printStackTrace()
            ValueParser.logConversionError(
                "***Asr***",
                "json整体报错！请排查json格式是否正确！"
            )
        }
    }

    // Resolves a dotted key to the JSON object holding its last segment
    fun parseKey(key: String): Pair<JSONObject, String> {
        // For "a.b.c" this walks config["a"]["b"] and returns that object with "c". A key without
        // a dot returns the root with the key unchanged. If a parent segment is missing or not an
        // object, the walk falls back to the root with the last segment, so "a.x.c" with no "x"
        // looks up "c" at the top level.
        var target: Any = config
        var lastSegment = key

        try {
            if (key.contains(".")) {
                val keys = key.split(".")
                if (keys.isEmpty()) {
                    ValueParser.logConversionError("***Gsr***", "Key split resulted in an empty list!")
                    return config to key
                }

                lastSegment = keys.last()
                val parents = keys.dropLast(1)

                for (parentKey in parents) {
                    val currentTarget = (target as? JSONObject)?.takeIf { it.has(parentKey) }
                    if (currentTarget != null) {
                        target = target.get(parentKey)
                            ?: return config to lastSegment
                    } else {
                        target = (target as? JSONObject)?.opt(parentKey)
                            ?: return config to lastSegment
                    }
                }
                // If the last parent exists but is not an object, for example a number, this cast
                // throws. The catch then logs the error and returns the root with the last
                // segment.
                return target as JSONObject to lastSegment
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ValueParser.logConversionError(
                "***Gsr***",
                "json整体报错！请排查json格式是否正确！"
            )
        }
        return config to lastSegment
    }
}
