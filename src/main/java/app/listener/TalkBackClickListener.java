/*
 * Click handler that calls the talk screen's onBackPressed, so the view behaves like the system
 * back key.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.TalkActivity;

public final class TalkBackClickListener implements View.OnClickListener {
    public final TalkActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public TalkBackClickListener(TalkActivity talkActivity) {
        this.activity = talkActivity;
    }
}
