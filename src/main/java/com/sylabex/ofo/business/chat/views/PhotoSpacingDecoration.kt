/*
 * Adds horizontal spacing to the profile card's photo strip: 15dp at both outer edges and 3dp on
 * each inner side, giving 6dp between neighbouring photos.
 */
package com.sylabex.ofo.business.chat.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.ext.ScreenUtils as DensityUtils

internal class PhotoSpacingDecoration(private val profileCard: ProfileCardView) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // Position 0 is checked first, so a single photo gets 15dp on the left but only 3dp on the
        // right. The last index comes from the card's photoAdapter data size.
        if (position == 0) {
            outRect.left = DensityUtils.dp(15f)
            outRect.right = DensityUtils.dp(3f)
        } else if (position == profileCard.photoAdapter.data.size - 1) {
            outRect.right = DensityUtils.dp(15f)
            outRect.left = DensityUtils.dp(3f)
        } else {
            outRect.left = DensityUtils.dp(3f)
            outRect.right = DensityUtils.dp(3f)
        }
    }

}
