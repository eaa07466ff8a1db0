/*
 * Wraps a single fragment as a function that always returns it.
 */
package com.sylabex.ofo.business.chat

import androidx.fragment.app.Fragment

class ChatFragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
