package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.ext.BaseDialogFragment
import app.config3.StrategyConfigHolder
import app.network.ApiService
import app.network.launchInScope
import app.ui.binding.FlowTagsBinding
import app.ui.binding.RelativeLabelBinding
import app.ui2.showMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.user.entity.TagItem
import im.model.UpdateInterestEvent
import org.greenrobot.eventbus.EventBus

/**
 * The party profile's interest picker for one interest class, named by the "type" argument (such as
 * "Games"). The user's tags of other classes are kept; saving sends the whole set as tag_ids, stores
 * it on the current user and posts UpdateInterestEvent so the profile reloads.
 */
class GamesDialogFragment : BaseDialogFragment() {
    lateinit var binding: FlowTagsBinding
    private val selectedTags = ArrayList<TagItem>()
    private var requesting = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FlowTagsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = arguments?.getString("type") ?: ""
        LoginModel.currentUser.tags?.let { selectedTags.addAll(it) }
        val flow = when (type) {
            "Movies" -> binding.moviesFlow
            "Sports" -> binding.sportsFlow
            "Food" -> binding.foodsFlow
            "Games" -> binding.gameFlow
            "Music" -> binding.musicFlow
            else -> null
        }
        StrategyConfigHolder.tagAll?.class_v2?.firstOrNull { it.type == type }?.tags?.forEach { item ->
            val label = RelativeLabelBinding.inflate(layoutInflater)
            label.tagName.text = item.tag_name
            label.root.isSelected = selectedTags.contains(item)
            label.root.setOnClickListener {
                // TagItem equality is by tag_id, so a tag chosen earlier is found again here.
                if (selectedTags.contains(item)) selectedTags.remove(item) else selectedTags.add(item.apply { tag_type = type })
                label.root.isSelected = selectedTags.contains(item)
            }
            flow?.addView(label.root)
        }
        binding.next.setOnClickListener { save() }
    }

    private fun save() {
        if (requesting) return
        requesting = true
        val tags = ArrayList(selectedTags)
        lifecycleScope.launchInScope({
            ApiService.api.create(SnsApi::class.java).ensureTags(mapOf("tag_ids" to tags.map { it.tag_id }))
        }, {
            LoginModel.currentUser.tags = tags
            LoginModel.saveUser(LoginModel.currentUser)
            EventBus.getDefault().post(UpdateInterestEvent())
            dismissAllowingStateLoss()
        }, { error ->
            requesting = false
            error.message?.let { showMessage(it) }
        })
    }
}
