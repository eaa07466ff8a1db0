/*
 * Holds at most one open stream for a source. open closes the previous stream before creating a
 * new one, and close releases the current one.
 */
package image.compress;

import java.io.FileInputStream;
import java.io.IOException;

public abstract class StreamSource implements ImageSource {
    public FileInputStream stream;

    @Override // image.compress.ImageSource
    public final void close() {
        FileInputStream fileInputStream = this.stream;
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException ignored) {
            } finally {
                this.stream = null;
            }
        }
    }

    @Override // image.compress.ImageSource
    public final FileInputStream open() throws IOException {
        close();
        // The cast means open works only for PathSource instances; any other subclass throws
        // ClassCastException.
        PathSource pathSource = (PathSource) this;
        FileInputStream fileInputStream = new FileInputStream(pathSource.path);
        this.stream = fileInputStream;
        return fileInputStream;
    }
}
