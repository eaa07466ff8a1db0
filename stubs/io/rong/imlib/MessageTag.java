// Stand-in for RongCloud IMLib's MessageTag (not served): names a message type on the wire and says whether
// it is stored and counted as unread.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Not stored, not counted. */
    int NONE = 0;
    /** Stored in the conversation. */
    int ISPERSISTED = 1;
    /** Counted as unread (a counted message is stored too). */
    int ISCOUNTED = 2;

    /** The type name that a sender writes and a receiver decodes by. */
    String value();

    int flag() default ISPERSISTED;
}
