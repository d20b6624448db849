/*
 * Carries one account's profile, contact, device, status and free-trial data in public fields. The
 * fields are filled either one by one after the empty constructor or all at once through the
 * fourteen-argument constructor. There are no setters, and getters exist for only part of the
 * data. The free-trial fields and the invite count are read directly from the public fields.
 */
package com.garnovia.model;

import androidx.annotation.Keep;

@Keep
public class User {

    public String userName;
    public String phoneNumber;
    public String profileImage;
    public String accountDate;
    public String accountType;
    public String email;
    public String uid;
    public String phoneModel;
    public int  accountStatus;

    public boolean passActiveDays;

    public boolean FreeTrailActivation;
    public String FreeTrailStartDate;
    public int FreeTrailMonths;

    public int UserInvitedCount;

    /**
     * Leaves strings null, ints 0 and booleans false.
     */
    public User() {

    }

    /**
     * The argument order differs from the field order: accountStatus comes sixth, after
     * accountType, and FreeTrailMonths comes last, after passActiveDays. Many neighbouring
     * parameters share a type, so a swapped argument still compiles.
     */
    public User(String userName, String phoneNumber, String profileImage, String accountDate, String accountType, int accountStatus, String email, String uid, String phoneModel, boolean FreeTrailActivation, String FreeTrailStartDate, int UserInvitedCount, boolean passActiveDays, int FreeTrailMonths) {
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.profileImage = profileImage;
        this.accountDate = accountDate;
        this.accountType = accountType;
        this.accountStatus = accountStatus;
        this.email = email;
        this.uid = uid;
        this.phoneModel = phoneModel;
        this.FreeTrailActivation = FreeTrailActivation;
        this.FreeTrailStartDate = FreeTrailStartDate;
        this.UserInvitedCount = UserInvitedCount;
        this.passActiveDays = passActiveDays;
        this.FreeTrailMonths = FreeTrailMonths;
    }

    public String getAccountDate() {
        return accountDate;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfileImage() {
        return profileImage;
    }

    /**
     * Returns the uid field.
     */
    public String getUID() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isPassActiveDays() {
        return passActiveDays;
    }

    @Override
    public String toString() {
        // Omits FreeTrailMonths and prints UserInvitedCount inside quotes.
        return "User{" +
                "userName='" + userName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", profileImage='" + profileImage + '\'' +
                ", accountDate='" + accountDate + '\'' +
                ", accountType='" + accountType + '\'' +
                ", accountStatus=" + accountStatus +
                ", email='" + email + '\'' +
                ", uid='" + uid + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", FreeTrailActivation=" + FreeTrailActivation +
                ", FreeTrailStartDate='" + FreeTrailStartDate + '\'' +
                ", UserInvitedCount='" + UserInvitedCount + '\'' +
                ", passActiveDays=" + passActiveDays +
                '}';
    }
}
