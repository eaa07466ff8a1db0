/*
 * Shows a full-screen dialog that pages through a list of photo strings taken from its arguments,
 * starting at a given index. onViewCreated reads the arguments, sizes the pager, fills the inner
 * adapter's list and wires page changes to the position indicator and a swipe tracking event. Each
 * page is a ProfileCardFragment that the adapter builds from one photo string.
 */
package app.hilt5

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.app.databinding.DialogProfileCardCoverPreviewBinding
import app.base.ext.ScreenUtils
import app.ui.callbacks.registerPageSelectedListener
import unnamed.MiscUtils.buildRequest

class PhotoPreviewDialog : HiltDialogFragmentBase() {
    private lateinit var binding: DialogProfileCardCoverPreviewBinding
    private lateinit var pagerAdapter: PhotoPagerAdapter

    // The initial page selection is not reported as a swipe
    private var firstSelection = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the full-screen style is in place before the dialog itself is built.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Runs before the dialog receives the returned view as its content. The same color goes on
        // both the window background and its decor view.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#B3000000")))
        dialog?.window?.decorView?.setBackgroundColor(Color.parseColor("#B3000000"))
        dialog?.window?.setDimAmount(0.5f)
        return DialogProfileCardCoverPreviewBinding.inflate(inflater, null, false)
                .also {
                    binding = it
                }
                .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or non-list "photos" argument closes the dialog and skips all setup below.
        val photosArg = arguments?.getSerializable("photos") as? List<String> ?: kotlin.run {
            dismissAllowingStateLoss()
            return
        }
        val defaultIndex = arguments?.getInt("index") ?: 0
        val currentUserId = arguments?.getString("user_id") ?: ""

        val pagerParams = binding.viewpager.layoutParams as LinearLayout.LayoutParams
        // Height is the screen width divided by 0.75, a 3:4 frame: a 1080 px wide screen gets a
        // 1440 px tall pager.
        pagerParams.height = (ScreenUtils.getScreenWidth(OfoApp.AppHelper.instance.baseContext) / 0.75)
            .toInt()
        binding.viewpager.layoutParams = pagerParams

        pagerAdapter = PhotoPagerAdapter(this)
        binding.viewpager.adapter = pagerAdapter

        val photos = photosArg.toMutableList()
        // Clearing first leaves only this argument's photos, and notifyDataSetChanged makes the
        // pager pick up the new count.
        pagerAdapter.photos.clear()
        pagerAdapter.photos.addAll(photos)
        pagerAdapter.notifyDataSetChanged()

        binding.tvIndicator.visibility = if (photosArg.size > 1) View.VISIBLE else View.GONE

        binding.viewpager.registerPageSelectedListener { position ->
            if (!firstSelection) {
                // Only callbacks after the first one send this event; a missing "user_id" argument
                // falls back to an empty id.
                buildRequest("swipe_picture", "profile_card", "non_front", "social")
                    .putString("other_user_id", currentUserId)
                    .track()
            }
            firstSelection = false
            // Position is zero-based, so page 0 of three photos passes 1 and 3 to the indicator
            // string.
            binding.tvIndicator.text = getString(R.string.photo_preview_indicator, position + 1,
                photosArg.size)
        }

        // Jumps to the start page without animation; a missing "index" argument reads as 0.
        binding.viewpager.setCurrentItem(defaultIndex, false)

        binding.root.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The photos list is filled by onViewCreated, and each page gets its photo string under the
     * "cover" key.
     */
    inner class PhotoPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        val photos = ArrayList<String>()

        override fun getItemCount(): Int = photos.size

        override fun createFragment(position: Int): Fragment {
            val cover = photos[position]
            return ProfileCardFragment().apply {
                arguments = bundleOf("cover" to cover)
            }
        }
    }
}
