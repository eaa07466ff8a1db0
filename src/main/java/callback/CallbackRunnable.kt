package callback

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import app.recharge.MonthFirstRechargeDialog
import com.sylabex.bill.RechargeDialogFragment

/**
 * Posted once a recharge view is laid out. Kind 15: the first-recharge dialog's tvDesc2 gets its
 * white-to-yellow gradient over its measured height. Kind 16: raises the month-end recharge float
 * above the product list.
 */
class CallbackRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 15) {
            val text = (target as MonthFirstRechargeDialog).binding.tvDesc2
            text.paint.shader = LinearGradient(
                0f, 0f, 0f, text.height.toFloat(),
                Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFF153"), Shader.TileMode.CLAMP
            )
            text.postInvalidate()
        }
        if (kind == 16) {
            (target as RechargeDialogFragment).monthlyEndFloatView?.bringToFront()
        }
    }
}
