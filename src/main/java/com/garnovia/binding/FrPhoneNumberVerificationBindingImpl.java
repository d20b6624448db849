/*
 * Concrete binding for the phone verification screen: it finds eleven view slots once, stores
 * them, and turns taps on five views into calls on the presenter. Each listener is built with this
 * object as its callback and a distinct index from 1 to 5. executeBindings attaches them on the
 * first full pass, and onIndexedClick switches on the index to choose the presenter method. The
 * presenter is read at click time and null is skipped, so taps before setPresenter do nothing. The
 * dirty mask is guarded by the binding's lock: setPresenter sets 0x1, construction and
 * invalidateAllFlags set 0x2, and only 0x2 changes any view.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.ui.listener.IndexedClickListener;

public class FrPhoneNumberVerificationBindingImpl extends FrPhoneNumberVerificationBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids take slots 6 to 10. Slots 0 to 5 (root scroll view, content layout,
        // verify button and the three option texts) have no entry and are filled by mapBindings
        // from view tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl1, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.et_code, 8);
        sViewsWithIds.put(R.id.ly_Other_Option, 9);
        sViewsWithIds.put(R.id.pr_loading, 10);
    }
    // bit 0x1: presenter changed, bit 0x2: full rebind
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    @NonNull
    private final android.widget.LinearLayout lyContent;
    @NonNull
    private final font.Bold_TextView tvOption1;
    @NonNull
    private final font.Bold_TextView tvOption2;
    @NonNull
    private final font.Bold_TextView tvOption3;
    /**
     * Listener indices pair with views and presenter calls: 1 is the content layout and
     * showEditPhoneDialog, 2 the verify button and verifyEnteredCode, 3 the first option and
     * resendCode, 4 the second option and goToEmailVerification, and 5 the third option and
     * logOutToWelcome.
     */
    @Nullable
    private final android.view.View.OnClickListener optionListener5;
    @Nullable
    private final android.view.View.OnClickListener optionListener3;
    @Nullable
    private final android.view.View.OnClickListener optionListener4;
    @Nullable
    private final android.view.View.OnClickListener optionListener1;
    @Nullable
    private final android.view.View.OnClickListener optionListener2;

    public FrPhoneNumberVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count, 0 through 10, with pr_loading the highest.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FrPhoneNumberVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's order: slot 2 is the verify button, 8 the code
        // field, 9 the options row, 10 the loading bar, 6 rl1 and 7 the title.
        super(bindingComponent, root, 0
            , (font.Bold_Button) bindings[2]
            , (font.Regulat_EditTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (font.Bold_TextView) bindings[7]
            );
        // btnVerify was stored by super, so its mapping tag is cleared through the inherited
        // field.
        this.btnVerify.setTag(null);
        // The root, the content layout and the three option texts are kept only in this class;
        // executeBindings needs them to attach listeners.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.lyContent = (android.widget.LinearLayout) bindings[1];
        this.lyContent.setTag(null);
        this.tvOption1 = (font.Bold_TextView) bindings[3];
        this.tvOption1.setTag(null);
        this.tvOption2 = (font.Bold_TextView) bindings[4];
        this.tvOption2.setTag(null);
        this.tvOption3 = (font.Bold_TextView) bindings[5];
        this.tvOption3.setTag(null);
        setRootTag(root);
        // listeners
        optionListener5 = new IndexedClickListener(this, 5);
        optionListener3 = new IndexedClickListener(this, 3);
        optionListener4 = new IndexedClickListener(this, 4);
        optionListener1 = new IndexedClickListener(this, 1);
        optionListener2 = new IndexedClickListener(this, 2);
        // Sets the mask to 0x2 and schedules the pass that attaches all five listeners.
        invalidateAllFlags();
    }

    @Override
    public void setPresenter(@Nullable com.garnovia.auth.PhoneVerificationFragment Presenter) {
        // Stored before the flag is set and the rebind requested. Bit 0x1 is never tested in
        // executeBindings, so a new presenter changes only which object later clicks reach.
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // property id of the presenter variable
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains set, including the initial -1L before the first pass.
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
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int _internalCallbackIndex, android.view.View _internalCallbackView) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.garnovia.auth.PhoneVerificationFragment presenter = null;



        // Cases pair with the indices given to the listeners in the constructor. For example,
        // tvOption2 is wired to optionListener4, built with index 4, and case 4 calls
        // goToEmailVerification. An index with no case does nothing.
        switch(_internalCallbackIndex) {
            case 5: {
                // Each case reads the field afresh, so the presenter current at the moment of the
                // tap is used.
                presenter = this.presenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.logOutToWelcome();
                }
                break;
            }
            case 3: {
                presenter = this.presenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.resendCode();
                }
                break;
            }
            case 4: {
                presenter = this.presenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.goToEmailVerification();
                }
                break;
            }
            case 1: {
                presenter = this.presenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.showEditPhoneDialog();
                }
                break;
            }
            case 2: {
                presenter = this.presenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.verifyEnteredCode();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a flag set during the pass is kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit wires listeners, and the same listener instances are set again
        // on every such pass. The root scroll view gets none.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnVerify.setOnClickListener(this.optionListener2);
            this.lyContent.setOnClickListener(this.optionListener1);
            this.tvOption1.setOnClickListener(this.optionListener3);
            this.tvOption2.setOnClickListener(this.optionListener4);
            this.tvOption3.setOnClickListener(this.optionListener5);
        }
    }
}
