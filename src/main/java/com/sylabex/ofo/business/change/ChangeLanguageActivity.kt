/*
 * Shows a language picker reached through the router path "/change/language". A RecyclerView lists
 * three fixed LocEntity options, and the adapter highlights the row whose language matches its
 * locale. Tapping a language different from the stored one shows a restart notice, records a
 * click, saves the new language through MmkvStore and moves the highlight. The app language itself
 * is not changed on this screen. Impressions and back and switch clicks are reported through
 * analytics.
 */
package com.sylabex.ofo.business.change

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.GAEvent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.didi.drouter.annotation.Router
import com.sylabex.app.R
import app.ui.binding.ActivityChangeLanguageBinding
import app.ui.binding.ViewLocChangeItemBinding
import java.util.Locale
import language.LanguageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.MiscUtils
import app.util3.MmkvStore

/**
 * Any scheme and host match, so only the path selects this screen.
 */
@Router(scheme = ".*", host = ".*", path = "/change/language")
class ChangeLanguageActivity : Hilt_ChangeLanguageActivity<ActivityChangeLanguageBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityChangeLanguageBinding {
        return ActivityChangeLanguageBinding.inflate(layoutInflater, null, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GAEvent("impr").apply {
            pageName = "Language"
            campaign = "common"
        }.track()
        // The adapter is built before any listener is attached, because trackLanguageClick reads
        // adapter.locale. It starts from LanguageHelper's current locale.
        adapter = LanguageAdapter(R.layout.view_loc_change_item, null).also {
            it.locale = LanguageHelper.currentLocale()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The same list is used for position lookups in the click listener, so rows and positions
        // line up.
        adapter.setList(locales)
        adapter.setOnItemClickListener { _, _, p ->
            val loc = locales[p]

            // The tap is compared with the stored locale, not the highlighted one. Example: stored
            // "en", tapping the Vietnam row gives "vi", which differs, so it is saved; tapping
            // English again does nothing.
            val language = LocalManager.LoadLOCALE(this)
            if (loc.locale.language != language.language) {
                Toast.makeText(
                    this,
                    getString(R.string.reset_language_effect_after_restart),
                    Toast.LENGTH_SHORT
                ).show()

                // Tracked before adapter.locale changes, so the language attribute reports the
                // previously selected language.
                trackLanguageClick("switch_language")
                //缓存语言切换信息
                language.country = loc.locale.country
                language.language = loc.locale.language
                MmkvStore.app.storeLanguage(language)
                adapter.locale = loc.locale
                // Rebinds every row so the old highlight clears and the new one appears.
                adapter.notifyDataSetChanged()
            }
        }
        binding.ivBack.setOnClickListener {
            trackLanguageClick("back")
            finish()
        }
        binding.done.setOnClickListener {
            // Done closes the screen without sending a click event.
            finish()
        }
    }

    override fun onBackPressed() {
        // The back event is tracked after the default back handling.
        super.onBackPressed()
        trackLanguageClick("back")
    }

    /**
     * The order of this list sets row positions and the order shown on screen.
     */
    val locales = listOf(
        LocEntity("English", "English", "en"),
        LocEntity(
            "Vi\u1EC7t Nam",
            "Vietnam",
            "vi"
        ),
        LocEntity(
            "हिन्दुस्तानी",
            "India",
            "hi"
        ),
    )


    /**
     * Assigned in onCreate; trackLanguageClick must not run before then.
     */
    lateinit var adapter: LanguageAdapter

    fun trackLanguageClick(s: String) {
        MiscUtils.buildRequest(
            "click",
            "Language",
            s,
            "common"
        ).apply {
            attr("language", adapter.locale.language)
        }.track()
    }

    inner class LanguageAdapter(layoutId: Int, data: MutableList<LocEntity>?) :
        BaseQuickAdapter<LocEntity, BaseViewHolder>(layoutId, data) {

        /**
         * Left uninitialized until set, so convert checks it before use.
         */
        lateinit var locale: Locale

        override fun convert(holder: BaseViewHolder, item: LocEntity) {
            val binding = ViewLocChangeItemBinding.bind(holder.itemView)
            binding.language.text = item.language
            binding.country.text = item.country

            // With no locale set, the empty string matches no entry, so no row is highlighted.
            val language = if (::locale.isInitialized) locale.language else ""
            holder.itemView.isSelected = item.locale.language == language
        }
    }

}
