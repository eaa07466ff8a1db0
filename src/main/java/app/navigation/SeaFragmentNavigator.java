/*
 * Switches which page fragment is visible in one container, using a single transaction that hides
 * every other page and shows the chosen one. Pages are found in the fragment manager by the tag
 * the page provider gives each position. A page is therefore created only on its first visit and
 * reused after that. Hidden pages are capped at STARTED and the shown page at RESUMED, so only the
 * visible page is resumed. The public manager, provider and container id fields must be set before
 * navigateTo runs.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import app.util3.LogHelperKt;

public final class SeaFragmentNavigator {
   public FragmentManager fragmentManager;

    public PageProvider pageProvider;
    public int containerId;
    public int currentPosition;

    /**
     * Caps the page at STARTED so it leaves the resumed state while hidden. A position whose
     * fragment was never added is simply skipped.
     */
    public final void hideFragment(int position, FragmentTransaction transaction) {
        String tag = this.pageProvider.getTag(position);
        Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
        LogHelperKt.logValue("SeaFragmentNavigator", "navigation hide...position: " + position + " , fragment: " + fragment);
        if (fragment != null) {
            transaction.hide(fragment);
            transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }
    }
    public final void showFragment(int position, FragmentTransaction transaction) {
        String tag = this.pageProvider.getTag(position);
        Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
        LogHelperKt.logValue("SeaFragmentNavigator", "navigation show...position: " + position + " , fragment: " + fragment);
        // First visit: the provider builds the fragment, and it is added under the same tag the
        // lookup uses, so later calls find it instead of making a second copy.
        if (fragment == null) {
            Fragment fragmentM = this.pageProvider.createFragment(position);
            String tagM = this.pageProvider.getTag(position);
            transaction.add(this.containerId, fragmentM, tagM);
            transaction.setMaxLifecycle(fragmentM, Lifecycle.State.RESUMED);
        } else {
            transaction.show(fragment);
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        }
    }
    public final void navigateTo(int position) {
        try {
            FragmentManager fragmentManager = this.fragmentManager;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // For example, with three pages navigateTo(1) hides positions 0 and 2 and shows 1, all
            // inside one transaction.
            int size = this.pageProvider.pages.size();
            for (int i = 0; i < size; i++) {
                if (i != position) {
                    this.hideFragment(i, transaction);
                }
            }
            this.showFragment(position, transaction);
            // Keep the transaction off the back stack and execute it right away.
            transaction.commitNowAllowingStateLoss();
            // Set only after the transaction ran, so it keeps the shown page when building or
            // running the transaction throws.
            this.currentPosition = position;
        } catch (Throwable e) {
            // Errors are only logged, always with their type and message.
            LogHelperKt.logMessage("SeaFragmentNavigator", String.valueOf(e));
        }

    }
}
