// Stand-in for RongCloud IMKit's ProviderManager (not served): the ordered providers of a list; the first
// provider (from the last added) that takes an item makes its row.
package io.rong.imkit.widget.adapter;

import java.util.ArrayList;
import java.util.List;

public class ProviderManager<T> {
    private final List<IViewProvider<T>> providers = new ArrayList<>();
    private IViewProvider<T> defaultProvider;

    public ProviderManager() {
    }

    public ProviderManager(List<? extends IViewProvider<T>> providers) {
        this.providers.addAll(providers);
    }

    public void setDefaultProvider(IViewProvider<T> provider) {
        defaultProvider = provider;
    }

    public void addProvider(IViewProvider<T> provider) {
        providers.add(provider);
    }

    public void addProvider(int index, IViewProvider<T> provider) {
        providers.add(index, provider);
    }

    /** Puts the new provider where the provider of the given class stood (or at the end). */
    public void replaceProvider(Class<?> oldProviderClass, IViewProvider<T> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (oldProviderClass.isInstance(providers.get(i))) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }

    public void removeProvider(IViewProvider<T> provider) {
        providers.remove(provider);
    }

    public List<IViewProvider<T>> getProviders() {
        return providers;
    }

    public int getItemViewType(T item) {
        for (int i = providers.size() - 1; i >= 0; i--) if (providers.get(i).isItemViewType(item)) return i;
        return -1;
    }

    public IViewProvider<T> getProvider(int viewType) {
        return viewType >= 0 && viewType < providers.size() ? providers.get(viewType) : defaultProvider;
    }

    public IViewProvider<T> getProvider(T item) {
        return getProvider(getItemViewType(item));
    }
}
