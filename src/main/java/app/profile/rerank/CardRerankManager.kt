/*
 * Reorders the cards below the visible part of a card stack by a per-user score when a swipe case
 * is reported. Non-user items keep their offsets. onCardSwiped decides whether a case warrants a
 * rerank. rerankByCase scores the tail, sorts it and writes it back into adapter.items.
 * rerankForBlankCase scores a separate list and returns it. Weights come from a CardScoresConfig
 * read through AsrConfig. adapter must be assigned before any swipe is reported. lastPosition,
 * lastCaseScore and lastItemCount carry state from one call to the next.
 */
package app.profile.rerank

import adapter.ItemTyped
import analytics.GAEvent
import android.text.TextUtils
import android.util.Log
import app.chat.viewmodels.FunctionComparator
import app.config3.AsrConfig
import app.config3.ConfigModel
import app.util3.LogHelper as BusLogger
import cardstack.SwipeDirection
import com.sylabex.ofo.business.home.entity.CardScoresConfig
import com.sylabex.ofo.business.home.entity.CaseConfig
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ui.cardstackview.CardStackLayoutManager
import ui.request.CardStackAdapter

class CardRerankManager : ConfigModel.ConfigListener {
    val logTag = CardRerankManager::class.java.simpleName

    val pendingItems = ArrayList<Long>()
    val cachedItems = ArrayList<SwipeDirection>()
    val unusedItems = ArrayList<SwipeDirection>()

    lateinit var adapter : CardStackAdapter
    var longNoSwipeTask: Runnable? = null
    /** Set when the long-no-swipe timer fires; the next card to appear reports the case. */
    var longNoSwipeTriggered = false
    var enabled : Boolean = true
    var lastPosition : Int = 0
    var lastCaseScore : Int = 0
    /**
     * Last index of adapter.items at the last rerank that got past its config checks. On a new
     * card, a larger last index means items were appended, and that forces a rerank.
     */
    var lastItemCount : Int = 0
    var config : CardScoresConfig? = null

    init {
        ConfigModel.addListener(this)
         loadConfig()
    }

    fun loadConfig() {
        // A failed read leaves config null, so the next onConfigChanged tries again. Once it is
        // non-null, later calls keep the loaded value.
        if (config == null) {
            config = try {
                AsrConfig.getObject(
                        CardScoresConfig::class.java,
                        "client_rerank_swipe"
                )
            } catch (e : Exception) {
                null
            }
        }
    }

    override fun onConfigChanged() {
        loadConfig()
    }

    fun onCardSwiped(position: Int, from: String) {
        // Ranks the cases 1 to 5; unknown names score 0.
        val caseScore : Int =  when (from) {
            "case_blank" -> 1
            "case_just_dislike" -> 2
            "case_just_like" -> 3
            "case_swipe_too_fast" -> 4
            "case_long_no_swipe" -> 5
            else -> 0
        }
        // On the same card, only a higher-ranked case reranks. With lastCaseScore 2,
        // case_just_like (3) reranks but case_blank (1) does not. On a new card, any change of
        // case reranks, and so does an unchanged case once adapter.items has grown past
        // lastItemCount.
        if (lastPosition == position) {
            if (caseScore > lastCaseScore) {
                rerankByCase(from)
            }
        } else {
            if (caseScore != lastCaseScore ||
                    adapter.items.size - 1 > lastItemCount) {
                rerankByCase(from)
            }
        }
        // Recorded even when no rerank ran, so the next call compares against this case.
        lastCaseScore = caseScore
        lastPosition = position
    }

