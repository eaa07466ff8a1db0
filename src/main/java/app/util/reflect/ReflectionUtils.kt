/*
 * Wraps Java reflection lookups and calls so that failure yields null rather than an exception.
 * Each method first asks CrashGuard whether this class is marked as crashing and returns null at
 * once if so. Expected reflection failures are swallowed, and any other Throwable is passed to
 * CrashGuard.handleThrowable before null is returned.
 */
package app.util.reflect

import crashguard.CrashGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionUtils {
    @JvmStatic
    fun classForName(className: String): Class<*>? {
        if(CrashGuard.isCrashing(ReflectionUtils::class.java)) return null
        try {
            var clazz: Class<*>? = null
            try {
                // The one-argument Class.forName also initializes the class when it loads it.
                clazz = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                // unknown class: null is returned
            }
            return clazz
        }catch (th:Throwable){
            CrashGuard.handleThrowable(ReflectionUtils::class.java,th)
            return null
        }
    }

    @JvmStatic
    fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? {
        if(CrashGuard.isCrashing(ReflectionUtils::class.java)) return null
       try{
           var method: Method? = null
           try {
               // getDeclaredMethod finds methods of any visibility declared on this class itself,
               // but not inherited ones.
               method = clazz.getDeclaredMethod(methodName, *args)
           } catch (e: NoSuchMethodException) {
               // unknown method: null is returned
           }

           return method
       }catch (th:Throwable){
           CrashGuard.handleThrowable(ReflectionUtils::class.java,th)
           return null
       }
    }

    @JvmStatic
    fun findMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? {
        if(CrashGuard.isCrashing(ReflectionUtils::class.java)) return null
        try{
            var method: Method? = null
            try {
                // Unlike findDeclaredMethod, getMethod sees only public methods, including
                // inherited ones.
                method = clazz.getMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                // unknown method: null is returned
            }

            return method
        }catch (e :Throwable){
            CrashGuard.handleThrowable(ReflectionUtils::class.java,e)
            return null
        }
    }

    @JvmStatic
    fun invokeMethod(clazz: Class<*>, receiver: Any?, method: Method, vararg args: Any): Any? {
        if(CrashGuard.isCrashing(ReflectionUtils::class.java)) return null
        try{
            // A receiver that is not an instance of clazz makes cast throw ClassCastException,
            // which the outer catch handles; a null receiver is passed as-is, as for static
            // methods.
            val instance = if (receiver != null) clazz.cast(receiver) else receiver

            try {
                // A void method also yields null here, so null does not by itself mean failure.
                return method.invoke(instance, *args)
            } catch (e: IllegalAccessException) {
                // failed call: null is returned
            } catch (e: InvocationTargetException) {
                // failed call: null is returned
            }

            return null
        }catch (e :Throwable){
            CrashGuard.handleThrowable(ReflectionUtils::class.java,e)
            return null
        }
    }
}
