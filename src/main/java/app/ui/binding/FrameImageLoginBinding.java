package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.login.widget.LoginButton;

public final class FrameImageLoginBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout frameStart;
    @NonNull
    public final FrameLayout frameEnd;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LoginButton loginButton;

    public FrameImageLoginBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameStart, @NonNull FrameLayout frameEnd, @NonNull ImageView imageView, @NonNull LoginButton loginButton) {
        this.rootView = rootView;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.imageView = imageView;
        this.loginButton = loginButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
