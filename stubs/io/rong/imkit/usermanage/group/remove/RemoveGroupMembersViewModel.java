// Stand-in for RongCloud IMKit's RemoveGroupMembersViewModel (not served): the model of the remove-members screen: the checked members.
package io.rong.imkit.usermanage.group.remove;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import io.rong.imkit.model.ContactModel;
import java.util.ArrayList;
import java.util.List;

public class RemoveGroupMembersViewModel extends AndroidViewModel {
    public RemoveGroupMembersViewModel(Application application) {
        super(application);
    }

    private final List<ContactModel> checked = new ArrayList<>();

    public void toggle(ContactModel model) {
        if (model == null) return;
        boolean on = model.getCheckType() != ContactModel.CheckType.CHECKED;
        model.setCheckType(on ? ContactModel.CheckType.CHECKED : ContactModel.CheckType.UNCHECKED);
        if (on) checked.add(model);
        else checked.remove(model);
    }

    public List<ContactModel> getChecked() {
        return checked;
    }

    /**
     * In this stub nothing is sent: it only clears the checked list and says whether it held any,
     * unlike the kit, which removes the members.
     */
    public boolean removeChecked() {
        boolean any = !checked.isEmpty();
        checked.clear();
        return any;
    }
}
