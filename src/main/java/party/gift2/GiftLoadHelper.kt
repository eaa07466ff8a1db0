package party.gift2

import app.party.view.ImagePreloader
import app.config3.ConfigCache
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartySuitGiftResult

/**
 * Preloads gift files (main + fly_mic) and suit gift resources.
 * When "room_lazy_load_gift" is enabled and not overridden, the data is kept
 * and loaded later by preloadEntry.
 */
object GiftLoadHelper {

    /**
     * Set once loading runs; later calls return early, so each list loads at most once.
     */
    @JvmField
    var listPreloaded: Boolean = false

    @JvmField
    var suitsPreloaded: Boolean = false

    /**
     * When true, the room_lazy_load_gift config is ignored and loading happens immediately.
     */
    @JvmField
    var lazyLoadOverride: Boolean = false

    @JvmField
    var pendingSuitResult: PartySuitGiftResult? = null

    @JvmField
    var pendingGifts: ArrayList<Gift> = ArrayList()

    /**
     * Preloads gift files for the display list.
     *
     * After checking the lazy-load gate, iterates each gift:
     *   1. ImagePreloader.preload(gift.fileid, gift.md5)
     *   2. If gift.fly_mic_type != 0: ImagePreloader.preload(gift.fly_mic_fileid, "")
     *   3. Sets listPreloaded = true
     */
    @JvmStatic
    fun preloadGifts(gifts: MutableList<Gift>) {
        if (listPreloaded) return
        // The config defaults to true, so lazy loading applies when the key is absent.
        if (!lazyLoadOverride && ConfigCache.getBoolean("room_lazy_load_gift", true)) {
            // Keeps a copy for preloadEntry; a later call replaces it and listPreloaded stays
            // false.
            pendingGifts = gifts.toMutableList() as ArrayList<Gift>
            return
        }
        for (gift in gifts) {
            ImagePreloader.preload(gift.fileid, gift.md5)
            if (gift.fly_mic_type != 0) {
                ImagePreloader.preload(gift.fly_mic_fileid, "")
            }
        }
        // Set only after the whole loop, so an exception mid-loop lets a later call retry.
        listPreloaded = true
    }

    /**
     * Preloads all gift-related resource files from the suit list.
     *
     * After the lazy-load gate check, iterates each suit item:
     *   chat_bubble.fileid, entrance_effect.fileid, entrance_effect.floating_bar,
     *   exclusive_gift.fileid, gift_animation.fileid, gift_tray.fileid,
     *   profile_costume.frame.fileid, profile_costume.profile_card.fileid
     * then the giveaway items' fileid.
     * Each is passed through ImagePreloader.preload(file, "")
     */
    @JvmStatic
    fun preloadSuitGifts(suitResult: PartySuitGiftResult) {
        if (suitsPreloaded) return
        if (!lazyLoadOverride && ConfigCache.getBoolean("room_lazy_load_gift", true)) {
            // Only the latest suit result is kept; earlier ones are dropped.
            pendingSuitResult = suitResult
            return
        }
        // Missing parts are passed as an empty file id rather than skipped.
        for (item in suitResult.res) {
            ImagePreloader.preload(
                item.chat_bubble?.fileid ?: "", ""
            )
            ImagePreloader.preload(
                item.entrance_effect?.fileid ?: "", ""
            )
            ImagePreloader.preload(
                item.entrance_effect?.floating_bar ?: "", ""
            )
            ImagePreloader.preload(
                item.exclusive_gift?.fileid ?: "", ""
            )
            ImagePreloader.preload(
                item.gift_animation?.fileid ?: "", ""
            )
            ImagePreloader.preload(
                item.gift_tray?.fileid ?: "", ""
            )
            ImagePreloader.preload(
                item.profile_costume?.frame?.fileid ?: "", ""
            )
            ImagePreloader.preload(
                item.profile_costume?.profile_card?.fileid ?: "", ""
            )
            item.giveaway?.let {
                for (giveaway in it) {
                    ImagePreloader.preload(giveaway.fileid, "")
                }
            }
        }
        suitsPreloaded = true
    }
}
