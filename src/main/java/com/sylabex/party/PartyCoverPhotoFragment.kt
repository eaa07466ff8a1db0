/*
 * The pager's adapter builds one full-size, center-cropped ImageView per page in code, and a
 * page-change callback keeps the indicator text in step with the page shown.
 */
package com.sylabex.party

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.route.DeepLinkBuilder
import app.ui2.loadImageSimple
import com.sylabex.app.R
import com.sylabex.app.databinding.DialogProfileCardCoverPreviewBinding
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * The profile editor's cover photo dialog: pages through the unlocked covers of the "userInfo"
 * argument (the default background when there are none) with an "n/total" indicator; tapping a
 * cover opens the cover editor (/party/edit/coverphoto) for that user.
 */
class PartyCoverPhotoFragment : DialogFragment() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: DialogProfileCardCoverPreviewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogProfileCardCoverPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The preview fills the screen; the dialog's window would otherwise wrap the pager to nothing.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Every page is bound from the covers list and userInfo captured here, so they stay fixed for
     * the dialog's lifetime.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val userInfo = arguments?.getParcelable<UserInfo>("userInfo")
        // The cover file ids; a missing argument or a null unlock list both give an empty list.
        val covers = userInfo?.cover_photo_unlock_info?.map { it.fileid } ?: emptyList()
        // One page for the fallback image when there are no covers, e.g. 0 covers gives 1 page and
        // 3 covers give 3 pages.
        val pageCount = if (covers.isEmpty()) 1 else covers.size
        binding.viewpager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = pageCount

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                // ViewHolder is abstract, so an empty anonymous subclass wraps the image.
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val image = holder.itemView as ImageView
                // With no covers the only page is position 0, so covers is never indexed in this
                // branch.
                if (covers.isEmpty()) image.setImageResource(R.mipmap.party_detail_bg)
                else image.loadImageSimple(covers[position])
                // The listener is set on each bind because recycled views carry the listener from
                // their last page; without a user the tap only closes the dialog.
                image.setOnClickListener {
                    if (userInfo != null) {
                        DeepLinkBuilder.build("/party/edit/coverphoto")
                            .putExtra("userInfo", userInfo as java.io.Serializable)
                            .putExtra("source", "edit_profile")
                            .start(null)
                    }
                    // Allowing state loss keeps a tap that lands after state is saved from
                    // throwing.
                    dismissAllowingStateLoss()
                }
            }
        }
        // Shows the first page's number before any page change is reported.
        binding.tvIndicator.text = "1/$pageCount"
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions start at 0, so the second of three pages reads "2/3".
                binding.tvIndicator.text = "${position + 1}/$pageCount"
            }
        })
    }
}
