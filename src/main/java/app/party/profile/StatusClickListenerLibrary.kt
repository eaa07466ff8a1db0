package app.party.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

/**
 * The library kind of the R8 bin [StatusClickListener] (type 1: the youth Banner adapter's own item
 * click, through the banner library's internal BannerAdapter.h), moved out verbatim (lead decision
 * on mixed bins); no app file constructs it. This file stays out of the build.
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
