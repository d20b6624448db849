/*
 * Plain holder that pairs a URL string with a package name. Both are reachable as public fields or
 * through getters and setters, and toString prints both.
 */
package com.garnovia.model;

import androidx.annotation.Keep;

@Keep
public class AppIcons {

    public String url;
    public String packege;

    public String getPackege() {
        return packege;
    }

    public String getUrl() {
        return url;
    }

    public void setPackege(String packege) {
        this.packege = packege;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "AppIcons{" +
                "url='" + url + '\'' +
                ", packege='" + packege + '\'' +
                '}';
    }
}
