package app.base;

/**
 * Shares GeneratedComponent with the other two mixins in this package.
 */
public abstract class SecondaryBaseMixin implements
        dagger.hilt.components.SingletonComponent,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        DismissPopupRunnable,
        dagger.hilt.internal.GeneratedComponent {
}
