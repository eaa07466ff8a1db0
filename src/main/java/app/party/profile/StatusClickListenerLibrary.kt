package app.party.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

/**
 * The kind of the R8 bin [StatusClickListener] that stays out of the build: type 1, the youth Banner
 * adapter's own item click (the banner library's internal BannerAdapter.h, absent from its public API).
 */
class StatusClickListenerLibrary : View.OnClickListener {
    val type: Int

    val adapter: RecyclerView.Adapter<*>
    val index: Int
    val `object`: Any?

    constructor(adapter: BannerAdapter<*, *>, `object`: Any?, index: Int) {
        type = 1
        this.adapter = adapter
        this.index = index
        this.`object` = `object`
    }

    override fun onClick(view: View) {
        when (type) {
            else -> {
                // Banner clicks go to the adapter's static handler with the same item, position
                // and view.
                BannerAdapter.h(adapter as BannerAdapter<*, *>, `object`, index, view)
            }
        }
    }
}
