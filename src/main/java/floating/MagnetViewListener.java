package floating;

/**
 * Told when a FloatingMagnetView is tapped: set on the view, or implemented by its first child.
 */
public interface MagnetViewListener {

    void onClick();
}
