package app.ad.inject;

/**
 * The injector type that RewardedAdActivityV2Injector casts its Hilt component to; the ActivityComponent implements it
 * through app.base.ActivityComponentBase. Its target has no injected members, so it declares none.
 */
public interface RewardedAdActivityV2Component {
}
