/*
 * Restores a user's saved party-match filters from a serialized PartyMatchInfo argument into a
 * bottom sheet where gender, age range, mic count and two switches can be edited. The sheet
 * submits through PartyMatchClickHandler with clickType 0, which reads siftViews and binding back
 * from this fragment. The view model's event and error streams close that round trip. On success
 * the sheet hides loading, posts two events on the default EventBus and dismisses itself; on an
 * error it hides loading and shows the message.
 */
package sydatix

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.sylabex.app.R
import app.party.EmptyHolderU
import app.party.EmptyHolderV
import com.sylabex.app.ui.binding.PartyMatchSearchBinding
import app.text2.observe
import app.ui2.showMessage
import com.sylabex.party.redpacket.PartyMatchInfo
import org.greenrobot.eventbus.EventBus
import mq.PartyClickListener

class PartyMatchSearchFragment: HiltBottomSheetFragment() {

    val viewModel: PartyMatchViewModel by viewModels()

    /**
     * Gender chips in the order boy, girl, both. The click handler reads their selection and tags,
     * so this must be set before confirm can run.
     */
    lateinit var siftViews: List<TextView>
    lateinit var binding: PartyMatchSearchBinding
    lateinit var matchInfo: PartyMatchInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PartyMatchSearchBinding.bind(inflater.inflate(R.layout.dialog_party_match_search_preference, null, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 恢复匹配信息
        matchInfo = requireArguments().getSerializable("matchInfo") as? PartyMatchInfo ?: return

        observe(viewModel.eventLiveData) {
            hideLoading()
            EventBus.getDefault().post(EmptyHolderU())
            EventBus.getDefault().post(EmptyHolderV())
            // Allowing state loss means the dismissal does not throw if the fragment's state has
            // already been saved.
            dismissAllowingStateLoss()
        }
        observe(viewModel.errors) {
            hideLoading()
            it.message?.showMessage()
        }

        // 选择性别
        siftViews = listOf(binding.tvSiftBoy, binding.tvSiftGirl, binding.tvSiftBoth)
        siftViews.forEach {
            it.post {
                // 按测量后的高度设置圆角
                (it.background as? GradientDrawable)?.cornerRadius = it.height / 2f
            }
            // Compares gender as text with the chip's tag, so gender 1 selects the chip tagged
            // "1".
            it.isSelected = matchInfo.gender.toString() == it.tag
            it.setOnClickListener(PartyClickListener(this@PartyMatchSearchFragment, 6))
        }

        // 恢复年龄筛选和开关
        val lower = if (matchInfo.is_adult) 17f else 13f
        val upper = if (matchInfo.is_adult) 40f else 16f
        with(binding.rsbAges) {
            setRange(lower, upper, minInterval)
            setSelectedRange(matchInfo.age_st.toFloat(), matchInfo.age_ed.toFloat())
        }
        binding.switchLookingForSingle.isChecked = matchInfo.single_user

        // 恢复麦位筛选
        with(binding.rsbMics) {
            setRange(1f, 15f, minInterval)
            setSelectedRange(matchInfo.on_mic_num_st.toFloat(), matchInfo.on_mic_num_ed.toFloat())
        }
        // Inverted to mirror how the click handler stores match_by_other.
        binding.switchMatchByOthers.isChecked = !matchInfo.match_by_other

        // 开始匹配
        binding.tvConfirm.setOnClickListener(PartyMatchClickHandler(this@PartyMatchSearchFragment, 0))
    }

    override fun isDraggable() = false
}
