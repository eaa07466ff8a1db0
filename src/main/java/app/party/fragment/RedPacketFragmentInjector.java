package app.party.fragment;

/**
 * The injector type that HiltSupportFragmentBase casts its Hilt component to; the fragment component (ActivityComponentAdapter) implements it
 * through app.base.MainBaseMixin. Its target has no injected members, so it declares none.
 */
public interface RedPacketFragmentInjector {
}
