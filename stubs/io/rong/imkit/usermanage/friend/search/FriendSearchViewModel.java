// Stand-in for RongCloud IMKit's FriendSearchViewModel (not served): the model of the kit's friend search screen.
package io.rong.imkit.usermanage.friend.search;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;

public class FriendSearchViewModel extends AndroidViewModel {
    public FriendSearchViewModel(Application application) {
        super(application);
    }
}
