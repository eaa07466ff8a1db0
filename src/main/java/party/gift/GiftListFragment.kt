/*
 * Shows one page of a user's gifts as a four-column grid, in either the received mode or the other
 * mode, chosen by the is_received argument. onViewCreated first reads the mode and subscribes to
 * the view model's LiveData. It then sets a load listener that starts the request for that mode,
 * binds a grid adapter that draws each ReceivedGiftItem, and triggers the first load. Results come
 * back only through the observed LiveData into the list view. onResume logs an impression named by
 * the mode, which is read after onViewCreated has set it.
 */
package party.gift

import party.gift.Hilt_GiftListFragment as BaseGiftFragment
import analytics.GAEvent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.base.ext.ScreenUtils
import app.base.third.AppBaseQuickAdapter
import app.ui.binding.GiftPriceItemBinding
import app.ui.binding.PartyGiftListBinding
import app.ui.click.ClickActionListener
import app.ui2.loadImage
import app.ui2.loadImageSimple
import app.ui2.observe
import app.ui2.showMessage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.entity.ReceivedGiftItem
import com.sylabex.party.view.PieChartView
import app.base.ext.ScreenUtils as ScreenUtils2

class GiftListFragment : BaseGiftFragment() {
    private lateinit var dialogAllGiftsBinding: PartyGiftListBinding
    /**
     * Scoped to this fragment by viewModels(), so each pager page has its own instance and its own
     * page counter.
     */
    private val viewModel : PartyAllGiftsViewModel by viewModels()
    private var isReceived = false
    private val virtualUserId: String by lazy {
        arguments?.getString("virtual_user_id") ?: ""
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        dialogAllGiftsBinding = PartyGiftListBinding.inflate(layoutInflater, viewGroup)
        return dialogAllGiftsBinding.root
    }

    override fun onResume() {
        super.onResume()
        GAEvent("impr").apply {
            pageName = "homepage"
            pageElement = "all_gifts"
            putString("tab", if (isReceived) "received" else "not_received")
            setCampaign("party")
        }.track()
    }

