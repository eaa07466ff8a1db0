/*
 * Shows a waiting fragment until an intent carrying a match result arrives, then either slides in
 * a voice match fragment or opens an instant group conversation and closes. Both onCreate and
 * onNewIntent call routeMatchResult, which reads the current intent's "result" extra. routeState
 * moves from empty to matching to matched and is saved across recreation, so no fragment is added
 * twice and no second result is routed. Back presses are posted as an EventBus event rather than
 * handled here.
 */
package com.sylabex.ofo.business.match

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import analytics.GAEvent
import app.dialog.match.MatchingFragment
import app.dialog.match.VoiceMatchFragment
import app.ui.binding.FrameBinding
import com.didi.drouter.annotation.Router
import com.sylabex.app.R
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import event.BackPressedEvent
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group

/**
 * Hosts the matching screen and routes a match result to a voice match or an instant group chat.
 */
@Router(path = "/match", host = ".*", scheme = ".*")
@AndroidEntryPoint
class MatchHostActivity : Hilt_MatchHostActivity() {

    /**
     * States only move forward: -1 means nothing added yet, 0 means MatchingFragment was added,
     * and 1 means a result was routed, so later results are ignored.
     */
    companion object {
        private const val ROUTE_STATE_EMPTY = -1
        private const val ROUTE_STATE_MATCHING = 0
        private const val ROUTE_STATE_MATCHED = 1
    }

    /**
     * Restored in onCreate before routing, so a recreated activity whose fragments the fragment
     * manager brings back does not add them again.
     */
    @JvmField
    var routeState = ROUTE_STATE_EMPTY


    override fun isLightStatusBar(): Boolean {
        return false
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Default back handling is skipped, so the activity does not finish here; only subscribers
        // to BackPressedEvent react.
        EventBus.getDefault().post(BackPressedEvent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            routeState = savedInstanceState.getInt("routeState", ROUTE_STATE_EMPTY)
        }
        val binding = FrameBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        routeMatchResult()
        setSwipeBackEnable(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("routeState", routeState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets routeMatchResult see the new "result" extra instead of
        // the launch intent's.
        setIntent(intent)
        routeMatchResult()
    }

    /**
     * Example: a launch without a result moves the state from -1 to 0 and adds MatchingFragment; a
     * later intent with match_type "voice" moves it from 0 to 1 and adds VoiceMatchFragment on
     * top; any further result finds state 1 and does nothing.
     */
    fun routeMatchResult() {
        val matchResult = intent.getSerializableExtra("result") as? OfoMatchResult
        if (matchResult != null) {
            if (routeState == ROUTE_STATE_MATCHING || routeState == ROUTE_STATE_EMPTY) {
                routeState = ROUTE_STATE_MATCHED
                when (matchResult.match_type) {
                    "voice" -> {
                        supportFragmentManager.commit {
                            // Only the enter animation is set; zero for exit, pop enter and pop
                            // exit means none.
                            setCustomAnimations(
                                R.anim.slide_right_in,
                                0,
                                0,
                                0
                            )
                            add(R.id.fragment_container, VoiceMatchFragment().apply {
                                arguments = bundleOf("result" to matchResult)
                            })
                        }
                    }
                    "instant" -> {
                        val group = Group(
                            matchResult.channel_id,
                            matchResult.other_user_info.nickname,
                            Uri.parse(matchResult.other_user_info.avatar ?: "")
                        )
                        // Group name, avatar and member info go into the Rong caches before the
                        // conversation opens, for that screen to display.
                        RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
                        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(GroupUserInfo(matchResult.channel_id, matchResult.other_user_info.gened_id, matchResult.other_user_info.nicknameVirtualShow))
                        val bundle = Bundle()
                        bundle.putSerializable("userInfo", matchResult.other_user_info)
                        RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.GROUP, matchResult.channel_id, bundle)
                        GAEvent("virtual_im").set("action", "enter").set("source", "instant_chat").cp()
                        finish()
                    }
                    else -> {
                        // Any other match_type still counts as matched and just closes the
                        // activity.
                        finish()
                    }
                }
            }
        } else {
            // Without a result, a fragment is added only on first entry; later intents without a
            // result change nothing.
            if (routeState == ROUTE_STATE_EMPTY) {
                supportFragmentManager.commit {
                    add(R.id.fragment_container, MatchingFragment())
                }
                routeState = ROUTE_STATE_MATCHING
            }
        }
    }
}
