// Part of the RongCloud IMKit stand-in (not served): makes the kit's screens for their host activities
// (IMCenter.getKitFragmentFactory()), each with the activity's extras as its arguments.
package io.rong.imkit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.rong.imkit.usermanage.friend.user.profile.UserProfileFragment;
import io.rong.imkit.usermanage.group.add.AddGroupMembersFragment;

public class KitFragmentFactory {
    public Fragment newUserProfileFragment(Bundle args) {
        Fragment f = new UserProfileFragment();
        f.setArguments(args);
        return f;
    }

    public Fragment newAddGroupMembersFragment(Bundle args) {
        Fragment f = new AddGroupMembersFragment();
        f.setArguments(args);
        return f;
    }
}
