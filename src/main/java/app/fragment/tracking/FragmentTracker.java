/*
 * Opens OpenTelemetry spans for a fragment, with begin() keeping at most one span stored per state
 * pipe. A Builder gathers the fragment, screen tag, tracer and pipe, defaulting to an empty tag, a
 * NullRouter and a shared pipe. The constructor copies these into final fields and keeps only the
 * fragment's simple class name. begin() returns at once if the pipe already holds a span.
 * Otherwise it starts a span tagged with both names and stores the span and its makeCurrent()
 * scope in the pipe.
 */
package app.fragment.tracking;

import androidx.fragment.app.Fragment;

import app.state.StringPipe;

import io.opentelemetry.api.common.AttributeKey;

import io.opentelemetry.api.trace.Tracer;

import telemetry.AttributeKeys;

public final class FragmentTracker {

    public static final AttributeKey<String> FRAGMENT_NAME_KEY = AttributeKey.stringKey("fragmentName");

    public static final class Builder {

        /**
         * Static, so every builder left on this default shares one pipe; once one tracker's
         * begin() stores a span there, begin() on the others returns early.
         */
        public static final StringPipe DEFAULT_STATE = new StringPipe(new NullSupplier());
        public static final NullRouter DEFAULT_ROUTER = new NullRouter();

        public final Fragment fragment;
        public String tag = "";
        public Tracer router = DEFAULT_ROUTER;
        public StringPipe state = DEFAULT_STATE;

        public Builder(Fragment f) {
            fragment = f;
        }
    }

    public final Tracer router;
    public final String simpleName;
    public final String tag;
    public final StringPipe state;

    public FragmentTracker(Builder builder) {
        router = builder.router;
        simpleName = builder.fragment.getClass().getSimpleName();
        tag = builder.tag;
        state = builder.state;
    }

    public final io.opentelemetry.api.trace.Span startSpan(String span) {
        io.opentelemetry.api.trace.Span responseFuture = router.spanBuilder(span).setAttribute(FRAGMENT_NAME_KEY, simpleName).startSpan();
        responseFuture.setAttribute(AttributeKeys.screenName, tag);
        return responseFuture;
    }

    public final void begin(String span) {
        StringPipe pipe = state;
        io.opentelemetry.api.trace.Span pageMonitor = pipe.listener;
        if (pageMonitor != null) {
            return;
        }
        if (pageMonitor == null) {
            pageMonitor = startSpan(span);
            pipe.listener = pageMonitor;
            // The span is stored first, then its makeCurrent() scope as the callback.
            pipe.callback = pageMonitor.makeCurrent();
        }
    }
}
