// Stand-in for RongCloud IMLib's IRongCoreEnum (not served): the error codes of the core client's callbacks.
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
        SUCCESS(0, "success"),
        UNKNOWN(-1, "unknown"),
        PARAMETER_ERROR(33003, "parameter error"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_MESSAGE_NOT_FOUND(20406, "message not found");

        private final int code;
        private final String message;

        CoreErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() { return code; }

        public String getMessage() { return message; }
    }
}
