/*
 * Describes an image file by its path, with a stream that can be reopened and a release call.
 */
package image.compress;

import java.io.FileInputStream;
import java.io.IOException;

public interface ImageSource {
    void close();

    String getPath();

    FileInputStream open() throws IOException;
}
