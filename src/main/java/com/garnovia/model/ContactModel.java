/*
 * Holds one contact's identity, phone number, email, photo and two flags. equals compares only id,
 * and hashCode parses id as an integer. id must therefore be set before an instance is compared or
 * used as a set element or map key.
 */
package com.garnovia.model;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Keep;

@Keep
public class ContactModel {
    public String id;
    public String accountId;
    public String name;
    public String mobileNumber;
    public Bitmap photo;
    public Uri photoURI;
    public String email;
    /**
     * Both flags start false; toString prints them under the labels isSpecial and isOnTheApp.
     */
    public boolean special = false;
    public boolean inTheApp = false;

    @Override
    public boolean equals(Object o) {
        // If the object is compared with itself then return true
        if (o == this) {
            return true;
        }

        /* Check if o is an instance of ContactModel or not
          "null instanceof [type]" also returns false */
        if (!(o instanceof ContactModel)) {
            return false;
        }

        // typecast o to ContactModel so that we can compare data members
        ContactModel c = (ContactModel) o;

        // Reads c.id, so the other contact's id must be non-null. Two contacts with id "12" are
        // equal whatever their names or numbers.
        return c.id.equals(this.id);
    }

    @Override
    public String toString() {
        return "ContactModel{" +
                "id='" + id + '\'' +
                ", accountId='" + accountId + '\'' +
                ", name='" + name + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", photo=" + photo +
                ", photoURI=" + photoURI +
                ", email='" + email + '\'' +
                ", isSpecial=" + special +
                ", isOnTheApp=" + inTheApp +
                '}';
    }

    public String getAccountId() {
        return accountId;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public Uri getPhotoURI() {
        return photoURI;
    }

    @Override
    public int hashCode() {
        // Parses id as a decimal int, so id "12" hashes to 12 and equal ids give equal hashes. An
        // id that is null, non-numeric or outside the int range throws NumberFormatException.
        return Integer.parseInt(id);
    }

    public boolean isInTheApp() {
        return inTheApp;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInTheApp(boolean inTheApp) {
        this.inTheApp = inTheApp;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }

    public void setPhotoURI(Uri photoURI) {
        this.photoURI = photoURI;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }
}
