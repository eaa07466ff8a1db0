package app.base;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * The activity-retained component builder that ServiceHolder.retainedComponentBuilder() hands to Hilt; each
 * build() makes a new ApplicationComponent (the retained component) over the one ServiceHolder.
 */
public final class BaseBottomSheetFragment implements ActivityRetainedComponentBuilder {
    public final ServiceHolder singletonImpl;
    public SavedStateHandleHolder savedStateHandleHolder;

    public BaseBottomSheetFragment(ServiceHolder singletonImpl) {
        this.singletonImpl = singletonImpl;
    }

    @Override
    public final BaseBottomSheetFragment savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        this.savedStateHandleHolder = savedStateHandleHolder;
        return this;
    }

    @Override
    public final ApplicationComponent build() {
        return new ApplicationComponent(singletonImpl);
    }
}
