/*
 * Logs the user out when the confirm view is clicked. It dismisses the dialog, signs out of Google
 * and Facebook, blanks the Firebase user properties and resets the first-action flags to "0",
 * wipes the user preference file and the search history table, clears the in-memory favourites and
 * finally opens SignInActivity. Sign-out errors are only printed, so every later step still runs.
 */
package app.playlist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import s.b.a.db.SearchHistoryHelper;
import ralrorix.taala.android.activity.SignInActivity;
import ralrorix.taala.android.singleton.App;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutClickListener implements View.OnClickListener { 

        public final AlertDialog dialog;

        public final Context context;

        @Override
        public final void onClick(View view)
		{
			AlertDialog alertDialog;
			Context context;
			alertDialog = dialog;
			context = this.context;

			alertDialog.dismiss();
			try
			{
				App app = App.instance;
				GoogleSignInOptions options = new GoogleSignInOptions.Builder().build();
				// signOut returns a task that is not awaited, so the rest of the logout carries on
				// before the sign-out finishes.
				GoogleSignIn.getClient(app, options).signOut();
				LoginManager.getInstance().logOut();
			} catch (Exception e)
			{
				e.printStackTrace();
			}

			FirebaseHelper.setUserProperty("FU_username", "");
			FirebaseHelper.setUserProperty("FU_rguid", "");
			FirebaseHelper.setUserProperty("FU_image", "");
			FirebaseHelper.setUserProperty("FU_email", "");
			FirebaseHelper.setUserProperty("FA_FirstShare", "0");
			FirebaseHelper.setUserProperty("FA_FirstListen", "0");
			FirebaseHelper.setUserProperty("FA_FirstPlaylist", "0");

			// clearing user preferences and history
			StringBuilder userPrefsString = new StringBuilder();
			// For a package named p the file is "p.USER_PREFERENCE".
			String fileName = userPrefsString.append(App.instance.getPackageName()).append(".USER_PREFERENCE").toString();
			SharedPreferences pref = App.instance
				.getSharedPreferences(fileName, Context.MODE_PRIVATE);
			Intrinsics.checkNotNullExpressionValue(pref, "getInstance().getSharedP\u2026me, Context.MODE_PRIVATE)");
			SharedPreferences.Editor editor = pref
				.edit();
			editor.clear();
			// apply writes the cleared file in the background instead of blocking the click as
			// commit would.
			editor.apply();

			SearchHistoryHelper history = new SearchHistoryHelper(context);
			SQLiteDatabase database = history.getReadableDatabase();
			history.database = database;
			// A null where clause deletes every row; the handle is stored on the helper so it is
			// closed through that field.
			database.delete("ALLHISTORY", null, null);
			SQLiteDatabase database2 = history.database;
			database2.close();

			// clear empties the lists in place, so anyone holding the same list objects sees them
			// empty too.
			FavouritesHelper.albumFavourites.clear();
			FavouritesHelper.songFavourites.clear();
			FavouritesHelper.artistFavourites.clear();

			// now start the signin activity
			ActivityNavigator.startActivityWithFlags(context, SignInActivity.class, null,
				false, 12);
		}

        public LogoutClickListener(AlertDialog alertDialog, Context context)
        {
       
            dialog = alertDialog;
            this.context = context;
        }
    }
