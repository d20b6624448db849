/*
 * Wires the three buttons of the email-verification screen to the EmailVerificationFragment. Each
 * button gets its own IndexedClickListener carrying an index, and each click arrives at
 * onIndexedClick, which picks the fragment method by that index. executeBindings attaches the
 * three listeners when the full-refresh bit is set. setViewModel only records the fragment, which
 * is read at click time.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.auth.EmailVerificationFragment;
import com.garnovia.ui.listener.IndexedClickListener;

import font.Bold_Button;
import font.Regulat_TextView;

public class EmailVerificationBindingImpl extends EmailVerificationBinding implements com.garnovia.ui.listener.IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 7 are found by id; slots 0 to 3, the root and the three buttons, have no
        // entry here.
        sViewsWithIds.put(R.id.rl1, 4);
        sViewsWithIds.put(R.id.tilte, 5);
        sViewsWithIds.put(R.id.body, 6);
        sViewsWithIds.put(R.id.pr_loading, 7);
    }

    // views
    @NonNull
    private final ScrollView rootScrollView;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener3;

    /**
     * Bit 1 marks a new view model and bit 2 a full refresh; after construction the value is 2.
     */
    private long mDirtyFlags = -1L;

    public EmailVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EmailVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Argument order does not follow slot order: the first button is slot 3, the body text
        // slot 6, the title slot 5 and the progress bar slot 7.
        super(bindingComponent, root, 0
                , (Bold_Button) bindings[3]
                , (Bold_Button) bindings[1]
                , (Regulat_TextView) bindings[6]
                , (Bold_Button) bindings[2]
                , (ProgressBar) bindings[7]
                , (RelativeLayout) bindings[4]
                , (Regulat_TextView) bindings[5]
        );
        btnAction3.setTag(null);
        btnAction1.setTag(null);
        btnAction2.setTag(null);

        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);

        // listeners
        clickListener1 = new IndexedClickListener(this, 1);
        // The index given to each listener selects its case in onIndexedClick; for example,
        // listener 2 leads to signOutAndExit.
        clickListener2 = new IndexedClickListener(this, 2);
        clickListener3 = new IndexedClickListener(this, 3);
        // initiate
        markDirty();
    }

    @Override
    public void setViewModel(@Nullable EmailVerificationFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR-ing preserves any pending full refresh.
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
        // Button to action: btnAction1 reloads the user, btnAction2 signs out and exits, and
        // btnAction3 sends the verification email; an index outside 1 to 3 matches no case and is
        // ignored.
        switch(index) {
            case 3: {
                // localize fields
                final EmailVerificationFragment viewModel1 = this.viewModel;
                // The field is copied to a local first, so the null check and the call see the
                // same reference.
                boolean viewModelJavaLangObjectNull = (viewModel1 != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel1.sendVerificationEmail();
                }
                break;
            }
            case 1: {
                // localize fields
                final EmailVerificationFragment viewModel2 = this.viewModel;
                boolean viewModelJavaLangObjectNull2 = (viewModel2 != null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel2.reloadUser();
                }
                break;
            }
            case 2: {
                // localize fields
                final EmailVerificationFragment viewModel3 = this.viewModel;
                boolean viewModelJavaLangObjectNull3 = (viewModel3 != null);
                if (viewModelJavaLangObjectNull3) {
                    viewModel3.signOutAndExit();
                }
                break;
            }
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

            // Runs on the first rebind because markDirty set bit 2; a later setViewModel sets only
            // bit 1 and leaves the listeners as they are.
            this.btnAction3.setOnClickListener(clickListener3);
            this.btnAction1.setOnClickListener(clickListener1);
            this.btnAction2.setOnClickListener(clickListener2);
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
