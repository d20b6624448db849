package com.garnovia.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.d_2;

import com.garnovia.R;
import com.garnovia.database.AppPrefManager;
import com.garnovia.utility.UriUtil;
import com.google.firebase.n.a;
import com.google.firebase.n.b;

public class InviteDialog extends d_2 {
    public InviteDialog() {
    }

    @Override
    public void S0(View view, Bundle savedInstanceState) {
        super.S0(view, savedInstanceState);

        ImageView closeIv = view.findViewById(R.id.iv_close);
        closeIv.setOnClickListener(this::onCloseClicked);


        Button btnInvite = view.findViewById(R.id.invite_now);
        btnInvite.setOnClickListener(this::onInviteClicked);

    }

    private Uri createShortLink(Uri inviteLink) {
        a.b dynamicLinkBuilder = b.c().a();

        // The URI prefix of the generated dynamic links.
        dynamicLinkBuilder.d("https://links.example");

        dynamicLinkBuilder.c(new a.a_2.a_3().a());
        dynamicLinkBuilder.e(inviteLink);
        return  dynamicLinkBuilder.a().a();

    }

    private void shareApp() {
        StringBuilder body = new StringBuilder();
        //sending text only
        body.append("check out this awesome app");
        body.append("\n \n");

        Uri uri = UriUtil.buildAuthorUri("invite.example", AppPrefManager.getUser().getUID());
        Uri shortLink = createShortLink(uri);
        a.b dynamicLinkBuilder = b.c().a();
        dynamicLinkBuilder.f(shortLink);

        dynamicLinkBuilder.b().d(task -> onShortLinkCreated(body, shortLink, task));

    }

    private void onShortLinkCreated(StringBuilder body, Uri uri, f.b.a.b.h.k_2 task) {
        body.append(task.u()? ((com.google.firebase.n.d_2) task.q()).z() : uri);
        sendShareIntent(body.toString());
    }

    private void sendShareIntent(String text) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, text);


        //Sending text only
        share.setType("text/plain");

        // The link may come after the dialog was closed; a closed dialog shares nothing.
        if (isAdded()) L1(share);
    }


    private void onCloseClicked(View view) {
        if(V1() != null) {
            V1().dismiss();
        }
    }
    private void onInviteClicked(View view) {
        shareApp();
    }
    @Override
    public void q0(Context context) {
        super.q0(context);


    }

    @Override
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        V1().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.V1().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        return inflater.inflate(R.layout.free_trial_view, container);
    }

}
