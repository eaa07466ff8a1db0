/*
 * Lets the user pick tags in a flex-wrapped list and save them. onViewCreated wires the list,
 * fills it from tagAllLive with the user's current tags preselected, and then requests all tags.
 * Confirm sends the selected ones, and any tagCount emission closes the dialog.
 */
package app.bio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.profile.photo.PagerTagAdapter
import app.profile.rerank.ProfileDialogCallback
import app.ui.actions.SetTagsCallback
import app.ui.actions.TagsViewModel
import app.ui.actions.UpdateRegisterTagsContinuation
import app.ui.binding.DialogHomeLookForBinding
import app.ui2.observe
import com.google.android.flexbox.FlexboxLayoutManager
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.entity.TagAll

/**
 * The tags step (key "0") of the home screen's profile-completion dialogs: the tags of every class
 * in one list, the user's own tags selected. A tap toggles a tag; confirm saves the selection as
 * the user's tags. Like the other steps, closing it hands its key back to the tracker.
 */
class DislikeTipDialog : HiltPreferenceFragment() {
    /**
     * Set by the caller; it is nulled once tagCount fires, so onDestroy does not also call
     * showPhotoTipDialog.
     */
    var tracker: ProfileDialogCallback? = null

    lateinit var binding: DialogHomeLookForBinding

    val viewModel: TagsViewModel by viewModels()

    private val adapter = PagerTagAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_home_look_for, null)
        // Built by hand from the inflated view; each !! throws at once if the layout lacks
        // confirm, sub_title or rv.
        binding = DialogHomeLookForBinding(
            ViewBindings.findChildViewById<TextView>(view, R.id.confirm)!!,
            ViewBindings.findChildViewById<TextView>(view, R.id.sub_title)!!,
            view as ConstraintLayout,
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv)!!,
        )
        return binding.rootLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        tracker?.showPhotoTipDialog("0")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = FlexboxLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Flips the flag on the tag object itself and redraws only that row; the confirm handler
        // reads these flags back.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[position].isSelected = !adapter.data[position].isSelected
            adapter.notifyItemChanged(position)
        }
        observe(this, viewModel.tagAllLive) { tagAll: TagAll ->
            val mine = LoginModel.currentUser.tags.orEmpty().map { it.tag_id }
            // Flattens every class into one list, stamping each tag with its class's type and
            // selecting it when the user already has that tag_id; a null class list or tag list
            // adds nothing.
            adapter.setList(tagAll.class_v2.orEmpty().flatMap { tagClass ->
                tagClass.tags.orEmpty().onEach {
                    it.tag_type = tagClass.type
                    it.isSelected = it.tag_id in mine
                }
            })
        }
        binding.actionText.setOnClickListener {
            // A snapshot of the tags selected at the moment of the tap.
            val selected = adapter.data.filter { it.isSelected }
            viewModel.launchRequest({ UpdateRegisterTagsContinuation(selected, viewModel) }, SetTagsCallback(viewModel, selected), null)
        }
        // The emitted count is ignored; the tracker call runs before tracker is cleared and the
        // dialog dismissed, which is what keeps onDestroy silent.
        observe(this, viewModel.tagCount) { _: Int? ->
            tracker?.showPhotoSizeDialog("0")
            tracker = null
            dismissAllowingStateLoss()
        }
        viewModel.fetchAllTags()
    }
}
