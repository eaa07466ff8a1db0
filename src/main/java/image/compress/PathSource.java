/*
 * An ImageSource backed by a file path; StreamSource opens its streams from that path.
 */
package image.compress;

public final class PathSource extends StreamSource {
    public final String path;

    public PathSource(String str) {
        this.path = str;
    }

    @Override // image.compress.ImageSource
    public final String getPath() {
        return this.path;
    }
}
