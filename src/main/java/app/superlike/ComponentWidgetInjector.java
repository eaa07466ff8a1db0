package app.superlike;

/**
 * Empty interface; ComponentWidgetFragment casts its generated component to it on first attach.
 */
public interface ComponentWidgetInjector {
}
