/*
 * Builds a non-draggable dialog for creating a poll in the current party session, with a topic
 * field, a four-column list of deadline choices and an editable list of options. It closes at once
 * when there is no session, and closes again when the view model reports a created result. The
 * option list ends in an add row with status 2. Tapping that row, once the option above it has
 * text, turns it into a deletable option with status 1 and appends a new add row. The topic
 * watcher checks isSubmittable again on each edit to set the create button's selected state.
 */
package party.vote

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.PartyTitleHelpListener as ClickListener
import app.party.PartyChatManager
import app.party.PartySession
import app.ui2.observe
import app.ui2.showMessage
import app.util.StringFormatter
import app.vote.VoteTimeAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.app.databinding.DialogPartyVoteByOptionBinding
import com.sylabex.app.databinding.ViewPartyVoteEditOptionBinding
import java.util.Date

class PartyVoteEditDialog : HiltPartyVoteEditDialog() {

    override fun isDraggable(): Boolean = false

    val viewModel by viewModels<PartyVoteModel>()

    lateinit var binding: DialogPartyVoteByOptionBinding
    /**
     * Set by DeadlineSelectCallback when a custom time is picked, and null until then.
     */
    var deadline: Date? = null
    private var partyConfig: PartySession? = null

    /** The room the poll is created in; set in onViewCreated (the dialog closes without one). */
    val partySession: PartySession get() = partyConfig!!
    lateinit var partyVoteOptionAdapter: VoteOptionAdapter
    /**
     * Nullable so DeadlineSelectCallback can reach it through safe calls, which do nothing while
     * it is still null.
     */
    var deadlineAdapter: VoteTimeAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root becomes the dialog's content view.
        DialogPartyVoteByOptionBinding.inflate(inflater, null, false).let {
            binding = it
            return it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no active session there is nothing to create a poll in, so the dialog closes before
        // any listener is set up; partySession would throw if read afterwards.
        val partyConfigCopy = PartyChatManager.getInstance().session ?: run {
            dismissAllowingStateLoss()
            return
        }
        partyConfig = partyConfigCopy

        viewModel.run {
            // A created result ends the flow: loading stops and the dialog closes.
            observe(createResult) {
                hideLoading()
                dismissAllowingStateLoss()
            }
            // On error the dialog stays open and shows the message, if there is one.
            observe(requestError) {
                hideLoading()
                it.message?.let { it1 ->
                    showMessage(it1)
                }
            }
        }

        binding.run {
            // The topic is capped at 40 characters, matching the "/40" counter that
            // VoteTextWatcher shows.
            etVoteTopic.filters = arrayOf(InputFilter.LengthFilter(40))
            etVoteTopic.addTextChangedListener(VoteTextWatcher(this@PartyVoteEditDialog))

                rvDeadline.run {
                    deadlineAdapter = VoteTimeAdapter()

                    // Four columns fit the four deadline entries in a single row.
                    layoutManager = GridLayoutManager(requireContext(), 4)

                    val arr = listOf(
                        StringFormatter.getString(R.string.party_rain_n_mins, 3),
                        StringFormatter.getString(R.string.party_rain_n_mins, 5),
                        StringFormatter.getString(R.string.party_rain_n_mins, 10),
                        "Other"
                    )

                    // The last entry is a placeholder that DeadlineSelectCallback replaces with
                    // the picked time as mm:ss.
                    deadlineAdapter?.setList(arr)


                    // Only one option is selected at a time. A full refresh clears the previous
                    // highlight.
                    // "Other", the last entry, opens the picker for a custom deadline.
                    deadlineAdapter?.setOnItemClickListener(callbacks.LoginState(this@PartyVoteEditDialog, 0))

                    adapter = deadlineAdapter
                }


                partyVoteOptionAdapter = VoteOptionAdapter()

                rvOption.apply {
                    // With the view cache off and no recycled views kept for view type 0, which is
                    // the only type, rows are inflated anew rather than reused.
                    setItemViewCacheSize(0)

                    recycledViewPool.setMaxRecycledViews(0, 0)
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = partyVoteOptionAdapter
                }

                // The list starts with two empty options and a trailing add row, the fewest
                // options isSubmittable accepts.
                val arrayList = arrayListOf(
                    VoteEditOptionInfo(
                        status = 0
                    ), VoteEditOptionInfo(
                        status = 0
                    ), VoteEditOptionInfo(
                        status = 2
                    )
                )

                partyVoteOptionAdapter.setList(arrayList)



            tvCreate.setOnClickListener(ViewClickListener(this@PartyVoteEditDialog, 0))

            tvTitle.setOnClickListener(ClickListener(11))
        }
    }

