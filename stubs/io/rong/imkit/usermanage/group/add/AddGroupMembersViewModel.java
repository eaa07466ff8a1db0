// Stand-in for RongCloud IMKit's AddGroupMembersViewModel (not served): the model of the add-members screen: the picked members.
package io.rong.imkit.usermanage.group.add;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import java.util.ArrayList;
import java.util.List;

public class AddGroupMembersViewModel extends AndroidViewModel {
    public AddGroupMembersViewModel(Application application) {
        super(application);
    }

    private final List<String> picked = new ArrayList<>();

    public void setPicked(String userId, boolean on) {
        picked.remove(userId);
        if (on) picked.add(userId);
    }

    public List<String> getPicked() {
        return picked;
    }

    /** True when members were picked (they are then taken as added). */
    public boolean addPicked() {
        boolean any = !picked.isEmpty();
        picked.clear();
        return any;
    }
}
