package testsupport

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Starts the app as Android does: the backend replacement runs on this machine and the app's base URL setting points
 * at it, and the manifest's content providers (blankj's Utils starts from its provider) are installed before the
 * Application's onCreate, which Robolectric skips by default. The server and this package load outside the
 * sandbox, so the test and the runner share one server. Libraries that ask the VM's name (Retrofit delivers its
 * callbacks on the main thread on Android) are told that of Android's VM; AppsFlyer's event worker then fails its
 * class setup on this JVM (see README), and only that worker's error is kept from the app's crash handler, with those of
 * the threads that an earlier test class's app left running. A service
 * of the manifest that the app binds to runs and answers (Robolectric's default hands a null binder).
 */
open class AppRunner(klass: Class<*>) : RobolectricTestRunner(klass) {
    init {
        TestBackend.server
        System.setProperty("java.vm.name", "Dalvik")
        // binding to a service of the app's manifest creates it and hands its binder (Firebase sessions), as Android does
        System.setProperty("robolectric.bindRealServices", "true")
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("backend").doNotAcquirePackage("testsupport")
            // a sandbox of its own for each test class: the app starts afresh, as a new process does
            .doNotAcquireClass("testsupport.fresh." + method.declaringClass.name).build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        installPlayServices(sandbox.robolectricClassLoader)
        // the device's sign-in screens answer, as Facebook's does (device.SignInScreens)
        sandbox.robolectricClassLoader.loadClass("device.SignInScreens").getMethod("install").invoke(null)
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        val loader = sandbox.robolectricClassLoader
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught on ${thread.name}: $error").also { error.printStackTrace() }
            // a thread that an earlier test class's app left running (its own sandbox, as a process that has ended)
            // is not this app's: its error is only printed
            if (thread.contextClassLoader === loader &&
                generateSequence(error) { it.cause }.none { e -> e.stackTrace.any { it.className.startsWith("com.appsflyer") } })
                crashHandler?.uncaughtException(thread, error)
        }
    }

    /**
     * The device has Play services and the Play Store, as a phone does: both packages installed, enabled, new enough
     * and signed with Google's key (the first that play-services-basement accepts), so the availability check answers 0.
     */
    private fun installPlayServices(loader: ClassLoader) {
        val keys = loader.loadClass("com.google.android.gms.common.zzm").getDeclaredField("zza").apply { isAccessible = true }.get(null)
        val key = java.lang.reflect.Array.get(keys, 0)
        val bytes = key.javaClass.superclass.getDeclaredMethod("zzf").apply { isAccessible = true }.invoke(key)
        val application = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null)
        val packageManager = application.javaClass.getMethod("getPackageManager").invoke(application)
        val shadow = loader.loadClass("org.robolectric.Shadows").getMethod("shadowOf", loader.loadClass("android.content.pm.PackageManager")).invoke(null, packageManager)
        // its services (the advertising id, account tokens) don't run here: binding to them fails, as the clients expect
        // (declared before the packages are there, as a client binds only once it finds Play services)
        val device = loader.loadClass("org.robolectric.Shadows").getMethod("shadowOf", loader.loadClass("android.app.Application")).invoke(null, application)
        for (action in listOf("com.google.android.gms.ads.identifier.service.START", "com.google.android.gms.auth.GetToken"))
            device.javaClass.getMethod("declareActionUnbindable", String::class.java).invoke(device, action)
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            val info = loader.loadClass("android.content.pm.PackageInfo").getConstructor().newInstance()
            val app = loader.loadClass("android.content.pm.ApplicationInfo").getConstructor().newInstance()
            app.javaClass.getField("packageName").set(app, name)
            app.javaClass.getField("enabled").setBoolean(app, true)
            app.javaClass.getField("flags").setInt(app, 1) // FLAG_SYSTEM
            info.javaClass.getField("packageName").set(info, name)
            info.javaClass.getField("applicationInfo").set(info, app)
            info.javaClass.getField("versionCode").setInt(info, 250000000)
            val signature = loader.loadClass("android.content.pm.Signature").getConstructor(ByteArray::class.java).newInstance(bytes)
            val signatures = java.lang.reflect.Array.newInstance(signature.javaClass, 1).also { java.lang.reflect.Array.set(it, 0, signature) }
            info.javaClass.getField("signatures").set(info, signatures)
            shadow.javaClass.getMethod("installPackage", info.javaClass).invoke(shadow, info)
        }
    }
}
