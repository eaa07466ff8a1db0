/*
 * Writes W3C Trace Context headers into a carrier through a setter. It builds a fixed-width
 * traceparent value char by char, then adds tracestate only when there are entries. b() reports
 * the two header names, INSTANCE is a shared instance, and the offset constants fix where each
 * traceparent part starts.
 */
package app.tracing;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Logger;

import ov.m_2;

import rv.g_2;

import unnamed.ViewUtils2;

import uv.b_2;

import wv.e_2;
import wv.f_2;

public final class W3CTraceContextPropagator implements e_2 {

    static {
        Logger.getLogger(W3CTraceContextPropagator.class.getName());
    }

    public static final List<String> TRACE_HEADER_FIELDS =
            Collections.unmodifiableList(Arrays.asList(
                    "traceparent",
                    "tracestate"
            ));
    private static final int TRACE_ID_OFFSET = 2 + 1; // "XX-".length()
    public static final int PARENT_ID_OFFSET = TRACE_ID_OFFSET + 32 + 1; // "{traceId}".length() + "-".length()
    public static final int TRACE_FLAGS_OFFSET = PARENT_ID_OFFSET + 16 + 1; // "{parentId}".length() + "-".length()
    /**
     * Worked through: TRACE_ID_OFFSET is 3, PARENT_ID_OFFSET is 3+32+1 = 36, TRACE_FLAGS_OFFSET is
     * 36+16+1 = 53, and TRACEPARENT_LENGTH is 36+16+3 = 55.
     */
    public static final int TRACEPARENT_LENGTH = PARENT_ID_OFFSET + 16 + 3; // "{parentId}".length() + "-XX".length

    public static final W3CTraceContextPropagator INSTANCE = new W3CTraceContextPropagator();

    @Override
    public final <C> void a(b_2 call, C carrier, f_2<C> setter) {
        // A null call or setter writes nothing and throws nothing.
        if (call == null || setter == null) {
            return;
        }

        ov.b_2 traceState = (ov.b_2) ViewUtils2.getJobOrDefault(call).b();
        // When flag g of the state is false, neither header is written.
        if (!traceState.g) {
            return;
        }

        // The fixed dashes land at 2, 35 and 52, and version "00" fills 0 and 1.
        char[] chars = m_2.a(TRACEPARENT_LENGTH);
        chars[0] = "00".charAt(0);
        chars[1] = "00".charAt(1);
        chars[2] = '-';
        String id = traceState.b;
        // Field b fills chars 3 to 34, so it needs 32 characters for the dash at 35 to follow it.
        id.getChars(0, id.length(), chars, TRACE_ID_OFFSET);
        chars[PARENT_ID_OFFSET - 1] = '-';
        id = traceState.c;
        // Field c fills chars 36 to 51, which is 16 characters.
        id.getChars(0, id.length(), chars, PARENT_ID_OFFSET);
        chars[TRACE_FLAGS_OFFSET - 1] = '-';
        g_2 fieldValue = (g_2) traceState.d;
        // The first two chars of fieldValue.a take the last slots, 53 and 54.
        chars[TRACE_FLAGS_OFFSET] = fieldValue.a.charAt(0);
        chars[TRACE_FLAGS_OFFSET + 1] = fieldValue.a.charAt(1);
        setter.a(carrier, "traceparent", new String(chars, 0, TRACEPARENT_LENGTH));

        rv.a_2 entries = traceState.e;
        // With no entries, only traceparent is set.
        if (entries.a().isEmpty()) return;
        String traceStateValue = tv.a_2.a(entries);
        setter.a(carrier, "tracestate", traceStateValue);
    }

    @Override
    public final Collection<String> b() {
        return TRACE_HEADER_FIELDS;
    }

    @Override
    public final String toString() {
        return "W3CTraceContextPropagator";
    }

    // Two-digit lower-case hex strings from "00" to "fe".
    public static final HashSet HEX_BYTES;

    static {
        HEX_BYTES = new HashSet();

        for (int i = 0; i < 255; i++) {
            String hex = Long.toHexString((long) i);
            // Single hex digits get padded: 10 gives "a", which is stored as "0a", while 254 gives
            // "fe" unchanged.
            if (hex.length() < 2) {
                hex = "0".concat(hex);
            }

            HEX_BYTES.add(hex);
        }
    }
}
