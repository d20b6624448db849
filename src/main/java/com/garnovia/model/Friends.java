/*
 * Describes one friend entry: id, phone number, name, date string and two flags. Two entries count
 * as the same friend when their numbers match, because equals and hashCode both use frindNumber.
 * Lists and sets therefore collapse entries with one number even when their ids, names or flags
 * differ.
 */
package com.garnovia.model;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class Friends {

    public String frindid;
    public String frindNumber;
    public String friendName;
    public String frindsdate;
    public boolean special;

    /**
     * Has no accessor; it is set through the constructor or the public field, and only toString
     * reads it.
     */
    public boolean inMyContact;

    public Friends() {
    }


    /**
     * The parameter order puts frindsdate before friendName, unlike the field order. Both are
     * strings, so swapping these two arguments still compiles.
     */
    public Friends(String frindid, String frindNumber, String frindsdate, String friendName, boolean special, boolean inMyContact) {
        this.frindid = frindid;
        this.frindNumber = frindNumber;
        this.friendName = friendName;
        this.frindsdate = frindsdate;
        this.special = special;
        this.inMyContact = inMyContact;
    }

    @Override
    public boolean equals(Object o) {
        // If the object is compared with itself then return true
        if (o == this) {
            return true;
        }

        /* Check if o is an instance of Friends or not
          "null instanceof [type]" also returns false */
        if (!(o instanceof Friends)) {
            return false;
        }

        // typecast o to Friends so that we can compare data members
        Friends c = (Friends) o;

        // Calls getFrindNumber on the other entry, so its number must be non-null; a null number
        // on this entry just gives false. For example, "0123" against "0123" is equal.
        return c.getFrindNumber().equals(this.getFrindNumber());
    }

    @Override
    public int hashCode() {
        // By frindNumber, as equals compares, so equal friends hash alike.
        return Objects.hashCode(frindNumber);
    }


    public String getFriendName() {
        return friendName;
    }

    public String getFrindNumber() {
        return frindNumber;
    }

    public String getFrindid() {
        return frindid;
    }

    public String getFrindsdate() {
        return frindsdate;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public void setFrindNumber(String frindNumber) {
        this.frindNumber = frindNumber;
    }

    public void setFrindid(String frindid) {
        this.frindid = frindid;
    }

    public void setFrindsdate(String frindsdate) {
        this.frindsdate = frindsdate;
    }

    public boolean isSpecial() {
        return special;
    }


    public void setSpecial(boolean special) {
        this.special = special;
    }


    @Override
    public String toString() {
        return "Friends{" +
                "frindid='" + frindid + '\'' +
                ", frindNumber='" + frindNumber + '\'' +
                ", friendName='" + friendName + '\'' +
                ", frindsdate='" + frindsdate + '\'' +
                ", special=" + special +
                ", inMyContact=" + inMyContact +
                '}';
    }
}
