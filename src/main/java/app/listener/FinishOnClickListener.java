/*
 * Click handler that ends the content detail activity with finish() for any clicked view, rather
 * than going through back-press handling.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.ContentDetailActivity;

public final class FinishOnClickListener implements View.OnClickListener {

    public final ContentDetailActivity activity;

    public FinishOnClickListener(ContentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
