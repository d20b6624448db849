/*
 * Checks the generated SignInBinding. Each field is the view with the matching id in the inflated
 * tree, and the button reads Sign in. Clicks on the button and on the title text reach the handler
 * fragment's attemptSignIn and openForgotPassword, in that order.
 */
package com.garnovia.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import com.garnovia.R;
import com.garnovia.auth.LoginFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInBindingTest {
    @Test
    public void the_sign_in_layout_binds_its_views_and_hands_clicks_to_the_fragment() {
        // inflated as LoginFragment inflates it
        SignInBinding binding = SignInBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false);
        View root = binding.getRoot();
        assertSame(binding.emailInput, root.findViewById(R.id.et_email));
        assertSame(binding.passwordInput, root.findViewById(R.id.Et_Password));
        assertSame(binding.rememberSwitch, root.findViewById(R.id.sw_RempmerMe));
        assertEquals("Sign in", binding.signInButton.getText().toString());
        List<String> clicks = new ArrayList<>();
        // Overriding both methods records the clicks instead of running the real sign-in and reset
        // flows.
        binding.setSignInHandler(new LoginFragment() {
            @Override
            public void attemptSignIn() {
                clicks.add("sign in");
            }

            @Override
            public void openForgotPassword() {
                clicks.add("forgot password");
            }
        });
        // Applies the handler to the views now. Otherwise the bindings wait for the next frame and
        // the clicks would find no listeners.
        binding.executePendingBindings();
        binding.signInButton.performClick();
        binding.titleText.performClick();
        assertEquals(List.of("sign in", "forgot password"), clicks);
    }
}
