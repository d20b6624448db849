package com.garnovia.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * One notification: stored under NOTIFICATION/<receiver>, cached in notification_table (keyed by
 * date) and sent as the push payload, whose keys are these field names.
 */
@Keep
public class Data {

    public static final DiffUtil.ItemCallback<Data> DIFF_CALLBACK = new DiffUtil.ItemCallback<Data>() {
        @Override
        public boolean areItemsTheSame(@NonNull Data oldItem, @NonNull Data newItem) {
            return oldItem.date.equals(newItem.date);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Data oldItem, @NonNull Data newItem) {
            return oldItem.toString().equals(newItem.toString());
        }
    };
    public String id;
    public String user;
    public int page;
    public String body;
    public String title;
    public String sented;
    @NonNull
    public String date = "";
    public String myNumber;
    public int type;
    public String appname;

    public Data() {
    }

    public Data(String id, String user, int page, String body, String title, String sented, @NonNull String date, String myNumber, int type, String appname) {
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

    @Override
    public String toString() {
        return "Data{" +
                "id='" + id + '\'' +
                ", user='" + user + '\'' +
                ", page=" + page +
                ", body='" + body + '\'' +
                ", title='" + title + '\'' +
                ", sented='" + sented + '\'' +
                ", date='" + date + '\'' +
                ", myNumber='" + myNumber + '\'' +
                ", type=" + type +
                ", appname='" + appname + '\'' +
                '}';
    }
}
