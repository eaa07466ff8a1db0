// Stand-in for RongCloud IMKit's GroupCreateViewModel (not served): the model of the new-group screen: puts the new group in the kit's group cache.
package io.rong.imkit.usermanage.group.create;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Group;
import java.util.UUID;

public class GroupCreateViewModel extends AndroidViewModel {
    public GroupCreateViewModel(Application application) {
        super(application);
    }

    /** The new group's id, or null for an empty name. */
    public String createGroup(String name) {
        if (name == null || name.isEmpty()) return null;
        String id = UUID.randomUUID().toString();
        RongUserInfoManager.getInstance().refreshGroupInfoCache(new Group(id, name, null));
        return id;
    }
}
