/*
 * Shows a grid of zodiac choices and reacts to the outcome of a request held in a LoginViewModel.
 * onCreateView checks that the grid and title exist and keeps the grid in a binding. onViewCreated
 * then fills each grid child from AppUtils by its position and marks the one matching the current
 * user's zodiac_index as selected, giving each image a click listener carrying its index. When
 * likedCount emits, loading is hidden, the fragment is dismissed and an event is posted. An error
 * emission hides loading and shows its message.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.viewModels
import org.greenrobot.eventbus.EventBus as EventHub
import app.ui.binding.GridBinding
import app.ui.binding.LinearItemBinding
import app.ui2.observe
import app.ui2.showMessage
import app.util3.AppUtils
import androidx.viewbinding.ViewBindings
import app.viewmodel.LoginViewModel
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.Placeholder as PlaceholderU

class ZodiacEditFragment : BaseComponentFragmentH() {

    private lateinit var binding: GridBinding
    /**
     * Scoped to this fragment, so one instance serves both observers below for the fragment's
     * lifetime.
     */
    val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned view is attached by the framework.
        val inflate = inflater.inflate(R.layout.fragment_edit_zodiac, null, false)
        inflate.run {
            // Every required child view must be present, otherwise report the first missing id
            var missingId = R.id.grid
            val grid = ViewBindings.findChildViewById(this, R.id.grid) as GridLayout?
            if (grid != null) {
                missingId = R.id.title
                // The title is only checked for presence and is not kept in the binding.
                if ((ViewBindings.findChildViewById(this, R.id.title) as TextView?) != null) {
                    // The root must be a LinearLayout or this cast throws ClassCastException.
                    binding = GridBinding(this as LinearLayout, grid)
                    return this
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child's position in the grid is used as the zodiac index, so the layout's child
        // order decides which item each cell shows.
        binding.grid.children.forEachIndexed { index, view ->
            view.run {
                // Each child needs both views; the first child missing one throws and stops the
                // loop, leaving later children unfilled.
                var missingId = R.id.image
                val image = ViewBindings.findChildViewById(this, R.id.image) as LitCornerImageView?
                if (image != null) {
                    missingId = R.id.tv
                    val tv = ViewBindings.findChildViewById(this, R.id.tv) as TextView?
                    if (tv != null) {
                        LinearItemBinding(this as LinearLayout, image, tv)
                        // Element 1 is read as a drawable resource id and element 2 as the label;
                        // any other element type makes these casts throw.
                        val zodiacItems = AppUtils.getZodiacItems(index)
                        image.setImageResource(zodiacItems[1] as Int)
                        tv.text = zodiacItems[2] as String
                        // For example, if zodiac_index is 3, only the fourth child is selected and
                        // drawn with fake bold text.
                        if (index == LoginModel.currentUser.zodiac_index) {
                            image.isSelected = true
                            tv.isSelected = true
                            tv.paint.isFakeBoldText = true
                        } else {
                            image.isSelected = false
                            tv.isSelected = false
                        }
                        image.setOnClickListener(ZodiacFragmentClickListener(this@ZodiacEditFragment, index))
                        // Moves on to the next child, skipping the throw below.
                        return@forEachIndexed
                    }
                }
                throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
            }
        }

        // Any emission counts as success whatever its value; dismissAllowingStateLoss lets the
        // dismissal go through even after state has been saved.
        observe(this, viewModel.likedCount) {
            hideLoading()
            dismissAllowingStateLoss()
            // Posted on the default EventBus for any registered subscriber.
            EventHub.getDefault().post(PlaceholderU());
        }

        observe(this, viewModel.errors) {
            hideLoading()
            val message = it.message
            if (null != message) {
                // Errors with a null message only hide loading; code -9999 picks the network icon,
                // any other code the normal one.
                showMessage(message, if (it.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, 6)
            }
        }
    }
}
