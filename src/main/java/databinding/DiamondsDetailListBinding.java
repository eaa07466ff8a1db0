/*
 * Binds the diamond history screen: a toolbar, four tab pairs and an OfoListView, under a
 * LinearLayout root. Each tab pair is a background FrameLayout and its label. There is only a
 * single-argument inflate, which inflates with no parent and performs every lookup itself. There
 * is no bind(View) and no way to attach to a parent through this class. getRoot returns the root
 * typed as View, while the field root keeps its LinearLayout type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;
import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.business.components.OfoListView;

/** The diamond history screen (layout diamonds_detail_list): toolbar, four category tabs and the list. */
public final class DiamondsDetailListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BaseToolbar toolbar;

  /**
   * Each of the four tabs is held as two separate references, the FrameLayout ending in Bg and its
   * TextView. The binding links each pair only by name.
   */
  @NonNull
  public final FrameLayout transacationAllBg;

  @NonNull
  public final TextView transacationAll;

  @NonNull
  public final FrameLayout transacationIncomeBg;

  @NonNull
  public final TextView transacationIncome;

  @NonNull
  public final FrameLayout transacationExpenditureBg;

  @NonNull
  public final TextView transacationExpenditure;

  @NonNull
  public final FrameLayout transacationRechargeBg;

  @NonNull
  public final TextView transacationRecharge;

  @NonNull
  public final OfoListView chatListRv;

  /**
   * Public, so a caller may build a binding from views it found some other way; nothing here
   * checks them against the layout.
   */
  public DiamondsDetailListBinding(@NonNull LinearLayout root,
      @NonNull BaseToolbar toolbar,
      @NonNull FrameLayout transacationAllBg,
      @NonNull TextView transacationAll,
      @NonNull FrameLayout transacationIncomeBg,
      @NonNull TextView transacationIncome,
      @NonNull FrameLayout transacationExpenditureBg,
      @NonNull TextView transacationExpenditure,
      @NonNull FrameLayout transacationRechargeBg,
      @NonNull TextView transacationRecharge,
      @NonNull OfoListView chatListRv) {
    this.root = root;
    this.toolbar = toolbar;
    this.transacationAllBg = transacationAllBg;
    this.transacationAll = transacationAll;
    this.transacationIncomeBg = transacationIncomeBg;
    this.transacationIncome = transacationIncome;
    this.transacationExpenditureBg = transacationExpenditureBg;
    this.transacationExpenditure = transacationExpenditure;
    this.transacationRechargeBg = transacationRechargeBg;
    this.transacationRecharge = transacationRecharge;
    this.chatListRv = chatListRv;
  }

  @NonNull
  public static DiamondsDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, so its
    // size depends on the container it is later placed in.
    View root = inflater.inflate(R.layout.diamonds_detail_list, null, false);
    // findViewById on the root tests the root itself, then its descendants depth-first, and
    // returns the first match. The checks run top to bottom, so with toolbar and chat_list_rv both
    // absent the message names toolbar.
    BaseToolbar toolbar = root.findViewById(R.id.toolbar);
    if (toolbar == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.toolbar));
    FrameLayout transacationAllBg = root.findViewById(R.id.transacation_all_bg);
    if (transacationAllBg == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.transacation_all_bg));
    TextView transacationAll = root.findViewById(R.id.transacation_all);
    if (transacationAll == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.transacation_all));
    FrameLayout transacationIncomeBg = root.findViewById(R.id.transacation_income_bg);
    if (transacationIncomeBg == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.transacation_income_bg));
    TextView transacationIncome = root.findViewById(R.id.transacation_income);
    if (transacationIncome == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.transacation_income));
    FrameLayout transacationExpenditureBg = root.findViewById(R.id.transacation_expenditure_bg);
    if (transacationExpenditureBg == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.transacation_expenditure_bg));
    TextView transacationExpenditure = root.findViewById(R.id.transacation_expenditure);
    if (transacationExpenditure == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.transacation_expenditure));
    FrameLayout transacationRechargeBg = root.findViewById(R.id.transacation_recharge_bg);
    if (transacationRechargeBg == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.transacation_recharge_bg));
    TextView transacationRecharge = root.findViewById(R.id.transacation_recharge);
    if (transacationRecharge == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.transacation_recharge));
    OfoListView chatListRv = root.findViewById(R.id.chat_list_rv);
    if (chatListRv == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.chat_list_rv));
    // The cast requires the layout's root to be a LinearLayout. Any other root class throws
    // ClassCastException after all ten lookups have passed.
    return new DiamondsDetailListBinding((LinearLayout) root, toolbar, transacationAllBg, transacationAll, transacationIncomeBg, transacationIncome, transacationExpenditureBg, transacationExpenditure, transacationRechargeBg, transacationRecharge, chatListRv);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
