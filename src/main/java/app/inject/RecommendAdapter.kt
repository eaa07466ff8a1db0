/*
 * Binds RecommendBean rows for a recommendation list and reports row taps to clickListener.
 */
package app.inject

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui2.loadImage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.home.tipsdialog.RecommendBean
import com.chad.library.adapter.base.BaseQuickAdapter

class RecommendAdapter(id: Int, list: List<*>?) :
        BaseQuickAdapter<RecommendBean, BaseViewHolder>(id, list?.filterIsInstance<RecommendBean>()?.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: RecommendBean) {
        val bean = item
        holder.itemView.setOnClickListener {
            // clickListener is lateinit, so it must be assigned before any row is tapped, or this
            // access throws.
            clickListener.onRecommendClick(bean)
        }
        holder.getView<AppCompatTextView>(R.id.tv_nickname).text = bean.userInfo.nickname
        // The badge shows only when certified is exactly true; false and null both hide it.
        holder.getView<View>(R.id.iv_auth).visibility = if (bean.userInfo.certified == true) View.VISIBLE else View.GONE
        holder.getView<ImageView>(R.id.iv_avatar).loadImage(bean.userInfo.avatar)
        val ageLocation = StringBuilder()
        ageLocation.append(bean.userInfo.age.toString())
        // Age 25 with ip_city "Paris" gives "25,Paris"; a null or empty city gives just "25".
        if (bean.userInfo.ip_city?.isNotEmpty() == true) {
            ageLocation.append(",").append(bean.userInfo.ip_city)
        }
        holder.getView<AppCompatTextView>(R.id.tv_age_location).text = ageLocation.toString()
    }

    lateinit var clickListener: OnRecommendClickListener

    interface OnRecommendClickListener {
        fun onRecommendClick(bean: RecommendBean)
    }
}
