package camera;

/**
 * Told where the photo taken by a CameraPreview was saved; the path is null when taking it failed.
 */
public interface CameraListener {

    void savePhotoFile(String path);
}
