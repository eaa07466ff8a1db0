package router

import android.os.Bundle
import com.didi.drouter.router.Request

/** The extras bundle that a route request carries (DRouter's Request.extra). */
val Request.extras: Bundle
    get() = extra
