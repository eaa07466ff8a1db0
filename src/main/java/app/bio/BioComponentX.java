package app.bio;

/**
 * A Hilt injector interface: MainBaseMixin (app.base.MainBaseMixin) implements it, and a Hilt base may cast
 * its component to it. Nothing is injected, so it declares no method.
 */
public interface BioComponentX extends ConversationManagerInjector {
}
