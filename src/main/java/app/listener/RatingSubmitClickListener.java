/*
 * Submit handler for the rating dialog; it first closes the dialog. A rating above 3 sends the
 * user to the app store, finishes the activity and stores the do-not-show flag. Any lower rating
 * builds an HTML message with the app version, the rating and the typed feedback, and offers it to
 * an email app through ACTION_SENDTO. The do-not-show flag is stored only on the store path, or
 * when an email app is found.
 */
package app.listener;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

import app.playlist.ActivityNavigator;
import app.playlist.UserPrefs;
import ralrorix.taala.android.activity.AppRaterActivity;

public final class RatingSubmitClickListener implements View.OnClickListener {

    public final AppRaterActivity activity;
    public final AlertDialog dialog;
    public final RatingBar ratingBar;
    public final EditText feedbackField;

    public RatingSubmitClickListener(
            AppRaterActivity activity,
            AlertDialog dialog,
            RatingBar ratingBar,
            EditText feedbackField
    ) {
        this.activity = activity;
        this.dialog = dialog;
        this.ratingBar = ratingBar;
        this.feedbackField = feedbackField;
    }

    @Override
    public final void onClick(View v) {
        AppRaterActivity activity = this.activity;
        Dialog dialog = this.dialog;
        RatingBar ratingBar = this.ratingBar;
        EditText feedbackField = this.feedbackField;
        Objects.requireNonNull(activity);

// fermer la fenêtre de dialogue
        try {
            // A failure to dismiss is only printed, so the rating is still handled.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

// Si le rating est plus élevé que 3.0, l'utilisateur est dirigé vers le magasin d'applications
        if (ratingBar.getRating() > 3.0f) {
            ActivityNavigator.openPlayStore(activity.context);
            activity.finish();
            UserPrefs.setRatingDoNotShow(true);
        } else {

// Sinon, l'utilisateur peut envoyer ses commentaires par e-mail
            String string = feedbackField.getText().toString();
            float rating = ratingBar.getRating();

            // This fallback string is kept only if the package lookup below throws
            // NameNotFoundException.
            String appVersionName = "8.2.10";

            try {
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                appVersionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            // The typed feedback is put into the HTML unchanged, and Html.fromHtml later turns the
            // whole message into styled text for EXTRA_TEXT.
            String message = "<h1>Taala Android - User rating with feedback</h1>\n"
                           + "<p>\n"
                           + "<font color='#000'>App version: " + appVersionName + "</font><br><br>\n"
                           + "<font color='#F00'>Rating: " + rating + "</font><br>\n"
                           + "<font color='#00F'>Feedback: " + string + "</font><br>\n"
                           + "</p>";

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String[] emailAddresses = {"support@app.example", "feedback@app.example"};
            // With ACTION_SENDTO, a "mailto:" URI limits the handlers to email apps, and the
            // recipients come from EXTRA_EMAIL.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, emailAddresses);
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(message));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Taala App Rating");
            // If no app can handle the intent, nothing starts, the flag is left unset, and the
            // activity is not finished on this path.
            if (intent.resolveActivity(activity.context.getPackageManager()) != null) {
                activity.startActivity(intent);
                UserPrefs.setRatingDoNotShow(true);
            }
        }
    }
}
