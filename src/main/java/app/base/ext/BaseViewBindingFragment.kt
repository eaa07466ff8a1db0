/*
 * Fragment base whose view is the root of a ViewBinding that the subclass builds in onCreateView;
 * binding is lateinit, so reading it before onCreateView throws.
 */
package app.base.ext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseViewBindingFragment<VB : androidx.viewbinding.ViewBinding> : BaseFragment() {
    lateinit var binding: VB
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        return binding.root
    }
}
