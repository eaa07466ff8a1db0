/*
 * Fills an activity-hosted ViewPager2 with one PhotoCardFragment per photo URL. It matches
 * FragmentPhotoPagerAdapter except for the host passed to FragmentStateAdapter.
 */
package app.ui.actions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.ofo.business.login.entity.UserInfo
import common.bundle.BundleUtils
import java.lang.ref.WeakReference
import java.util.ArrayList

class PhotoPagerAdapter(
    activity: FragmentActivity,
    val pager2: ViewPager2,
    val userInfo: UserInfo,
    val sourceTemp: String,
) : FragmentStateAdapter(activity) {

    val photos = ArrayList<String>()

    init {
        photos.clear()
        photos.addAll(userInfo.photos)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = PhotoCardFragment()
        // Holds the pager weakly, so the page does not keep it alive.
        fragment.pagerRef = WeakReference(pager2)
        // Each page learns its URL, owner, index, gender flag and source only through these
        // arguments.
        fragment.arguments = BundleUtils.buildBundle(
            "data" to photos[position],
            "userId" to userInfo.user_id,
            "photo_position" to position,
            "isGirl" to userInfo.isGirl(),
            "source" to sourceTemp,
        )
        return fragment
    }

    /**
     * Zero photos gives an empty pager rather than an error.
     */
    override fun getItemCount(): Int {
        return photos.size
    }
}
