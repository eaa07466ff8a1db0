/*
 * Shows the party room's menu as a bottom sheet with two five-column icon grids: room tools on top
 * and activity entries below. Both grids share one adapter type, and each tile's icon and title
 * come from a MenuSetting.Data entry. MenuLinks builds the tool list from the current
 * PartyChatManager session, the user's host, admin or manager status, the admin privileges in the
 * room's ext_info, and remote ConfigCache switches. The companion builds the activity list only
 * from remote configuration and user age. MenuLinks also assembles the activity web URLs by
 * appending source, party and identity query parameters to configured base URLs.
 */
package party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import analytics.GAEvent
import androidx.recyclerview.widget.GridLayoutManager
import app.base.third.BaseBottomSheetDialog
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.party.PartyChatManager
import app.party.PartySession
import app.party.chat.SystemMessageSender
import app.ui.binding.DualRecyclerBinding
import app.ui.decoration.SpaceItemDecoration
import app.base.ext.ScreenUtils as DensityUtils
import app.util3.MmkvStore
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.MenuSetting

class PartyMenuFragment : BaseBottomSheetDialog() {
    
    /**
     * Set in onViewCreated from the live session. When there is no session the dialog closes
     * before assigning it, so reading it afterwards would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var roomState: PartySession
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated reads it.
     */
    lateinit var binding: DualRecyclerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent and attachToRoot false, so the dialog framework decides
        // where the root view is attached.
        binding = DualRecyclerBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an active session no menu can be built, so the sheet dismisses itself and skips
        // all adapter setup. The state-loss variant lets the dismissal happen even after state has
        // been saved.
        roomState = PartyChatManager.getInstance().session ?: run {
            dismissAllowingStateLoss()
            return
        }
        // Both grids use five columns and the same 6dp spacing arguments, so their tiles line up.
        binding.tools.layoutManager = GridLayoutManager(context, 5)
        val topAdapter = MenuAdapter().apply { 
            // Tiles appear in the order buildRoomMenuItems adds them, so reordering the add calls
            // there reorders the grid.
            setList(MenuLinks.buildRoomMenuItems()) 
        }
        binding.tools.adapter = topAdapter
        binding.tools.addItemDecoration(SpaceItemDecoration(5, DensityUtils.dp(6f), DensityUtils.dp(6f)))

