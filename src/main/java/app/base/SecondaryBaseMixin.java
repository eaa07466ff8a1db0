package app.base;

/**
 * Shares components.ComponentOwnerMarker with the other two mixins in this package.
 */
public abstract class SecondaryBaseMixin implements
        app.base.BaseMixinMarker,
        contextfix.ContextUtils.ContextAware,
        managers.ComponentHolder.ComponentMarker,
        components.ComponentOwnerMarker {
}
