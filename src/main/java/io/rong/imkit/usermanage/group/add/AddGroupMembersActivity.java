/*
 * Opens the add-group-members screen. The two newIntent overloads put the conversation identifier
 * and a selection limit into the extras. onCreate then adds the fragment that the kit factory
 * builds from those extras into the container layout.
 */
package io.rong.imkit.usermanage.group.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.base.BaseActivity;
import io.rong.imlib.model.ConversationIdentifier;

public class AddGroupMembersActivity extends BaseActivity {

    @NonNull
    public static Intent newIntent(
            @NonNull Context context, @NonNull ConversationIdentifier identifier) {
        // Callers that give no limit get 30, which is also the upper bound applied by the other
        // overload.
        return newIntent(
                context,
                identifier,
                30);
    }

    @NonNull
    public static Intent newIntent(
            @NonNull Context context,
            @NonNull ConversationIdentifier identifier,
            int maxSelectedCount) {
        Intent intent = new Intent(context, AddGroupMembersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("conversationIdentifier", identifier);
        // Clamps the limit into the range 1 to 30. For example, 0 becomes 1, 50 becomes 30 and 12
        // stays 12.
        bundle.putInt(
                "maxFriendAddCount",
                Math.max(1, Math.min(30, maxSelectedCount)));
        // The whole bundle is added as extras, so both keys reach createFragment through
        // getIntent().getExtras().
        intent.putExtras(bundle);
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
        // Uses an empty Bundle when there are no extras, which happens if the activity is started
        // without newIntent.
        Bundle bundle =
                getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        return IMCenter.getKitFragmentFactory().newAddGroupMembersFragment(bundle);
    }
}