        binding.activityCenter.layoutManager = GridLayoutManager(context, 5)
        val bottomAdapter = MenuAdapter().apply {
            // When no activity entry qualifies, both the grid and its title are hidden rather than
            // leaving an empty section. The adapter is still attached below, with no items.
            if (getLocalMenuItems().isEmpty()) {
                binding.activityCenter.visibility = View.GONE
                binding.activityCenterTitle.visibility = View.GONE
            } else {
                setList(getLocalMenuItems())
            }
        }
        binding.activityCenter.adapter = bottomAdapter
        binding.activityCenter.addItemDecoration(SpaceItemDecoration(5, DensityUtils.dp(6f), DensityUtils.dp(6f)))
    }

    /**
     * An inner class, so it can pass the enclosing fragment to the click dispatcher. Items are
     * typed Any and cast in convert, so anything other than MenuSetting.Data would throw
     * ClassCastException.
     */
    inner class MenuAdapter : com.chad.library.adapter.base.BaseQuickAdapter<Any, BaseViewHolder>(R.layout.party_panel_menu_item, null) {
        init {
            // Each tool opens by its name in the bin's menu kind (Auto-lock Mic switches there too).
            setOnItemClickListener(androidx.room.ItemClickDispatcher(1, this, this@PartyMenuFragment))
        }

        /**
         * Sends a "click" analytics event whose page element reflects the new state:
         * "auto_lock_mic_open" when checked and "auto_lock_mic_close" otherwise. It then reports
         * the same switch to the room helper, but only if one exists.
         */
        fun trackAutoLockMicSwitch(checked: Boolean) {
            val event = GAEvent("click")
            event.setPageName("party_room")
            event.setPageElement(if (checked) "auto_lock_mic_open" else "auto_lock_mic_close")
            event.setCampaign("party")
            event.track2()
            PartyChatManager.getInstance().roomHelper?.trackSwitch(checked, "switch_auto_lock_mic")
        }

        override fun convert(holder: BaseViewHolder, item: Any) {
            // Every entry handed to this adapter comes from buildRoomMenuItems or
            // getLocalMenuItems, and both produce only MenuSetting.Data.
            val data = item as MenuSetting.Data
            holder.getView<ImageView>(R.id.icon).apply {
                setImageResource(data.localResId)
            }
            // Titles are looked up by the exact English name set when the entry was built,
            // including the lowercase "treasure Box". Renaming an entry in a builder without
            // updating this list leaves its tile with an empty title.
            holder.getView<TextView>(R.id.title).text = when(data.name) {
                "Recall Followers" -> SystemMessageSender.getStringRes(R.string.recall_follower)
                "Music" -> SystemMessageSender.getStringRes(R.string.music)
                "Upgrade Room" -> SystemMessageSender.getStringRes(R.string.upgrade_room)
                "Heat Room" -> SystemMessageSender.getStringRes(R.string.heat_room)
                "Hold a party" -> SystemMessageSender.getStringRes(R.string.hold_a_party)
                "Voting" -> SystemMessageSender.getStringRes(R.string.voting)
                "Sound Effects" -> SystemMessageSender.getStringRes(R.string.sound_effects)
                "Mystery Box" -> SystemMessageSender.getStringRes(R.string.mystery_box)
                "Charisma Counter" -> SystemMessageSender.getStringRes(R.string.charisma_counter)
                "Activity Notice" -> SystemMessageSender.getStringRes(R.string.activity_notice)
                "Stopwatch" -> SystemMessageSender.getStringRes(R.string.stopwatch)
                "Timer" -> SystemMessageSender.getStringRes(R.string.timer)
                "Random Wheel" -> SystemMessageSender.getStringRes(R.string.random_wheel)
                "Auto-lock Mic" -> SystemMessageSender.getStringRes(R.string.party_tools_auto_lock_mic)
                "treasure Box" -> SystemMessageSender.getStringRes(R.string.treasure_box)
                "Bomb Number" -> SystemMessageSender.getStringRes(R.string.party_bomb_number)
                "Game Together" -> SystemMessageSender.getStringRes(R.string.party_game_together)
                "Christmas Gift" -> SystemMessageSender.getStringRes(R.string.christmas_gift)
                "Color Game" -> SystemMessageSender.getStringRes(R.string.color_game)
                "Sky Dream" -> SystemMessageSender.getStringRes(R.string.sky_dream)
                "Star Fall" -> SystemMessageSender.getStringRes(R.string.star_fall)
                "Coins Rain" -> SystemMessageSender.getStringRes(R.string.coins_Rain)
                "Lucky Restaurant" -> SystemMessageSender.getStringRes(R.string.lucky_restaurant)
                "Daily Benefits" -> SystemMessageSender.getStringRes(R.string.daily_benefits)
                else -> ""
            }
            // Among the shown builders, only the Charisma Counter entry sets the new and on flags.
            // All other tiles keep whatever defaults MenuSetting.Data gives them.
            holder.getView<View>(R.id.new_tag).visibility = if (data.showNewTag) View.VISIBLE else View.GONE
            holder.getView<View>(R.id.on).visibility = if (data.showOnTag) View.VISIBLE else View.GONE
        }
    }

    object MenuLinks {
        fun getColorGameUrl(): String {
            val url = ConfigCache.getString("party_color_game_url", "")
            // An empty configured URL is returned unchanged, which the activity list reads as
            // "feature off". Otherwise the source is joined with '&' when a query already exists
            // and '?' when not, e.g. "base" becomes "base?source=activity_center" and "base?k=v"
            // becomes "base?k=v&source=activity_center".
            return if (url.isNotEmpty()) StringBuilder(url)
                .append(if (url.contains("?")) "&source=activity_center" else "?source=activity_center")
                .toString() else url
        }

        fun getTogetherGameUrl(source: String): String {
            val url = ConfigCache.getString("party_game_together_url", "")
            if (url.isEmpty()) return url
            val session = PartyChatManager.getInstance().session
            // With no session, party_id and identity are still appended, but with empty values.
            val roomId = session?.room?.id ?: ""
            // Host is checked before admin, so a user flagged as both is sent as "host". For
            // example, a host in room 42 with source "menu" gets
            // "base?party_id=42&source=menu&identity=host".
            val identity = when {
                session?.isHostSelf == true -> "host"
                session?.isAdminSelf == true -> "admin"
                else -> ""
            }
            return StringBuilder(url)
                .append(if (url.contains("?")) "&" else "?")
                .append("party_id=").append(roomId)
                .append("&source=$source&identity=$identity")
                .toString()
        }

        fun getRandomWheelUrl(source: String, isAdmin: Boolean): String {
            var url = ConfigCache.getString("random_wheel_url", "")
            val globalUrl = ConfigCache.getString("admin_random_wheel_url", "")
            // For admins the admin URL replaces the regular one even when it is empty, in which
            // case the next line returns an empty string.
            if (isAdmin) url = globalUrl
            if (url.isEmpty()) return url
            val sourceAppend = StringBuilder(url)
                .append(if (url.contains("?")) "&source=$source" else "?source=$source")
                .toString()
            val session = PartyChatManager.getInstance().session
            val virtualUid = LoginModel.currentUser.virtual_uid
            // The source comes first, then party_id and virtual_uid, e.g.
            // "base?source=s&party_id=7&virtual_uid=…".
            val result = StringBuilder(sourceAppend)
                .append("&party_id=")
                .append(session?.room?.id ?: "")
                .append("&virtual_uid=")
                .append(virtualUid)
                .toString()
            // Unlike the game-together URL, identity is appended only for a host or an admin, and
            // a host wins when both flags are set.
            return when {
                session?.isHostSelf == true -> result + "&identity=host"
                session?.isAdminSelf == true -> result + "&identity=admin"
                else -> result
            }
        }

        fun getSkyDreamUrl(source: String): String {
            val url = ConfigCache.getString("party_sky_dream_url", "")
            // Returns the configured URL unchanged when empty, otherwise adds the source with '?'
            // or '&' depending on whether a query already exists.
            return if (url.isNotEmpty()) StringBuilder(url)
                .append(if (url.contains("?")) "&source=$source" else "?source=$source")
                .toString() else url
        }

        fun getStartFallUrl(source: String): String {
            val url = ConfigCache.getString("party_start_fall_url", "")
            // The empty check comes first, so callers can test isNotEmpty to see whether the
            // feature is configured. The result carries source then party_id, with no identity.
            if (url.isEmpty()) return url
            val sourceAppend = StringBuilder(url)
                .append(if (url.contains("?")) "&source=$source" else "?source=$source")
                .toString()
            val session = PartyChatManager.getInstance().session
            return StringBuilder(sourceAppend)
                .append("&party_id=")
                .append(session?.room?.id ?: "")
                .toString()
        }

        fun getTreasureBoxUrl(source: String): String {
            val baseUrl = ConfigCache.getString("party_treasure_box_url", "")
            if (baseUrl.isEmpty()) return baseUrl

            val urlBuilder = StringBuilder(baseUrl)
            val hasParams = baseUrl.contains("?")

            // Here party_id comes before source, the reverse of the other builders. Both branches
            // read the same room id and differ only in the separator.
            val partyIdParam = if (hasParams) {
                val partyId = PartyChatManager.getInstance().session?.room?.id ?: ""
                "&party_id=$partyId"
            } else {
                val partyId = PartyChatManager.getInstance().session?.room?.id ?: ""
                "?party_id=$partyId"
            }

            return urlBuilder.append(partyIdParam).append("&source=").append(source).toString()
        }

        fun isLuckyRestaurantEnabled(): Boolean {
            val url = ConfigCache.getString("party_lucky_restaurant_url", "")
            // The age comparison is strict, so a 16-year-old does not qualify. The URL must be
            // configured and the remote switch, which defaults to off, must be on.
            return LoginModel.currentUser.age > 16 && 
                   url.isNotEmpty() && 
                   ConfigCache.getBoolean("enableLuckyRestaurant", false)
        }

        // Tool entries depend on the user's role in the room and the admin privileges granted
        fun buildRoomMenuItems(): List<MenuSetting.Data> {
            // No session means no tools, so the top grid is left empty.
            val session = PartyChatManager.getInstance().session ?: return emptyList()
            val items = mutableListOf<MenuSetting.Data>()
            val room = session.room

            // The follower threshold applies to hosts and privileged admins alike. With the
            // default of 3, a room with 2 followers shows no recall entry even to its host.
            val recallThreshold = AsrConfig.getInt("partyToolRecallNum", 3)
            if (room.follower_num >= recallThreshold && 
                (session.isAdminSelf && room.ext_info.admin_privileges.recall_followers || 
                 session.isHostSelf)) {
                items.add(MenuSetting.Data().apply {
                    localResId = R.mipmap.party_recall_icon
                    name = "Recall Followers"
                })
            }

            // Music, Coins Rain and Mystery Box are added unconditionally, so the list is never
            // empty when a session exists.
            items.add(MenuSetting.Data().apply {
                localResId = R.mipmap.party_music_tool_entry
                name = "Music"
            })

            // '&&' binds tighter than '||', so a host always qualifies and an admin needs the
            // matching privilege. The same pattern gates the role-based tools below.
            if (session.isAdminSelf && room.ext_info.admin_privileges.upgrade_room || 
                session.isHostSelf) {
                items.add(MenuSetting.Data().apply {
                    localResId = R.mipmap.party_upgrade_room
                    name = "Upgrade Room"
                })
            }

            items.add(MenuSetting.Data().apply {
                localResId = R.mipmap.party_red_packet_rain
                name = "Coins Rain"
            })

            // Heat Room is gated on isManager instead of the host and admin checks used by the
            // other tools.
            if (session.isManager) {
                items.add(MenuSetting.Data().apply {
                    localResId = R.mipmap.party_heat_room_entry
                    name = "Heat Room"
                })
            }

            // Only the host can see this entry, and only when the room allows it and the remote
            // switch, which defaults to off, is enabled.
            if (session.isHostSelf && room.show_hold_party && 
                ConfigCache.getBoolean("enableHoldParty", false)) {
                items.add(MenuSetting.Data().apply {
                    localResId = R.mipmap.party_hold_a_party_entry
                    name = "Hold a party"
                })
            }

            if (session.isHostSelf || 
                session.isAdminSelf && room.ext_info.admin_privileges.start_vote) {
                items.add(MenuSetting.Data().apply {
                    localResId = R.mipmap.party_voting_entry
                    name = "Voting"
                })
            }

            if (!room.ext_info.block_sound_effects) {
                // The icon shows whether sound effects were last turned on, using the stored
                // preference, which defaults to off.
                val resId = if (PartyChatManager.getInstance().storage
                        .getBoolean("sp_party_audio_effect", false)) 
                    R.mipmap.party_sound_effect_on_entry 
                else 
                    R.mipmap.party_sound_effect_entry
                
                items.add(MenuSetting.Data().apply {
                    localResId = resId
                    name = "Sound Effects"
                })
            }

            items.add(MenuSetting.Data().apply {
                localResId = R.mipmap.party_mystery_box_entry
                name = "Mystery Box"
            })

            if (session.isHostSelf || 
                session.isAdminSelf && room.ext_info.admin_privileges.start_charisma_counter) {
                items.add(MenuSetting.Data().apply {
                    // The "on" tag mirrors whether the room's calculator is running.
                    showOnTag = room.ext_info.show_calculator
                    // The hat icon is used only when the switch (default on), the calculator and
                    // the hat game all hold; otherwise the regular charisma icon is shown.
                    localResId = if (ConfigCache.getBoolean("hat_champion_switch", true)
                              && room.ext_info.show_calculator
                              && room.ext_info.hat_game) 
                        R.mipmap.hat_image_placeholder
                    else 
                        R.mipmap.party_charisma_count

                    name = "Charisma Counter"
                    // The new tag stays until the stored "clicked" flag is set, and the switch can
                    // hide it regardless.
                    showNewTag = ConfigCache.getBoolean("hat_champion_switch", true) && 
                        !MmkvStore.getBoolean("charisma_counter_entry_new_tag_clicked", false)
                })
            }

            // Gated by remote config alone, with no role check.
            if (ConfigCache.getBoolean("enable_show_activity_notice", false)) {
                items.add(MenuSetting.Data().apply {
                    localResId = R.mipmap.party_activity_notice_entry
                    name = "Activity Notice"
                })
            }

            if (session.isHostSelf || 
                session.isAdminSelf && room.ext_info.admin_privileges.use_stopwatch) {
                items.add(MenuSetting.Data().apply {
                    localResId = R.mipmap.party_stopwatch_entry
                    name = "Stopwatch"
                })
            }

            if (session.isHostSelf || 
                session.isAdminSelf && room.ext_info.admin_privileges.use_timer) {
                items.add(MenuSetting.Data().apply {
                    localResId = R.mipmap.party_timer_entry
                    name = "Timer"
                })
            }

            if (session.isHostSelf || 
                session.isAdminSelf && room.ext_info.admin_privileges.start_random_wheel) {
                items.add(MenuSetting.Data().apply {
                    localResId = R.mipmap.party_random_wheel_entry
                    name = "Random Wheel"
                })
            }

            if (session.isHostSelf || 
                session.isAdminSelf && room.ext_info.admin_privileges.auto_lock_mic) {
                // The icon reflects whether auto-lock is currently enabled in the room's ext_info.
                val resId = if (room.ext_info.auto_lock_mic)
                    R.mipmap.party_auto_lock_mic_open_entry
                else 
                    R.mipmap.party_auto_lock_mic_entry
                
                items.add(MenuSetting.Data().apply {
                    localResId = resId
                    name = "Auto-lock Mic"
                })
            }

            // The remote switch, which defaults to off, is checked before any role, so even a host
            // sees nothing while it is disabled. Bomb Number and Game Together follow the same
            // pattern.
            if (ConfigCache.getBoolean("show_party_treasure_box", false)) {
                if (session.isHostSelf || 
                    session.isAdminSelf && room.ext_info.admin_privileges.use_treasure_box) {
                    items.add(MenuSetting.Data().apply {
                        localResId = R.mipmap.party_treasure_box_entry
                        name = "treasure Box"
                    })
                }
            }

            if (ConfigCache.getBoolean("show_bomb_number", false)) {
                if (session.isHostSelf || 
                    session.isAdminSelf && room.ext_info.admin_privileges.start_bomb_number) {
                    items.add(MenuSetting.Data().apply {
                        localResId = R.mipmap.party_bomb_number_entry
                        name = "Bomb Number"
                    })
                }
            }

            ConfigCache.getBoolean("enable_game_together", false)
            if (ConfigCache.getBoolean("enable_game_together", false)) {
                if (session.isHostSelf ||
                    session.isAdminSelf && room.ext_info.admin_privileges.start_game_together) {
                    items.add(MenuSetting.Data().apply {
                        localResId = R.mipmap.icon_room_wheels_entry
                        name = "Game Together"
                    })
                }
            }


            return items
        }
    }

    companion object {
        // Activity entries are shown only when their remote configuration is present
        fun getLocalMenuItems(): ArrayList<MenuSetting.Data> {
            val items = mutableListOf<MenuSetting.Data>()

            if (MenuLinks.isLuckyRestaurantEnabled()) {
                items.add(MenuSetting.Data().apply {
                    localResId = R.mipmap.party_luck_restaurant
                    name = "Lucky Restaurant"
                })
            }

            // Star Fall needs both a configured URL and its own display switch, which defaults to
            // off.
            if (MenuLinks.getStartFallUrl("activity_center").isNotEmpty() && 
                ConfigCache.getBoolean("show_star_fall", false)) {
                items.add(MenuSetting.Data().apply {
                    localResId = R.mipmap.party_star_fall
                    name = "Star Fall"
                })
            }

            // Checks the raw configured string, since no URL builder exists for this entry.
            if (ConfigCache.getString("party_christmas_gift_url", "").isNotEmpty()) {
                items.add(MenuSetting.Data().apply {
                    localResId = R.mipmap.party_christmas_gift
                    name = "Christmas Gift"
                })
            }

            // The URL helpers return an empty string exactly when their base config is empty, so
            // these checks amount to "is the URL configured".
            if (MenuLinks.getSkyDreamUrl("activity_center").isNotEmpty()) {
                items.add(MenuSetting.Data().apply {
                    localResId = R.mipmap.party_sky_dream
                    name = "Sky Dream"
                })
            }

            if (MenuLinks.getColorGameUrl().isNotEmpty()) {
                items.add(MenuSetting.Data().apply {
                    localResId = R.mipmap.party_color_game
                    name = "Color Game"
                })
            }

            // Copied into an ArrayList to match the declared return type.
            return ArrayList(items)
        }
    }
}
