package app.bio;

/**
 * The injector type that HiltFragment (BulbAnimationDialog) casts its component to. Nothing is injected, so it declares no
 * method; BioComponentL extends it, so the component that implements that also passes this cast.
 */
public interface BaseBottomSheetFragment {
}
