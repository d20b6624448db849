/*
 * Connects the submit button of the forgot-password screen to
 * ForgotPasswordFragment.sendResetLink. The constructor maps four slots, creates one
 * IndexedClickListener and marks the binding dirty, so the first rebind attaches that listener.
 * setViewModel stores the fragment and sets bit 1, which the rebind does not act on, because the
 * click handler reads the fragment when the click happens.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.auth.ForgotPasswordFragment;
import com.garnovia.ui.listener.IndexedClickListener;

import font.Bold_Button;
import font.Regulat_EditTextView;

public class ForgetPasswordBindingImpl extends ForgetPasswordBinding implements com.garnovia.ui.listener.IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 and 3 are found by id; the root in slot 0 and the button in slot 1 have no entry
        // here.
        sViewsWithIds.put(R.id.l1, 2);
        sViewsWithIds.put(R.id.et_email, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * Bit 1 marks a new view model and bit 2 a full refresh; the constructor leaves it at 2.
     */
    private long mDirtyFlags = -1L;

    public ForgetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ForgetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (Bold_Button) bindings[1]
                , (Regulat_EditTextView) bindings[3]
                , (LinearLayout) bindings[2]
        );
        // The button and root are the slots without an id entry; their tags are cleared after
        // mapping.
        btnSubmit.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // initiate
        markDirty();
    }

    @Override
    public void setViewModel(@Nullable ForgotPasswordFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int index, android.view.View view) {
        // localize fields
        final ForgotPasswordFragment viewModel1 = this.viewModel;
        // A click while no fragment is set is dropped; the index is not checked, since only one
        // listener exists.
        boolean viewModelJavaLangObjectNull = (viewModel1 != null);
        if (viewModelJavaLangObjectNull) {
            viewModel1.sendResetLink();
        }
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // batch binding execution

        if ((dirtyFlags & 2) != 0) {

            // Only bit 2 reaches this line, so the listener is set on a full refresh and not when
            // the view model changes.
            this.btnSubmit.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


}
