package sydatix;

/**
 * The injector type that HiltDialogFragment casts its Hilt component to; the fragment component (ActivityComponentAdapter) implements it
 * through app.base.MainBaseMixin. Its target has no injected members, so it declares none.
 */
public interface DialogInjector {
}
