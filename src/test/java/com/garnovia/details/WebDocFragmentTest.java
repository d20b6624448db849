/*
 * Checks that the terms-of-use document opens in a web view from two places, and that the
 * toolbar's back arrow returns to where it came from. From the startup question about contacts,
 * the clickable "full policy" span opens DetailsActivity. From settings, the terms open over the
 * settings screen. Each time, the URL last loaded by the WebView's Robolectric shadow is compared
 * with TERMS.
 */
package com.garnovia.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garnovia.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class WebDocFragmentTest {
    /**
     * Every route must load exactly this URL; it is compared as a whole string.
     */
    private static final String TERMS = "https://docs.google.com/document/u/1/d/e/YOUR_DOCUMENT_ID/pub";

    @Test
    public void the_terms_open_from_the_contacts_question_and_from_settings() throws Exception {
        Device phone = Device.start(Db.phone());
        // "full policy" in the question about contacts.
        TextView body = (TextView) phone.find("dialog_body");
        Spanned text = (Spanned) body.getText();
        // Only the first ClickableSpan is clicked, and the next assertion ties it to the words
        // "full policy".
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("full policy", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(body);
        // The span is clicked directly, so idle is needed to let the started activity come up
        // before the screen is read.
        phone.idle();
        assertTrue(phone.screen().contains("screen: .DetailsActivity") && phone.screen().contains("Terms of use"));
        assertEquals(TERMS, shadowOf((WebView) phone.find("webview")).getLastLoadedUrl());
        tapBackArrow(phone);
        assertTrue(phone.screen().contains("screen: .MainActivity"));
        // From settings the terms open over them, and the arrow leads back to them.
        phone.tap("Not now");
        phone.tap("navigation_profile");
        phone.tap("ib_setting");
        phone.tap("Terms of use");
        assertEquals(TERMS, shadowOf((WebView) phone.find("webview")).getLastLoadedUrl());
        tapBackArrow(phone);
        assertTrue(phone.screen().contains("Delete my account"));
    }

    /**
     * Finds the arrow by type among the toolbar's children rather than by id, and clicks every
     * ImageButton it finds. It then idles so the navigation finishes before the caller reads the
     * screen.
     */
    private static void tapBackArrow(Device phone) {
        ViewGroup toolbar = (ViewGroup) phone.find("toolBar");
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        phone.idle();
    }
}
