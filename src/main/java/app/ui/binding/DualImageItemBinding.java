package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DualImageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvPrice;

    /**
     * One variant row of a colorful gift: coin mark, gift image, count and price. The root
     * ConstraintLayout, passed first, is what getRoot returns.
     */
    public DualImageItemBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView imageView, @NonNull ImageView imageView2,
            @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = constraintLayout;
        this.ivCoin = imageView;
        this.ivGift = imageView2;
        this.tvNum = textView;
        this.tvPrice = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
