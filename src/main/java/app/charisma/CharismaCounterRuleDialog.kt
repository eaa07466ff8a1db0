/*
 * Bottom sheet that only shows the counter's rules layout, inflated without a parent, with no data
 * or listeners.
 */
package app.charisma

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sylabex.app.R

import app.base.third.BaseBottomSheetDialog
import app.ui.binding.DialogCharismaCounterRuleBinding

class CharismaCounterRuleDialog : BaseBottomSheetDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bd: Bundle?): View =
        DialogCharismaCounterRuleBinding.bind(inflater.inflate(R.layout.dialog_charisma_counter_rule, null, false)).root
}
