package app.bio;

/**
 * The injector type that HiltPreferenceFragment casts its component to. Nothing is injected, so it declares no
 * method; BioComponentZ extends it, so the component that implements that also passes this cast.
 */
public interface SwipeHomeFragment {
}
