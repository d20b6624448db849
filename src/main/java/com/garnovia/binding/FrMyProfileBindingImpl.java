/*
 * Concrete binding for the profile layout: it finds the layout's views once, stores them through
 * the parent constructor and wires the back button to the presenter. mapBindings fills a 22-slot
 * array; views with ids get their slots from sViewsWithIds, while slot 0 (the root) and slot 1
 * (the back button) have no id entry. A bit mask guarded by synchronizing on this records pending
 * work. setPresenter and invalidateAllFlags set bits and request a rebind, and executeBindings
 * consumes the mask when the library runs it. The back button's listener is built with this object
 * as its callback, and onIndexedClick forwards to the presenter's openDetailsPage only when a
 * presenter is set.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.ui.listener.IndexedClickListener;

public class FrMyProfileBindingImpl extends FrMyProfileBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must match the index the private constructor casts. For example,
        // R.id.iv_profile at 7 becomes the CircularImageView ivProfile. Slots 0 and 1 are not
        // listed; mapBindings fills them from view tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.App_Bar, 2);
        sViewsWithIds.put(R.id.iv_refresh, 3);
        sViewsWithIds.put(R.id.MyProfile_NestedScrollView, 4);
        sViewsWithIds.put(R.id.cl_1, 5);
        sViewsWithIds.put(R.id.iv_premium, 6);
        sViewsWithIds.put(R.id.iv_profile, 7);
        sViewsWithIds.put(R.id.fb_add_image, 8);
        sViewsWithIds.put(R.id.iv_edit_name, 9);
        sViewsWithIds.put(R.id.tx_name, 10);
        sViewsWithIds.put(R.id.tx_phone_number, 11);
        sViewsWithIds.put(R.id.ly_number_invited, 12);
        sViewsWithIds.put(R.id.tx_invited_user, 13);
        sViewsWithIds.put(R.id.days_left, 14);
        sViewsWithIds.put(R.id.et_search, 15);
        sViewsWithIds.put(R.id.ib_search, 16);
        sViewsWithIds.put(R.id.r1, 17);
        sViewsWithIds.put(R.id.btn_edit, 18);
        sViewsWithIds.put(R.id.appList, 19);
        sViewsWithIds.put(R.id.Profile_copyRight, 20);
        sViewsWithIds.put(R.id.pr_loading, 21);
    }
    // bit 0x1: presenter changed, bit 0x2: full rebind
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Created once with index 1 in the constructor and attached to btnBack on the first full
     * rebind. onIndexedClick ignores the index it receives, so any click routed there opens the
     * details page.
     */
    @Nullable
    private final View.OnClickListener backClickListener;

    public FrMyProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 is the array size, covering slots 0 to 21; the highest mapped slot is pr_loading at
        // 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FrMyProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order exactly. The 0 means no
        // observable local fields are tracked. Slots 2 (AppBar), 5 (cl_1) and 17 (r1) are passed
        // but not kept by the parent.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (font.Regulat_EditTextView) bindings[15]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[7]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.RelativeLayout) bindings[17]
            , (font.Bold_TextView) bindings[13]
            , (font.Bold_TextView) bindings[10]
            , (font.Regulat_TextView) bindings[11]
            );
        // Clears the tag mapBindings used to find the back button. This reads the inherited field,
        // so it can only run after super has assigned it.
        this.btnBack.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, which is how DataBindingUtil.getBinding later
        // finds it from the view.
        setRootTag(root);
        // listeners
        backClickListener = new IndexedClickListener(this, 1);
        // The mask starts at -1L (every bit set); this narrows it to the full-rebind bit 0x2 and
        // schedules executeBindings. Until that pass runs, btnBack has no listener from this
        // binding.
        invalidateAllFlags();
    }

    @Override
    public void setPresenter(@Nullable com.garnovia.fragments.MyProfileFragment Presenter) {
        // Assigned before the flag is set and the rebind requested, so any pass that follows sees
        // the new value. Bit 0x1 is never tested in executeBindings, so changing the presenter
        // does not redo the listener wiring; it only changes which object later clicks reach.
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // property id of the presenter variable
        notifyPropertyChanged(2);
        // The scheduled pass clears the mask even when only bit 0x1 is set.
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use. Any non-zero mask, including the initial -1L,
        // counts as pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAllFlags() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // Called outside the synchronized block, so the binding's lock is not held while the
        // rebind is scheduled.
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int _internalCallbackIndex, android.view.View _internalCallbackView) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.garnovia.fragments.MyProfileFragment presenter = null;



        // Read at click time rather than bind time, so a presenter set after binding still gets
        // clicks, and a null presenter turns the click into a no-op. The view argument is unused.
        presenter = this.presenter;
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.openDetailsPage();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the mask in one locked step, so a flag set by another thread during
        // the rest of the pass is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full rebind (from construction or invalidateAllFlags) attaches the listener, and
        // each such pass sets the same instance again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnBack.setOnClickListener(this.backClickListener);
        }
    }
}
