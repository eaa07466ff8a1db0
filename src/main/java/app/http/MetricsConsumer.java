/*
 * One BiConsumer class whose behaviour is fixed by kind when it is constructed. Kind 0 adds each
 * value of a header list to a request builder, kind 1 logs that an instrument's metrics are
 * disabled, and any other kind drains a named counter into a message sink. The target field holds
 * the object each branch works on, and its type must match the kind or the casts throw
 * ClassCastException.
 */
package app.http;


import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import kw.n_2;

import okhttp3.Request;

public final class MetricsConsumer implements BiConsumer {

    public final int kind;
    public final Object target;

    public MetricsConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object first, Object second) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Request.Builder listener = (Request.Builder) target;
                String name = (String) first;
                ((List<String>) second).forEach(item -> listener.a(name, item));
                return;
            case 1:
                String instrumentType = (String) target;
                String className1 = (String) first;
                qv.e_2 ignored = (qv.e_2) second;
                Logger logger1 = kw.e_2.a;
                Class<?> metricsAware = mv.a_2.class;
                // Placeholder {0} appears twice in the message, so the instrument type is filled
                // in at both places.
                Object[] args1 = new Object[]{instrumentType, ignored.getClass().getName(), metricsAware.getName()};
                logger1.log(Level.WARNING, "Disabling {0} metrics because {1} does not implement {2}. "
                        + "This prevents using metrics advice, which could result in {0} metrics having "
                        + "high cardinality attributes.", args1);
                return;
            default:
                n_2 clientMetrics = (n_2) target;
                String key = (String) first;
                AtomicLong value = (AtomicLong) second;
                n_2 instance = n_2.e;
                // Throws NullPointerException on a null target before the counter is reset.
                clientMetrics.getClass();
                // Report and reset the counter in one step.
                long count = value.getAndSet(0);
                // A count of zero sends nothing. For example, key requests with a count of 3 sends
                // Counter 'requests' : 3.
                if (count > 0) {
                    String message = "Counter '" + key + "' : " + count;
                    clientMetrics.b.accept(message);
                }
        }
    }

    @Override
    public final BiConsumer andThen(BiConsumer after) {
        int unused = this.kind;
        return BiConsumer.super.andThen(after);
    }
}
