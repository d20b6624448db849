/*
 * Declares the views of the item_home layout for one friend row: a profile card and photo, name
 * and phone texts, a title and a nested RecyclerView. The inflate methods inflate that layout
 * through the data binding library and cast the result to this type. A subclass finds the views
 * and implements setFriend.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.garnovia.model.Friends;
import com.mikhaellopez.circularimageview.CircularImageView;

import font.Bold_TextView;
import font.Regulat_TextView;

public abstract class HomeItemBinding extends ViewDataBinding {

    /**
     * Holds a list nested inside each row, separate from any list the row itself sits in.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The card is the row's root view.
     */
    @NonNull
    public final CardView cardProfile;
    @NonNull
    public final CircularImageView ivProfile;
    @NonNull
    public final Bold_TextView tvName;
    @NonNull
    public final Bold_TextView tvHomeTitle;
    @NonNull
    public final Regulat_TextView tvPhone;

    /**
     * Parameter names follow the layout ids while the fields use shorter ones: txName is stored as
     * tvName, txPhoneNumber as tvPhone, and txHomeTitle as tvHomeTitle.
     */
    protected HomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , CardView cardProfile
            , CircularImageView ivProfile
            , LinearLayout lyApps
            , Bold_TextView txHomeTitle
            , Bold_TextView txName
            , Regulat_TextView txPhoneNumber
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recyclerView = recyclerView;

        this.cardProfile = cardProfile;

        this.ivProfile = ivProfile;

        this.tvName = txName;

        this.tvHomeTitle = txHomeTitle;

        this.tvPhone = txPhoneNumber;

    }


    public abstract void setFriend(@Nullable Friends friend);

    /**
     * Supplies the library's default binding component to the overload below.
     */
    @NonNull
    public static HomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot
            , @Nullable Object _bindingComponent) {
        return (HomeItemBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.item_home, _root, _attachToRoot, _bindingComponent);
    }
}
