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
 * The members of the R8 bin [FormatHelpers] that stay out of the build:
 * - library internal (package-private or obfuscated members): `create` (the Firebase Messaging
 *   component registrar), `b` (a library's node attach), `f` (the view model factory check on
 *   `v0_2.b_2`), `m` (measurement logging on `zzgk`), `r` (a settings entry read);
 * - target missing: `g` (the heat room helper: `PartyHeatRoomActivity` has no `heatRoomModel()` and no
 *   `HeatRoomModel` class is in the tree).
 */
class FormatHelpersLibrary : Handler {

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
