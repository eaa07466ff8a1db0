/*
 * Keeps the party's music play list and plays tracks by mixing an audio file into the voice
 * engine. The list is stored as JSON in an MMKV store under "my_play_list" and is rewritten after
 * each successful add or remove and on release. On first use, unless config disables cloud music,
 * the list is seeded with up to 15 shuffled online tracks. play finds a cached download for online
 * tracks or a media-store URI for local ones, starts mixing and posts MusicUpdateHolder. A track
 * whose download is missing waits in pendingMusic until onPreloaded reports its file.
 */
package app.party.playlist

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import app.party.chat.SystemMessageSender
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.music.entity.MusicInfo
import com.tencent.mmkv.MMKV
import app.config3.ConfigCache
import org.greenrobot.eventbus.EventBus
import io.agora.rtc.RtcEngine
import com.blankj.utilcode.util.FileUtils
import app.network.ApiService
import app.network.launchInScope
import kotlinx.coroutines.GlobalScope
import app.party.EmptyHolderX
import app.party.MusicInfoHolder
import app.party.MusicUpdateHolder
import party.PartyApi
import app.party.PartyChatManager
import app.party.VoiceEngineHolder
import app.party.view.ImagePreloader
import app.dispatch2.ToastUtils
import app.util3.JsonUtils
import app.util3.logException
import app.util3.printLog
import java.io.File

/**
 * Opens the play list cache store; cacheLazy uses it as its initializer.
 */
private object CacheLazyInit : Function0<MMKV> {
    override fun invoke(): MMKV {
        return MMKV.q("ofo_play_list_cache")
    }
}

class MusicController : ImagePreloader.PreloadListener {
    /**
     * The track now mixing; it is set only when startAudioMixing returns 0, and stop and release
     * clear it.
     */
    var currentMusic: MusicInfo? = null
    /**
     * Fallback position for playNext when no track is current.
     */
    var lastMusic: MusicInfo? = null
    /**
     * The track asked for while the previous one was still mixing; play stores it here and only
     * stops mixing.
     */
    var switchingMusic: MusicInfo? = null
    /**
     * An online track whose file is not downloaded yet; onPreloaded plays it once a file with the
     * same id arrives.
     */
    var pendingMusic: MusicInfo? = null
    val rtcEngine: RtcEngine
    val playList = ArrayList<MusicInfo>()
    var playState = 1
    /**
     * Starts true. A successful play sets it false, and stop and release set it back.
     */
    var stopped = true

    /** Whether playback is stopped; the same as stopped. */
    val isStopped: Boolean get() = stopped
    /**
     * play compares it with 710 and 711 to decide whether the previous track must be stopped
     * first.
     */
    var mixingState: Int = -1
    val handler = Handler(Looper.getMainLooper())

    // The MMKV store holding the play list is only opened on first use
    val cacheLazy: Lazy<MMKV> = lazy(CacheLazyInit)

    val cache: MMKV by cacheLazy

    init {
        rtcEngine = VoiceEngineHolder.getInstance().rtcEngine
        val disable = ConfigCache.getBoolean("disable_cloud_music", false)
        // The flag is written as soon as the request is launched, not when it completes, so later
        // instances only load the stored list.
        if (!cache.getBoolean("inited_my_play_list", false) && !disable) {
            launchInScope(GlobalScope, {
                ApiService.api.create(PartyApi::class.java).getMusics(1, 40)
            }, {
                // Shuffles the returned tracks and keeps at most 15: for example, 40 results give
                // 15 random tracks and 6 results give all 6.
                val list = it.toMutableList()
                list.shuffle()
                list.take(15).forEach { music ->
                    val info = MusicInfo(
                        "https://cdn.example/" + music.fileid,
                        music.music_name,
                        music.singer,
                        "",
                        true
                    )
                    // Starts a download for each track not yet cached, so play can later use the
                    // local file.
                    if (ImagePreloader.getCachedFile(music.fileid) == null) {
                        ImagePreloader.preload(music.fileid, music.md5)
                    }
                    playList.add(info)
                }
                loadPlayList()
                cache.putString("my_play_list", JsonUtils.toJson2(playList))
            }, null)
            cache.putBoolean("inited_my_play_list", true)
        } else {
            loadPlayList()
        }
        // Registers for onPreloaded callbacks; release unregisters.
        ImagePreloader.addListener(this)
    }

