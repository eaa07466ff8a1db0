/*
 * Shows one gift tab as a grid with one selected item. onCreateView inflates the layout and builds
 * the binding, onViewCreated reads an optional gift to preselect from the arguments and gives the
 * recycler a four-column grid, and bindAdapter installs a SelectableAdapter, choosing that gift if
 * it is found, or else the first item when no gift was given. Selection lives in the adapter's
 * selectedPosition, which item clicks update and getSelectedItem reads back. onResume logs a
 * page-view event tagged with the tab name that getTabName derives from the concrete subclass.
 */
package party.gift3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectableAdapter;
import analytics.GAEvent;
import app.base.ext.BaseFragment;
import app.ui.binding.ViewPagerListBinding;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ViewUtils2;
import androidx.viewbinding.ViewBindings;

import com.sylabex.app.R;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.party.entity.Gift;
import com.sylabex.party.entity.GiftSort;

public class GiftListFragment extends BaseFragment {
    /**
     * Set in onCreateView; onViewCreated and bindAdapter use it afterwards.
     */
    public ViewPagerListBinding binding;
    public SelectableAdapter adapter;
    /**
     * Gift to preselect, read from the "gift" argument; bindAdapter clears it once it is matched,
     * so it affects one adapter only.
     */
    public Gift targetGift;
    public String targetGiftId;

    public final Object getSelectedItem() {
        Object obj;
        SelectableAdapter currentAdapter = this.adapter;
        // Guards the range [0, size): with 3 items, positions -1 and 3 both give null, as does a
        // missing adapter.
        if (currentAdapter != null && currentAdapter.selectedPosition >= 0 && currentAdapter.selectedPosition < currentAdapter.getData().size()) {
            int position = currentAdapter.selectedPosition;
            obj = currentAdapter.getData().get(position);
        } else {
            obj = null;
        }
        return obj;
    }

    public final String getTabName() {
        // Checked in order, first match wins; any other subclass, and this class itself, reports
        // "bag".
        if (this instanceof PartyGiftFragment) {
            return "gift";
        }
        if (this instanceof FrameGiftFragment) {
            return "frame";
        }
        if (this instanceof GiftPanelFragment) {
            return "ring";
        }
        if (this instanceof PrivilegeGiftFragment) {
            return "privilege";
        }
        return "bag";
    }

    public final void bindAdapter(@NonNull SelectableAdapter newAdapter) {
        this.adapter = newAdapter;
        // With a target gift, the new data is searched by id equality; e.g. a target id "b" over
        // ids a, b, c selects index 1.
        Gift gift = this.targetGift;
        if (gift != null) {
            int index = 0;
            while (true) {
                if (index >= this.adapter.getData().size()) {
                    break;
                }
                Gift target = this.targetGift;
                if (!target.id.equals(((Gift) this.adapter.getData().get(index)).id)) {
                    index++;
                } else {
                    this.adapter.setSelectedPosition(index);
                    // Cleared only on a match; if no item has the id, targetGift stays, the
                    // selection is left as the adapter had it, and the next bindAdapter searches
                    // again.
                    this.targetGift = null;
                    break;
                }
            }
        } else {
            // Without a target, position 0 is selected even for empty data, where getSelectedItem
            // then returns null.
            newAdapter.setSelectedPosition(0);
        }
        newAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override // callback.ResultCallback2
            public final void onItemClick(BaseQuickAdapter listAdapter, View view, int position) {
                // Uses the adapter field rather than newAdapter, so a click acts on whichever
                // adapter is bound at that moment.
                GiftListFragment.this.adapter.setSelectedPosition(position);
            }
        });
        // If binding is still null because onCreateView has not run, the exception is caught and
        // printed; the adapter and selection are kept but the recycler is not given the adapter.
        try {
            this.binding.giftRecycler.setAdapter(newAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.fragment.app.Fragment
    @androidx.annotation.Nullable
    public final View onCreateView(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, @androidx.annotation.Nullable Bundle bundle) {
        int missingId;
        // Inflated with no parent and not attached; the fragment framework attaches the returned
        // root itself.
        View rootView = layoutInflater.inflate(R.layout.party_child_gift, null, false);
        int expirationViewId = R.id.fl_expiration_view;
        // Views are looked up in the order expiration view, recycler, empty icon, empty layout,
        // empty text, and the first one missing is named by its resource name in the exception.
        ConstraintLayout view = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.fl_expiration_view);
        if (view != null) {
            LinearLayoutCompat root = (LinearLayoutCompat) rootView;
            int recyclerId = R.id.gift_recycler;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.gift_recycler);
            if (recyclerView != null) {
                int emptyIconId = R.id.iv_empty;
                ImageView view2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_empty);
                if (view2 != null) {
                    int emptyLayoutId = R.id.ll_empty;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_empty);
                    if (linearLayout != null) {
                        int emptyTextId = R.id.tv_empty;
                        TextView view3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_empty);
                        if (view3 != null) {
                            this.binding = new ViewPagerListBinding((LinearLayoutCompat) rootView, view, recyclerView, linearLayout);
                            return root;
                        }
                        missingId = emptyTextId;
                    } else {
                        missingId = emptyLayoutId;
                    }
                } else {
                    missingId = emptyIconId;
                }
            } else {
                missingId = recyclerId;
            }
        } else {
            missingId = expirationViewId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        GAEvent event = ViewUtils2.newFromStrings("pv", "campaign", "party", "page_name", "gift_list");
        // The tab name separates the page views of each subclass under the same page name.
        event.putString("tab", getTabName());
        event.track2();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getArguments() != null) {
            boolean lightMode = getArguments().getBoolean("lightMode", false);
            if (getArguments().getSerializable("target") != null) {
                UserInfo target = (UserInfo) getArguments().getSerializable("target");
            }
            if (getArguments().getSerializable("gift") != null) {
                // Picked up by the next bindAdapter call; an adapter bound before this point is
                // not reselected.
                this.targetGift = (Gift) getArguments().getSerializable("gift");
            }
            // Empty string when the argument is absent.
            this.targetGiftId = getArguments().getString("targetGiftId", "");
            String showPage = getArguments().getString("showPage", "");
        }
        // getContext here is the subclass's override, so the layout manager gets the fragment's
        // wrapped context.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        this.binding.giftRecycler.setLayoutManager(gridLayoutManager);
    }

    /**
     * Callback for a chosen GiftSort; nothing in this class calls it.
     */
    public interface GiftSortListener {
        void onGiftSortSelected(GiftSort giftSort);
    }
}