    fun rerankByCase(from : String) {
        // The event and log are written before any config check, so they appear even when nothing
        // is reordered.
        GAEvent("rerank_swipe").putString("case_name",from).setCampaign("social").setPageName("home").track()
        val caseMessage = "case:"+from
        val caseLog = StringBuilder()
        if (!TextUtils.isEmpty(caseMessage)) {
            caseLog.append(caseMessage)
        }
        val caseLogText = caseLog.toString()
        if (!TextUtils.isEmpty(logTag) && !TextUtils.isEmpty(caseLogText)) {
            BusLogger.write(Log.VERBOSE, logTag, caseLogText)
        }
        // Cards from topPosition through the visible count stay put and only the tail after them
        // is reordered. Example: topPosition 3, visibleCount 3 and 10 items reorder items 6 to 9.
        val index = (adapter.cardStackView.layoutManager as CardStackLayoutManager).state.topPosition
        val visibleCount = (adapter.cardStackView.layoutManager as CardStackLayoutManager).settings.visibleCount
        if (config != null && index + visibleCount < adapter.items.size) {
            // Rearrange the remaining item
            val remainingCards = adapter.items.toMutableList().subList(index + visibleCount, adapter.items.size)
            var caseConfig : CaseConfig?
            when (from) {
                "case_blank" -> caseConfig = config?.case_blank
                "case_just_dislike" -> caseConfig = config?.case_just_dislike
                "case_just_like" -> caseConfig = config?.case_just_like
                "case_swipe_too_fast" -> caseConfig = config?.case_swipe_too_fast
                "case_long_no_swipe" -> caseConfig = config?.case_long_no_swipe
                else -> caseConfig = null
            }
            // A case with no config entry or no extra_param returns here, leaving the order and
            // lastItemCount unchanged.
            if (caseConfig == null) {
                return
            }
            val extraParam = caseConfig.extra_param ?: return
            val adItems = HashMap<Int, ItemTyped>()
            val nonAdItems = ArrayList<ItemTyped>()
            for ((index, item) in remainingCards.withIndex()) {

                // itemType 0 marks user cards. Every other item is set aside under its offset
                // within the tail; the loop's index shadows the outer one.
                if (item.itemType == 0){
                    val user = item as UserInfo
                    val isCertify = user.certified == true
                    val isOnline = user.online
                    // A goal matches only when its translation is non-empty and equals the current
                    // user's.
                    val isSameGoal = if (user.relationship_goal != null && user.relationship_goal?.translation?.isNotEmpty() == true) {
                        user.relationship_goal?.translation ==  LoginModel.currentUser.relationship_goal?.translation
                    } else false
                    val minDistance = extraParam.min_distance
                    val maxDistance = extraParam.max_distance
                    // A missing distance counts as 0.0, so it is in range only when min_distance
                    // <= 0 <= max_distance.
                    val distance = user.distance?.toDouble() ?: 0.0
                    val isInDistance = distance in minDistance..maxDistance
                    val isBeLiked = (user.added_me ?: "").isNotEmpty()


                    // Starts at 1.0 and is multiplied by each matching factor. A certified, online
                    // user with certify_status_point 1.2 and online_status_point 1.5, nothing else
                    // matching and both s10_liked and like_score at 0.0, scores 1.8.
                    var totalScore = 1.00.toDouble()
                    if (isCertify) totalScore *= extraParam.certify_status_point
                    if (isOnline) totalScore *= extraParam.online_status_point
                    if (isSameGoal) totalScore *= extraParam.same_goal_point
                    if (isInDistance) totalScore *= extraParam.distance_point
                    if (isBeLiked) totalScore *= extraParam.be_liked_point
                    if (user.s10_liked != 0.0) {
                        totalScore *= user.s10_liked ?: 0.0
                        totalScore *= extraParam.s10_liked_rate
                    }
                    if (user.like_score != 0.0) {
                        totalScore *= user.like_score ?: 0.0
                        totalScore *= extraParam.like_rate
                    }
                    // The copied tail shares its elements with adapter.items, so these fields
                    // change on the cards themselves.
                    user.total_score = totalScore
                    user.sort_from = from
                    nonAdItems.add(item)
                    val scoreMessage = "${user.nicknameShow}--totalScore:"+user.total_score.toString() +"---s10_liked:${user.s10_liked}----like_score:${user.like_score}"
                    val scoreLog = StringBuilder()
                    if (!TextUtils.isEmpty(scoreMessage)) {
                        scoreLog.append(scoreMessage)
                    }
                    val scoreLogText = scoreLog.toString()
                    if (!TextUtils.isEmpty(logTag) && !TextUtils.isEmpty(scoreLogText)) {
                        BusLogger.write(Log.VERBOSE, logTag, scoreLogText)
                    }
                }else{
                    adItems[index] = item
                }

            }
            // onCardSwiped compares against this to detect appended items.
            lastItemCount = adapter.items.size - 1
            nonAdItems.sortWith(ComparatorAdapter(ScoreDescendingComparator))
            // After the highest-first sort, each set-aside item returns to its tail offset, or to
            // the end if the list is shorter. Example: U1, ad, U2, U3 sorted to U3, U1, U2 becomes
            // U3, ad, U1, U2.
            for ((k,v) in adItems) {
                if (k > nonAdItems.size - 1) {
                    nonAdItems.add(v)
                } else {
                    nonAdItems.add(k, v)
                }
            }
            // The iterator drops every item from index + visibleCount on and leaves the visible
            // cards, then the new tail is appended. An exception is printed, not rethrown.
            try {
                val itr = adapter.items.iterator()
                var i = 0
                while (itr.hasNext()) {
                    itr.next()
                    if (i >= index + visibleCount) itr.remove()
                    i ++
                }
                adapter.items.addAll(nonAdItems)
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }

    // Scores user cards for the blank case; other items keep their positions
    fun rerankForBlankCase(items: ArrayList<ItemTyped>, needLog: Boolean): List<ItemTyped> {
        // An empty list, a missing config or a missing case_blank extra_param returns the input
        // list itself; otherwise a new list is built.
        if (items.isNullOrEmpty() || config == null) return items
        if (needLog) {
            GAEvent("rerank_swipe").putString("case_name", "case_blank")
                    .setCampaign("social").setPageName("home").track()
        }
        val extraParam = config?.case_blank?.extra_param ?: return items
        val adItems = HashMap<Int, ItemTyped>()
        val nonAdItems = ArrayList<ItemTyped>()
        for ((index, item) in items.withIndex()) {

            // Only the s10_liked and like_score factors apply here. needLog also decides whether
            // sort_from is tagged.
            if (item.itemType == 0){
                val user = item as UserInfo
                var totalScore = 1.00.toDouble()
                if (user.s10_liked != 0.0) {
                    totalScore *= user.s10_liked ?: 0.0
                    totalScore *= extraParam.s10_liked_rate
                }
                if (user.like_score != 0.0) {
                    totalScore *= user.like_score ?: 0.0
                    totalScore *= extraParam.like_rate
                }
                user.total_score = totalScore
                if (needLog) user.sort_from = "case_blank"
                nonAdItems.add(item)
            }else{
                adItems[index] = item
            }
        }
        // ScoreAscendingComparator by itself puts the higher total_score first.
        nonAdItems.sortWith(FunctionComparator(
                ScoreAscendingComparator,1
        ))
        // Offsets here count from the start of items, not from a tail.
        for ((k,v) in adItems) {
            if (k > nonAdItems.size - 1) {
                nonAdItems.add(v)
            } else {
                nonAdItems.add(k, v)
            }
        }
        return nonAdItems
    }
}
