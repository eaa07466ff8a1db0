package app.avatar;

/**
 * The injector type that AvatarFactoryActivityInjector casts its Hilt component to; the ActivityComponent implements it
 * through app.base.ActivityComponentBase. Its target has no injected members, so it declares none.
 */
public interface AvatarFactoryActivity_GeneratedComponent {
}
