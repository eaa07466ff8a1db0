package app.avatar;

/**
 * Marker type; PreviewImageActivityInjector casts the generated component to it.
 */
public interface PreviewImageComponent {
}