    override fun onViewCreated(view: android.view.View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // A missing argument means the not-received mode.
        isReceived = arguments?.getBoolean("is_received") ?: false
        viewModel.run {
            observe(receivedGifts) {
                // This source replaces the list wholesale, passing false for both the load-more
                // flag and the has-more flag.
                dialogAllGiftsBinding.list.setDataList(it, false, false)
            }
            // Paged results carry their own loadMore and hasMore flags through to the list; on
            // failure, only the load state is finished.
            observe(receivedGiftsResult) { result ->
                if (result.error == null) {
                    dialogAllGiftsBinding.list.setDataList(result.data, result.loadMore, result.hasMore)
                } else {
                    dialogAllGiftsBinding.list.finishLoad("load fail", result.loadMore)
                }
            }
        }
        // Any view-model error stops loading; a toast is shown only if the message is non-null.
        observe(viewModel.errors) {
            dialogAllGiftsBinding.list.finishLoad(it.message, false)
            it.message?.showMessage()
        }
        val list = dialogAllGiftsBinding.list
        list.updateLoadMoreState(isReceived)
        list.setEmptyViewResource(R.drawable.gift_list_empty)
        list.setEmptyViewText(if (isReceived) {"Have not received a gift yet"} else { "No gifts here" })
        list.loadDataListener = object : OfoListView.OnLoadDataListener {
            // The flag is true for a load-more. A first load or refresh always asks for page 1;
            // for example, after reaching page 3, a refresh still requests page 1.
            override fun onLoadData(bool: Boolean) {
                if (isReceived) {
                    val page = if (bool) viewModel.page else 1
                    viewModel.launchWithResult(GetGiftReceivedSuspend(viewModel, virtualUserId, page),
                        ReceivedGiftsSuccessHandler(viewModel, bool, page),
                        ReceivedGiftsErrorHandler(viewModel, bool))
                } else {
                    // The not-received list is fetched in one request with no page number and no
                    // error handler.
                    viewModel.launchWithResult(GetUnsendGiftsSuspend(viewModel, virtualUserId), ReceivedGiftsListHandler(viewModel), null)
                }
            }
        }
        // Four columns, matching the divide-by-4 in the icon size below.
        list.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        val convertData = object : app.base.third.AppBaseQuickAdapter<ReceivedGiftItem, com.chad.library.adapter.base.viewholder.BaseViewHolder>(R.layout.item_received_gift, null) {
            override fun convert(baseViewHolder: BaseViewHolder, receivedGiftItem: ReceivedGiftItem) {
                val binding = GiftPriceItemBinding.bind(baseViewHolder.itemView)
                val giftInfo = receivedGiftItem.gift_info
                val pieChartView = binding.pieChart
                val list = giftInfo?.colorful_list
                val colorNum = receivedGiftItem.color_num
                // The pie chart appears only for a colorful gift that has a non-empty variant list
                // and non-empty colour counts; otherwise it is hidden.
                if (giftInfo != null && giftInfo.is_colorful_gift && (list != null) && list.isNotEmpty() && colorNum != null && colorNum.isNotEmpty()) {
                    pieChartView.visibility = View.VISIBLE
                    // Copies each count from color_num into the variant with the same id; keys
                    // with no matching variant are ignored. This changes the item's own objects.
                    for (gift in colorNum) {
                        list.firstOrNull { it.id == gift.key }?.gift_num = gift.value.toInt()
                    }
                    // Slices are rebuilt on every bind, because recycled views keep the previous
                    // item's slices.
                    pieChartView.slices?.clear()
                    var giftPrice = 0
                    // Adds one slice per variant, in its own colour if owned or grey if not. It
                    // also writes the price and thumbnail of the most expensive owned variant into
                    // giftInfo; for example, owned variants priced 100 and 300 leave giftInfo at
                    // 300. If no variant is owned, giftInfo is left unchanged.
                    for (gift in list) {
                        if (gift.gift_num > 0) {
                            pieChartView.slices?.add(PieChartView.Slice(android.graphics.Color.parseColor(gift.color)))
                        } else {
                            pieChartView.slices?.add(PieChartView.Slice(android.graphics.Color.parseColor("#FFB2B2B2")))
                        }
                        if (gift.gift_num > 0 && gift.price > giftPrice) {
                            giftInfo.price = gift.price
                            giftInfo.thumbnail = gift.thumbnail
                            giftPrice = gift.price
                        }
                    }
                } else {
                    pieChartView.visibility = View.GONE
                }
                binding.countText.text = baseViewHolder.itemView.context.getString(R.string.x_multiple, receivedGiftItem.gift_num)
                val giftIcon = binding.giftIcon
                val layoutParams = giftIcon.layoutParams as ConstraintLayout.LayoutParams
                // The icon side is (screen width − 50dp − 128dp) / 4. For example, a 1080px screen
                // at 3x density gives (1080 − 150 − 384) / 4 = 136px.
                layoutParams.width = (ScreenUtils2.getScreenWidth() - ScreenUtils.dpToPx(giftIcon.context, 50.0f) - ScreenUtils.dpToPx(giftIcon.context, 128.0f)) / 4
                layoutParams.height = layoutParams.width
                giftIcon.layoutParams = layoutParams
                giftInfo?.let {
                    val price = it.price
                    val constraintLayout2 = binding.priceLayout
                    // The price badge shows only above 5000. When giftInfo is null, the badge
                    // keeps whatever visibility the recycled view had.
                    if (price > 5000) {
                        binding.priceText.text = price.toString()
                        constraintLayout2.visibility = View.VISIBLE
                    } else {
                        constraintLayout2.visibility = View.GONE
                    }
                }
                val senderAvatar = receivedGiftItem.sender_avatar
                val avatarImage = binding.avatarImage
                // A null or empty avatar hides the image.
                if (senderAvatar.isNullOrEmpty()) {
                    avatarImage.visibility = View.GONE
                } else {
                    loadImage(avatarImage, senderAvatar)
                    avatarImage.visibility = View.VISIBLE
                }
                // May load the variant thumbnail chosen above rather than the gift's own
                // thumbnail.
                loadImageSimple(giftIcon, receivedGiftItem.gift_info?.thumbnail)
                // Gifts not yet received are drawn in grayscale
                if (receivedGiftItem.gift_num <= 0) {
                    val paint = Paint()
                    val colorMatrix = ColorMatrix()
                    colorMatrix.setSaturation(0.0f)
                    paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
                    // The layer paint applies the zero-saturation filter.
                    giftIcon.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
                } else {
                    // Removes any grayscale paint a recycled view kept from an unowned item; the
                    // layer type is left as it is.
                    giftIcon.setLayerPaint(null)
                }
                // The click action gets the bound item and the code 19.
                binding.root.setOnClickListener(ClickActionListener(receivedGiftItem, 19))
            }
        }
        // An empty 12dp-high spacer, added below the last row as a footer.
        val linearLayout = FrameLayout(requireContext())
        linearLayout.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(linearLayout.context, 12.0f))
        convertData.setFooterView(linearLayout)
        list.bindAdapter(convertData)
        // Runs after the adapter is bound, and starts the first load through the listener above.
        list.reloadData()
    }
}
