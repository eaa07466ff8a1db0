/*
 * Removes one key from both ProfileCache maps when run, so the two maps are cleared together.
 */
package party.chat2;

public final class RemoveEntryRunnable implements Runnable {
    public final ProfileCache owner;
    public final String key;

    public RemoveEntryRunnable(ProfileCache profileCache, String str) {
        this.owner = profileCache;
        this.key = str;
    }

    @Override
    public final void run() {
        ProfileCache profileCache = this.owner;
        profileCache.userInfoMap.remove(this.key);
        profileCache.pendingMap.remove(this.key);
    }
}
