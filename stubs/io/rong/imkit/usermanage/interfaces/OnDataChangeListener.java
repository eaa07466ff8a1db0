// Stand-in for RongCloud IMKit's OnDataChangeListener (not served): the result of a change that a kit screen asked for.
package io.rong.imkit.usermanage.interfaces;

import io.rong.imlib.IRongCoreEnum;

public interface OnDataChangeListener<T> {
    void onDataChange(T data);

    void onDataError(IRongCoreEnum.CoreErrorCode coreErrorCode, String errorMsg);
}
