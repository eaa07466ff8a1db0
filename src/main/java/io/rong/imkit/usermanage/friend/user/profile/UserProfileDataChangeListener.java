/*
 * Adapts the OnDataChangeListener callbacks to a UserProfileFragment$1 owner. A successful result
 * is cast to Boolean and passed, with the owner, to its static onDataResult. Errors are passed to
 * ViewActionHandler.handleDataError together with this listener.
 */
package io.rong.imkit.usermanage.friend.user.profile;

import listener.ViewActionHandler;

import io.rong.imkit.usermanage.interfaces.OnDataChangeListener;
import io.rong.imlib.IRongCoreEnum;

public final class UserProfileDataChangeListener implements OnDataChangeListener {

    public final UserProfileFragment$1
            owner;

    public UserProfileDataChangeListener(
            UserProfileFragment$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void onDataChange(Object data) {
        // A non-Boolean data value throws ClassCastException here, while a null data value is
        // passed through as a null Boolean.
        UserProfileFragment$1.onDataResult(
                owner, (Boolean) data);
    }

    @Override
    public final void onDataError(IRongCoreEnum.CoreErrorCode coreErrorCode, String str) {
        ViewActionHandler.handleDataError(this, coreErrorCode, str);
    }
}
