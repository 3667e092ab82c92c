/*
 * Creates a playlist from a bottom sheet. On click it checks the typed name, shows the activity's
 * progress dialog, builds a create request with the name, song ids, selected mode and type, and
 * queues it through RequestManager. The IntRef is shared with the mode selection listeners, so the
 * mode sent is whichever was last chosen when the button is pressed. CreatePlaylistListener and
 * ContextRequestCallback handle the outcome using the same context.
 */
package app.playlist;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import java.net.URLEncoder;

import org.json.JSONObject;

import ralrorix.taala.android.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import api.ApiParams;
import api.RequestManager;
import app.listener.PlayerBaseActivity;
import kotlin.jvm.internal.Ref.IntRef;

public final class CreatePlaylistClickListener implements View.OnClickListener {
    public final EditText playlistNameInput;
    public final Context mContext;
    public final String songIds;
    public final IntRef selectedMode;
    public final String type;
    public final BottomSheetDialog bottomSheetDialog;

    public CreatePlaylistClickListener(EditText editText, Context context, String str, IntRef intRef, String str2, BottomSheetDialog bottomSheetDialog) {
        this.playlistNameInput = editText;
        this.mContext = context;
        this.songIds = str;
        this.selectedMode = intRef;
        this.type = str2;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.playlistNameInput;
        Context context = this.mContext;
        String str = this.songIds;
        IntRef intRef = this.selectedMode;
        String str2 = this.type;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        // With an empty name, a long toast asks for one and nothing is sent. Any non-empty text,
        // even just spaces, goes ahead.
        if (editText.length() > 0) {
            // The cast needs a PlayerBaseActivity context. It sits outside the try, so another
            // context type throws out of onClick.
            PlayerBaseActivity playerBaseActivity = (PlayerBaseActivity) context;
            playerBaseActivity.progressDialog.setCancelable(true);
            if (!playerBaseActivity.progressDialog.isShowing()) {
                playerBaseActivity.progressDialog.show();
            }
            try {
                String playlistName = editText.getText().toString();
                ApiParams apiParams = new ApiParams("https://api1.musicapp.example/myplaylist-v2/", JSONObject.class, false);
                apiParams.addParam("type", "create");
                // The name and the mode are URL-encoded, so "My Mix" becomes "My+Mix". The song
                // ids string is passed as given.
                apiParams.addParam("name", URLEncoder.encode(playlistName, "UTF-8"));
                apiParams.addParam("ip", UserPrefs.getRguid());
                apiParams.addParam("songs", str);
                apiParams.addParam("plMode", URLEncoder.encode("" + intRef.element, "UTF-8"));
                apiParams.addParam("themeType", "17");
                apiParams.addParam("plTheme", "");
                apiParams.addParam("pltype", str2);
                apiParams.addParam("tvalue", "");
                apiParams.addParam("appname", "taala");
                apiParams.addParam("chId", UserPrefs.getSelectedLanguageList());
                apiParams.addParam("deviceid", MusicUtils.getWifiMacAddress());
                apiParams.addParam("dtype", "2");
                apiParams.addParam("appversion", "3.2");
                apiParams.responseListener = new CreatePlaylistListener(context);
                apiParams.errorListener = new ContextRequestCallback(context, apiParams);
                RequestManager.getInstance().add2(apiParams, "API_CREATE_PLAYLIST");
                // The sheet closes only after the request is queued. If building the request
                // throws, the trace is printed, the sheet stays open and the progress dialog keeps
                // showing.
                bottomSheetDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastHelper.showLongToast(context, context.getResources().getString(R.string.enter_playlist_name));
        }
    }
}
