/*
 * Binds the welcome screen. The constructor resolves six view slots, creates three
 * IndexedClickListeners numbered 1 to 3 with this binding as their callback, and marks the binding
 * dirty. The first executeBindings pass then attaches those listeners to the start button, the
 * cancel button and the about text. A click arrives in onIndexedClick with its number, which
 * selects openSignUp, openLogin or openTerms on the presenter current at that moment. Setters and
 * passes share the dirty mask under the binding's lock.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.auth.WelcomeFragment;
import com.garnovia.ui.listener.IndexedClickListener;

import font.Bold_Button;
import font.Regulat_TextView;

public class SplashBindingImpl extends SplashBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_App_Icon, 4);
        // Only the icon and about-app views need id entries. Slots 1 to 3 are the tagged buttons
        // and text.
        sViewsWithIds.put(R.id.tx_About_App, 5);
    }

    private long mDirtyFlags = -1L;
    private final ScrollView mRootScrollView;

    public SplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes btnStart, slot 2 btnCancel and slot 3 txtAbout. Slots 4 and 5 are passed,
        // but the superclass keeps no field for them.
        super(bindingComponent, root, 0, (Bold_Button) bindings[1], (Bold_Button) bindings[2], (ImageView) bindings[4], (Regulat_TextView) bindings[5], (Regulat_TextView) bindings[3]);
        this.btnStart.setTag(null);
        this.btnCancel.setTag(null);
        this.mRootScrollView = (ScrollView) bindings[0];
        this.mRootScrollView.setTag(null);
        this.txtAbout.setTag(null);
        this.setRootTag(root);
        // Each listener's number must match a case in onIndexedClick: mOnSecondClick carries 2 and
        // so leads to openLogin.
        this.mOnSecondClick = new IndexedClickListener(this, 2);
        this.mOnThirdClick = new IndexedClickListener(this, 3);
        this.mOnStartClick = new IndexedClickListener(this, 1);
        // Called after the listeners are assigned, so they exist when executeBindings attaches
        // them.
        this.markAllDirty();
    }

    private final View.OnClickListener mOnSecondClick;
    private final View.OnClickListener mOnThirdClick;
    private final View.OnClickListener mOnStartClick;

    @Override
    public void setPresenter(WelcomeFragment presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Sends property id 2 to observers. The listeners need no reattaching, because the
        // presenter is read at click time.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void markAllDirty() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void onIndexedClick(int index, View view) {
        WelcomeFragment presenter;
        boolean valueExist = false;
        // For example, tapping btnCancel fires mOnSecondClick with index 2, so openLogin runs if a
        // presenter is set. Numbers other than 1 to 3 do nothing.
        switch (index) {
            case 1:
                presenter = this.mPresenter;
                valueExist = presenter != null;
                if (valueExist) {
                    presenter.openSignUp();
                }
                break;
            case 2:
                presenter = this.mPresenter;
                valueExist = presenter != null;
                if (valueExist) {
                    presenter.openLogin();
                }
                break;
            case 3:
                presenter = this.mPresenter;
                valueExist = presenter != null;
                if (valueExist) {
                    presenter.openTerms();
                }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bit 2 comes from markAllDirty; setPresenter's bit 1 alone does not reattach the three
        // listeners.
        if ((dirtyFlags & 2L) != 0L) {
            this.btnStart.setOnClickListener(mOnStartClick);
            this.btnCancel.setOnClickListener(mOnSecondClick);
            this.txtAbout.setOnClickListener(mOnThirdClick);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
