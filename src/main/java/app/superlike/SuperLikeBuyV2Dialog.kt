/*
 * Shows a centered super-like purchase dialog with an avatar from the arguments, the current
 * user's avatar, the remaining count and a horizontal row of products. onCreateView first makes
 * the dialog window transparent, half-dimmed and 30dp narrower than the screen, then inflates the
 * layout and requires every child before building the binding. onViewCreated wires up clicks and
 * ViewModel observers and fills the adapter from products, which the caller must set beforehand.
 * AvatarPreloader offers a static entry point that runs SuperLikeShop.loadProducts in GlobalScope,
 * together with a handler built from a context and an avatar.
 */
package app.superlike

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks.ItemClickDispatcher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.home.view.TopCropWidthImageView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.SuperLikeItemProduct
import app.ui.binding.OfoAvatarPairBinding
import app.ui.decoration.EdgeSpacingItemDecoration
import app.base.ext.ScreenUtils
import kotlinx.coroutines.GlobalScope
import app.login.ClickDispatcher
import app.network.launchInScope
import app.ui2.loadImage
import app.text2.observe
import app.base.ext.ScreenUtils as DensityUtils
import home.viewmodel.OfoHomeModel

class SuperLikeBuyV2Dialog : ComponentPreferenceFragment() {
    /**
     * Products to show. This must be set before onViewCreated, which reads it once. Null or an
     * empty list leaves the row blank with nothing selected.
     */
    var products: List<SuperLikeItemProduct>? = null
    lateinit var binding: OfoAvatarPairBinding

    /**
     * Scoped to this fragment; onViewCreated observes its errors and superLikeTimesLive values.
     */
    val viewModel: OfoHomeModel by viewModels()

