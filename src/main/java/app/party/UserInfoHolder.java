/*
 * Mutable holder for one UserInfo, null until a caller sets it.
 */
package app.party;

import com.sylabex.ofo.business.login.entity.UserInfo;

public final class UserInfoHolder {
    public UserInfo userInfo;
}
