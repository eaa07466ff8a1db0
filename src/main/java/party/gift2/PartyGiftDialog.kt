package party.gift2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.third.BaseBottomSheetDialog
import app.ui2.loadImage
import app.ui4.AppClickListener
import app.util3.JsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.SendGiftResult

/**
 * The details of one gift message sent to several people (the chat row's detail link): each
 * recipient with the charm the gift gave them. A row opens that user's profile (AppClickListener
 * kind 16). Arguments: "data" (the send results as JSON), "send_id" and "accelerate_value".
 */
class PartyGiftDialog : BaseBottomSheetDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_party_gift_results, container, false)
        val results = JsonUtils.fromJsonList(SendGiftResult::class.java, arguments?.getString("data"))
        val list = root.findViewById<RecyclerView>(R.id.result_list)
        list.layoutManager = LinearLayoutManager(root.context)
        list.adapter = ResultAdapter(results.toMutableList())
        return root
    }

    inner class ResultAdapter(results: MutableList<SendGiftResult>) :
        BaseQuickAdapter<SendGiftResult, BaseViewHolder>(R.layout.item_party_gift_result, results) {
        override fun convert(holder: BaseViewHolder, item: SendGiftResult) {
            loadImage(holder.getView<ImageView>(R.id.iv_avatar), item.user_info?.avatar)
            holder.setText(R.id.tv_name, item.user_info?.nicknameVirtualShow ?: "")
            holder.setText(R.id.tv_value, context.getString(R.string.party_gift_result_charm, item.charm_value))
            holder.itemView.setOnClickListener(AppClickListener(16, this@PartyGiftDialog, item))
        }
    }
}
