/*
 * Updates RequestNewActivity tab badges: the first tab shows the new application count when it is
 * positive, and the third tab shows only when there are visitors.
 */
package friendrequest

import android.view.View
import com.sylabex.ofo.business.home.request.RequestNewActivity
import com.sylabex.ofo.business.login.entity.NewCountBean

class NewCountHandler(val activity: RequestNewActivity) : (NewCountBean) -> Unit{
    override fun invoke(count: NewCountBean) {
        if (count.new_application > 0){
            activity.firstTabTitle?.visibility = View.VISIBLE
            activity.firstTabTitle?.text = count.new_application.toString()
        }else
            activity.firstTabTitle?.visibility = View.GONE

        if (count.visitors > 0){
            activity.thirdTabTitle?.visibility = View.VISIBLE
        }else{
            // The second tab is hidden here but never made visible.
            activity.secondTabTitle?.visibility = View.GONE
            activity.thirdTabTitle?.visibility = View.GONE
        }
    }
}
