/*
 * Builds the ordered list of bottom navigation tabs for the main screen and hands it to IMainView.
 * initTabs picks one of two tab sets based on OfoApp.AppHelper.isKnokSource(), and in the second
 * set the party and user tabs depend on cached config values. It then logs the chosen page names
 * before calling showTabs. The page_name values set here must match the names NaviPagerAdapter
 * maps to fragments.
 */
package mainpage

import android.text.TextUtils
import app.config3.ConfigCache
import app.util3.write
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.navigtion.tab.NaviTab

class MainPresenter(activity: BaseActivity, val iMainView: IMainView) {

    /**
     * 配置底导航标签
     */
    fun initTabs() {
        // Read up front but used only in the non-knok branch, where a missing key leaves the party
        // tab out.
        val enableRoom = ConfigCache.getBoolean("enableRoom", false)

        val tabs = ArrayList<NaviTab>()

        // This branch builds party, im and mine with no selected icon or animation file; the other
        // branch sets both for each of its tabs.
        if (OfoApp.AppHelper.isKnokSource()) {
            tabs += NaviTab().apply {
                iconResId = R.drawable.knok_drawable_tab_party
                page_name = "party"
            }
            tabs += NaviTab().apply {
                iconResId = R.drawable.knok_drawable_tab_im
                page_name = "im"
            }
            tabs += NaviTab().apply {
                iconResId = R.drawable.knok_drawable_tab_mine
                page_name = "mine"
            }
        } else {
            tabs += NaviTab().apply {
                iconResId = R.drawable.drawable_tab_card
                selectedIconResId = R.drawable.drawable_tab_card_dark
                page_name = "home"
                pagFilePath = "tab/home.pag"
            }
            tabs += NaviTab().apply {
                iconResId = R.drawable.drawable_tab_request
                selectedIconResId = R.drawable.drawable_tab_request_dark
                page_name = "request"
                pagFilePath = "tab/request.pag"
            }
            // When enabled, the party tab sits between request and im.
            if (enableRoom) {
                //  party
                tabs += NaviTab().apply {
                    iconResId = R.drawable.drawable_tab_party
                    selectedIconResId = R.drawable.drawable_tab_party_dark
                    page_name = "party"
                    lightStatusBar = true
                    pagFilePath = "tab/room.pag"
                }
            }
            //  im
            tabs += NaviTab().apply {
                iconResId = R.drawable.drawable_tab_im
                selectedIconResId = R.drawable.drawable_tab_im_dark
                page_name = "im"
                pagFilePath = "tab/chat.pag"
            }
            // Only a value of exactly 1 adds the user tab. A missing key reads as 0, so by default
            // the list ends with im.
            if (ConfigCache.getInt("use_base_feature", 0) == 1) {
                //  user
                tabs += NaviTab().apply {
                    iconResId = R.drawable.drawable_tab_me
                    selectedIconResId = R.drawable.drawable_tab_me_dark
                    page_name = "user"
                    pagFilePath = "tab/me.pag"
                }
            }
        }


        // Wraps each page name in dashes, so home then im gives "-home--im-".
        val message = "当前Main支持的Tabs: " + StringBuilder().apply {
            tabs.forEach { append("-${it.page_name ?: ""}-") }
        }
        val logText = StringBuilder().apply {
            if (!TextUtils.isEmpty(message)) append(message)
        }.toString()
        if (!TextUtils.isEmpty("Main页面") && !TextUtils.isEmpty(logText)) {
            write(2, "Main页面", logText)
        }

        // The view receives the tabs in the order they were added above.
        iMainView.showTabs(tabs)
    }


}
