/*
 * Shows settings by inflating a generic holder layout and placing SettingsFragment into its
 * fragment_root container.
 */
package com.sylabex.ofo.business.more

import android.os.Bundle
import androidx.fragment.app.commit
import app.hilt4.SettingsFragment
import app.ui.binding.FragmentHolderBinding
import com.sylabex.app.R

/**
 * The settings screen: holds SettingsFragment, which has the rows (account, feedback, terms ...).
 */
class SettingActivity : Hilt_SettingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentHolderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Replace, not add, so a recreated activity swaps out the restored fragment instead of
        // stacking a second one.
        supportFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.fragment_root, SettingsFragment())
        }
    }
}
