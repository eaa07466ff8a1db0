package app.trace

import io.opentelemetry.api.trace.Span

/** Records one string attribute on the span (an absent value is kept as ""). */
fun Span.put(key: String, value: String?): Span = setAttribute(key, value ?: "")

/** Ends the span now. */
fun Span.finish() = end()

/** Records whether the traced message came from the server's offline store ("remote"). */
fun Span.setRemote(remote: Boolean): Span = setAttribute("remote", remote)
