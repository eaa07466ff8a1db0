package camera;

import android.hardware.Camera;

import java.util.List;

/**
 * Picks camera preview sizes.
 */
public final class CameraSizeUtils {

    private CameraSizeUtils() {
    }

    /**
     * The supported size whose shape is closest to width x height, and among equal shapes the one
     * whose short side is closest to the target's. Camera sizes are landscape, so the target is
     * compared long side to long side. Null when there is no size to choose from.
     */
    public static Camera.Size getOptimalSize(int width, int height, List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        int targetShort = Math.min(width, height);
        double targetRatio = targetShort == 0 ? 1.0 : (double) Math.max(width, height) / targetShort;
        Camera.Size best = null;
        double bestRatioDiff = Double.MAX_VALUE;
        int bestShortDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int shortSide = Math.min(size.width, size.height);
            if (shortSide == 0) {
                continue;
            }
            double ratioDiff = Math.abs((double) Math.max(size.width, size.height) / shortSide - targetRatio);
            int shortDiff = Math.abs(shortSide - targetShort);
            if (ratioDiff < bestRatioDiff - 0.01
                    || (Math.abs(ratioDiff - bestRatioDiff) <= 0.01 && shortDiff < bestShortDiff)) {
                best = size;
                bestRatioDiff = ratioDiff;
                bestShortDiff = shortDiff;
            }
        }
        return best;
    }
}
