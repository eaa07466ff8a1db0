package com.sylabex.compat

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import display.DecorViewHelper

/**
 * Basic activities using view binding
 */
abstract class BaseCompatActivity<VB : ViewBinding> : BaseActivity() {

    lateinit var binding: VB

    /**
     * The binding is inflated after super.onCreate, so window flags and transitions are already
     * set. Reading binding before this point throws, since it is lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        binding = inflateBinding(layoutInflater) as VB
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DecorViewHelper.setupDecorView(window.decorView)
        }
    }

    abstract fun inflateBinding(inflater: LayoutInflater): ViewBinding

    /** The binding, in the call forms the click handlers use: getBinding(), or getBinding<T>() typed. */
    @JvmName("bindingOf")
    fun getBinding(): VB = binding

    @JvmName("bindingAs")
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> getBinding(): T = binding as T

    /** The getViewBinding() call form of the binding. */
    fun getViewBinding(): VB = binding

    /** The binding under the name the dispatchers call. */
    fun requireBinding(): VB = binding
}