    /**
     * Created with the fragment, not with the view, so the adapter and its selectedPosition
     * outlive a view that is destroyed and rebuilt.
     */
    val adapter = SuperLikeAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window setup runs before inflation and is skipped entirely when getDialog() returns
        // null.
        val dialog = getDialog()
        if (dialog != null) {
            dialog.requestWindowFeature(1)
            val window = dialog.getWindow()
            if (window != null) {
                // A transparent window and decor background let only the layout's own shapes show;
                // a dim amount of 0.5 darkens what lies behind the dialog by half.
                val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                window.setBackgroundDrawable(colorDrawable)
                val decorView = window.getDecorView()
                decorView.setBackgroundColor(Color.TRANSPARENT)
                window.setDimAmount(0.5f)
                // The attributes are fetched again through getDialog(). They belong to the same
                // window, so the changes made here take effect when they are set back below.
                val layoutParams = getDialog()?.getWindow()?.attributes
                if (layoutParams != null) {
                    val baseContext = OfoApp.AppHelper.getAppContext().baseContext
                    val screenWidth = ScreenUtils.getScreenWidth(baseContext)
                    val dpToPx = ScreenUtils.dpToPx(OfoApp.AppHelper.getAppContext(), 30f)
                    // The width leaves 30dp of screen margin, e.g. 1080px at density 3 gives 1080
                    // - 90 = 990px.
                    layoutParams.width = screenWidth - dpToPx
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.gravity = Gravity.CENTER
                }
                // Setting the attributes back is what applies the new width, height and gravity.
                window.setAttributes(layoutParams)
            }
        }
        val inflate = inflater.inflate(R.layout.ofo_super_like_buy_v2_dialog, null, false)
        // Every view of the layout must be present; the first missing one is reported below
        var resId = R.id.avatar_left
        val view = ViewBindings.findChildViewById<OfoAvatarView>(inflate, resId)
        if (view != null) {
            resId = R.id.avatar_right
            val view2 = ViewBindings.findChildViewById<OfoAvatarView>(inflate, resId)
            if (view2 != null) {
                resId = R.id.btn_buy
                val view3 = ViewBindings.findChildViewById<TextView>(inflate, resId)
                if (view3 != null) {
                    resId = R.id.desc
                    if (ViewBindings.findChildViewById<TextView>(inflate, resId) != null) {
                        resId = com.appsflyer.R.id.icon
                        if (ViewBindings.findChildViewById<TopCropWidthImageView>(inflate, resId) != null) {
                            resId = R.id.iv_super_like_count
                            if (ViewBindings.findChildViewById<ImageView>(inflate, resId) != null) {
                                resId = R.id.no_thanks
                                val view7 = ViewBindings.findChildViewById<TextView>(inflate, resId)
                                if (view7 != null) {
                                    resId = R.id.recyclerView
                                    val view8 = ViewBindings.findChildViewById<RecyclerView>(inflate, resId)
                                    if (view8 != null) {
                                        resId = R.id.tv_super_like_count
                                        val view9 = ViewBindings.findChildViewById<TextView>(inflate, resId)
                                        if (view9 != null) {
                                            resId = R.id.tv_title
                                            if (ViewBindings.findChildViewById<TextView>(inflate, resId) != null) {
                                                // Seven references are kept. desc, icon,
                                                // iv_super_like_count and tv_title are checked only
                                                // so that their absence fails here.
                                                val ofoAvatarPairBinding = OfoAvatarPairBinding(
                                                    inflate as ConstraintLayout, view, view2, view3, view7, view8, view9
                                                )
                                                this.binding = ofoAvatarPairBinding
                                                val constraintLayout2 = ofoAvatarPairBinding.root
                                                return constraintLayout2
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // resId holds the first ID that was not found, so the message names that view.
        val resourceName = inflate.resources.getResourceName(resId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = getDialog()
        if (dialog != null) {
            // Taps outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false)
        }
        val binding = this.binding
        val recyclerView = binding.recyclerView
        val adapter = this.adapter
        recyclerView.setAdapter(adapter)
        // Products scroll in a single row.
        val linearLayoutManager = LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setLayoutManager(linearLayoutManager)
        // The 20dp, 9dp and 20dp values are repeated in the item width formula in
        // SuperLikeAdapter. Keep both in step so that three items still fill the row.
        val dpToPx = DensityUtils.dpToPx(20f)
        val i7 = DensityUtils.dpToPx(9f)
        val i8 = DensityUtils.dpToPx(20f)
        val itemDecoration = EdgeSpacingItemDecoration(dpToPx, i7, i8)
        recyclerView.addItemDecoration(itemDecoration)
        val clickDispatcher = ClickDispatcher(this, 15)
        binding.titleText.setOnClickListener(clickDispatcher)
        val superlikeRemainingTimes = LoginModel.currentUser.superlike_remaining_times
        // Remaining count as read from the logged-in user at this moment.
        binding.countText.setText(superlikeRemainingTimes.toString())
        val avatarLeft = binding.avatarLeft
        val arguments = getArguments()
        // The left avatar comes from the "avatar" argument. If the arguments or the key are
        // missing, an empty string is passed to loadImage.
        val str = arguments?.getString("avatar") ?: ""
        loadImage(avatarLeft, str)
        val avatarRight = binding.avatarRight
        // The right avatar always shows the logged-in user.
        loadImage(avatarRight, LoginModel.currentUser.avatar)
        val clickListener = com.applovin.mediation.nativeAds.a_2(this, 17)
        binding.subtitleText.setOnClickListener(clickListener)
        val dispatcher = ItemClickDispatcher(this, 10)
        adapter.setOnItemClickListener(dispatcher)
        val viewModel = this.viewModel
        // Both observers receive this fragment as their first argument; errors go to
        // ShowErrorToast, and super-like count values go to a PurchaseSuccessHandler that holds
        // this dialog.
        observe(this, viewModel.errors, ShowErrorToast)
        observe(this, viewModel.superLikeTimesLive, PurchaseSuccessHandler(this))
        val products = this.products
        // With a null or empty list, the adapter keeps its earlier contents and no preselection
        // happens.
        if (products != null && !products.isEmpty()) {
            adapter.setNewInstance(products.toMutableList())
            // Preselect the second product when nothing is selected yet
            if (adapter.selectedPosition < 0) {
                // Index 1 is the second product; with a single product it matches no row. Because
                // the adapter outlives the view, a rebuilt view keeps its earlier selection, and
                // this branch is skipped.
                adapter.selectedPosition = 1
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Adapter for the horizontal row. The selection is one index compared against each holder's
     * absolute position, and each row is sized so that three fit across the dialog.
     */
    inner class SuperLikeAdapter :
        BaseQuickAdapter<SuperLikeItemProduct, BaseViewHolder>(R.layout.view_buy_super_like_item_2, null) {
        /**
         * -1 means nothing is selected, which lets onViewCreated preselect. A change shows only
         * after a rebind.
         */
        var selectedPosition: Int = -1

        /**
         * Each new holder is sized once, at creation; holders are reused for other items and keep
         * these layout params.
         */
        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            super.onItemViewHolderCreated(viewHolder, viewType)
            val baseContext = OfoApp.AppHelper.getAppContext().baseContext
            val screenWidth = ScreenUtils.getScreenWidth(baseContext)
            val dpToPx = ScreenUtils.dpToPx(OfoApp.AppHelper.getAppContext(), 30f)
            // Three items fill the dialog width minus the decoration's edges and gaps
            val itemWidth =
                (screenWidth - dpToPx - DensityUtils.dpToPx(20f) * 2 - DensityUtils.dpToPx(9f) * 2) / 3
            // Example at 1080px wide and density 3: 30dp=90, 20dp=60 and 9dp=27, so the width is
            // (1080-90-120-54)/3 = 272px and the height, 134dp, is 402px. Integer division drops
            // any remainder.
            val layoutParams = RecyclerView.LayoutParams(itemWidth, DensityUtils.dpToPx(134f))
            viewHolder.itemView.setLayoutParams(layoutParams)
        }

        override fun convert(holder: BaseViewHolder, item: SuperLikeItemProduct) {
            // The selection is copied into the row and into the times and price texts; the save
            // label keeps its normal state.
            val selected = holder.absoluteAdapterPosition == this.selectedPosition
            holder.itemView.isSelected = selected
            val timesView = holder.getView<TextView>(R.id.super_like_times)
            timesView.setText(item.times.toString())
            timesView.setSelected(selected)
            val priceView = holder.getView<TextView>(R.id.tv_price)
            // The price view shows the item's coin amount, not a store-formatted price.
            priceView.setText(item.coins.toString())
            priceView.setSelected(selected)
            val saveView = holder.getView<TextView>(R.id.tv_save)
            // Converted with toInt; only a positive result shows the formatted label, for example
            // 20 gives the super_like_save string filled with "20".
            val save = item.save.toInt()
            val text = if (save > 0) {
                this@SuperLikeBuyV2Dialog.getString(R.string.super_like_save, save.toString())
            } else {
                ""
            }
            // Setting an empty string otherwise clears any label that a reused holder showed for
            // an earlier product.
            saveView.setText(text)
        }
    }

    object AvatarPreloader {
        @JvmStatic
        fun preloadAvatar(context: Context, avatar: String) {
            // launchInScope receives GlobalScope, a block calling SuperLikeShop.loadProducts, a
            // ProductsLoadedHandler built from the given context and avatar, and
            // ShowErrorToastAlt. GlobalScope is tied to no lifecycle, so the work is not cancelled
            // when the calling screen goes away.
            launchInScope(
                GlobalScope,
                { SuperLikeShop.loadProducts() },
                ProductsLoadedHandler(context, avatar),
                ShowErrorToastAlt
            )
        }
    }
}
