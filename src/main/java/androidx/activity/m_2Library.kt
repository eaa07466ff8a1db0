package androidx.activity

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.v0_2
import com.google.android.gms.measurement.internal.zzgk
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.sylabex.party.heat.PartyHeatRoomActivity
import components.Handler
import components.Request
import heat.HeatRoomModel
import kotlin.jvm.internal.Intrinsics
import nodes.Node
import nodes.NodeOwner
import settings.Settings

/**
 * The library-internal helpers of the R8 bin [m_2] (the Firebase Messaging component, a library's node
 * attach, the view model factory check, measurement logging, a settings entry read) and its heat room
 * helper, which nothing calls; split off from it, stays out of the build.
 */
class m_2Library : Handler {

    override fun create(request: Request): Any? {
        return FirebaseMessagingRegistrar.a(request)
    }

    companion object {
        @JvmStatic
        fun b(owner: NodeOwner, node: Node) {
            owner.attach(node, 1)
        }

        @JvmStatic
        fun f(fragment: Fragment, s: String): v0_2.b_2 {
            val defaultViewModelProviderFactory = fragment.requireActivity().defaultViewModelProviderFactory
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, s)
            return defaultViewModelProviderFactory
        }

        @JvmStatic
        fun g(view: ImageView?, s: String, i: Int, activity: PartyHeatRoomActivity): HeatRoomModel {
            // A null view throws here, before its visibility is touched.
            Intrinsics.checkNotNullExpressionValue(view, s)
            view!!.visibility = i
            return activity.heatRoomModel()
        }

        @JvmStatic
        fun m(component: zzgk, s: String?) {
            component.zzay().zzk().zza(s)
        }

        @JvmStatic
        fun r(entry: Settings.Entry, i: Int, s: String): Boolean {
            val value = entry.getBoolean(i)
            Intrinsics.checkNotNullExpressionValue(value, s)
            return value
        }

    }
}
