/*
 * Displays a web document in a WebView under a toolbar whose back arrow hands off to the host
 * activity's back handling. onViewCreated configures the WebView and starts loading, then
 * configureWebView swaps in a desktop user agent and reloads, so the page is fetched again with
 * that agent. Load errors appear as a short toast with the WebView's description.
 */
package com.garnovia.details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garnovia.R;
import com.garnovia.binding.TermsOfUseBinding;

public class WebDocFragment extends Fragment {

    private Context context;
    private WebView webView;
    private TermsOfUseBinding binding;

    /**
     * Casts context to Activity, so the fragment must be hosted by one.
     */
    private void goBack(View view) {
        ((Activity) context).onBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbar.setTitle(null);
        binding.toolbar.setNavigationIcon(R.drawable.ic_back);
        binding.toolbar.setNavigationOnClickListener(v -> goBack(v));

        webView = view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the error text supplied by the WebView.
                Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
            }
        });

        webView.loadUrl("https://docs.google.com/document/u/1/d/e/YOUR_DOCUMENT_ID/pub");
        configureWebView(webView, true);
    }

    /**
     * Replaces the first parenthesised section of the user agent with a desktop platform; for
     * example, Mozilla/5.0 (Linux; Android 10) AppleWebKit becomes Mozilla/5.0 (X11; Linux x86_64)
     * AppleWebKit. With no parentheses, substring throws, the exception is caught and the agent
     * stays unchanged. When desktopMode is false, a null agent makes the WebView use its default.
     */
    public void configureWebView(WebView webView, boolean desktopMode) {

        String platform = "(X11; Linux x86_64)";

        String newUserAgent = webView.getSettings().getUserAgentString();

        if (desktopMode) {
            try {

                // Replace the platform part of the existing user agent with a desktop one.
                String ua = webView.getSettings().getUserAgentString();
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);

                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, platform);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        // Both settings follow desktopMode so that a desktop-width page is scaled to fit the
        // screen.
        webView.getSettings().setUseWideViewPort(desktopMode);
        webView.getSettings().setLoadWithOverviewMode(desktopMode);
        // The reload makes the current page load again with the new agent and viewport settings.
        webView.reload();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TermsOfUseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

}
