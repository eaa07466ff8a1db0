/*
 * Keeps the avatar expression list in memory and in storage, and plays an expression on an
 * ImageView. The list is read from storage on first use, refreshed from the server, and put into
 * animMap by cacheAnims, which also preloads each file. showAvatarAnim finds the file id by
 * expression name and decodes a locally cached file with ImageDecoder when it can; otherwise it
 * loads through Glide and remembers the target per view. hasPendingAnim is set here for the
 * current user and cleared by AvatarAnimViewModel.
 */
package app.party.avatar

import android.graphics.ImageDecoder
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import app.network.ApiService
import app.network.launchInScope
import app.party.PartyChatManager
import app.party.view.ImagePreloader
import app.util3.JsonUtils
import app.util3.write
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.dialog.animation.AvatarAnim
import kotlinx.coroutines.GlobalScope
import java.lang.ref.WeakReference
import java.util.WeakHashMap

object AvatarAnimHelper {

    val apiLazy = lazy {
        ApiService.api.create(AvatarAnimApi::class.java)
    }

    /**
     * Keyed by expression_name; cacheAnims adds or overwrites entries but never removes any.
     */
    val animMap = mutableMapOf<String, AvatarAnim>()

    var animList: List<AvatarAnim> = ArrayList()

    val mmkv = PartyChatManager.getInstance().storage

    @JvmField
    var hasPendingAnim = false

    /**
     * Weak keys and values, so an entry never keeps a view or target alive; it holds the last
     * Glide target per view so the next call can clear it.
     */
    private val viewTargets = WeakHashMap<ImageView, WeakReference<CustomTarget<Drawable>>>()

    /**
     * Runs on first use of the object: with stored JSON it caches that list and then refreshes
     * from the server; with none, no refresh starts here, and one starts later from getFileIdOf.
     */
    init {
        val json = mmkv.getString("avatar_anim_set", "")
        if (!json.isNullOrEmpty()) {
            try {
                cacheAnims(JsonUtils.fromJsonList(AvatarAnim::class.java, json).toMutableList())
                refreshSet()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Fetches the expression list from the server, stores it and caches the result.
    private fun refreshSet() {
        launchInScope(GlobalScope, {
            val result = apiLazy.value.getAvatarExpressions()
            mmkv.putString("avatar_anim_set", JsonUtils.toJson2(result.data))
            result
        }, AvatarAnimListHandler, null)
    }

    /**
     * A missing entry or empty fileid starts a server refresh, yet this call still returns null or
     * empty, so the refresh only helps later calls.
     */
    fun getFileIdOf(bean: AvatarAnim): String? {
        val anim = animMap[bean.expression_name]
        val fileId = anim?.fileid
        if (fileId.isNullOrEmpty()) {
            refreshSet()
        }
        return fileId
    }

    @JvmStatic
    fun showAvatarAnim(
        imageView: ImageView,
        animBean: AvatarAnim,
        repeatCount: Int,
        userId: String,
        callback: Animatable2.AnimationCallback?,
    ) {
        // For the current user, marks an animation pending and posts an event with isSelf true
        // before any loading.
        if (LoginModel.isCurrentUser(userId)) {
            hasPendingAnim = true
            org.greenrobot.eventbus.EventBus.getDefault().post(AvatarAnimEvent(animBean, true))
        }
        val fileId = getFileIdOf(animBean)
        val imagePath = ImagePreloader.getCachedFile(fileId)
        // The decoder path needs platform support and a locally cached file; otherwise Glide loads
        // the cached path or the server image address.
        if (ImagePreloader.supportsImageDecoder() && imagePath != null) {
            val src = ImageDecoder.createSource(imagePath)
            var drawable: Drawable? = null
            try {
                drawable = ImageDecoder.decodeDrawable(src)
            } catch (e: Exception) {
                val message = "decodeDrawable error: " + e.message
                val builder = StringBuilder()
                if (!TextUtils.isEmpty(message)) {
                    builder.append(message)
                }
                val text = builder.toString()
                if (!TextUtils.isEmpty("AvatarAnimHelper") && !TextUtils.isEmpty(text)) {
                    write(2, "AvatarAnimHelper", text)
                }
                // On a decode failure the view is left unchanged and callback is not called.
                return
            }
            imageView.setImageDrawable(drawable)
            if (drawable is AnimatedImageDrawable) {
                // Repeats that many times after the first pass, so 0 plays once.
                drawable.repeatCount = repeatCount
                drawable.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        super.onAnimationEnd(drawable)
                        callback?.onAnimationEnd(drawable)
                    }
                })
                drawable.start()
            } else {
                // A still image stays shown, but callback is not called.
                val message = "drawable is not AnimatedImageDrawable"
                val builder = StringBuilder()
                if (!TextUtils.isEmpty(message)) {
                    builder.append(message)
                }
                val text = builder.toString()
                if (!TextUtils.isEmpty("AvatarAnimHelper") && !TextUtils.isEmpty(text)) {
                    write(2, "AvatarAnimHelper", text)
                }
            }
            return
        }
        // Clears the view's request and the previous custom target so an earlier load cannot
        // deliver into the view after this one.
        Glide.with(imageView).clear(imageView)
        viewTargets.remove(imageView)?.get()?.let { Glide.with(imageView).clear(it) }
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(imageView)
            .load(imagePath ?: System.getProperty("ofo.base_url", "https://prod.service.example/") + "api/sns/v1/ofo/simage/" + fileId)
            .skipMemoryCache(true)
        viewTargets[imageView] = WeakReference(requestBuilder.into(object : CustomTarget<Drawable>() {
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Only a GifDrawable is set on the view; it plays once whatever repeatCount is.
                if (resource is GifDrawable) {
                    resource.stop()
                    imageView.setImageDrawable(resource)
                    resource.setLoopCount(1)
                    if (!resource.isRunning) resource.start()
                    resource.registerAnimationCallback(DrawableEndCallback(callback))
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                if (callback != null) callback.onAnimationEnd(errorDrawable)
            }
        }))
    }

    /**
     * animList becomes a copy of list; for duplicate names animMap keeps the last one.
     */
    fun cacheAnims(list: List<AvatarAnim>) {
        animList = list.toMutableList()
        for (animBean in list) {
            val animationName = animBean.expression_name
            animMap[animationName] = animBean
            ImagePreloader.preload(animBean.fileid, animBean.md5)
        }
    }
}
