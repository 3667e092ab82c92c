/*
 * Success listener for trial activation. It reads the response's "data" object, replaces the
 * stored album, song and artist favourite lists, saves the user profile and subscription state to
 * UserPrefs, and mirrors several values as Firebase user properties. It then starts playback of
 * the song or list given at construction and relaunches HomeActivity. The steps run in a fixed
 * order, each in its own try, so a malformed part skips only its own step. The premium toast
 * depends on the subscription step having written the premium state first.
 */
package app.playlist;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONObject;

import com.android.volley.Response;
import app.music.model.Song;
import app.playback.ModeStore;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import ralrorix.taala.android.activity.HomeActivity;

public final class TrialActivationCallback implements Response.Listener {
    /**
     * When non-null, this single song is played, and songs and source are ignored.
     */
    public final Song song;
    /**
     * Played as a list only when song is null and source is also non-null.
     */
    public final ArrayList songs;
    public final String source;
    public final Activity activity;
    /**
     * Passed to ModeStore as the final flag of playSong or playSongs.
     */
    public final boolean startPlayback;

    public TrialActivationCallback(Song song, ArrayList songs, String source, Activity activity, boolean startPlayback) {
        this.song = song;
        this.songs = songs;
        this.source = source;
        this.activity = activity;
        this.startPlayback = startPlayback;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject optJSONObject;
        Song song = this.song;
        ArrayList arrayList = this.songs;
        String str = this.source;
        Activity activity = this.activity;
        boolean z = this.startPlayback;
        JSONObject jSONObject = (JSONObject) obj;
        Intrinsics.checkNotNullParameter(activity, "$context");
        try {
            Log.d("activateTrialAPI_", "response received");
            // A null response or a missing "data" object throws here. The catch prints the trace
            // and returns, so no preference, playback or navigation change happens.
            Intrinsics.checkNotNull(jSONObject);
            optJSONObject = jSONObject.optJSONObject("data");
            Intrinsics.checkNotNullExpressionValue(optJSONObject, "response!!.optJSONObject(\"data\")");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Each section below has its own try with an empty catch, so a bad field skips that
            // section only and later sections still run.
            if (optJSONObject.has("album_favlist")) {
                String optString = optJSONObject.optString("album_favlist", "");
                Intrinsics.checkNotNullExpressionValue(optString, "dataJSONObject.optString…                        )");
                // Splitting with limit 0 keeps every part, including empty ones: "12,34,," gives
                // ["12","34","",""].
                List<String> parts = new Regex(",").split(optString, 0);
                // Drops trailing empty entries.
                Collection collection = EmptyList.INSTANCE;
                if (!parts.isEmpty()) {
                    // Walking back from the end, the first non-empty part fixes the cut. For
                    // ["12","34","",""], previous() reaches "34" with nextIndex() at 1, so take(2)
                    // keeps ["12","34"]. If every part is empty, as when the field is "", the
                    // collection stays empty.
                    ListIterator<String> iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().length() != 0) {
                            collection = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                String[] array = (String[]) collection.toArray(new String[0]);
                // The values are copied into a new mutable ArrayList. A field whose value is ""
                // replaces the album favourites with an empty list.
                FavouritesHelper.setAlbumFavourites(new ArrayList(Arrays.asList(Arrays.copyOf(array, array.length))));
            }
        } catch (Exception unused) {
        }
        try {
            // The same trimming applies here, and the result replaces the song favourites.
            if (optJSONObject.has("songupvotelist")) {
                String optString2 = optJSONObject.optString("songupvotelist", "");
                Intrinsics.checkNotNullExpressionValue(optString2, "dataJSONObject.optString…                        )");
                List<String> parts = new Regex(",").split(optString2, 0);
                // Drops trailing empty entries.
                Collection collection = EmptyList.INSTANCE;
                if (!parts.isEmpty()) {
                    ListIterator<String> iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().length() != 0) {
                            collection = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                String[] array = (String[]) collection.toArray(new String[0]);
                FavouritesHelper.setSongFavourites(new ArrayList(Arrays.asList(Arrays.copyOf(array, array.length))));
            }
        } catch (Exception unused2) {
        }
        try {
            if (optJSONObject.has("episodeupvotelist")) {
                String optString3 = optJSONObject.optString("episodeupvotelist", "");
                Intrinsics.checkNotNullExpressionValue(optString3, "dataJSONObject.optString…                        )");
                List<String> parts = new Regex(",").split(optString3, 0);
                // Drops trailing empty entries.
                Collection collection = EmptyList.INSTANCE;
                if (!parts.isEmpty()) {
                    ListIterator<String> iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().length() != 0) {
                            collection = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                String[] array = (String[]) collection.toArray(new String[0]);
                ArrayList episodeFavourites = new ArrayList(Arrays.asList(Arrays.copyOf(array, array.length)));
                // The parsed list is only null-checked, not stored.
                ArrayList<String> current = FavouritesHelper.albumFavourites;
                Intrinsics.checkNotNullParameter(episodeFavourites, "<set-?>");
            }
        } catch (Exception unused3) {
        }
        try {
            // The same trimming applies here, and the result replaces the artist favourites.
            if (optJSONObject.has("celeb_favlist")) {
                String optString4 = optJSONObject.optString("celeb_favlist", "");
                Intrinsics.checkNotNullExpressionValue(optString4, "dataJSONObject.optString…                        )");
                List<String> parts = new Regex(",").split(optString4, 0);
                // Drops trailing empty entries.
                Collection collection = EmptyList.INSTANCE;
                if (!parts.isEmpty()) {
                    ListIterator<String> iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().length() != 0) {
                            collection = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                String[] array = (String[]) collection.toArray(new String[0]);
                FavouritesHelper.setArtistFavourites(new ArrayList(Arrays.asList(Arrays.copyOf(array, array.length))));
            }
        } catch (Exception unused4) {
        }
        try {
            // If "user_detail" is absent, the null check throws before any setter runs, so stored
            // profile values stay as they were.
            JSONObject userDetail = optJSONObject.optJSONObject("user_detail");
            Intrinsics.checkNotNullExpressionValue(userDetail, "dataJSONObject.optJSONObject(\"user_detail\")");
            // optString returns "" for a missing key, so an absent field overwrites the stored
            // value with an empty string.
            String optString5 = userDetail.optString("rguid");
            Intrinsics.checkNotNullExpressionValue(optString5, "user_detail.optString(\"rguid\")");
            UserPrefs.setRguid(optString5);
            String optString6 = userDetail.optString("userid");
            Intrinsics.checkNotNullExpressionValue(optString6, "user_detail.optString(\"userid\")");
            UserPrefs.setUserId(optString6);
            String optString7 = userDetail.optString("profileImg");
            Intrinsics.checkNotNullExpressionValue(optString7, "user_detail.optString(\"profileImg\")");
            UserPrefs.setProfileImage(optString7);
            String optString8 = userDetail.optString("email");
            Intrinsics.checkNotNullExpressionValue(optString8, "user_detail.optString(\"email\")");
            UserPrefs.setUserEmail(optString8);
            String optString9 = userDetail.optString("username");
            Intrinsics.checkNotNullExpressionValue(optString9, "user_detail.optString(\"username\")");
            UserPrefs.setUserName(optString9);
            String optString10 = userDetail.optString("name");
            Intrinsics.checkNotNullExpressionValue(optString10, "user_detail.optString(\"name\")");
            UserPrefs.setFullName(optString10);
            String optString11 = userDetail.optString("displayname");
            Intrinsics.checkNotNullExpressionValue(optString11, "user_detail.optString(\"displayname\")");
            UserPrefs.setDisplayName(optString11);
            String optString12 = userDetail.optString("trialUsed");
            Intrinsics.checkNotNullExpressionValue(optString12, "user_detail.optString(\"trialUsed\")");
            UserPrefs.setTrialUsed(optString12);
            String optString13 = userDetail.optString("trialperiod");
            Intrinsics.checkNotNullExpressionValue(optString13, "user_detail.optString(\"trialperiod\")");
            UserPrefs.setTrialDuration(optString13);
            // The same fields are read again to mirror them as Firebase properties. An exception
            // in any UserPrefs setter above skips these.
            String optString14 = userDetail.optString("username");
            Intrinsics.checkNotNullExpressionValue(optString14, "user_detail.optString(\"username\")");
            FirebaseHelper.setUserProperty("FU_username", optString14);
            String optString15 = userDetail.optString("email");
            Intrinsics.checkNotNullExpressionValue(optString15, "user_detail.optString(\"email\")");
            FirebaseHelper.setUserProperty("FU_email", optString15);
            String optString16 = userDetail.optString("profileImg");
            Intrinsics.checkNotNullExpressionValue(optString16, "user_detail.optString(\"profileImg\")");
            FirebaseHelper.setUserProperty("FU_image", optString16);
            String optString17 = userDetail.optString("rguid");
            Intrinsics.checkNotNullExpressionValue(optString17, "user_detail.optString(\"rguid\")");
            FirebaseHelper.setUserProperty("FU_rguid", optString17);
        } catch (Exception unused5) {
        }
        try {
            // A missing "subscription_detail" object throws before setUserType, leaving every
            // stored subscription value unchanged.
            JSONObject optJSONObject2 = optJSONObject.optJSONObject("subscription_detail");
            Intrinsics.checkNotNullExpressionValue(optJSONObject2, "dataJSONObject.optJSONOb…ct(\"subscription_detail\")");
            String optString18 = optJSONObject2.optString("usertype");
            Intrinsics.checkNotNullExpressionValue(optString18, "subscription.optString(\"usertype\")");
            UserPrefs.setUserType(optString18);
            // An absent account_type counts as "0". Premium is switched off, and account_status is
            // neither stored nor examined.
            if (Intrinsics.areEqual(optJSONObject2.optString("account_type", "0"), "0")) {
                UserPrefs.setPremiumState(false);
            } else {
                String optString19 = optJSONObject2.optString("account_status");
                Intrinsics.checkNotNullExpressionValue(optString19, "subscription.optString(\"account_status\")");
                UserPrefs.setAccountStatus(optString19);
                String optString20 = optJSONObject2.optString("account_status");
                // The hash code tests only narrow the branch, and each equals call confirms the
                // exact string. So only the statuses "0", "1" and "4" change the premium state and
                // account type. Any other status is stored through setAccountStatus and changes
                // nothing else.
                if (optString20 != null) {
                    int hashCode = optString20.hashCode();
                    if (hashCode != 48) {
                        if (hashCode != 49) {
                            if (hashCode == 52 && optString20.equals("4")) {
                                UserPrefs.setPremiumState(false);
                                UserPrefs.setAccountType("4");
                            }
                        } else if (optString20.equals("1")) {
                            UserPrefs.setPremiumState(false);
                            UserPrefs.setAccountType("1");
                        }
                    } else if (optString20.equals("0")) {
                        // Status "0" is the only case that turns premium on. It also records the
                        // trial status, which is true only when trialStatus is "1" and counts as
                        // "0" when missing, and the payment URL, which defaults to "".
                        UserPrefs.setPremiumState(true);
                        UserPrefs.setAccountType("0");
                        if (Intrinsics.areEqual(optJSONObject2.optString("trialStatus", "0"), "1")) {
                            UserPrefs.setTrialStatus(true);
                        } else {
                            UserPrefs.setTrialStatus(false);
                        }
                        String optString21 = optJSONObject2.optString("payment_url", "");
                        Intrinsics.checkNotNullExpressionValue(optString21, "subscription.optString(\n…                        )");
                        UserPrefs.setPaymentUrl(optString21);
                    }
                }
            }
            // These properties are sent for every account type, after the premium branch. Missing
            // fields go as "", except account_type and trialStatus, which default to "0".
            String optString22 = optJSONObject2.optString("no_months");
            Intrinsics.checkNotNullExpressionValue(optString22, "subscription.optString(\"no_months\")");
            FirebaseHelper.setUserProperty("FS_sub_no_months", optString22);
            String optString23 = optJSONObject2.optString("price");
            Intrinsics.checkNotNullExpressionValue(optString23, "subscription.optString(\"price\")");
            FirebaseHelper.setUserProperty("FS_price", optString23);
            String optString24 = optJSONObject2.optString("account_type", "0");
            Intrinsics.checkNotNullExpressionValue(optString24, "subscription.optString(\"account_type\", \"0\")");
            FirebaseHelper.setUserProperty("FS_account_type", optString24);
            String optString25 = optJSONObject2.optString("account_status");
            Intrinsics.checkNotNullExpressionValue(optString25, "subscription.optString(\"account_status\")");
            FirebaseHelper.setUserProperty("FS_account_status", optString25);
            String optString26 = optJSONObject2.optString("trialStatus", "0");
            Intrinsics.checkNotNullExpressionValue(optString26, "subscription.optString(\"trialStatus\", \"0\")");
            FirebaseHelper.setUserProperty("FS_trial_status", optString26);
            String optString27 = optJSONObject2.optString("usertype");
            Intrinsics.checkNotNullExpressionValue(optString27, "subscription.optString(\"usertype\")");
            FirebaseHelper.setUserProperty("FU_usertype", optString27);
        } catch (Exception unused6) {
        }
        try {
            // Playback starts before the activity is replaced. If song is null and either songs or
            // source is null, nothing plays, but the steps below still run.
            if (song == null) {
                if (arrayList != null && str != null) {
                    ModeStore.playSongs(activity, arrayList, str, z);
                }
            } else {
                ModeStore.playSong(activity, song, z);
            }
            // This reads the premium state that the subscription section just wrote. If that
            // section was skipped, the value stored earlier decides whether the toast shows.
            if (UserPrefs.isPremiumState()) {
                ToastHelper.showLongToast(activity, "Taala Premium Trial Activated Successfully");
            }
            // Data saver mode is switched on every time this step is reached.
            UserPrefs.setDataSaverMode(true);
            Intent intent = new Intent(activity, HomeActivity.class);
            // setFlags replaces any flags on the intent with this combined value rather than
            // adding to them.
            intent.setFlags(268468224);
            intent.putExtra("isPremiumCompleted", 1);
            // The current activity is finished before HomeActivity starts. An exception in
            // playback or navigation is only printed, and the favourites and user data saved above
            // remain.
            activity.finish();
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
