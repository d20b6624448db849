/*
 * Landing page that routes to sign-up, login or the terms page through LoginActivity.showFragment.
 * The layout calls openSignUp, openLogin and openTerms through the presenter binding.
 * onViewCreated underlines the whole agreement text, so the view must be inflated and the context
 * attached first.
 */
package com.garnovia.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garnovia.LoginActivity;
import com.garnovia.R;
import com.garnovia.binding.SplashBinding;
import com.garnovia.details.WebDocFragment;

public class WelcomeFragment extends Fragment {

    private Context context;
    private SplashBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SplashBinding.inflate(inflater, container, false);
        // The layout's buttons reach openSignUp, openLogin and openTerms through this presenter.
        binding.setPresenter(this);
        return binding.getRoot();
    }

    public WelcomeFragment() {
    }

    public void openSignUp() {
        ((LoginActivity) context).showFragment(new SignUpFragment());
    }

    public void openLogin() {

        ((LoginActivity) context).showFragment(new LoginFragment());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the casts to LoginActivity, so the host must be a LoginActivity.
        this.context = context;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SpannableString content = new SpannableString(context.getResources().getString(R.string.by_continiue_you_agree));
        // The span covers the string from 0 to its full length, so the entire agreement line is
        // underlined. The flags value of 0 is passed as given.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

        binding.txtAbout.setText(content);
    }

    /**
     * Opens the same WebDocFragment that LoginFragment's terms link opens.
     */
    public void openTerms() {

        ((LoginActivity) context).showFragment(new WebDocFragment());
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle savedInstanceState) {

    }
}
