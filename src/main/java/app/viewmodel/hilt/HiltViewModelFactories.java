package app.viewmodel.hilt;

import androidx.activity.j_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import a1.AdTiming;
import dv.ClassBooleanMap;
import app.base.ViewModelFactory;
import xu.ViewModelRegistry;

import java.util.Map;
import java.util.Objects;

public final class HiltViewModelFactories {

    public interface ActivityViewModelEntryPoint {
        ViewModelComponentHolder getComponentHolder();
    }

    public static HiltViewModelFactory createActivityFactory(j_2 activity, ViewModelProvider.Factory delegateFactory) {
        // Gets the holder through the activity's component entry point. delegateFactory is only
        // checked after this lookup has run.
        ViewModelComponentHolder entryPoint = ((ActivityViewModelEntryPoint) AdTiming.getEntryPoint(ActivityViewModelEntryPoint.class, activity)).getComponentHolder();
        Objects.requireNonNull(delegateFactory);
        // keys and registry come from the same holder, so both belong to one component.
        return new HiltViewModelFactory(entryPoint.keys, delegateFactory, entryPoint.registry);
    }

    public interface FragmentViewModelEntryPoint {
        ViewModelComponentHolder getComponentHolder();
    }

    /**
     * Pairs the key map with the registry; both factory methods pass the two on together.
     */
    public static final class ViewModelComponentHolder {
        public final Map<Class<?>, Boolean> keys;

        public final ViewModelRegistry registry;

        public ViewModelComponentHolder(ClassBooleanMap map, ViewModelFactory viewModelRegistry) {
            this.keys = map;
            this.registry = viewModelRegistry;
        }
    }

    public static HiltViewModelFactory createFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        // Same as the activity version, but reached through the fragment's entry point.
        ViewModelComponentHolder componentHolder =  ((FragmentViewModelEntryPoint) AdTiming.getEntryPoint(FragmentViewModelEntryPoint.class, fragment)).getComponentHolder();
        Objects.requireNonNull(delegateFactory);
        return new HiltViewModelFactory(componentHolder.keys, delegateFactory, componentHolder.registry);
    }
}
