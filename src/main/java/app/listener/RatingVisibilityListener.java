package app.listener;

import android.widget.EditText;
import android.widget.RatingBar;

import ralrorix.taala.android.activity.AppRaterActivity;

/**
 * Shows the feedback field only for low ratings.
 */
public final class RatingVisibilityListener implements RatingBar.OnRatingBarChangeListener {

    public final EditText feedbackField;

    public RatingVisibilityListener(EditText feedbackField) {
        this.feedbackField = feedbackField;
    }


    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        EditText feedbackField = this.feedbackField;
        String str = AppRaterActivity.TAG;

        // Si le rating est plus élevé que 3.0, le champ EditText (ou l'utilisateur peut entrer ses commentaires) est caché
        feedbackField.setVisibility(ratingBar.getRating() > 3.0f ? 8 : 0);
    }
}
