/*
 * Sends shared content to the app the user picked in a share sheet. Everything is read from the
 * SongListRequest stored as the adapter's listener: the candidate intents that the bound position
 * indexes, plus the image URL, content type, message, context, request code and dialog. A SEND
 * intent pinned to the chosen package is built and started, the dialog closes, and the first share
 * is recorded once in preferences.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.view.View;

import java.util.ArrayList;

import app.listener.PlayerBaseActivity;
import app.playlist.FirebaseHelper;
import app.playlist.SongListRequest;
import app.playlist.ShareHelper;
import app.playlist.UserPrefs;
import kotlin.text.StringsKt;
import ralrorix.taala.android.R;
import ralrorix.taala.android.singleton.App;

public final class ShareClickListener2 implements View.OnClickListener {
    public final ShareAppsAdapter owner;
    public final int position;

    public ShareClickListener2(ShareAppsAdapter shareAppsAdapter, int i) {
        this.owner = shareAppsAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SongListRequest action = (SongListRequest) owner.listener;
        ArrayList shareIntents = action.shareIntents;
        String imageUrl = action.imageUrl;
        String contentType = action.contentType;
        String message = action.message;
        Context context = action.context;
        int requestCode = action.requestCode;
        Dialog dialog = action.dialog;
        LabeledIntent selectedIntent = (LabeledIntent) shareIntents.get(position);
        Intent intent = new Intent("android.intent.action.SEND");
        // Plain text is also used when the image URL is blank or when ShareHelper holds no
        // attachment URI, whatever the target app.
        if (!StringsKt.isBlank(imageUrl)) {
            String sourcePackage = selectedIntent.getSourcePackage();
            // Facebook targets only get the text, others get the shared image as well
            if (!sourcePackage.contains("facebook") && ShareHelper.attachmentUri != null) {
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", ShareHelper.attachmentUri);
            } else {
                intent.setType("text/plain");
            }
        } else {
            intent.setType("text/plain");
        }
        String sender;
        if (UserPrefs.getUserName().length() == 0) {
            sender = "A friend";
        } else {
            sender = UserPrefs.getUserName();
        }
        String suffix;
        // Matching is case-sensitive, which is why two spellings are listed for tracks and for
        // albums; any other type gets the generic suffix. Example: an empty user name with type
        // "album" gives the subject "A friend has shared an album with you".
        switch (contentType) {
            case "TrackItem":
            case "Trackitem":
                suffix = " has shared a track with you";
                break;
            case "App":
                suffix = " has invited you to join him";
                break;
            case "Song":
                suffix = " has shared a song with you";
                break;
            case "Album":
            case "album":
                suffix = " has shared an album with you";
                break;
            case "Sloka":
                suffix = " has shared a sloka with you";
                break;
            case "Story":
                suffix = " has shared a story with you";
                break;
            case "Collection":
                suffix = " has shared a collection with you";
                break;
            case "Playlist":
                suffix = " has shared a playlist with you";
                break;
            case "Artist":
                suffix = " has recommended a celeb to follow";
                break;
            default:
                suffix = " shared an link with you";
                break;
        }
        String subject = sender + suffix;
        // The footer resource is appended with no separator, so any spacing must come from the
        // message or the footer string itself.
        String text = message + context.getResources().getString(R.string.share_app_message_footer);
        // Pinning the package sends the intent straight to the chosen app instead of showing a
        // system chooser.
        intent.setPackage(selectedIntent.getSourcePackage());
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.putExtra("android.intent.extra.HTML_TEXT", text);
        ((PlayerBaseActivity) context).startActivityForResult(intent, requestCode);
        dialog.dismiss();
        String packageName = App.instance.getPackageName();
        // The flag lives in the preferences file named after the app package. The FA_FirstShare
        // user property is set on the first share and skipped once the flag is saved.
        if (!App.instance.getSharedPreferences(packageName, Context.MODE_PRIVATE).getBoolean("isFirstShareCompleted", false)) {
            FirebaseHelper.setUserProperty("FA_FirstShare", "1");
            String packageName1 = App.instance.getPackageName();
            SharedPreferences sharedPreferences = App.instance.getSharedPreferences(packageName1, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isFirstShareCompleted", true);
            editor.apply();
        }
    }
}
