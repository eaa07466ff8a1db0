/*
 * Lazily creates one shared provider under a lock. getDefaultVersion builds a fresh VersionInfo of
 * 1.0.6 on every call, parsed from fixed digit strings.
 */
package version;

public final class VersionInfoProvider {
    public static VersionInfoProvider instance;
    public static final Object instanceLock = new Object();

    public static VersionInfoProvider getInstance() {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new VersionInfoProvider();
            }
        }
        return instance;
    }

    public static VersionInfo getDefaultVersion() {
        return new VersionInfo(Integer.parseInt("1"), Integer.parseInt("0"), Integer.parseInt("6"));
    }
}
