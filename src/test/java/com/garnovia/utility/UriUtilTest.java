/*
 * Checks UriUtil.parseQueryParams on invite links under Robolectric: %20 decodes to a space, a
 * repeated key keeps its first value (u1 over u2), a bare key= maps to an empty string, and a link
 * without a query has no invitedby entry.
 */
package com.garnovia.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriUtilTest {
    @Test
    public void invite_link_parameters_keep_the_first_value_of_a_repeated_key() {
        HashMap<String, String> params = UriUtil.parseQueryParams(
                "https://links.example/invite?invitedby=Ann%20Lee&invitedbyid=u1&invitedbyid=u2&empty=");
        assertEquals("Ann Lee", params.get("invitedby"));
        assertEquals("u1", params.get("invitedbyid"));
        assertEquals("", params.get("empty"));
        assertFalse(UriUtil.parseQueryParams("https://links.example/invite").containsKey("invitedby"));
    }
}
