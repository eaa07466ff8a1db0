/*
 * Shows photos from the user's Facebook albums in a four-column grid and lets the user either crop
 * one photo or check several, up to a limit. On view creation it reads the mode from arguments and
 * connects the list's loading to the view model. It also sends a Graph API request whose response
 * goes to the same view model, and photo pages come back through the observed photos data.
 * Selection lives in selectedSources: the adapter reads it when binding rows, and
 * PhotoActionHandler changes it on clicks. Crops started by that handler return through
 * cropLauncher, which posts the cropped file's path on EventBus and finishes the activity.
 */
package app.landenor

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.popup.MultiActionClickListener
import app.ui.binding.FragmentFacebookAlbumBinding
import app.ui.click.ClickActionListener
import app.ui2.observe
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.photopicker.model.GraphPhoto
import com.wanglu.photoviewerlibrary.photoview.PhotoView
import com.yalantis.ucrop.UCrop
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils

class FacebookAlbumFragment : HiltFragmentBase() {

    lateinit var binding: FragmentFacebookAlbumBinding
    /**
     * Stays 0 in single-photo mode; in multi mode it is set from arguments, with a default of 9.
     */
    var maxSelectCount = 0
    var cropUri: Uri? = null
    var singlePhotoPicker = true
    val isSinglePhotoPicker: Boolean get() = singlePhotoPicker
    private val viewModel: PhotoPickerViewModel by viewModels()
    /**
     * Holds the source URLs of checked photos in insertion order; ClickDispatchListener and the
     * adapter read it, and PhotoActionHandler changes it.
     */
    val selectedSources = LinkedHashSet<String>()
    /**
     * 330:440 is a 3:4 crop frame, which PhotoActionHandler passes to UCrop.
     */
    val aspectRatioX = 330.0f
    val aspectRatioY = 440.0f
    /**
     * Created on first use in onViewCreated; its handler keeps a reference to this fragment.
     */
    private val albumAdapter by lazy { AlbumAdapter(PhotoActionHandler(this)) }
    /**
     * Registered as a field so it exists before the fragment starts, as the Activity Result API
     * requires.
     */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val output = result.data?.let { UCrop.getOutput(it) }
        // A cancelled crop or missing output leaves the album open.
        if (result.resultCode == Activity.RESULT_OK && output != null) {
            // The photo-type dialog takes the cropped file (onFacebookSingleUploadEvent) and the album closes.
            org.greenrobot.eventbus.EventBus.getDefault().post(im.model.MutableLabel().apply { label = files.ImageBytesReader.fromUri(output).absolutePath })
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFacebookAlbumBinding.bind(inflater.inflate(R.layout.fragment_facebook_album, null, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No arguments means single mode, while arguments without the key mean multi mode, because
        // getBoolean then returns its false default.
        singlePhotoPicker = arguments?.getBoolean("singlePhotoPicker", false) ?: true
        if (!singlePhotoPicker) {
            maxSelectCount = arguments?.getInt("maxSelectCount", 9) ?: 9
        }
        // The bottom bar holding apply and preview appears only when several photos can be picked.
        binding.flBottom.visibility = if (singlePhotoPicker) View.GONE else View.VISIBLE
        binding.tvApply.setOnClickListener(PartyClickListener2(this, 0))
        binding.tvPreview.setOnClickListener(ClickActionListener(this, 1))
        // Four columns, matching the width / 4 cell size set in AlbumAdapter.
        binding.ofoList.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.ofoList.recyclerView.addItemDecoration(PartyActionModel())
        binding.ofoList.recyclerView.adapter = albumAdapter
        binding.ofoList.loadDataListener = (object : OfoListView.OnLoadDataListener {
            override fun onLoadData(refresh: Boolean) {
                viewModel.loadPhotos(refresh)
            }
        })
        binding.ofoList.resetRefreshState()
        binding.ofoList.setEnableLoadMoreWhenContentNotFull(true)
        // Ask the Graph API for the user's album types
        val model = viewModel
        // Runs asynchronously; the callback hands the returned JSON object to the view model and
        // ignores the response argument.
        val request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken()) { obj, _ ->
            model.onAlbumsResponse(obj)
        }
        val parameters = Bundle()
        parameters.putString("fields", "albums{type}")
        request.parameters = parameters
        request.executeAsync()
        observe(viewModel.photos) {
            binding.ofoList.setDataList(it.data, it.loadMore, it.hasMore)
        }
    }

    inner class AlbumAdapter(itemClickListener: PhotoActionHandler) :
        com.chad.library.adapter.base.BaseQuickAdapter<GraphPhoto, BaseViewHolder>(R.layout.item_facebook_album, null) {

        val listener: PhotoActionListener = itemClickListener

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            // A cell's side is the screen width minus 9dp, divided by 4. On a 1080px screen at
            // density 3 that is 1080 - 27 = 1053, giving cells about 263px square.
            val screenWidth = DensityUtils.dpToPx(9.0f).let {
                ScreenUtils.getScreenWidth(viewHolder.itemView.context) - it
            }
            val layoutParams = RecyclerView.LayoutParams(screenWidth / 4, screenWidth / 4)
            viewHolder.itemView.layoutParams = layoutParams
        }

        override fun convert(holder: BaseViewHolder, item: GraphPhoto) {
            // The first image's source keys loading, caching and selection for this photo; an
            // empty images list makes first() throw.
            val source = item.images.first().source
            Glide.with(requireContext()).load(source).centerCrop().signature(com.bumptech.glide.signature.ObjectKey(source)).placeholder(R.drawable.item_user_top_placeholder)
                .into(holder.getView<ImageView>(R.id.iv_cover))
            val ivCheckBox = holder.getView<ImageView>(R.id.iv_check_box)
            ivCheckBox.visibility = if (singlePhotoPicker) View.GONE else View.VISIBLE
            if (!singlePhotoPicker) {
                // Recycled holders must show this photo's own selection state
                ivCheckBox.isSelected = selectedSources.contains(source)
                // Tag 0 selects the check-box branch, which casts these four values in this same
                // order.
                ivCheckBox.setOnClickListener(ClickDispatchListener(this@FacebookAlbumFragment, holder, this, item, 0))
            }
            holder.itemView.setOnClickListener(MultiActionClickListener(this@FacebookAlbumFragment, this, item, holder, 1))
        }
    }

    /**
     * Loads the given URL into the PhotoView with Glide.
     */
    class CropPreviewLoader : pu.b_2.a_2 {
        override fun a(iv: PhotoView, url: String) {
            Glide.with(iv.context).load(url).into(iv)
        }
    }
}
