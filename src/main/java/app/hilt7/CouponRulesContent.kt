/*
 * Shows the coupon rules image. Each tap opens a new CouponDialogFragment through
 * LiteEyeUtils.showDialogSafely, using the given context.
 */
package app.hilt7

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.base.tab.clickable as clickAction
import app.ui.LiteEyeUtils
import com.sylabex.app.R

@Composable
fun CouponRulesContent(context: Context) {
    Image(
        painterResource(id = R.drawable.bill_coupon_qa),
        contentDescription = "Coupon Rules",
        modifier =
            Modifier.clickAction {
                LiteEyeUtils.showDialogSafely(context, CouponDialogFragment())
            },
    )
}
