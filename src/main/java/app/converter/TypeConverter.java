/*
 * Converts a SourceValue to a CallTag through a lookup that is built once, when the class loads,
 * from the shared LookupRoot registry.
 */
package app.converter;

import androidx.annotation.Nullable;

import app.call.CallTag;
import app.chain.LookupStep;
import app.http.ResultFunction;
import app.lookup.LookupRoot;
import app.lookup.SourceFunction;
import app.mapping.Lookup;
import app.source.SourceValue;

public final class TypeConverter {

    public static final Lookup<SourceValue, CallTag> converter;

    static {
        converter = (Lookup) ((LookupStep) LookupRoot.INSTANCE.registry.from(SourceValue.class, new SourceFunction(0)))
                .to(CallTag.class, new ResultFunction(1));
    }

    @Nullable
    static public CallTag convert(SourceValue from) {
        // Returns whatever the lookup yields, which may be null.
        return converter.get(from);
    }
}
