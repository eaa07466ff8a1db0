package app.fragment2;

/**
 * The injector type that HiltInjectedFragment casts its Hilt component to; the fragment component (ActivityComponentAdapter) implements it
 * through app.base.MainBaseMixin. Its target (BuyRewindDialog) has no injected members, so it declares none.
 */
public interface FragmentInjector {
}
