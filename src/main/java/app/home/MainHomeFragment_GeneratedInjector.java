package app.home;

/**
 * The injector type that Hilt_MainHomeFragment casts its Hilt component to; the fragment component implements it
 * through app.base.MainBaseMixin. MainHomeFragment has no injected members, so it declares none.
 */
public interface MainHomeFragment_GeneratedInjector {
}
