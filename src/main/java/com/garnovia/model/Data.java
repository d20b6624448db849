/*
 * Plain holder for one notification record, with a DiffUtil callback that lets a list adapter
 * match items by id and redraw them only when type, body or date change. equals and hashCode both
 * use only id, so the callback's item check and any set or map agree.
 */
package com.garnovia.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * A notification: who sent it to whom, its text, date and kind (type 0 an app installed, 1 a
 * contact joined). Cached in notification_table, keyed by date.
 */
@Keep
public class Data {

    /**
     * Items are the same notification when their ids match; the shown contents are the type, body
     * and date.
     */
    public static final DiffUtil.ItemCallback<Data> DIFF_CALLBACK = new DiffUtil.ItemCallback<Data>() {
        @Override
        public boolean areItemsTheSame(@NonNull Data oldItem, @NonNull Data newItem) {
            // Goes through equals, so two items whose ids are both null also count as the same
            // item.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Data oldItem, @NonNull Data newItem) {
            // title, user, page, sented, myNumber and appname are not compared, so a change to
            // only those leaves the row as drawn.
            return oldItem.type == newItem.type && Objects.equals(oldItem.body, newItem.body)
                    && Objects.equals(oldItem.date, newItem.date);
        }
    };
    public String id;
    public String user;
    public int page;
    public String body;
    public String title;
    public String sented;
    public String date;
    public String myNumber;
    public int type;
    public String appname;

    /**
     * Leaves every string null and page and type at 0.
     */
    public Data() {
    }

    public Data(String id, String user, int page, String body, String title, String sented, String date, String myNumber, int type, String appname) {
        this.id = id;
        this.user = user;
        this.page = page;
        this.body = body;
        this.title = title;
        this.sented = sented;
        this.date = date;
        this.myNumber = myNumber;
        this.type = type;
        this.appname = appname;
    }

    public String getId() {
        return id;
    }

    public String getUser() {
        return user;
    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }

    public String getMyNumber() {
        return myNumber;
    }

    public int getType() {
        return type;
    }

    public String getAppname() {
        return appname;
    }

    /**
     * A notification is identified by its id (its push key), so a list skips one read twice.
     */
    @Override
    public boolean equals(Object obj) {
        // All other fields are ignored, so two records with equal ids but different bodies are
        // equal.
        return obj instanceof Data && Objects.equals(id, ((Data) obj).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        // page, title and sented are left out of the text.
        return "Data{" +
                "id='" + id + '\'' +
                ", user='" + user + '\'' +
                ", body='" + body + '\'' +
                ", date='" + date + '\'' +
                ", myNumber='" + myNumber + '\'' +
                ", type=" + type +
                ", appname='" + appname + '\'' +
                '}';
    }
}
