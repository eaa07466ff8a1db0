/*
 * Hosts PartyUserDetailFragment for the /party/user route inside the fl_container frame. onCreate
 * reuses a fragment the FragmentManager already holds in that container, as after recreation, and
 * adds a new one only when none exists, so two copies never stack.
 */
package com.sylabex.party

import android.os.Bundle
import android.view.LayoutInflater
import com.didi.drouter.annotation.Router
import com.sylabex.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FrameContainerBinding
import app.party.PartyUserDetailFragment

@Router(scheme = ".*", path = "/party/user", host = ".*")
@AndroidEntryPoint
class PartyUserDetailActivity : Hilt_PartyUserDetailActivity<FrameContainerBinding>() {
    /**
     * Null until onCreate runs; after that it points to the fragment shown in fl_container.
     */
    var userDetailFragment: PartyUserDetailFragment? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The FragmentManager restores a fragment that was added earlier, so it is looked up
        // before a new one is created.
        userDetailFragment = (supportFragmentManager.findFragmentById(R.id.fl_container) as? PartyUserDetailFragment)
            ?: PartyUserDetailFragment().also {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, it)
                .commit()
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): FrameContainerBinding {
        return FrameContainerBinding.inflate(layoutInflater)
    }
}
