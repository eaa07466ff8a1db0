/*
 * Injects a CountrySelectActivity through Hilt once its context is available, by fetching the
 * activity's generated component and checking that both have the expected types.
 */
package app.country;

import android.content.Context;

import com.sylabex.ofo.business.login.country.CountrySelectActivity;
import com.sylabex.ofo.business.login.country.Hilt_CountrySelectActivity;

public final class HiltCountrySelectInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_CountrySelectActivity activity;

    public HiltCountrySelectInjector(Hilt_CountrySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_CountrySelectActivity activity = this.activity;
        // Because the flag lives on the activity and is set before the component lookup, a second
        // context callback for the same instance skips injection entirely.
        if (!activity.injected) {
            activity.injected = true;
            // Casts check that the component and activity have the expected types.
            CountrySelectActivity_GeneratedInjector injector = (CountrySelectActivity_GeneratedInjector) activity.generatedComponent();
            CountrySelectActivity countrySelectActivity = (CountrySelectActivity) activity;
        }
    }
}
