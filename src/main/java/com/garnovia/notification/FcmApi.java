package com.garnovia.notification;

import com.garnovia.model.Sender;

import l.b;
import l.w.a;
import l.w.k_2;
import l.w.o;

public interface FcmApi {
    @k_2({
            "Content-Type:application/json",
            "apns-priority: 10",
            "Authorization:key=YOUR_FCM_SERVER_KEY"
    })
    @o("fcm/send")
    b<Object> sendMessage(@a Sender body);


}
