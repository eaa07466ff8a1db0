/*
 * Routes a click by mFlag. A value of 0 tracks a profile click in the heartbeat footprints list
 * and opens that user's profile. Any other value reports a tag selection to the TagAdapter's
 * listener. The untyped fields are cast to the types each branch expects.
 */
package app.hilt3

import android.content.Intent
import android.view.View
import android.widget.TextView
import analytics.GAEvent
import app.selection.TagAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.ofo.business.user.entity.TagItem

/**
 * 点击监听器
 */
internal class ItemClickListener(
  private val mOwner: Any,
  private val mTag1: Any,
  private val mVh: BaseViewHolder,
  private val mTag2: Any,
  private val mFlag: Int
) : View.OnClickListener {
  override fun onClick(v: View) {
    when (mFlag) {
      0 -> clickNext(v)
      else -> {
        // Here mOwner, mTag1 and mTag2 must be a TagAdapter, a TagItem and a TextView, or the
        // casts throw.
        val owner = mOwner as TagAdapter
        val name = mTag1 as TagItem
        val tv = mTag2 as TextView
        owner.listener.onTagSelected(name, mVh.itemView, tv)
      }
    }
  }

  private fun clickNext(v: View) {
    val owner = mOwner as HeartbeatFootprintsFragment
    val data = mTag1 as UserInfo
    val adapter = mTag2 as HeartbeatFootprintsFragment.FootprintsAdapter
    GAEvent("click").apply {
      setPageName("heartbeat_footprints")
      setPageElement("profile")
      setCampaign("social")
      // Any tab other than tab_my_likes is reported as skips.
      putString("tab", if (owner.tabName == "tab_my_likes") "likes" else "skips")
      putString("other_user_id", data.user_id)
      putInt(mVh.absoluteAdapterPosition, "index")
      putString("footprint_status", adapter.getBubbleType(data))
    }.track2()
    val intent = Intent().apply {
      putExtra("id", data.user_id)
      putExtra("source", "heartbeat_footprints")
      putExtra("heart_position", mVh.absoluteAdapterPosition)
      // NEW_TASK is set because the start uses the application context rather than an activity.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    UserInformationActivity.Launcher.start(OfoApp.getAppContext(), intent)
  }
}
