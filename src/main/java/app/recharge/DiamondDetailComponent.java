package app.recharge;

/**
 * The injector type that DiamondDetailContextListener casts its Hilt component to; the ActivityComponent implements it
 * through app.base.ActivityComponentBase. Its target has no injected members, so it declares none.
 */
public interface DiamondDetailComponent {
}
