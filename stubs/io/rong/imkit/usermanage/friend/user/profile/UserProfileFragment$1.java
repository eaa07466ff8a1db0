// Stand-in for RongCloud IMKit's UserProfileFragment$1 (not served): the profile screen's result handler for a change it asked for (a true result shows the profile again).
package io.rong.imkit.usermanage.friend.user.profile;

public class UserProfileFragment$1 {
    public final UserProfileFragment fragment;
    public final UserProfileViewModel viewModel;

    public UserProfileFragment$1(UserProfileFragment fragment, UserProfileViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    public static void onDataResult(UserProfileFragment$1 owner, Boolean success) {
        if (Boolean.TRUE.equals(success)) UserProfileFragment.D(owner.fragment, owner.viewModel, null);
    }
}
