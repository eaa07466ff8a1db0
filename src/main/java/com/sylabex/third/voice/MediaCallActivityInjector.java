/*
 * Injects the media call activity once, when its context first becomes available. The activity
 * registers an instance as an OnContextAvailableListener. The activity's shared injected flag
 * makes later callbacks do nothing. The activity's generated component is fetched under
 * MediaCallActivityComponent.
 */
package com.sylabex.third.voice;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MediaCallActivityInjector
    implements OnContextAvailableListener
{

    public final Hilt_MediaCallActivity activity;

    public MediaCallActivityInjector(Hilt_MediaCallActivity hiltMediaCallActivity)
    {
        activity = hiltMediaCallActivity;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        Hilt_MediaCallActivity hiltActivity = activity;
        // Setting the flag before any other work keeps this block to one run per activity
        // instance, even if the context callback fires again.
        if (!hiltActivity.injected)
        {
            hiltActivity.injected = true;
            MediaCallActivityComponent component = (MediaCallActivityComponent) hiltActivity.generatedComponent();
            MediaCallActivity mediaCallActivity = (MediaCallActivity) hiltActivity;
        }
    }
}
