// Stand-in for RongCloud IMKit's BaseViewModelFragment (not served): the base of the kit's user and group
// screens, which get their view model from the fragment.
package io.rong.imkit.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class BaseViewModelFragment extends Fragment {
    protected <T extends ViewModel> T getViewModel(Class<T> type) {
        return new ViewModelProvider(this).get(type);
    }

    /** Closes the screen's host. */
    protected void finishActivity() {
        if (getActivity() != null) getActivity().finish();
    }
}
