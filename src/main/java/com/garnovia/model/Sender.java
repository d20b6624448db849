/*
 * Pairs one notification with the token it is sent to; its text form nests the notification's own
 * toString.
 */
package com.garnovia.model;

import androidx.annotation.Keep;

/**
 * The FCM send body: the notification as data, addressed to one device token.
 */
@Keep
public class Sender {
    public Data data;
    public String to;

    public Sender(Data data, String to) {
        this.data = data;
        this.to = to;
    }

    @Override
    public String toString() {
        return "Sender{" +
                "data=" + data +
                ", to='" + to + '\'' +
                '}';
    }
}