    companion object {
        const val INITIAL_INDEX = 0

        // A vote needs a topic and at least two filled-in options
        fun isSubmittable(p: PartyVoteEditDialog): Boolean {
            // Because of trim(), a topic made only of spaces counts as empty.
            return (p.binding.etVoteTopic.text.trim().isNotEmpty() && p.partyVoteOptionAdapter.getValidOptions().size >= 2)
        }
    }

    inner class VoteOptionAdapter : BaseQuickAdapter<VoteEditOptionInfo, BaseViewHolder>(
        R.layout.view_party_vote_edit_option
    ) {

        /**
         * Collects rows that are not the add row and have text. For example, rows ("A",1), ("",0)
         * and ("",2) give one valid option, so the vote is not yet submittable.
         */
        fun getValidOptions(): ArrayList<VoteEditOptionInfo> {
            return ArrayList<VoteEditOptionInfo>().apply {
                data.forEach {
                    if (it.status != 2 && it.desc.length > 0) {
                        add(it)
                    }
                }
            }
        }

        /**
         * A single view type means the recycle-pool setting in onViewCreated covers every row.
         */
        override fun getItemViewType(position: Int): Int {
            return 0
        }

        override fun convert(holder: BaseViewHolder, item: VoteEditOptionInfo) {

            with(ViewPartyVoteEditOptionBinding.bind(holder.itemView)) {

                with(holder.absoluteAdapterPosition) {
                    // The background depends on position: three rows get top, middle and bottom.
                    // Row 0 always takes the top shape, even when it is the only row, because that
                    // branch is checked first.
                    clEdit.background = when (this) {
                        0 -> {
                            holder.itemView.context.getDrawable(R.drawable.bg_party_vote_edit_option_top)
                        }

                        data.size - 1 -> {
                            holder.itemView.context.getDrawable(R.drawable.bg_party_vote_edit_option_bottom)
                        }

                        else -> {
                            holder.itemView.context.getDrawable(R.drawable.bg_party_vote_edit_option_middle)
                        }
                    }
                }


                // Only rows with status 1, created through the add row, can be deleted; the two
                // starting options have status 0.
                ivEditAction.isEnabled = item.status == 1


                // The last row, which is the add row, has no divider below it.
                divider.visibility =
                    if (holder.absoluteAdapterPosition != data.size - 1) View.VISIBLE else View.GONE

                clAdd.visibility = if (item.status == 2) View.VISIBLE else View.GONE
                etVoteOption.setText(item.desc)

                // The counter reflects the stored text, which the filter set below caps at 30.
                tvEditCount.setText("${item.desc.length}/30")

                // Adding is allowed only when the option just above the add row has text. The add
                // row then becomes a deletable option, a new add row is appended, and the full
                // refresh rebinds backgrounds and dividers.
                clAdd.setOnClickListener {
                    if (data[data.size - 2].desc.isNotEmpty()) {
                        item.status = 1
                        data.add(
                            VoteEditOptionInfo(
                                status = 2
                            )
                        )
                        notifyDataSetChanged()
                    }
                }



                // An add row shows only its add control, and every other row shows only the edit
                // area.
                clEdit.visibility = if (clAdd.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }


                etVoteOption.filters =
                    arrayOf(InputFilter.LengthFilter(30))

                etVoteOption.addTextChangedListener(
                    TopicTextWatcher(
                        this,
                        item,
                        this@PartyVoteEditDialog
                    )
                )

                // Removes the row at its current position and appends an add row if the list no
                // longer ends in one. The full refresh then fixes the top and bottom backgrounds
                // of the rows that shifted.
                ivEditAction.setOnClickListener {
                    removeAt(holder.absoluteAdapterPosition)
                    if (data.last().status != 2) {
                        data.add(
                            VoteEditOptionInfo(
                                status = 2
                            )
                        )
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * desc holds the option text. status 0 marks a starting option, 1 an added deletable option,
     * and 2 the trailing add row.
     */
    data class VoteEditOptionInfo(var desc: String = "", var status: Int)
}