    /**
     * Rejects a duplicate by equals. New tracks go to the front, so the newest track is at index
     * 0.
     */
    fun addToPlayList(music: MusicInfo): Boolean {
        if (playList.contains(music)) {
            return false
        }
        playList.add(0, music)
        cache.putString("my_play_list", JsonUtils.toJson2(playList))
        return true
    }

    /** addToPlayList under the name the local music list uses. */
    fun addToList(music: MusicInfo): Boolean = addToPlayList(music)

    /**
     * Appends the stored tracks without clearing playList and resets each status to 0.
     */
    fun loadPlayList() {
        JsonUtils
            .fromJsonList(MusicInfo::class.java, cache.getString("my_play_list", ""))
            .forEach {
                it.status = 0
                playList += it
            }
    }

    /**
     * Plays the entry after the current track, else after the last one, wrapping to index 0. If
     * neither is in the list, indexOf gives -1, so index 0 plays. Example: with size 3 and the
     * current track at 2, index 3 is out of range, so playList[0] plays. Returns false only for an
     * empty list.
     */
    fun playNext(): Boolean {
        var index = -1
        if (currentMusic != null) {
            index = playList.indexOf(currentMusic!!)
        } else if (lastMusic != null) {
            index = playList.indexOf(lastMusic!!)
        }
        logI("play next:$index")
        index += 1
        if (index < playList.size) {
            play(playList[index])
        } else {
            if (playList.isNotEmpty()) {
                play(playList[0])
            } else {
                return false
            }
        }
        return true
    }

    fun playRandom() {
        if (playList.isNotEmpty()) {
            val random = (0..playList.size - 1).random()
            play(playList[random])
        }
    }

    /**
     * Full teardown. It also runs when already stopped, and beyond stop it resets every status,
     * saves the list, drops handler work, posts EmptyHolderX and unregisters from the preloader.
     */
    fun release() {
        rtcEngine.stopAudioMixing()
        syncMicStatus(false)
        currentMusic?.let {
            it.status = 0
            currentMusic = null
            EventBus.getDefault().post(MusicInfoHolder(it))
        }
        playList.forEach {
            it?.status = 0
        }
        cache.putString("my_play_list", JsonUtils.toJson2(playList))
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().post(EmptyHolderX())
        ImagePreloader.removeListener(this)
        stopped = true
    }

    fun removeFromPlayList(music: MusicInfo?): Boolean {
        music ?: return false
        // The current track is stopped before the list is checked.
        if (music == currentMusic) {
            stop()
        }
        if (!playList.remove(music)) {
            return false
        }
        // Deletes the downloaded file kept under the track's onlineFileId, then saves the list.
        FileUtils.delete(ImagePreloader.getLocalPath(music.onlineFileId))
        cache.putString("my_play_list", JsonUtils.toJson2(playList))
        return true
    }

