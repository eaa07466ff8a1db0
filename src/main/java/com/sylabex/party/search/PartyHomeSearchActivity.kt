/*
 * Runs the party home search screen: a text field drives a three-page ViewPager2, and a history
 * panel lists past keywords kept in MmkvStore as a JSON list. Typing posts a PartySearchInfo with
 * target 1 to the shared PartyHomeModel and shows page 1. Submitting moves the keyword to the end
 * of the history, posts target 2, shows the result panel and starts the server search through
 * launchWithResult. Loading is hidden whenever searchInfo changes or an error arrives.
 * inflateBinding builds the binding by hand, and onCreate must assign resultPageAdapter before the
 * pager asks it for pages.
 */
package com.sylabex.party.search

import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.ext.BaseFragment
import com.didi.drouter.annotation.Router
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.app.R
import com.sylabex.party.entity.PartySearchInfo
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.InputTabsBinding
import androidx.viewbinding.ViewBindings
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils
import app.party.search.PartyHomeSearchRoomFragment
import app.party.search.SearchResultsFragment
import app.party.search.SearchSuggestionFragment
import statusbar.StatusBarHelper
import app.core2.ThreadUtils
import app.ui2.ImageUrlUtils
import app.text2.observe
import app.util3.JsonUtils
import app.util3.MmkvStore
import party.viewmodel.PartyHomeModel

/**
 * Registered with DRouter for the path /party/homesearch under any scheme and host, since both
 * patterns are ".*".
 */
@Router(scheme = ".*", host = ".*", path = "/party/homesearch")
@AndroidEntryPoint
class PartyHomeSearchActivity : Hilt_PartyHomeSearchActivity<InputTabsBinding>() {
    companion object {
        /**
         * Page shown at start. showTab maps 0 and 1 to the history panel and 2 to the result
         * panel.
         */
        const val INITIAL_TAB = 0
    }

    /**
     * Last value passed to showTab; a value other than 0, 1 or 2 leaves both panels hidden.
     */
    var currentTab = INITIAL_TAB

    val viewModel: PartyHomeModel by viewModels()

    /**
     * MMKV key under which the whole history is saved as a JSON array of keywords, oldest first.
     */
    val historyKey = "sp_key_party_search_history_record"

    /**
     * In-memory history, oldest first; a submitted keyword is removed and re-appended, so it
     * always ends up last.
     */
    val historyList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(viewModel.searchInfo) {
            hideLoading()
        }

        observe(viewModel.errors) {
            // An error with no message shows nothing, but loading is hidden in both cases.
            it.message?.let { ImageUrlUtils.showMessage(it) }
            hideLoading()
        }

        StatusBarHelper.provideStatusBar(this).setLightStatusBar(false).init()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.parseColor("#ff11101f")
        ScreenUtils.setLightMode(this, false)

        try {
            historyList.clear()
            // Any exception while reading or parsing the stored value is swallowed, leaving the
            // list as cleared just before.
            historyList.addAll(
                JsonUtils.fromJsonList(
                    String::class.java,
                    MmkvStore.getString(historyKey, "")
                )
            )
        } catch (e: Exception) {
            // an unreadable stored history is ignored
        }
        // Assigned before the pager gets its adapter, because createFragment is called only
        // through the pager.
        resultPageAdapter = ResultPageAdapter(this)

        // With three pages and a limit of 2, every page stays created once the pager has built it.
        binding.viewPager.setOffscreenPageLimit(2)
        binding.viewPager.adapter = resultPageAdapter
        // The tabs get no title or icon; the mediator only keeps tab selection and pager position
        // in sync.
        TabLayoutMediator(binding.tab, binding.viewPager) { tab: TabLayout.Tab?, position: Int ->

        }.attach()

        showTab(INITIAL_TAB)
        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Focus is requested 200 ms after onCreate rather than at once.
        ThreadUtils.runOnMainThreadDelayed(200) {
            binding.etSearch.requestFocus()

        }

