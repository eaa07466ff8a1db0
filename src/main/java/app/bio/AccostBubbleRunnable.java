package app.bio;

/**
 * The injector type that HiltDialogFragment (LookingForDialog) casts its component to. Nothing is injected, so it declares no
 * method; BioComponentE extends it, so the component that implements that also passes this cast.
 */
public interface AccostBubbleRunnable {
}
