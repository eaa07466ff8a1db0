/*
 * Lists the Hilt interfaces that ApplicationComponent implements, so it can serve as the retained
 * component and hand out activity builders and the retained lifecycle.
 */
package app.base;

public abstract class ApplicationComponentBase implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
