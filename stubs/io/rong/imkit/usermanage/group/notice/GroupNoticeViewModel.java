// Stand-in for RongCloud IMKit's GroupNoticeViewModel (not served): the model of the group notice screen.
package io.rong.imkit.usermanage.group.notice;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import io.rong.imlib.model.GroupInfo;

public class GroupNoticeViewModel extends AndroidViewModel {
    public GroupNoticeViewModel(Application application) {
        super(application);
    }

    public boolean updateNotice(GroupInfo info, String notice) {
        if (info == null) return false;
        info.setNotice(notice);
        return true;
    }
}
