/*
 * Fills a fragment-hosted ViewPager2 with one PhotoCardFragment per photo URL of the given user.
 * The URLs are copied into photos once, at construction, so later changes to userInfo.photos do
 * not change the page count.
 */
package app.ui.actions

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.ofo.business.login.entity.UserInfo
import common.bundle.BundleUtils
import java.lang.ref.WeakReference
import java.util.ArrayList

class FragmentPhotoPagerAdapter(
    fragment: Fragment,
    val pager2: ViewPager2,
    val userInfo: UserInfo,
    val sourceTemp: String,
) : FragmentStateAdapter(fragment) {

    val photos = ArrayList<String>()

    init {
        photos.clear()
        photos.addAll(userInfo.photos)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = PhotoCardFragment()
        // A weak reference lets the pager be collected even if the page fragment outlives it.
        fragment.pagerRef = WeakReference(pager2)
        // The position indexes photos directly, so it must lie below getItemCount().
        fragment.arguments = BundleUtils.buildBundle(
            "data" to photos[position],
            "userId" to userInfo.user_id,
            "photo_position" to position,
            "isGirl" to userInfo.isGirl(),
            "source" to sourceTemp,
        )
        return fragment
    }

    override fun getItemCount(): Int {
        return photos.size
    }
}
