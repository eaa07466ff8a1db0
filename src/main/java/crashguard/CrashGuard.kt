package crashguard

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * The app's calls into the Facebook SDK's crash shield, in the object-first form its callers use:
 * code that once threw is marked crashing and skipped afterwards. Each name forwards to
 * CrashShieldHandler.
 */
object CrashGuard {
    /** True once the shield has marked [target] (a class or an instance) as crashing. */
    @JvmStatic
    fun isCrashing(target: Any): Boolean = CrashShieldHandler.isObjectCrashing(target)

    @JvmStatic
    fun isDisabled(target: Any): Boolean = isCrashing(target)

    @JvmStatic
    fun isObjectCrashing(target: Any): Boolean = isCrashing(target)

    /** Records [th] against [target], so later isCrashing(target) checks skip its code. */
    @JvmStatic
    fun handleThrowable(target: Any, th: Throwable?) = CrashShieldHandler.handleThrowable(th, target)

    @JvmStatic
    fun handle(target: Any, th: Throwable?) = handleThrowable(target, th)

    @JvmStatic
    fun report(target: Any, th: Throwable?) = handleThrowable(target, th)

    @JvmStatic
    fun handleCrash(target: Any, th: Throwable?) = handleThrowable(target, th)
}
