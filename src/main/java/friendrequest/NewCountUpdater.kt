/*
 * Turns a NewCountBean into badge state. A new-application count above 99 shows "99+" (150 gives
 * "99+", 7 gives "7"), and zero hides that badge. The visitors badge is only made visible, with no
 * text set, and a zero count hides both visitors views; unassigned views are skipped.
 */
package friendrequest

import android.view.View
import com.sylabex.ofo.business.login.entity.NewCountBean

class NewCountUpdater(private val homeFragment: RequestHomeFragment) :
    Function1<NewCountBean, Unit> {
    override fun invoke(countBean: NewCountBean) {
        val newCount = countBean.new_application
        if (newCount > 0) {
            homeFragment.newApplicationBadge?.visibility = View.VISIBLE
            homeFragment.newApplicationBadge?.text =
                if (countBean.new_application > 99) "99+" else countBean.new_application.toString()
        } else {
            homeFragment.newApplicationBadge?.visibility = View.GONE
        }
        if (countBean.visitors > 0) {
            homeFragment.visitorsBadge?.visibility = View.VISIBLE
        } else {
            homeFragment.visitorsLabel?.visibility = View.GONE
            homeFragment.visitorsBadge?.visibility = View.GONE
        }
    }
}
