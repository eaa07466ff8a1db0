/*
 * Shows a dialog with one pet's avatar, a title built from the pet's and owner's nicknames, and a
 * clickable row. onCreateView inflates the layout, looks up each required child view in turn and
 * builds the binding, throwing if any view is absent. onViewCreated then fills the views from
 * petInfo and ownerInfo. petInfo must be set before the view is created, or the dialog dismisses
 * itself.
 */
package app.chat.ui

import app.base.ext.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.login.ClickDispatcher
import app.ui.binding.ImageLinearTextBinding
import app.ui2.loadImage
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import androidx.viewbinding.ViewBindings

class ChatMentionDialog : BaseDialogFragment() {
    lateinit var binding: ImageLinearTextBinding

    /**
     * Plain fields set by the caller, not kept in arguments, so a fragment recreated by the system
     * starts with both null.
     */
    var ownerInfo: UserInfo? = null
    var petInfo: UserInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_chat_mention, null, false)
        // Tracks the ID being looked up, so the exception names the first missing view, e.g.
        // pet_ll when pet_avatar was found but pet_ll was not.
        var checkedId: Int = R.id.pet_avatar
        // Each nested let runs only if the previous lookup found its view, so any missing view
        // turns the chain into null and reaches the throw.
        return (ViewBindings.findChildViewById(view, R.id.pet_avatar) as ImageView?)
            ?.let { imageView: ImageView ->
                checkedId = R.id.pet_ll
                return@let (ViewBindings.findChildViewById(view, R.id.pet_ll) as LinearLayout?)
                    ?.let { linearLayout: LinearLayout ->
                        checkedId = R.id.pet_nickname
                        return@let (ViewBindings.findChildViewById(view, R.id.pet_nickname) as TextView?)
                            ?.let { textView: TextView ->
                                checkedId = R.id.top_title
                                // top_title must be present, but the binding is built from the
                                // root, pet_avatar, pet_ll and pet_nickname only.
                                return@let (ViewBindings.findChildViewById(view, R.id.top_title) as TextView?)
                                    ?.let { textView2: TextView ->
                                        return@let ImageLinearTextBinding(
                                            view as ConstraintLayout,
                                            imageView,
                                            linearLayout,
                                            textView
                                        )
                                    }
                            }
                    }
            }?.let {
                binding = it
                // This requires the fragment to be shown as a dialog, or dialog!! throws.
                dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                return this.binding.rootView
            }
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(checkedId)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no pet to show, the dialog closes and skips filling the views.
        val info = petInfo ?: run {
            dismissAllowingStateLoss()
            return
        }
        binding.imageView.loadImage(info.avatar)
        // Example: pet "Pet1" with owner "Owner1" gives "Pet1(Owner1's pet)"; with no owner the
        // name is empty, giving "Pet1('s pet)".
        binding.titleView.text = "${info.nickname}(${ownerInfo?.nickname ?: ""}'s pet)"
        binding.linearLayout.setOnClickListener(ClickDispatcher(this, 7))
    }

    companion object {
        const val DEFAULT_MODE = 0;
    }
}
