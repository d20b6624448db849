/*
 * Records one hidden app as a package name plus a user id, and provides a DiffUtil callback for
 * list adapters. equals requires both fields to match. The callback's areItemsTheSame delegates to
 * equals, while areContentsTheSame compares only the package names.
 */
package com.garnovia.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

@Keep
public class AppHidden {

    public static final DiffUtil.ItemCallback<AppHidden> DIFF_CALLBACK = new DiffUtil.ItemCallback<AppHidden>() {
            @Override
            public boolean areItemsTheSame(@NonNull AppHidden oldItem, @NonNull AppHidden newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull AppHidden oldItem, @NonNull AppHidden newItem) {
                // Calls getPname on newItem, so newItem's pname must be non-null here.
                return newItem.getPname().equals(oldItem.getPname());
            }
        };
    /**
     * pname defaults to an empty string; userId defaults to null until it is set.
     */
    public String pname = "";
    public String userId= null;

    public AppHidden() {
    }

    public AppHidden(String pname,String userId) {
        this.pname = pname;
        this.userId= userId;

    }

    public String getPname() {
        return pname;
    }

    public String getUserId() {
        return userId;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AppHidden)) {
            return false;
        }

        // Dereferences this object's pname and userId, so both must be non-null; a null in the
        // other object's fields just yields false. For example, ("a","u1") compared with
        // ("a","u2") is false.
        return this.getPname().equals(((AppHidden) obj).getPname()) && this.getUserId().equals(((AppHidden) obj).getUserId());
    }

    @Override
    public String toString() {
        return "AppHidden{" +
                "pname='" + pname + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
