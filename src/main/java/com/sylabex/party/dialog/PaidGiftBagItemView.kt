/*
 * Groups the image view and three text views of one paid gift bag row.
 */
package com.sylabex.party.dialog

import android.widget.ImageView
import android.widget.TextView
import com.sylabex.core.platform.BaseBean

class PaidGiftBagItemView(
    var giftIcon: ImageView,
    var giftType: TextView,
    var giftNum: TextView,
    var giftSubTitle: TextView
): BaseBean
