package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import app.ui.adapter.ShareAppsAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The share dialog's state, built by ShareHelper.showShareDialog: the share-target intents, image
 * URL, content type, message, context, position (request code) and dialog. ShareClickListener2
 * reads them when an app is tapped. This class only stores them.
 */
public final class SongListRequest implements ShareAppsAdapter.ShareAppListener {
    public final BottomSheetDialog dialog;
    public final Context context;
    public final String contentType;
    public final ArrayList shareIntents;
    public final String message;
    public final int requestCode;
    public final String imageUrl;

    public SongListRequest(ArrayList shareIntents, String imageUrl, String contentType, String message, Context context, int requestCode, BottomSheetDialog dialog) {
        this.shareIntents = shareIntents;
        this.imageUrl = imageUrl;
        this.contentType = contentType;
        this.message = message;
        this.context = context;
        this.requestCode = requestCode;
        this.dialog = dialog;
    }
}