    fun play(music: MusicInfo?) {
        // Asking for the same track does nothing. If the previous track is still mixing (state
        // 710, or 711 with a position past 0), this call only parks the new track and stops
        // mixing.
        if (currentMusic != null) {
            if (currentMusic == music) {
                logI("same music, just return")
                return
            }
            val state = mixingState
            if (state == 710 || (state == 711 && rtcEngine.audioMixingCurrentPosition > 0)) {
                switchingMusic = music
                rtcEngine.stopAudioMixing()
                logI("stop last music" + rtcEngine.audioMixingCurrentPosition)
                return
            }
        }
        val startMixing: Int
        if (music != null && music.isOnlineMusic) {
            val onlineFileId: String? = music.onlineFileId
            val cacheFile = ImagePreloader.getCachedFile(onlineFileId)
            // No cached file yet: start the download, post an update, park the track in
            // pendingMusic and show a toast; onPreloaded calls play again later.
            if (cacheFile == null) {
                ImagePreloader.preload(onlineFileId, "")
                EventBus.getDefault().post(MusicUpdateHolder(music))
                pendingMusic = music
                ToastUtils.show(
                    ActivityHolder.getCurrentBaseActivity(),
                    SystemMessageSender.getStringRes(R.string.party_play_music_data_not_ready)
                )
                return
            }
            startMixing = rtcEngine.startAudioMixing(cacheFile.absolutePath, false, false, 1)
        } else {
            var uri: Uri? = null
            val baseUri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf("_id", "_data", "_display_name", "_size")
            var cursor: Cursor? = null
            // Local tracks are looked up in the media store by path; single quotes are doubled so
            // the path stays one SQL string literal.
            val path = music?.songUrl?.replace("'", "''")
            val selection = "_data='$path'"

            try {
                val resolver: ContentResolver = OfoApp.AppHelper.appContext.contentResolver
                cursor = resolver.query(baseUri, projection, selection, null, null)
                if (cursor == null) {
                    return
                }

                cursor.count

                // If several rows match, the last row's id wins.
                while (cursor.moveToNext()) {
                    uri = Uri.withAppendedPath(baseUri, cursor.getInt(0).toString())
                }
            } catch (e: Exception) {
                logException("MusicController", e)
            } finally {
                cursor?.close()
            }

            // With no cursor or no match, play returns without changing any state.
            if (uri == null) {
                return
            }
            startMixing = rtcEngine.startAudioMixing(uri.toString(), false, false, 1)
        }
        logI("start play: $music result:$startMixing")
        // Only a 0 result makes the track current and reports music to the server; any other
        // result keeps the previous state.
        if (startMixing == 0) {
            this.currentMusic = music
            this.pendingMusic = null
            EventBus.getDefault().post(MusicUpdateHolder(music))
            syncMicStatus(true)
            this.stopped = false
        }
        // 麦位禁播（恢复到当前）
        PartyChatManager.getInstance().session?.let {
            // 看下是否有被禁播
            val micStatus = it.findMicStatus(LoginModel.currentUser.user_id)
            // Re-applies the admin mute to the local stream whatever the mixing result; a user
            // without a mic status is left unchanged.
            val mice = micStatus?.isAdminMute ?: return
            it.rtc.engine?.muteLocalAudioStream(mice)
        }
    }

    /**
     * Does nothing while stopped. Otherwise it stops mixing, reports music off, resets the current
     * track's status and posts MusicInfoHolder.
     */
    fun stop() {
        if (stopped) {
            return
        }
        rtcEngine.stopAudioMixing()
        syncMicStatus(false)
        currentMusic?.let {
            it.status = 0
            currentMusic = null
            EventBus.getDefault().post(MusicInfoHolder(it))
        }
        stopped = true
    }

    /**
     * Posts an update for each list track with the downloaded id. If that id matches pendingMusic,
     * plays the entry and stops scanning.
     */
    override fun onPreloaded(file: File, relUrl: String) {
        for (info in playList) {
            if (TextUtils.equals(relUrl, info.onlineFileId)) {
                EventBus.getDefault().post(MusicUpdateHolder(info))
                if (TextUtils.equals(relUrl, pendingMusic?.onlineFileId)) {
                    play(info)
                    pendingMusic = null
                    break
                }
            }
        }
    }

    private fun logI(message: String) {
        if (!TextUtils.isEmpty(message)) {
            printLog(2, "MusicController", message)
        }
    }

    companion object {

        @JvmStatic
        fun syncMicStatus(withMusic: Boolean) {
            // Does nothing without a party session. The request's result is not awaited, and
            // withMusic on the user's mic status is set right away.
            val party = PartyChatManager.getInstance().session ?: return
            val params: MutableMap<String, String> = HashMap<String, String>()
            params["party_id"] = PartyChatManager.getInstance().session?.let { it.room.id } ?: ""
            if (withMusic) {
                launchInScope(
                    GlobalScope,
                    {
                        ApiService.api.create(PartyApi::class.java)
                            .startMusic(params)
                    },
                    SyncMusicResultIgnorer,
                    null
                )
            } else {
                launchInScope(
                    GlobalScope,
                    {
                        ApiService.api.create(PartyApi::class.java)
                            .endMusic(params)
                    },
                    SyncStatusResultIgnorer,
                    null
                )
            }
            val micStatus = party.findMicStatus(LoginModel.currentUser.user_id) ?: return
            if (micStatus.withMusic != withMusic) {
                micStatus.withMusic = withMusic
            }
        }
    }

}
