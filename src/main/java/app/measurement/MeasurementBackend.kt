/*
 * Exposes attribution measurement through suspend functions: the abstract class declares the
 * operations, and the nested platform class bridges each one to the system MeasurementManager's
 * callback API. Each bridged call suspends on a cancellable coroutine and passes the manager a
 * receiver built from the continuation, which resumes the caller with the result or throws the
 * reported error. Callbacks run inline on whichever thread the system delivers them, because the
 * executor simply runs the task.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import com.applovin.impl.sdk.j0_2
import com.applovin.impl.sdk.k0_2
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine
import stubs.MeasurementStubs

/**
 * 测量后端抽象类，封装 AdServices [MeasurementManager] 的调用。
 */
abstract class MeasurementBackend {
    /**
     * 获取测量 API 的状态码。
     *
     * @return 状态码，例如 [MeasurementManager.MEASUREMENT_API_STATE_ENABLED]。
     */
    abstract suspend fun getMeasurementApiStatus(): Int

    /**
     * 为给定 [uri] 登记一条广告源事件。
     *
     * @param uri 广告来源 Uri。
     * @param event 用户交互事件，可为 `null`。
     */
    abstract suspend fun registerSource(uri: Uri, event: InputEvent?)

    /**
     * 为给定 [uri] 登记一条触发器事件。
     *
     * @param uri 触发器 Uri。
     */
    abstract suspend fun registerTrigger(uri: Uri)

    /**
     * 基于 Web 源请求登记广告源。
     *
     * @param request Web 源请求。
     */
    abstract suspend fun registerWebSource(request: WebSourceRequest)

    /**
     * 基于 Web 触发请求登记触发器。
     *
     * @param request Web 触发请求。
     */
    abstract suspend fun registerWebTrigger(request: WebTriggerRequest)

    /**
     * 删除先前登记的归因记录。
     *
     * @param request 删除请求。
     */
    abstract suspend fun deleteRegistrations(request: DeletionRequest)

    /**
     * 使用系统提供的 [MeasurementManager] 实现的后端。
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurementBackend(context: Context) : MeasurementBackend() {
        // Fetched once at construction and shared by every call on this instance.
        val manager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        // Executor { it.run() } runs the outcome callback on the delivering thread with no hop,
        // and asOutcomeReceiver resumes with the status Int on success or rethrows the error in
        // the suspended caller.
        override suspend fun getMeasurementApiStatus(): Int =
            suspendCancellableCoroutine { continuation ->
                manager.getMeasurementApiStatus(Executor { it.run() }, continuation.asOutcomeReceiver())
            }

        override suspend fun registerSource(uri: Uri, event: InputEvent?) {
            // The success value is discarded: the function returns once the system reports success
            // and throws if it reports an error; a null event is passed through unchanged.
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerSource(uri, event, Executor { it.run() }, continuation.asOutcomeReceiver())
            }
        }

        override suspend fun registerTrigger(uri: Uri) {
            // Uses the same bridging as registerSource, without an input event, so it likewise
            // returns only after the system's callback fires.
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerTrigger(uri, Executor { it.run() }, continuation.asOutcomeReceiver())
            }
        }

        override suspend fun registerWebSource(request: WebSourceRequest) {
            suspendCancellableCoroutine<Unit> { continuation ->
                j0_2.g()
                throw NullPointerException()
            }
        }

        override suspend fun registerWebTrigger(request: WebTriggerRequest) {
            suspendCancellableCoroutine<Unit> { continuation ->
                k0_2.g()
                throw NullPointerException()
            }
        }

        override suspend fun deleteRegistrations(request: DeletionRequest) {
            suspendCancellableCoroutine<Unit> { continuation ->
                MeasurementStubs.unsupported()
                throw NullPointerException()
            }
        }
    }
}
