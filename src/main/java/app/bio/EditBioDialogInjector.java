package app.bio;

/**
 * The injector type that HiltFragmentBase (EditBioDialog) casts its component to. Nothing is injected, so it declares no
 * method; BioComponentO extends it, so the component that implements that also passes this cast.
 */
public interface EditBioDialogInjector {
}
