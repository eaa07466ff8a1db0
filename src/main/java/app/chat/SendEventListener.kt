/*
 * Closes the OpenTelemetry span that SendInterceptor opens for each outgoing message once the send
 * result arrives. The span is looked up in the shared Tracing.spans map by the traceId held in the
 * message expansion. It is given a status plus message_id and error attributes, ended, and then
 * removed from the map. Every other message event is ignored.
 */
package app.chat

import io.opentelemetry.api.trace.StatusCode as ErrorStatus
import io.opentelemetry.api.trace.Span as PageMonitor
import app.trace.Tracing
import io.rong.imkit.event.actionevent.ClearEvent
import io.rong.imkit.event.actionevent.DeleteEvent
import io.rong.imkit.event.actionevent.DownloadEvent
import io.rong.imkit.event.actionevent.InsertEvent
import io.rong.imkit.event.actionevent.MessageEventListener
import io.rong.imkit.event.actionevent.RecallEvent
import io.rong.imkit.event.actionevent.RefreshEvent
import io.rong.imkit.event.actionevent.SendEvent
import io.rong.imkit.event.actionevent.SendMediaEvent

class SendEventListener : MessageEventListener {

    override fun onSendMessage(event: SendEvent?) {
        // Only event values 1 and 2 are handled: 1 yields status OK and 2 yields ERROR.
        if (event?.event == 2 || event?.event == 1) {
            val message = event!!.message
            val traceId = message?.expansion?.get("traceId") ?: ""
            // The error attribute is the event code rendered as a string, or empty when the event
            // has no code.
            val endScope = { monitor: PageMonitor ->
                monitor.setStatus(if (event.event == 1) ErrorStatus.OK else ErrorStatus.ERROR)
                monitor.setAttribute("message_id", traceId)
                monitor.setAttribute("error", event.code?.code?.toString() ?: "")
                monitor.end()
            }
            val span = Tracing.spans[traceId]
            if (null != span) {
                endScope.invoke(span)
                span.end()
            }
            // Removal runs whether or not a span was found, so a handled traceId never stays in
            // the map.
            Tracing.spans.remove(traceId)
        }
    }

    override fun onSendMediaMessage(event: SendMediaEvent?) {
    }

    override fun onDeleteMessage(event: DeleteEvent?) {
    }

    override fun onRefreshEvent(event: RefreshEvent?) {
    }

    override fun onClearMessages(event: ClearEvent?) {
    }

    override fun onInsertMessage(event: InsertEvent?) {
    }

    override fun onDownloadMessage(event: DownloadEvent?) {
    }

    override fun onRecallEvent(event: RecallEvent?) {
    }

}
