/*
 * Builds the login screen. It shows or hides the phone, Facebook and Google buttons based on
 * config and app source, turns the agreement text into two clickable links, and tracks page views.
 * onConfigChanged writes to the lateinit binding, so the ConfigModel listener is added only after
 * binding is set in onCreateView and is removed in onDestroyView. The event bus registration
 * follows the same pairing, which lets onLoginFailEvent turn a posted LoginResultEvent into a
 * "fail" page view.
 */
package com.sylabex.ofo.business.login

import com.blankj.utilcode.util.NetworkUtils
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import analytics.GAEvent
import app.base.ext.BaseFragment
import com.sylabex.OfoApp
import com.sylabex.app.R
import app.config3.ConfigCache
import app.config3.ConfigModel
import app.config3.StrategyConfigHolder
import databinding.FragmentLoginBinding
import org.greenrobot.eventbus.EventBus as EventHub
import org.greenrobot.eventbus.Subscribe as Subscriber
import im.model.LoginResultEvent
import unnamed.EventFactory.newFromStrings
import app.util3.MmkvStore
import app.util3.NotificationRegistry
import app.util3.logException

class LoginFragment : BaseFragment(), ConfigModel.ConfigListener {

    lateinit var binding: FragmentLoginBinding

    /**
     * Re-applies phone-login visibility. It also copies two fast-starter flags from ConfigCache
     * into the app_config SharedPreferences, each through its own edit block, which applies
     * asynchronously.
     */
    override fun onConfigChanged() {
        binding.phoneLogin.setVisibility(
            if (ConfigCache.getBoolean("enablePhoneLogin", false)) View.VISIBLE else View.GONE
        )

        OfoApp.AppHelper.app
            .getSharedPreferences("app_config", Context.MODE_PRIVATE)
            .edit {
                putBoolean(
                    "enableFastStarter_v3",
                    ConfigCache.getBoolean("enableFastStarter_v3", false)
                )
            }

        OfoApp.AppHelper.app
            .getSharedPreferences("app_config", Context.MODE_PRIVATE)
            .edit {
                putBoolean(
                    "enableFastStarter_eye_init_v2",
                    ConfigCache.getBoolean("enableFastStarter_eye_init_v2", false)
                )
            }

    }

    override fun onFirstResume() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(layoutInflater)
        // EventBus rejects a class with no @Subscribe method; onLoginFailEvent meets that. The
        // matching unregister is in onDestroyView.
        EventHub.getDefault().register(this)
        binding.root.setOnLongClickListener(LoginLongClickListener())
        // Returning true consumes the long press, so no further long-click handling runs.
        binding.loginRoot.setOnLongClickListener {
            reportVpnProxyStatus()
            true
        }
        val enablePhoneLogin = ConfigCache.getBoolean("enablePhoneLogin", false)
        binding.phoneLogin.visibility = if (enablePhoneLogin) View.VISIBLE else View.GONE
        // Facebook is shown for the ofo and in sources, and for knok only while
        // enable_knok_facebook is true (default true). Every other source hides it.
        binding.facebookLogin.visibility = when {
            OfoApp.AppHelper.isOfoSource() || OfoApp.AppHelper.isInSource() ||
                    (OfoApp.AppHelper.isKnokSource() && ConfigCache.getBoolean("enable_knok_facebook", true)) -> View.VISIBLE
            else -> View.GONE
        }

        binding.phoneLogin.setOnClickListener(app.login.ClickDispatcher(this, 18))

        binding.facebookLogin.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 21))

        binding.googleLogin.setOnClickListener(app.clicks.ClickDispatcher(this, 25))

        binding.phoneLogin.visibility = if (enablePhoneLogin) View.VISIBLE else View.GONE
        val agreeButtonStr = getString(R.string.agree_hint)

        // Each parenthesis becomes a space, so text keeps the length of agreeButtonStr and indices
        // found in the original point at the same characters.
        val text = agreeButtonStr.replace(Regex("\\("), " ").replace(Regex("\\)"), " ")
        try {
            val span = SpannableStringBuilder(text)

            // Terms & Condition
            val termsSpanStart = agreeButtonStr.indexOf("(")
            val termsSpanEnd = agreeButtonStr.indexOf(")") + 1
            span.setSpan(TermsLinkSpan(), termsSpanStart, termsSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Privacy Policy
            val privacySpanStart = agreeButtonStr.lastIndexOf("(")
            val privacySpanEnd = agreeButtonStr.lastIndexOf(")") + 1
            span.setSpan(PrivacyPolicyLinkSpan(), privacySpanStart, privacySpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.agree.text = span
            binding.agree.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            logException("login", e)
            binding.agree.text = agreeButtonStr
        }

        // Page view for login, reached from the start page.
        val pageEvent = newFromStrings("pv", "page_name", "login", "refer_page_name", "start")
        pageEvent.putString("campaign", "register")
        pageEvent.track2()

        ConfigModel.addListener(this)

        // Runs once per install, because the flag is stored right after the permission request.
        if (!MmkvStore.getBoolean("install_check_notification", false)) {
            val showType = StrategyConfigHolder.getStrategySettings().notification_authority_login.let {
                // A strategy value of 3 becomes 2 on devices below API 33 (TIRAMISU); other values
                // pass through unchanged.
                if (it == 3 && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    2
                } else it
            }
            NotificationRegistry.requestPermission(requireActivity(), "login", "login", showType)
            MmkvStore.putBoolean("install_check_notification", true)
        }

        return binding.root
    }

    @Subscriber
    fun onLoginFailEvent(
        event: LoginResultEvent
    ) {
        // Tracked for each LoginResultEvent received; both sign-in coroutines post one when
        // sign-in fails.
        GAEvent("pv").apply {
            putString("page_name", "login")
            putString("refer_page_name", "fail")
            putString("campaign", "register")
            track2()
        }
    }

    override fun onDestroyView() {
        // Removed before the view is torn down, so no config callback writes to the old binding.
        ConfigModel.removeListener(this)
        EventHub.getDefault().unregister(this)
        super.onDestroyView()
    }


    companion object {

        /**
         * Triggered by a long press on loginRoot; records whether the device uses a VPN and
         * whether it is behind a proxy. Any exception from the checks or from tracking is caught,
         * and no event is sent.
         */
        fun reportVpnProxyStatus() {
            try {
                val event = GAEvent("login")
                event.action = "vpn_proxy_check"
                // 是否开启 vpn
                event.putBoolean("is_vpn", NetworkUtils.isUsingVPN())
                // 是否开启 代理
                event.putBoolean("is_proxy", NetworkUtils.isBehindProxy())
                event.track2()
            } catch (e: Exception) {

            }
        }
    }


}
