/*
 * Shows a rating dialog built from a layout that holds a rating bar, a feedback field and a submit
 * button. Changes to the rating go to a listener that holds only the feedback field. Submitting
 * goes to a listener that holds this activity, the dialog and both input views. On API levels
 * below 26 the screen is also locked to portrait, and the visit is logged.
 */
package ralrorix.taala.android.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ralrorix.taala.android.R;

import app.listener.RatingSubmitClickListener;
import app.listener.RatingVisibilityListener;
import app.util.AppStrings;

public class AppRaterActivity extends AppCompatActivity {

    public final static String TAG = AppRaterActivity.class.getSimpleName();
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppStrings.logEvent(AppStrings.newBuilder("FE_"), TAG, "PAGE_VISIT");
        try {
            // Portrait is requested only below API 26 (O). Any failure here is printed and the
            // dialog is still built.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // All view lookups and listener wiring share one `try`, so any failure in them prints the
        // error and no dialog is shown.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View v = getLayoutInflater().inflate(R.layout.activity_app_rater, null);
            builder.setView(v);
            builder.setCancelable(true);
            // The dialog is created before the listeners so the submit listener can be given a
            // reference to it.
            AlertDialog dialog = builder.create();

            RatingBar ratingBar = v.findViewById(R.id.ratingBar);
            EditText etFeedback = v.findViewById(R.id.etFeedback);
            TextView btnSubmit = v.findViewById(R.id.btnSubmit);

            ratingBar.setOnRatingBarChangeListener(new RatingVisibilityListener(etFeedback));

            btnSubmit.setOnClickListener(new RatingSubmitClickListener(this, dialog, ratingBar, etFeedback));

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
