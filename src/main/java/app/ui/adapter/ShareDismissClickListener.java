/*
 * Share action of a talk's bottom sheet. On click it passes the Talk and the adapter's context to
 * ShareHelper.shareItem, then dismisses the dialog it was built with.
 */
package app.ui.adapter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.music.model.Talk;
import app.playlist.ShareHelper;

public final class ShareDismissClickListener implements View.OnClickListener {
    public final FeedAdapter2 adapter;
    public final BottomSheetDialog dialog;
    public final Talk talk;

    @Override
    public final void onClick(View view) {
        FeedAdapter2 feedAdapter2 = this.adapter;
        ShareHelper.shareItem(feedAdapter2.context, this.talk);
        // Dismissal follows the share call, so if shareItem throws, the sheet stays open.
        this.dialog.dismiss();
    }

    public ShareDismissClickListener(FeedAdapter2 adapter, Talk talk, BottomSheetDialog dialog) {
        this.adapter = adapter;
        this.talk = talk;
        this.dialog = dialog;
    }
}
