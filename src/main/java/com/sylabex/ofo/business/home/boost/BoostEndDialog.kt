/*
 * Shows a summary dialog after a boost ends. Launcher puts a BoostEndResult under "data".
 * onCreateView binds the layout, and onViewCreated fills three count/name options, the
 * remaining-times count and two buttons from that result. The fragment is registered with the
 * default EventBus only while its view exists, so onBoostStart can close it during that time. An
 * impression event is sent when the view is set up, and a click event is sent when get_now is
 * tapped.
 */
package com.sylabex.ofo.business.home.boost

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import analytics.GAEvent
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import app.base.ext.BaseDialogFragment
import app.ui.binding.CountNameBinding
import app.ui.binding.ThreeOptionBinding
import app.ui3.BoostEvent as BoostStartEvent
import com.sylabex.ofo.business.home.boost.BoostHomeActivity as BoostBuyActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui.LiteEyeUtils

class BoostEndDialog : BaseDialogFragment() {

    lateinit var binding: ThreeOptionBinding

    /**
     * Any BoostStartEvent posted while the view exists closes the dialog; dismissAllowingStateLoss
     * keeps this from throwing if the state was already saved.
     */
    @Subscribe
    fun onBoostStart(event: BoostStartEvent) {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied.
        val rootContainer = inflater.inflate(R.layout.boost_end_dialog, null, false)
        // Bind the layout's views, failing on the first required one that is missing
        var missingId = R.id.desc
        // desc, icon and title are only checked for presence and are not kept in the binding.
        if (ViewBindings.findChildViewById<TextView>(rootContainer, R.id.desc) != null) {
            missingId = R.id.get_now
            val getNow = ViewBindings.findChildViewById<TextView>(rootContainer, R.id.get_now)
            if (getNow != null) {
                missingId = R.id.icon
                if (ViewBindings.findChildViewById<ImageView>(rootContainer, R.id.icon) != null) {
                    missingId = R.id.item_1
                    val item1 = ViewBindings.findChildViewById<View>(rootContainer, R.id.item_1)
                    if (item1 != null) {
                        // Each item view gets its own CountNameBinding, passed to
                        // ThreeOptionBinding in item order.
                        val option1 = CountNameBinding.bind(item1)
                        missingId = R.id.item_2
                        val item2 = ViewBindings.findChildViewById<View>(rootContainer, R.id.item_2)
                        if (item2 != null) {
                            val option2 = CountNameBinding.bind(item2)
                            missingId = R.id.item_3
                            val item3 = ViewBindings.findChildViewById<View>(rootContainer, R.id.item_3)
                            if (item3 != null) {
                                val option3 = CountNameBinding.bind(item3)
                                missingId = R.id.later
                                val later = ViewBindings.findChildViewById<TextView>(rootContainer, R.id.later)
                                if (later != null) {
                                    missingId = R.id.left_count
                                    val leftCount =
                                        ViewBindings.findChildViewById<TextView>(rootContainer, R.id.left_count)
                                    if (leftCount != null) {
                                        missingId = R.id.title
                                        if (ViewBindings.findChildViewById<TextView>(rootContainer, R.id.title) != null) {
                                            // The cast requires the layout's root to be a
                                            // ConstraintLayout; any other root type throws
                                            // ClassCastException.
                                            binding = ThreeOptionBinding(
                                                rootContainer as ConstraintLayout,
                                                getNow,
                                                option1,
                                                option2,
                                                option3,
                                                later,
                                                leftCount,
                                            )
                                            return rootContainer
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns missingId into a full
        // resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + rootContainer.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated, so no BoostStartEvent reaches the
        // fragment after its view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // With no BoostEndResult under "data" the method returns here: the subscriber stays
        // registered, but the texts keep their layout values, no click listeners are set and no
        // impression is sent.
        val data = (arguments?.getSerializable("data") as? BoostEndResult) ?: return
        // One decimal plus a trailing x, e.g. 2.46 becomes "2.5x"; String.format uses the default
        // locale, so the decimal separator can differ.
        binding.option1.count.text = "${String.format("%.1fx", data.views)}"
        binding.option1.name.text = getString(R.string.views)
        // Counts of 10000 or more are shown in thousands with one decimal, e.g. 12345 becomes
        // "12.3k"; 9999 stays "9999". Requests use the same rule.
        binding.option2.count.text = if (data.visitors_num >= 10000) {
            "${String.format("%.1fk", data.visitors_num / 1000f)}"
        } else {
            "${String.format("%d", data.visitors_num)}"
        }
        binding.option2.name.text = getString(R.string.visitors)
        binding.option3.count.text = if (data.requests_num >= 10000) {
            "${String.format("%.1fk", data.requests_num / 1000f)}"
        } else {
            "${String.format("%d", data.requests_num)}"
        }
        binding.option3.name.text = getString(R.string.requests)

        // Read from BoostHelper when the dialog is shown, not taken from the result.
        binding.leftCount.text = BoostHelper.getRemainingBoostTimes().toString()
        binding.getNow.setOnClickListener {
            trackClick("buy_boost_times")
            startActivity(Intent(context, BoostBuyActivity::class.java))
            dismissAllowingStateLoss()
        }
        // With boost not enabled and no times left, get_now gets the rc_dialog_ok text and later
        // is hidden; the click handler set above is unchanged, so get_now still opens
        // BoostBuyActivity.
        if (!BoostHelper.isBoostEnabled() && BoostHelper.getRemainingBoostTimes() <= 0) {
            binding.getNow.text = OfoApp.appContext.getString(R.string.rc_dialog_ok)
            binding.later.visibility = View.GONE
        }
        binding.later.setOnClickListener {
            dismissAllowingStateLoss()
        }
        GAEvent("impr").apply {
            put("page_name", "home")
            put("page_element", "boost_end")
            put("campaign", "social")
            send()
        }
    }

    companion object {
        /**
         * Uses the same page_name, page_element and campaign as the impression and adds the click
         * type; in this file only get_now calls it.
         */
        fun trackClick(type: String) {
            GAEvent("click").apply {
                put("page_name", "home")
                put("page_element", "boost_end")
                put("type", type)
                put("campaign", "social")
                send()
            }
        }
    }

    object Launcher {

        /**
         * Stores the result under "data", the key onViewCreated reads, and hands the new fragment
         * to LiteEyeUtils.showDialogSafely.
         */
        fun show(context: BaseActivity, result: BoostEndResult) {
            LiteEyeUtils.showDialogSafely(
                context, BoostEndDialog().apply {
                    arguments = bundleOf("data" to result)
                }
            )

        }

    }
}
