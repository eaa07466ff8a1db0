package app.bio;

/**
 * The injector type that HiltListFragment (ChatTipDialog) casts its component to. Nothing is injected, so it declares no
 * method; BioComponentX extends it, so the component that implements that also passes this cast.
 */
public interface ConversationManagerInjector {
}
