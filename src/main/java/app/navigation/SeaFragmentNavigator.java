package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.lifecycle.Lifecycle;

import app.util3.LogHelperKt;

/**
 * Shows one page of pageProvider at a time in containerId. Pages are found and added by the tag
 * pageProvider gives for each position.
 */
public final class SeaFragmentNavigator {
   public FragmentManager fragmentManager;

    public PageProvider pageProvider;
    public int containerId;
    public int currentPosition;

    /**
     * Does nothing when no fragment carries the tag for this position, so pages that were never
     * shown are not created here.
     */
    public final void hideFragment(int position, a_2 transaction) {
        String tag = this.pageProvider.getTag(position);
        Fragment fragment = this.fragmentManager.D(tag);
        LogHelperKt.logValue("SeaFragmentNavigator", "navigation hide...position: " + position + " , fragment: " + fragment);
        if (fragment != null) {
            transaction.l(fragment);
            transaction.g(fragment, Lifecycle.State.STARTED);
        }
    }
    public final void showFragment(int position, a_2 transaction) {
        String tag = this.pageProvider.getTag(position);
        Fragment fragment = this.fragmentManager.D(tag);
        LogHelperKt.logValue("SeaFragmentNavigator", "navigation show...position: " + position + " , fragment: " + fragment);
        // A page shown for the first time is created and added under the same tag used for the
        // lookup, so later calls find it by that tag.
        if (fragment == null) {
            Fragment fragmentM = this.pageProvider.createFragment(position);
            String tagM = this.pageProvider.getTag(position);
            transaction.d(this.containerId, fragmentM, tagM, 1);
            transaction.g(fragmentM, Lifecycle.State.RESUMED);
        } else {
            transaction.m(fragment);
            transaction.g(fragment, Lifecycle.State.RESUMED);
        }
    }
    public final void navigateTo(int position) {
        try {
            // Set before the transaction is built, so it changes even when building or running the
            // transaction throws.
            this.currentPosition = position;
            FragmentManager fragmentManager = this.fragmentManager;
            fragmentManager.getClass();
            a_2 transaction = new a_2(fragmentManager);
            int size = this.pageProvider.pages.size();
            // Every other page is handled in the same transaction as the shown one, so a switch
            // runs as one transaction.
            for (int i = 0; i < size; i++) {
                if (i != position) {
                    this.hideFragment(i, transaction);
                }
            }
            this.showFragment(position, transaction);
            // Keep the transaction off the back stack and execute it right away.
            if (transaction.g) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            transaction.h = false;
            transaction.q.A(transaction, true);
        } catch (Throwable e) {
            // Errors are only logged; one with a null message leaves no trace.
            if (e.getMessage() != null) {
                LogHelperKt.logMessage("SeaFragmentNavigator", e.getMessage());
            }
        }

    }
}
