/*
 * Lets the user share an invite. The invite button builds a Firebase Dynamic Link that carries the
 * stored user's UID, asks Firebase to shorten it, and then hands the text and link to the system
 * share sheet. Shortening is asynchronous, so the message body started in shareApp is passed
 * through the completion callback into onShortLinkCreated and then sendShareIntent. The close icon
 * only dismisses the dialog.
 */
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

import com.garnovia.R;

import androidx.fragment.app.DialogFragment;
import com.garnovia.database.AppPrefManager;
import com.garnovia.utility.UriUtil;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public class InviteDialog extends DialogFragment {
    public InviteDialog() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView closeIv = view.findViewById(R.id.iv_close);
        closeIv.setOnClickListener(this::onCloseClicked);


        Button btnInvite = view.findViewById(R.id.invite_now);
        btnInvite.setOnClickListener(this::onInviteClicked);

    }

    /**
     * Builds the long link synchronously from the prefix, default Android parameters and the
     * target link, and returns it directly, so it is always available as a fallback.
     */
    private Uri createLongLink(Uri inviteLink) {
        DynamicLink.Builder dynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();

        // The URI prefix of the generated dynamic links.
        dynamicLinkBuilder.setDomainUriPrefix("https://links.example");

        dynamicLinkBuilder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build());
        dynamicLinkBuilder.setLink(inviteLink);
        return  dynamicLinkBuilder.buildDynamicLink().getUri();

    }

    private void shareApp() {
        StringBuilder body = new StringBuilder();
        //sending text only
        body.append("check out this awesome app");
        body.append("\n \n");

        // Requires a stored user, whose UID is put into the link by UriUtil.buildAuthorUri.
        Uri inviteLink = UriUtil.buildAuthorUri("invite.example", AppPrefManager.getUser().getUID());
        Uri longLink = createLongLink(inviteLink);
        DynamicLink.Builder dynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        dynamicLinkBuilder.setLongLink(longLink);

        // The listener runs when the task completes, whether shortening succeeded or failed, so a
        // share is attempted every time the task finishes.
        dynamicLinkBuilder.buildShortDynamicLink().addOnCompleteListener(task -> onShortLinkCreated(body, longLink, task));

    }

    private void onShortLinkCreated(StringBuilder body, Uri longLink, Task task) {
        // If shortening fails, the long link is used, so the text always ends with a link. For
        // example, a failed request gives the greeting, a blank line, and then the long link.
        body.append(task.isSuccessful()? ((ShortDynamicLink) task.getResult()).getShortLink() : longLink);
        sendShareIntent(body.toString());
    }

    private void sendShareIntent(String text) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, text);


        //Sending text only
        share.setType("text/plain");

        // The link may come after the dialog was closed; a closed dialog shares nothing.
        if (isAdded()) startActivity(share);
    }


    private void onCloseClicked(View view) {
        if(getDialog() != null) {
            getDialog().dismiss();
        }
    }
    private void onInviteClicked(View view) {
        shareApp();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // Inflates free_trial_view, the layout that holds the iv_close and invite_now views looked
        // up in onViewCreated.
        return inflater.inflate(R.layout.free_trial_view, container);
    }

}
