/*
 * Mutable pair of an AvatarPushInfo and an int index, both public.
 */
package app.party;

import com.sylabex.party.avatar.AvatarPushInfo;

public final class AvatarPushHolder {
    public AvatarPushInfo avatarPushInfo;
    public int index;
}
