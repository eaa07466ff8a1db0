// Stand-in for RongCloud IMKit's FriendSelectViewModel (not served): the model of the kit's friend picker.
package io.rong.imkit.usermanage.friend.select;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;

public class FriendSelectViewModel extends AndroidViewModel {
    public FriendSelectViewModel(Application application) {
        super(application);
    }
}
