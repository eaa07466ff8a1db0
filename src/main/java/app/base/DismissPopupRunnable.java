package app.base;

/**
 * The application's injector, as InjectedApplication reaches it through the singleton component
 * (ServiceHolder). OfoApp has no injected fields, so it declares no inject method.
 */
public interface DismissPopupRunnable {
}
