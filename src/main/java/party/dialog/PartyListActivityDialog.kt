/*
 * Shows cached party activity banners one after another as full-screen dialogs.
 * DialogLauncher.checkAndShow keeps only the banners in the companion's bannerInfo that have a
 * cached image file and a last-shown time in the MMKV cache that is old enough, then opens the
 * first of them. It does this only when the per-user timestamp is not today according to
 * DateFormatCache.isToday. Each dialog reads the ready list and its index from its arguments,
 * stamps its URL's show time, loads the cached image and tracks impression, click and timeout
 * events. Each dismissal opens the next index until the list runs out.
 */
package party.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.party.view.ImagePreloader
import app.ui.binding.DialogPartyListActivityBinding
import app.util3.MmkvStore
import app.util3.write
import analytics.GAEvent
import com.bumptech.glide.Glide
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.tencent.mmkv.MMKV
import java.io.File
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util3.DateFormatter as DateFormatCache
import com.sylabex.ofo.business.BasicWebActivity as WebActivity

private const val TAG = "PartyListActivityDialog"

/**
 * Logs at level 2 under TAG only when the message is non-empty; the builder just copies the
 * message.
 */
private fun iLog(message: String) {
    val builder = StringBuilder()
    if (!TextUtils.isEmpty(message)) {
        builder.append(message)
    }
    val text = builder.toString()
    if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(text)) {
        write(2, TAG, text)
    }
}

class PartyListActivityDialog : HiltDialogFragment() {
    private lateinit var binding: DialogPartyListActivityBinding
    /**
     * Ready banner list and this dialog's position in it, both read from the arguments in
     * onViewCreated.
     */
    var banners: List<PartyActivitiesBanner>? = null
    var index = 0

    object DialogLauncher {
        fun checkAndShow(context: Context) {
            // This check also returns when bannerInfo itself is null, because the safe call yields
            // null and isNullOrEmpty is true for null.
            if (bannerInfo?.res.isNullOrEmpty()) {
                iLog("checkShow: info is null or empty")
                return
            }
            bannerInfo?.let { info ->
                val readyFiles = ArrayList<File>()
                val readyBanners = ArrayList<PartyActivitiesBanner>()
                for (res in info.res) {
                    ImagePreloader.getCachedFile(res.fileid)?.also {
                        // Last-shown time is keyed by banner URL, the same key onViewCreated
                        // writes; a missing entry gives 0, so the elapsed day count for a
                        // never-shown banner is very large.
                        val lastShown = cache.getLong(res.url, 0L)
                        // Only show again once more whole days than days_between_show have passed
                        if ((System.currentTimeMillis() - lastShown) / 86400000 > res.days_between_show) {
                            readyFiles.add(it)
                            readyBanners.add(res)
                            iLog("checkShow: add ready file: ${res.url}")
                        }
                    }
                }
                // Only readyBanners is passed on; readyFiles here only detects that no banner
                // qualified.
                if (readyFiles.isEmpty()) {
                    iLog("checkShow: no file not exist")
                    return
                }
                // The daily stamp is checked and written only when a sequence starts, so later
                // banners in the same chain open through onDismiss without this check.
                if (!DateFormatCache.isToday(MmkvStore.getVirtualUserLong("sp_key_party_show_list_activity_dialog_ts"))) {
                    showDialog(context, 0, readyBanners)
                    MmkvStore.putVirtualUserLong(System.currentTimeMillis(), "sp_key_party_show_list_activity_dialog_ts")
                } else {
                    iLog("checkShow: has show today")
                }
            }
        }

        /**
         * The list and index travel in the arguments bundle, so a recreated fragment can restore
         * them.
         */
        fun showDialog(context: Context, i: Int, readyInfos: ArrayList<PartyActivitiesBanner>) {
            (ActivityHolder.mainActivityRef?.get() as? MainActivity) ?: return
            PartyListActivityDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("readyInfos", readyInfos)
                    putInt("curIndex", i)
                }
                showOrQueue(context)
            }
        }
    }


    companion object {
        @JvmField
        val cache: MMKV = MMKV.mmkvWithID("party_list_activity_dialog")

        @JvmField
        var bannerInfo: PartyActivitiesBannerInfo? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_party_list_activity, null, false)
        val closeId = R.id.iv_close
        // The close view is only checked for presence and is not stored in the binding.
        ViewBindings.findChildViewById<ImageView>(view, closeId) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(closeId)}")
        val picId = R.id.iv_pic
        val cornerImage = ViewBindings.findChildViewById<LitCornerImageView>(view, picId) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(picId)}")
        // The inflated root must be a ConstraintLayout for this cast to succeed.
        binding = DialogPartyListActivityBinding((view as ConstraintLayout?)!!, cornerImage)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Chains to the next banner on every dismissal, whatever caused it; with three banners,
        // dismissing index 1 opens index 2, and dismissing index 2 opens nothing.
        if (index + 1 < banners!!.size) {
            DialogLauncher.showDialog(requireContext(), index + 1, banners as ArrayList<PartyActivitiesBanner>)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        banners = arguments?.getSerializable("readyInfos") as? List<PartyActivitiesBanner>
        index = arguments?.getInt("curIndex") ?: 0
        // Dismisses without showing anything when the list is empty or the index is past its end.
        if (banners?.isEmpty() == true || index >= banners!!.size) {
            dismissAllowingStateLoss()
            return
        }
        with(GAEvent("impr")) {
            setPageName("party_list")
            setPageElement("pop_up_activity")
            putString("activity_name", banners!![index].name)
            setCampaign("party")
            track2()
        }
        iLog("cache: ${banners!![index].url}")
        // Stamping on display is what the days_between_show check in checkAndShow reads on later
        // runs.
        cache.putLong(banners!![index].url, System.currentTimeMillis())
        // Loads the same preloaded file whose existence checkAndShow required.
        Glide.with(binding.cornerImage).load(ImagePreloader.getCachedFile(banners!![index].fileid)).into(binding.cornerImage)
        binding.cornerImage.setOnClickListener {
            val name = GAEvent("click")
            name.setPageName("pop_up_activity")
            name.putString("activity_name", banners!![index].name)
            name.setCampaign("party")
            name.track2()
            // The stored URL is decoded as UTF-8 before it is tracked and opened in the web
            // activity.
            val url = URLDecoder.decode(banners!![index].url, StandardCharsets.UTF_8.name())
            Events.TitleMoreClickEvent("party_list_activity", url).track2()
            WebActivity.launch(view.context, url)
            // Dismissing here still goes through onDismiss, so the next banner opens after a
            // click-through too.
            dismiss()
        }
        binding.root.setOnClickListener {
            dismiss()
        }
        // Auto-dismiss after 10 seconds
        lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so it is cancelled if the fragment is
            // destroyed before the delay ends.
            delay(10000L)
            // The epv event is logged only when the ten seconds elapse while the coroutine is
            // still running.
            with(GAEvent("epv")) {
                setPageName("pop_up_activity")
                putString("activity_name", banners!![index].name)
                setCampaign("party")
                track2()
            }
            dismissAllowingStateLoss()
        }
    }
}
