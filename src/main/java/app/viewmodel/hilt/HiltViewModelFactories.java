/*
 * Builds Hilt view model factories for an activity or for a fragment. Each builder fetches a
 * component holder through a Hilt entry point on the given owner. It then pairs the holder's
 * class-key map and component builder with the caller's fallback factory. The two builders differ
 * only in owner type and entry point interface.
 */
package app.viewmodel.hilt;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.base.ViewModelFactory;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;
import java.util.Objects;

public final class HiltViewModelFactories {

    public interface ActivityViewModelEntryPoint {
        ViewModelComponentHolder getComponentHolder();
    }

    public static HiltViewModelFactory createActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        ViewModelComponentHolder entryPoint = EntryPoints.get(activity, ActivityViewModelEntryPoint.class).getComponentHolder();
        // Fails with a NullPointerException when no fallback factory is given, before any factory
        // is built.
        Objects.requireNonNull(delegateFactory);
        return new HiltViewModelFactory(entryPoint.keys, delegateFactory, entryPoint.registry);
    }

    public interface FragmentViewModelEntryPoint {
        ViewModelComponentHolder getComponentHolder();
    }

    /**
     * Holds the two inputs a HiltViewModelFactory needs besides the fallback: the class-key map
     * and the builder for the view model component.
     */
    public static final class ViewModelComponentHolder {
        public final Map<Class<?>, Boolean> keys;

        public final ViewModelComponentBuilder registry;

        public ViewModelComponentHolder(LazyClassKeyMap<Boolean> map, ViewModelFactory viewModelRegistry) {
            this.keys = map;
            this.registry = viewModelRegistry;
        }
    }

    public static HiltViewModelFactory createFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        ViewModelComponentHolder componentHolder =  EntryPoints.get(fragment, FragmentViewModelEntryPoint.class).getComponentHolder();
        Objects.requireNonNull(delegateFactory);
        return new HiltViewModelFactory(componentHolder.keys, delegateFactory, componentHolder.registry);
    }
}
