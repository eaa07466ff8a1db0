package app.hilt5;

/**
 * The injector type that HiltFragmentCompat casts its Hilt component to; the fragment component (ActivityComponentAdapter) implements it
 * through app.base.MainBaseMixin. Its target has no injected members, so it declares none.
 */
public interface HiltFragmentCompatInjector {
}
