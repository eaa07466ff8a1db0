package app.chat.ui

import android.content.SharedPreferences
import app.base.DeviceInfo
import app.chat.ui.WordTree.WordNode
import app.network.ApiService
import app.util.PartyMessageHelper
import app.util3.JsonUtils
import app.util3.logValue
import com.sylabex.ofo.business.login.SnsApi
import com.tencent.mmkv.MMKV
import java.util.Collections
import unnamed.CommonUtils
import report.ReportCallback
import app.util.StringFormatter

/**
 * Checks text against a spam-word trie and a fake-word trie. A spam match that lies inside a
 * fake-word match is not counted as spam.
 */
class SpamWordChecker {
    @JvmField
    var prefs: MMKV? = null
    @JvmField
    var loaded = false
    @JvmField
    var spamTree: WordTree? = null
    @JvmField
    var fakeTree: WordTree? = null

    // covered is true when a spam match lies inside a fake-word match
    class SpamMatchResult(
        matches: HashSet<WordNode>, @JvmField val covered: Boolean
    ) {
        @JvmField
        val matches: Set<WordNode> = matches
    }

    /**
     * Returns only the spam matches that no fake-word match encloses. If the spam lookup throws,
     * matches stays empty, so the result is empty and not covered.
     */
    fun matchWords(content: String): SpamMatchResult {
        var matches: MutableSet<WordNode> = mutableSetOf()
        var covered = false
        try {
            matches = findMatches(this.spamTree, content)
            JsonUtils.toJson2(matches)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (matches != null && !matches.isEmpty()) {
            val cleanMatch: HashSet<WordNode> = HashSet()

            val fakeMatch: MutableSet<WordNode> = findMatches(this.fakeTree, content)
            if (fakeMatch.isEmpty()) {
                cleanMatch.addAll(matches)
            } else {
                val fakeSorted: List<WordNode> = sortedMatches(fakeMatch)
                val sorted: List<WordNode> = sortedMatches(matches)
                JsonUtils.toJson2(sorted)
                JsonUtils.toJson2(fakeSorted)

                for (i in sorted.indices) {
                    val match = sorted[i]
                    JsonUtils.toJson2(match)
                    // Enclosure is inclusive at both ends. A fake match [0,6) covers the spam
                    // matches [2,5) and [0,6), but not [4,7).
                    val isCovered = fakeSorted.any { fakeWord ->
                        fakeWord.end >= match.end && fakeWord.start <= match.start
                    }
                    if (!isCovered) {
                        cleanMatch.add(match)
                    }

                    covered = covered || isCovered
                }
            }

            return SpamMatchResult(cleanMatch, covered)
        }

        return SpamMatchResult(HashSet(), false)
    }

    /**
     * The store is opened on the first call and reused after that.
     */
    fun getSharedPreferences(): SharedPreferences? {
        if (prefs == null) {
            prefs = MMKV.p(0, "SpamWordModel_sp")
        }
        return prefs
    }

    /** getSharedPreferences under the name the word-list callbacks call. */
    fun getPrefs(): SharedPreferences? = getSharedPreferences()

    /**
     * Returns the content unchanged, paired with whether it hit spam. Empty content is never spam
     * and triggers no report.
     */
    fun checkWord(content: String, params: HashMap<String, Any>): Pair<String?, Boolean> {
        if (StringFormatter.isEmpty(content)) {
            return Pair(content, false)
        }
        val spamResult: SpamMatchResult = matchWords(content)

        var matches: Set<WordNode> = HashSet()

        var dotMatches: Set<WordNode> = HashSet()
        var covered = spamResult.covered
        // Only text with no raw spam hit is checked again with '.', '*' and '_' removed, so
        // "a.b_c" is matched as "abc".
        if (spamResult.matches.isEmpty()) {
            val dotMatchesWithCleaned: SpamMatchResult = this.matchWords(
                content.replace("\\.".toRegex(), "").replace("\\*".toRegex(), "")
                    .replace("_".toRegex(), "")
            )
            covered = covered || dotMatchesWithCleaned.covered
            val cleanedMatches: SpamMatchResult = this.matchWords(
                content.replace("\\.".toRegex(), "").replace("\\*".toRegex(), "")
                    .replace("_".toRegex(), "")
            )
            covered = covered || cleanedMatches.covered
            matches = dotMatchesWithCleaned.matches
            dotMatches = cleanedMatches.matches
        }

        // A fake-word enclosure is reported even when no spam is left. The report goes out as a
        // copy of params with type "fake_word".
        if (covered) {
            val parameters: HashMap<String, Any> = HashMap()
            if (params.size > 0) {
                parameters.putAll(params)
            }

            parameters["word"] = content
            parameters["type"] = "fake_word"
            logValue("RiskReport", "reportFakeWord: " + parameters.toString())
            if (parameters.containsKey("source")) {
                parameters["source"] as String?
            }
            ApiService.api.create<SnsApi>(SnsApi::class.java).reportSpam(parameters)?.enqueue(
                ReportCallback(1)
            )
        }

        if (spamResult.matches.isEmpty() && matches.isEmpty() && dotMatches.isEmpty()) {
            return Pair(content, false)
        } else {
            // A spam hit is reported only when params is non-empty, but the result is true either
            // way.
            if (params.isNotEmpty()) {
                val parameters: HashMap<String, Any> = HashMap()
                if (params.size > 0) {
                    parameters.putAll(params)
                }

                parameters["word"] = content
                logValue("RiskReport", "reportSpam: " + parameters.toString())
                ApiService.api.create<SnsApi>(SnsApi::class.java).reportSpam(parameters)?.enqueue(
                    ReportCallback(0)
                )
            }
            return Pair(content, true)
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: SpamWordChecker? = null

        /**
         * Uses double-checked locking on the class. Because instance is volatile, a thread that
         * skips the lock still sees a fully built checker.
         */
        @JvmStatic
        fun getInstance(): SpamWordChecker {
            if (instance == null) {
                synchronized(SpamWordChecker::class.java) {
                    if (instance == null) {
                        instance = SpamWordChecker()
                    }
                }
            }

            return instance!!
        }

        @JvmStatic
        fun getSpanWordKey(): String {
            // Each country code gets its own key.
            return "span_word_" + DeviceInfo.countryCode
        }

        // Walks the word trie from each position and records the first complete word found there
        @JvmStatic
        fun findMatches(
            tree: WordTree?,
            content: String
        ): HashSet<WordNode> {
            if (StringFormatter.isEmpty(content)) {
                return HashSet()
            } else {
                val result = HashSet<WordNode>()
                if (tree != null) {
                    val matches = HashSet<WordNode>()
                    val matchMap: MutableMap<String, WordNode> = HashMap()
                    var i = 0

                    while (i < content.length) {
                        var length = 0
                        if (content.isNotEmpty()) {
                            var node: Map<Any?, Any?>? = tree.wordTree
                            var end = false
                            var j = i

                            while (j < content.length && node != null) {
                                node = node[content[j]] as Map<Any?, Any?>?
                                if (node != null) {
                                    ++length
                                    // The walk stops at the first node whose isEnd is "1", so the
                                    // shortest word wins. With the words "ab" and "abc", the text
                                    // "abcd" yields only [0,2).
                                    if ("1" == node["isEnd"]) {
                                        end = true
                                        break
                                    }

                                    ++j
                                }
                            }

                            if (length < 1 || !end) {
                                length = 0
                            }
                        }

                        if (length > 0) {
                            // end is exclusive. A word found at i = 3 with length 4 gives start 3
                            // and end 7.
                            val matchValue = i + length
                            // The key joins the word with its start, so the same word at two
                            // positions keeps two entries.
                            val word = CommonUtils.concatWithIndex(
                                content.substring(i, matchValue), "_", i
                            )
                            val wordNode = WordNode()
                            wordNode.start = i
                            wordNode.end = matchValue
                            matchMap[word] = wordNode
                            // The scan resumes right after the match (++i below lands on end), so
                            // matches never overlap.
                            i = matchValue - 1
                        }

                        ++i
                    }

                    if (matchMap.isNotEmpty()) {
                        val keys = matchMap.keys
                        for (key in keys) {
                            val node = matchMap[key]
                            matches.add(node!!)
                        }
                    }

                    if (!matches.isEmpty()) {
                        return matches
                    }
                }

                return result
            }
        }

        @JvmStatic
        fun sortedMatches(matches: Set<WordNode>): ArrayList<WordNode> {
            val sorted = ArrayList<WordNode>(matches.size)
            sorted.addAll(matches)

            Collections.sort(sorted) { first, second ->
                first.start.compareTo(second.start)
            }

            return sorted
        }
    }
}
