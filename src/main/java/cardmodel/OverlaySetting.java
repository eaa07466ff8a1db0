package cardmodel;

/**
 * The card stack's overlay setting, the type of CardStackSetting.directionSetting. Nothing reads
 * or sets any part of it yet, so it holds no members.
 */
public final class OverlaySetting {
}
