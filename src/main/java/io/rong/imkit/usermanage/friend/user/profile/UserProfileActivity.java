/*
 * Hosts the user-profile screen. newIntent stores the user id as an Intent extra. onCreate
 * inflates a container layout and adds the fragment built by createFragment. createFragment hands
 * the Intent's extras to the kit fragment factory, so the "userId" extra written by newIntent is
 * part of the bundle that the factory receives.
 */
package io.rong.imkit.usermanage.friend.user.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.base.BaseActivity;

public class UserProfileActivity extends BaseActivity {

    @NonNull
    public static Intent newIntent(@NonNull Context context, String userId) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        // A null userId is still stored under the key.
        intent.putExtra("userId", userId);
        return intent;
    }

    private Fragment fragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_activity);
        fragment = createFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_fragment_container, fragment)
                .commit();
    }

    @NonNull
    public Fragment createFragment() {
        // Falls back to an empty Bundle when the Intent carries no extras, so the factory is never
        // handed null.
        Bundle bundle =
                getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        return IMCenter.getKitFragmentFactory().newUserProfileFragment(bundle);
    }
}
