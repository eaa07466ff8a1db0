/*
 * Returns the fragment it was given, which ViewModelOwnerFromFragment uses as the store owner.
 */
package com.sylabex.ofo.business.chat

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
