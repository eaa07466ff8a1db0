package app.hilt2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** The adapter's item click listener as a property, the form the title list sets it in. */
var BaseQuickAdapter<*, *>.itemClickListener: OnItemClickListener?
    get() = getOnItemClickListener()
    set(value) = setOnItemClickListener(value)
