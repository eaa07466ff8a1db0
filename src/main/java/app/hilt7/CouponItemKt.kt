/*
 * Draws one recharge coupon card, 96dp high, as a Box with layers: a background drawable, a top
 * row with the bonus percentage, title, description and optional status badge, two bottom rows
 * with the coin limit and end date, and a selection tag. The coupon's status sets the text color
 * and the background, with status 2 giving the grey expired look. The selected flag changes only
 * the border and the tag. Tapping the card passes the same CouponData back through onSelect, and
 * the card keeps no state between compositions.
 */
package app.hilt7

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylabex.app.R
import com.sylabex.bill.coupon.CouponData
import app.base.tab.clickable as clickableItem
import util.formatNumber
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Every parameter has a default, so CouponItem() alone draws an unselected card from a CouponData
 * with return_ratio 0.02f. A showStatus of false hides the right-hand badge.
 */
@Composable
fun CouponItem(data: CouponData = CouponData(return_ratio = 0.02f), selected:Boolean = false, showStatus:Boolean = true, onSelect: (CouponData) -> Unit = NoOpCouponSelectListener) {
    // Status 2 turns every text and the clock tint grey. Any other status, including unknown
    // values, keeps the brown color.
    val backgroundColor = if (data.status == 2) {
        Color(0xFF605F5F)
    } else {
        Color(0xFF4D2714)
    }

    // The border is drawn in both states and is transparent when the card is not selected, so
    // selection changes only its color.
    val borderColor = if (selected) {
        Color(0xFF14DA9F)
    } else {
        Color.Transparent
    }
    // return_ratio is a fraction and is scaled to a percentage before formatting. The default
    // 0.02f gives about 2, not exactly 2, because the float is widened to double. The description
    // text below repeats this calculation.
    var percent = "${formatNumber(data.return_ratio * 100.0)}"

    // Padding comes before the height, border and click modifiers, so 15dp and 6dp act as outer
    // margins. The 96dp height, the rounded border and the tap area cover only the card itself.
    Box(
        modifier = Modifier
            .padding(horizontal = 15.dp, vertical = 6.dp)
            .fillMaxWidth()
            .height(96.dp)
            .border(1.5.dp, borderColor, RoundedCornerShape(12.dp))
            .clickableItem {
                // The whole CouponData is passed back whatever its status, so a used or expired
                // coupon is still reported as selected.
                onSelect(data)
            }
    ) {

        // Box children draw in order, so this full-size background sits under everything else.
        // FillBounds stretches the drawable to the card without keeping its aspect ratio.
        Image(
            painter = painterResource(
                if (data.status == 2) R.drawable.bill_coupon_expired_bg else R.drawable.bill_coupon_item_bg
            ),
            contentDescription = "Coupon Placeholder",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // Only the top content is in this Row. The limit row and the date row below are placed on
        // their own against the Box's bottom corners.
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = percent,
                modifier = Modifier.padding(start = 12.dp, top = 6.dp).widthIn(min = 54.dp),
                color = backgroundColor,
                fontSize = 49.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Column(modifier = Modifier.padding(start = 5.5.dp, top = 10.dp)) {
                Text(
                    text = "%",
                    color = backgroundColor,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = "BONUS",
                    modifier = Modifier,
                    color = backgroundColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
            // Takes the remaining width so the status badge sits at the end
            Column(modifier = Modifier.padding(start = 24.dp, top = 10.dp).weight(1f)) {
                Text(
                    text = "Recharge Coupon",
                    color = backgroundColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Two lines at most, so the text stays above the card's bottom row (limit and date)
                Text(
                    text= "receive ${formatNumber(data.return_ratio * 100.0)}% extra coins when charging",
                    modifier = Modifier,
                    color = backgroundColor.copy(alpha = 0.6f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            
            // When showStatus is false, the weighted column still takes the remaining width, so
            // its text runs to the card's end.
            if(showStatus) {
                Box(modifier = Modifier.padding(end = 12.dp).align(Alignment.CenterVertically)) {
                    // Status 0 shows a gradient Use label, 1 shows the used stamp and 2 shows the
                    // expired stamp. Any other status leaves the badge box empty.
                    when(data.status) {
                        0-> {
                            Text(
                                "Use",
                                modifier = Modifier
                                    .background(
                                        Brush.horizontalGradient(listOf(Color(0xFFFF6426), Color(0xFFE23C30))),
                                        RoundedCornerShape(11.dp)
                                    )
                                    .padding(horizontal = 10.dp, vertical = 2.5.dp),
                                color = Color.White,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        1-> {
                            Image(painter = painterResource(id = R.drawable.bill_coupon_used), contentDescription = "")
                        }
                        2-> {
                            Image(painter = painterResource(id = R.drawable.bill_coupon_expired), contentDescription = "")
                        }
                    }
                }
            }

        }

        // upper_limit is printed unformatted, followed by a 13dp coin icon in the same faded text
        // color.
        Row(
            modifier = Modifier.align(Alignment.BottomStart).padding(start = 12.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text= "up to ${data.upper_limit} coins",
                modifier = Modifier,
                color = backgroundColor.copy(alpha = 0.6f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
            Image(
                painter = painterResource(id = R.mipmap.coin_icon),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(13.dp),
                contentDescription = "Arrow",
            )
        }
        
        Row(
            modifier = Modifier.align(Alignment.BottomEnd).padding(end = 12.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_party_box_clock),
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(13.dp),
                colorFilter = ColorFilter.tint(backgroundColor.copy(alpha = 0.6f)),
                contentDescription = "Arrow",
            )
            // end_time is read as epoch seconds and formatted in the device's default time zone,
            // and the fixed text 12pm is added after it. For example, 0 gives 1970/01/01 in a UTC
            // zone but 1969/12/31 in a zone behind UTC.
            Text(
                text= "${Instant.ofEpochSecond(data.end_time).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))} 12pm",
                modifier = Modifier,
                color = backgroundColor.copy(alpha = 0.6f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // This tag is declared last in the Box, so it draws on top of the card at the top-end
        // corner.
        if(selected) {
            Image(
                painter = painterResource(id = R.drawable.bill_select_tag),
                contentDescription = "Select",
                modifier = Modifier.align(Alignment.TopEnd),
            )
        }
    }
}