        // Each edit either goes back to the history panel (empty text) or posts a target-1 query.
        // For example, typing "ab" posts key "ab" with target 1.
        binding.etSearch.doAfterTextChanged {
            val key = getKeyword()
            if (key.isEmpty()) {
                binding.ivHistoryDelete.isVisible = true
                showTab(1)
            } else {
                binding.ivHistoryDelete.isVisible = false
                var searchInfo = viewModel.searchInfo.value
                if(searchInfo == null){
                    searchInfo = PartySearchInfo()
                }else{
                    // A reused info drops searchCache, so results cached for the previous keyword
                    // are not kept for the new one.
                    searchInfo.searchCache = null
                }
                searchInfo.key = key
                searchInfo.target = 1
                // postValue delivers on the main thread later, and the searchInfo observer then
                // hides loading.
                viewModel.searchInfo.postValue(searchInfo)
            }
        }

        // Both the search action and an unspecified action count as a submit; an empty keyword
        // does nothing.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                val key = getKeyword()
                if (key.isNotEmpty()) {
                    try {
                        // Removing before appending moves a repeated keyword to the end. For
                        // example, history [a, b] plus a submitted a becomes [b, a], which
                        // refreshHistory lists as a, b.
                        historyList.remove(key)
                    } catch (e: Exception) {
                    }

                    historyList.add(key)

                    // The whole list is rewritten on every submit, so the stored copy matches
                    // memory.
                    MmkvStore.putString(historyKey, JsonUtils.toJson(historyList))
                    binding.ivHistoryDelete.isVisible = false
                    binding.tvHistory.isVisible = false
                    showTab(2)
                    // Unlike typing, submitting keeps any searchCache already on the info.
                    var searchInfo = viewModel.searchInfo.value
                    if(searchInfo == null){
                        searchInfo = PartySearchInfo()
                    }

                    searchInfo.key = key
                    searchInfo.target = 2
                    viewModel.searchInfo.postValue(searchInfo)
                    // The search itself: the server's rooms and users replace the posted info.
                    viewModel.launchWithResult({ party.viewmodel.PartySearchLoader(viewModel, key).load() }, party.viewmodel.PartySearchCallback(viewModel), null)
                }
            }
            // Returning false leaves the event unconsumed, so the field's default handling for the
            // action still runs.
            false
        }

        binding.tvSearch.setOnClickListener {
            // The text button goes through the same path as the keyboard search action.
            binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }

        binding.ivSearchClean.setOnClickListener {
            binding.etSearch.setText("")
        }
    }

    /**
     * Maps pager positions to pages: 0 is SearchResultsFragment, 1 is PartyHomeSearchRoomFragment
     * and anything else is SearchSuggestionFragment.
     */
    inner class ResultPageAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        /**
         * Holds the fragment last created for each position; a later createFragment for the same
         * position replaces the entry.
         */
        var fragmentCache = SparseArray<Fragment>()

        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            val fragment: BaseFragment = when (position) {
                0 -> {
                    SearchResultsFragment()
                }

                1 -> {
                    PartyHomeSearchRoomFragment()
                }

                else -> {
                    SearchSuggestionFragment()
                }
            }
            fragmentCache.put(position, fragment)
            return fragment
        }
    }

    /**
     * Assigned in onCreate before the pager uses it.
     */
    lateinit var resultPageAdapter: ResultPageAdapter

    fun getKeyword(): String {
        return binding.etSearch.text.toString()
    }

    /** getKeyword as the property the result pages read. */
    val keyword: String
        /**
         * The getter would compile to a JVM method named getKeyword and clash with the function
         * above, so it is renamed.
         */
        @JvmName("keywordValue") get() = getKeyword()


    /**
     * Redraws the history chips and shows the clear icon and title only when there is history.
     */
    fun refreshHistory() {
        binding.ivHistoryDelete.isVisible = historyList.isNotEmpty()
        binding.tvHistory.isVisible = historyList.isNotEmpty()

        // The listener is set again on every refresh. Clearing saves an empty list, and the
        // refresh then hides both controls.
        binding.ivHistoryDelete.setOnClickListener {
            historyList.clear()
            MmkvStore.putString(historyKey, JsonUtils.toJson(historyList))
            refreshHistory()
        }
        binding.flexBox.removeAllViews()
        if (historyList.isEmpty()) {
            return
        }


        // The list is drawn reversed, so the newest keyword comes first.
        historyList.reversed().forEach { keyword ->
            val tv = TextView(this)
            tv.background = getDrawable(R.drawable.bg_party_search_history_item)
            tv.textSize = 15f
            tv.setTextColor(Color.parseColor("#FFB3B4BA"))
            tv.setPadding(DensityUtils.dp(12f), DensityUtils.dp(6f), DensityUtils.dp(12f), DensityUtils.dp(6f))
            tv.includeFontPadding = false
            tv.text = keyword
            val lp = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            lp.marginEnd = DensityUtils.dp(10f)
            lp.topMargin = DensityUtils.dp(10f)
            tv.layoutParams = lp
            tv.setOnClickListener {
                // Setting the text fires doAfterTextChanged, which posts a target-1 query for this
                // keyword and shows page 1.
                binding.etSearch.setText(keyword)
                // Moves the cursor to the end of the inserted keyword; a null text puts it at 0.
                binding.etSearch.setSelection(binding.etSearch.text?.length ?: 0)
                binding.tvHistory.isVisible = false

                binding.ivHistoryDelete.isVisible = false
            }
            binding.flexBox.addView(tv)
        }


    }


    /**
     * Both panels are hidden first, so exactly one is visible for 0, 1 or 2.
     */
    fun showTab(tab: Int) {
        currentTab = tab
        binding.clSearchResult.isVisible = false
        binding.clHistory.isVisible = false
        when (currentTab) {
            0 -> {
                binding.clHistory.isVisible = true
                refreshHistory()
            }

            1 -> {
                binding.clHistory.isVisible = true
                refreshHistory()
            }

            2 -> {
                binding.clSearchResult.isVisible = true
            }
        }
    }

    /** The selectTab call form of showTab. */
    fun selectTab(tab: Int) = showTab(tab)

    override fun onBackPressed() {
        // Routes back through ivBack, whose listener forwards to onBackPressedDispatcher.
        binding.ivBack.performClick()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): InputTabsBinding {
        // Inflated without a parent, so the root must itself be the ConstraintLayout cast below.
        val view = layoutInflater.inflate(R.layout.activity_party_home_search, null, false)
        var id = R.id.cl_history
        // Binds the child views; the first missing one is reported below
        run {
            val clHistory = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = R.id.cl_search_result
            val clSearchResult = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = R.id.et_search
            val etSearch = ViewBindings.findChildViewById(view, id) as EditText? ?: return@run
            id = R.id.flex_box
            val flexBox = ViewBindings.findChildViewById(view, id) as FlexboxLayout? ?: return@run
            id = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.iv_history_delete
            val ivHistoryDelete = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.iv_search_clean
            val ivSearchClean = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.tab
            val tab = ViewBindings.findChildViewById(view, id) as TabLayout? ?: return@run
            id = R.id.tv_history
            val tvHistory = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_search
            val tvSearch = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.view_pager
            val viewPager = ViewBindings.findChildViewById(view, id) as ViewPager2? ?: return@run
            return InputTabsBinding(
                view as ConstraintLayout, clHistory, clSearchResult, etSearch, flexBox,
                ivBack, ivHistoryDelete, ivSearchClean, tab, tvHistory, tvSearch, viewPager
            )
        }
        // id names the view whose lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onPause() {
        super.onPause()
        // Clearing focus on pause means the field no longer holds focus when the screen comes
        // back.
        binding.etSearch.clearFocus()
    }
}
