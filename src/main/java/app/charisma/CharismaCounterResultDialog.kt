/*
 * Full-screen dialog that lists the charisma counter's final ranking. The launcher stores a
 * non-empty result list in the arguments, and onViewCreated reads it back and hands it to an inner
 * quick adapter over a vertical RecyclerView. convert fills each row with avatar, name, level
 * icons and score, and marks the first three positions with a medal image and background.
 */
package app.charisma

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.message.handler.CharismaCounterRankInfo

import app.base.ext.BaseDialogFragment
import app.click.PartyClickListener
import app.click2.MultiClickListener
import app.chat.provider.MessageActionClickListener
import party.ui.DialogClickListener
import app.ui.binding.ConstraintCornerListBinding
import app.ui.binding.PartyCharismaCounterItem2Binding
import app.ui2.loadImageSimple
import app.ui.DialogUtils

class CharismaCounterResultDialog : BaseDialogFragment() {

    private lateinit var binding: ConstraintCornerListBinding
    private lateinit var adapter: CharismaCounterRankAdapter
    private lateinit var results: List<CharismaCounterRankInfo>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bd: Bundle?): View {
        // Inflated with no parent, so no container's layout params are applied to the root.
        binding = ConstraintCornerListBinding.bind(inflater.inflate(R.layout.dialog_charisma_counter_result, null, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the list stored by the launcher. If it is missing or not a List, the method
        // returns before any adapter is set, and the list shows nothing.
        results = arguments?.getSerializable("result") as? List<CharismaCounterRankInfo> ?: return
        adapter = CharismaCounterRankAdapter(R.layout.party_charisma_counter_item2, null)
        binding.recyclerList.adapter = adapter
        binding.recyclerList.layoutManager = LinearLayoutManager(context)
        adapter.setNewInstance(results.toMutableList())
        binding.badgeImage.setOnClickListener(MessageActionClickListener(6))
        binding.cornerImage.setOnClickListener(DialogClickListener(this, 6))
    }

    object CharismaCounterResultDialogLauncher {
        fun show(context: Context, results: List<CharismaCounterRankInfo>?) {
            // Null or empty results open nothing, so the dialog never shows an empty ranking.
            if (results.isNullOrEmpty())
                return
            val dialog = CharismaCounterResultDialog()
            // The key must match the one read in onViewCreated. The list is stored as
            // Serializable, so its implementation must be serializable.
            dialog.arguments = androidx.core.os.bundleOf("result" to results)
            DialogUtils.showDialogSafely(context, dialog)
        }
    }

    /**
     * Inner, so it holds a reference to the dialog. Given data is copied into a mutable list, or
     * passed as null when there is none.
     */
    inner class CharismaCounterRankAdapter(@LayoutRes resId: Int, data: List<CharismaCounterRankInfo>?)
        : com.chad.library.adapter.base.BaseQuickAdapter<CharismaCounterRankInfo, BaseViewHolder>(resId, data?.toMutableList()) {

        override fun convert(holder: BaseViewHolder, item: CharismaCounterRankInfo) {
            val ui = PartyCharismaCounterItem2Binding.bind(holder.itemView)
            ui.ivAvatar.loadImageSimple(item.user_info.avatar)
            ui.tvName.text = item.user_info.nickname
            ui.wealthIcon.updateLevel(item.user_info, false)
            ui.levelIcon.setData(item.user_info)
            ui.icVClub.isVisible = item.user_info.is_in_v_club()
            // Positions 0 to 2 are the top three, and only they show the medal image.
            ui.ivIndex.isVisible = holder.absoluteAdapterPosition <= 2
            // The rank is 1-based with a trailing space, so position 4 shows "5 ".
            ui.tvIndex.text = "${holder.absoluteAdapterPosition + 1} "

            // user is the medal image and contributionValue the row background. Rows past the
            // third reuse the third's pair, but for them the image is hidden and the background
            // dropped.
            val (user, contributionValue) = when (holder.absoluteAdapterPosition) {
                0 -> R.mipmap.ic_party_charisma_counter_top1 to R.drawable.bg_party_charisma_counter_top1
                1 -> R.mipmap.ic_party_charisma_counter_top2 to R.drawable.bg_party_charisma_counter_top2
                2 -> R.mipmap.ic_party_charisma_counter_top3 to R.drawable.bg_party_charisma_counter_top3
                else -> R.mipmap.ic_party_charisma_counter_top3 to R.drawable.bg_party_charisma_counter_top3
            }
            ui.ivIndex.setImageResource(user)
            // Past the third row, takeIf gives null and clears the background, which a recycled
            // top-three row would otherwise keep.
            ui.root.background = contributionValue.takeIf { holder.absoluteAdapterPosition <= 2 }?.let { ui.root.context.getDrawable(it) }

            ui.ivAvatar.setOnClickListener(MultiClickListener(13, this, item))
            ui.tvName.setOnClickListener(PartyClickListener(9, this, item))
            ui.charmValue.counterView.setValue(item.score)
        }
    }
}
