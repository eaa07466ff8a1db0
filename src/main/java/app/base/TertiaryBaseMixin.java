package app.base;

/**
 * Also implements GeneratedComponent, like MainBaseMixin and SecondaryBaseMixin.
 */
public abstract class TertiaryBaseMixin implements
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.internal.GeneratedComponent {
}
