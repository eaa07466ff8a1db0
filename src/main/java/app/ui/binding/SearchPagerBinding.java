/*
 * Holds a ConstraintLayout root with a title, an EditText input and a ViewPager as a ViewBinding,
 * built only through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

public final class SearchPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText input;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The pager parameter is stored in the viewPager field; nothing is looked up or validated.
   */
  public SearchPagerBinding(@NonNull ConstraintLayout root, @NonNull TextView title,
      @NonNull EditText input, @NonNull ViewPager pager) {
    this.root = root;
    this.title = title;
    this.input = input;
    this.viewPager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
