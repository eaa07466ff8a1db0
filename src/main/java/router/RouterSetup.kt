/*
 * Configures the global route state: accepted schemes, blocked hosts, the deep-link scheme and
 * authority, two request matchers, and a fallback for links nothing handles. The secondary matcher
 * claims party room paths by delegating to a chat interceptor. It also claims level-gift paths,
 * which it turns into a dialog. The primary matcher claims nothing. Rejected requests are opened
 * with an ACTION_VIEW intent from the current activity.
 */
package router

import android.content.Intent
import android.net.Uri
import common.bundle.BundleUtils
import app.callback.RejectedRouteCallback
import com.blankj.utilcode.util.LogUtils
import com.sylabex.ActivityHolder
import app.interceptor.RequestMatcher
import zenbevel.ZenbeVelDialog
import party.chat.PartyChatInterceptor
import app.route.RouteState
import app.route.RouterConfig
import com.didi.drouter.router.Request as RouteRequest
import app.ui.LiteEyeUtils

object RouterSetup {

    fun registerRouter() {
        RouteState.allowedRoutes.addAll(
            listOf("https", "demoapp"),
        )

        RouteState.blockedRoutes.addAll(arrayOf("deeplink.example"))
        RouteState.config = object : RouterConfig {
            override val authority: String get() {
                return "deeplink.example"
            }


            override val scheme: String get() {
                return "demoapp"
            }
        }


        //拦截器
        RouteState.secondaryNavigator = EvbeRoInterceptor()
        RouteState.navigator = PassThroughInterceptor()

        // 无法处理的链接交给系统浏览器打开
        RouteState.logger = object : RejectedRouteCallback {
            override fun onResult(routerRequest: RouteRequest) {
                LogUtils.d("RouterInit", "un support url, open by system browser...")
                // With no current activity, the link is dropped without being opened.
                val context = ActivityHolder.getCurrentBaseActivity()

                context?.let { ctx ->
                    try {
                        val uri: Uri = routerRequest.uri
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = uri
                        ctx.startActivity(intent)
                    } catch (e: Exception) {
                        // startActivity throws when no installed app can handle the URI; that
                        // exception is caught and only logged.
                        LogUtils.a("RouterInit", "is dirty uri >> ${routerRequest.uri.toString()}")
                    }
                }
            }
        }
    }

    internal class EvbeRoInterceptor : RequestMatcher {
        override fun matches(request: RouteRequest): Boolean {
            val uri = request.uri
            if (uri.path.orEmpty().startsWith("/party/room")) {
                // The path is added on every match, and the linked set ignores the duplicates.
                RouterParams.allowedPaths.addAll(arrayOf("/party/room"))
                return PartyChatInterceptor().matches(request)
            }

            if (uri.path.orEmpty().startsWith("/party/level-gift")) {
                LogUtils.d("RouterInit", "Intercepted path: ${uri.path}")

                val activity = ActivityHolder.getCurrentBaseActivity()
                val dialog = ZenbeVelDialog()
                val id = uri.getQueryParameter("id")
                // The id query parameter may be null and is stored under resourceId without a
                // check.
                val arguments = BundleUtils.bundleOf(
                    Pair("resourceId", id),
                )
                // The target extra is copied only when present, so the arguments gain no entry
                // without it.
                if (request.extras.containsKey("target")) {
                    arguments.putSerializable("target", request.extras.getSerializable("target"))
                }
                dialog.arguments = arguments
                LiteEyeUtils.showDialogSafely(activity, dialog)

                return true
            }

            return false
        }
    }


    internal class PassThroughInterceptor : RequestMatcher {
        override fun matches(request: RouteRequest): Boolean {
            return false
        }
    }
}
