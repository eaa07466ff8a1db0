// Stand-in for an obfuscated RongCloud IMLib helper (not served): d(...) hands a paged query's result to its
// callback, as the app's merged dispatch code calls it.
package io.rong.imlib;

import io.rong.imlib.model.PagingQueryResult;

public final class j0_2 {
    private j0_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void d(IRongCoreCallback.PageResultCallback callback, PagingQueryResult result) {
        if (callback != null) callback.onSuccess(result);
    }
}
