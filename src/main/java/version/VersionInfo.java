/*
 * Immutable major, minor and micro version triple. For the default 1, 0, 6 from
 * VersionInfoProvider, toString gives VersionInfo{major=1, minor=0, micro=6}.
 */
package version;

public final class VersionInfo {
    public final int major;
    public final int minor;
    public final int micro;

    public VersionInfo(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("VersionInfo{major=").append(major).append(", minor=").append(minor).append(", micro=");
        stringBuilder.append(micro);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
