/*
 * Opens a "more" bottom sheet for a talk in which only the share entry is usable. Each click
 * builds a new BottomSheetDialog with the transparent theme and inflates the show-more layout into
 * it. It hides the add-to and shortcut entries and wires the share entry to
 * ShareDismissClickListener, which shares and then closes this same dialog.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.music.model.Talk;
import app.util.AppStrings;
import ralrorix.taala.android.R;

public final class ShowMoreClickListener2 implements View.OnClickListener {
    public final FeedAdapter2 adapter;
    public final Talk talk;

    @Override
    public final void onClick(View view) {
        FeedAdapter2 feedAdapter2 = this.adapter;
        Talk talk = this.talk;
        BottomSheetDialog dialog = new BottomSheetDialog(feedAdapter2.context, R.style.BottomSheetTheme_Transparent);
        View inflate = AppStrings.inflateForDialog(feedAdapter2.context, R.layout.bottom_sheet_show_more, null, dialog, true);
        LinearLayout sheetShare = (LinearLayout) inflate.findViewById(R.id.sheet_share);
        // 8 is View.GONE, so the hidden entries take no space in the sheet.
        inflate.findViewById(R.id.sheet_add_to).setVisibility(8);
        inflate.findViewById(R.id.sheet_shortcut).setVisibility(8);
        sheetShare.setOnClickListener(new ShareDismissClickListener(feedAdapter2, talk, dialog));
        dialog.show();
    }

    public ShowMoreClickListener2(FeedAdapter2 adapter, Talk talk) {
        this.adapter = adapter;
        this.talk = talk;
    }
}
