package com.sylabex.ofo.business.home.request

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The grid layout manager of the request lists: spanCount columns, laid out vertically. */
class OfoGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
