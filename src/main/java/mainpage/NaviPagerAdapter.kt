/*
 * Maps each NaviTab to its page fragment and title, both chosen by page_name. The accepted names
 * are the ones MainPresenter.initTabs assigns. Any other name makes createFragment throw
 * IllegalArgumentException, so a new tab needs a case here as well.
 */
package mainpage

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.chat.ui.ChatListFragment
import app.home.MainHomeFragment
import app.navigation.PageProvider
import app.party.PartyUserDetailFragment
import app.profile.ProfileFragment
import friendrequest.RequestHomeFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.navigtion.tab.NaviTab
import com.sylabex.party.PartyHomeFragment

class NaviPagerAdapter(tabs: ArrayList<NaviTab>) : PageProvider<NaviTab>(tabs) {
    override fun getPageTitle(position: Int): String {
        return pages[position].page_name
    }

    override fun createFragment(position: Int): Fragment {
        return when (pages[position].page_name) {
            "home" -> {
                MainHomeFragment()
            }
            "im" -> {
                ChatListFragment()
            }
            "party" -> {
                PartyHomeFragment()
            }
            "request" -> {
                RequestHomeFragment()
            }
            "mine" -> {
                // The mine page reuses the party user detail screen for the logged-in user. It
                // passes that user's virtual_uid as "id" and sets mainPage to true.
                PartyUserDetailFragment().apply {
                    arguments =
                        bundleOf("id" to LoginModel.currentUser.virtual_uid,
                            "mainPage" to true)
                }
            }
            "user" -> {
                ProfileFragment()
            }
            else -> {
                throw IllegalArgumentException("")
            }
        }
    }
}
