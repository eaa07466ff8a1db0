package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.sylabex.third.voice.view.CallOtherView;

/**
 * The outgoing-call controls of the call screen (call_other): its root view and the space between
 * its buttons, which the call screen finds after checking the buttons themselves.
 */
public final class CallOtherBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CallOtherView rootView;

    @NonNull
    public final View space;

    public CallOtherBinding(@NonNull CallOtherView rootView, @NonNull View space) {
        this.rootView = rootView;
        this.space = space;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
