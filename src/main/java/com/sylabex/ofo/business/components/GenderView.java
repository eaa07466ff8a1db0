/*
 * Badge that shows a gender icon on a gender-coloured background, with an optional age.
 * onFinishInflate binds the child views and loads the two icons and two backgrounds into fields,
 * and every update path reads those fields, so updates must come after inflation. setGender maps a
 * UserInfo onto updateGenderAndAge, and setAgeAndGender forwards its arguments unchanged.
 */
package com.sylabex.ofo.business.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sylabex.app.R;
import com.sylabex.ofo.business.login.entity.UserInfo;

import app.ui.binding.GenderAgeBinding;

public class GenderView extends LinearLayout {

    public Drawable femaleIcon;
    public Drawable maleIcon;

    public Drawable femaleBackground;
    public Drawable maleBackground;

    public GenderAgeBinding binding;

    public GenderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** updateGenderAndAge under the name the badge editor's rows call. */
    public final void setAgeAndGender(int age, boolean female) {
        updateGenderAndAge(age, female);
    }

    /**
     * The female flag picks both the icon and the background together. Age 0 or below hides the
     * age text, so age 0 shows the icon only and age 23 shows "23".
     */
    public final void updateGenderAndAge(int age, boolean female) {
        if (female) {
            binding.genderIcon.setImageDrawable(femaleIcon);
            binding.layout.setBackground(femaleBackground);
        } else {
            binding.genderIcon.setImageDrawable(maleIcon);
            binding.layout.setBackground(maleBackground);
        }

        if (age <= 0) {
            binding.ageText.setVisibility(GONE);
        } else {
            binding.ageText.setText(String.valueOf(age));
            binding.ageText.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor the binding and drawables are left null.
        if (isInEditMode()) return;

        // Not clickable, so the badge does not consume taps itself.
        setClickable(false);
        binding = GenderAgeBinding.bind(this);

        femaleIcon = ContextCompat.getDrawable(getContext(), R.drawable.famale);
        maleIcon = ContextCompat.getDrawable(getContext(), R.drawable.male);

        femaleBackground = ContextCompat.getDrawable(getContext(), R.drawable.rounded_rectangle_pink_bg);
        maleBackground = ContextCompat.getDrawable(getContext(), R.drawable.rounded_rectangle_blue_light_item);
    }

    /**
     * A null info leaves the view untouched, including its visibility; otherwise the badge is made
     * visible before it is filled.
     */
    public void setGender(UserInfo info) {
        if (info == null) return;
        setVisibility(VISIBLE);

        // Any gender other than exactly "girl", including null, counts as male.
        boolean isMale = !"girl".equals(info.getGender());
        // Negative ages are clamped to 0, which then hides the age text.
        int age = Math.max(info.getAge(), 0);
        updateGenderAndAge(age, !isMale);
    }
}
