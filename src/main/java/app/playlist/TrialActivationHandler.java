/*
 * Handles the JSON reply to a trial activation on the premium purchase screen. It takes the data
 * object and copies several comma-separated id lists into FavouritesHelper. It stores user profile
 * fields in UserPrefs and as Firebase user properties, and derives premium and account state from
 * the subscription block. Finally it calls ActivityNavigator.finishPremiumPurchase with the stored
 * attempt value. Each section runs in its own try block whose errors are swallowed, so a missing
 * or malformed section skips only itself and the rest still run.
 */
package app.playlist;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONObject;

import ralrorix.taala.android.activity.PremiumPurchaseActivity;
import com.android.volley.Response;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class TrialActivationHandler implements Response.Listener {
    public final PremiumPurchaseActivity purchaseActivity;
    /**
     * Passed back unchanged to finishPremiumPurchase on every exit path.
     */
    public final int attempt;

    @Override
    public final void onResponse(Object obj) {
        PremiumPurchaseActivity premiumPurchaseActivity = this.purchaseActivity;
        int attempt = this.attempt;
        JSONObject response = (JSONObject) obj;
        Intrinsics.checkNotNullParameter(premiumPurchaseActivity, "$purchaseActivity");
        JSONObject optJSONObject;
        try {
            // Logs the raw reply under the activateTrialAPI_ tag before any parsing.
            Log.d("activateTrialAPI_", String.valueOf(response));
            // A null reply or a missing data object (optJSONObject gives null) fails these checks
            // and goes straight to finishing the screen, with no state updated.
            Intrinsics.checkNotNull(response);
            optJSONObject = response.optJSONObject("data");
            Intrinsics.checkNotNullExpressionValue(optJSONObject, "response!!.optJSONObject(\"data\")");
        } catch (Exception e) {
            // The handler returns after finishing here, so none of the sections below run without
            // a data object.
            ActivityNavigator.finishPremiumPurchase(premiumPurchaseActivity, attempt);
            e.printStackTrace();
            return;
        }
        try {
            if (optJSONObject.has("album_favlist")) {
                // A missing list falls back to an empty string. Splitting "" on "," yields one
                // empty part, which the trim below turns into an empty list.
                String optString = optJSONObject.optString("album_favlist", "");
                Intrinsics.checkNotNullExpressionValue(optString, "dataJSONObject.optString\u2026                        )");
                // Kotlin Regex.split with limit 0 means no limit and keeps trailing empty parts,
                // unlike String.split, so the backward trim is needed.
                List parts = new Regex(",").split(optString, 0);
                // drop trailing empty entries
                Collection collection = EmptyList.INSTANCE;
                // Walks backward to the last non-empty part and keeps everything up to it. For
                // example, "12,34,," splits to [12, 34, "", ""] and becomes [12, 34]. Empty parts
                // in the middle are kept, and a string of only commas leaves the empty list.
                if (!parts.isEmpty()) {
                    ListIterator listIterator = parts.listIterator(parts.size());
                    while (listIterator.hasPrevious()) {
                        if (((String) listIterator.previous()).length() != 0) {
                            // After previous() returns index i, nextIndex() is i, so take(i + 1)
                            // includes that last non-empty part.
                            collection = CollectionsKt.take(parts, listIterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                // Going through the array gives a new ArrayList to hand to the setter.
                String[] strArr = (String[]) collection.toArray(new String[0]);
                List asList = Arrays.asList(Arrays.copyOf(strArr, strArr.length));
                // setAlbumFavourites is called only when the key is present; an absent key skips
                // the call.
                FavouritesHelper.setAlbumFavourites(new ArrayList(asList));
            }
        } catch (Exception exception) {
        }
        try {
            // Uses the same split-and-trim steps as above; the songupvotelist ids go to
            // setSongFavourites.
            if (optJSONObject.has("songupvotelist")) {
                String optString = optJSONObject.optString("songupvotelist", "");
                Intrinsics.checkNotNullExpressionValue(optString, "dataJSONObject.optString\u2026                        )");
                List parts = new Regex(",").split(optString, 0);
                // drop trailing empty entries
                Collection collection = EmptyList.INSTANCE;
                if (!parts.isEmpty()) {
                    ListIterator listIterator = parts.listIterator(parts.size());
                    while (listIterator.hasPrevious()) {
                        if (((String) listIterator.previous()).length() != 0) {
                            collection = CollectionsKt.take(parts, listIterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                String[] strArr = (String[]) collection.toArray(new String[0]);
                List asList = Arrays.asList(Arrays.copyOf(strArr, strArr.length));
                FavouritesHelper.setSongFavourites(new ArrayList(asList));
            }
        } catch (Exception exception) {
        }
        try {
            if (optJSONObject.has("episodeupvotelist")) {
                String optString = optJSONObject.optString("episodeupvotelist", "");
                Intrinsics.checkNotNullExpressionValue(optString, "dataJSONObject.optString\u2026                        )");
                List parts = new Regex(",").split(optString, 0);
                // drop trailing empty entries
                Collection collection = EmptyList.INSTANCE;
                if (!parts.isEmpty()) {
                    ListIterator listIterator = parts.listIterator(parts.size());
                    while (listIterator.hasPrevious()) {
                        if (((String) listIterator.previous()).length() != 0) {
                            collection = CollectionsKt.take(parts, listIterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                String[] strArr = (String[]) collection.toArray(new String[0]);
                List asList = Arrays.asList(Arrays.copyOf(strArr, strArr.length));
                ArrayList arrayList = new ArrayList(asList);
                ArrayList arrayList2 = FavouritesHelper.albumFavourites;
                Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
            }
        } catch (Exception exception) {
        }
        try {
            // celeb_favlist follows the same steps, and its ids go to setArtistFavourites.
            if (optJSONObject.has("celeb_favlist")) {
                String optString = optJSONObject.optString("celeb_favlist", "");
                Intrinsics.checkNotNullExpressionValue(optString, "dataJSONObject.optString\u2026                        )");
                List parts = new Regex(",").split(optString, 0);
                // drop trailing empty entries
                Collection collection = EmptyList.INSTANCE;
                if (!parts.isEmpty()) {
                    ListIterator listIterator = parts.listIterator(parts.size());
                    while (listIterator.hasPrevious()) {
                        if (((String) listIterator.previous()).length() != 0) {
                            collection = CollectionsKt.take(parts, listIterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                String[] strArr = (String[]) collection.toArray(new String[0]);
                List asList = Arrays.asList(Arrays.copyOf(strArr, strArr.length));
                FavouritesHelper.setArtistFavourites(new ArrayList(asList));
            }
        } catch (Exception exception) {
        }
        try {
            // A missing user_detail object fails this check and skips every profile write below.
            // Missing string fields instead arrive as "" from optString and are stored as they
            // are.
            JSONObject optJSONObject2 = optJSONObject.optJSONObject("user_detail");
            Intrinsics.checkNotNullExpressionValue(optJSONObject2, "dataJSONObject.optJSONObject(\"user_detail\")");
            String optString2 = optJSONObject2.optString("rguid");
            Intrinsics.checkNotNullExpressionValue(optString2, "user_detail.optString(\"rguid\")");
            // Profile fields are written in this order. An exception part way through leaves the
            // earlier ones stored and the later ones unwritten.
            UserPrefs.setRguid(optString2);
            optString2 = optJSONObject2.optString("userid");
            Intrinsics.checkNotNullExpressionValue(optString2, "user_detail.optString(\"userid\")");
            UserPrefs.setUserId(optString2);
            optString2 = optJSONObject2.optString("profileImg");
            Intrinsics.checkNotNullExpressionValue(optString2, "user_detail.optString(\"profileImg\")");
            UserPrefs.setProfileImage(optString2);
            optString2 = optJSONObject2.optString("email");
            Intrinsics.checkNotNullExpressionValue(optString2, "user_detail.optString(\"email\")");
            UserPrefs.setUserEmail(optString2);
            optString2 = optJSONObject2.optString("username");
            Intrinsics.checkNotNullExpressionValue(optString2, "user_detail.optString(\"username\")");
            UserPrefs.setUserName(optString2);
            optString2 = optJSONObject2.optString("name");
            Intrinsics.checkNotNullExpressionValue(optString2, "user_detail.optString(\"name\")");
            UserPrefs.setFullName(optString2);
            optString2 = optJSONObject2.optString("displayname");
            Intrinsics.checkNotNullExpressionValue(optString2, "user_detail.optString(\"displayname\")");
            UserPrefs.setDisplayName(optString2);
            optString2 = optJSONObject2.optString("trialUsed");
            Intrinsics.checkNotNullExpressionValue(optString2, "user_detail.optString(\"trialUsed\")");
            UserPrefs.setTrialUsed(optString2);
            optString2 = optJSONObject2.optString("trialperiod");
            Intrinsics.checkNotNullExpressionValue(optString2, "user_detail.optString(\"trialperiod\")");
            UserPrefs.setTrialDuration(optString2);
            optString2 = optJSONObject2.optString("username");
            Intrinsics.checkNotNullExpressionValue(optString2, "user_detail.optString(\"username\")");
            // The same values are mirrored to FU_ Firebase user properties; username, email,
            // profileImg and rguid are read from the JSON again rather than reused.
            FirebaseHelper.setUserProperty("FU_username", optString2);
            optString2 = optJSONObject2.optString("email");
            Intrinsics.checkNotNullExpressionValue(optString2, "user_detail.optString(\"email\")");
            FirebaseHelper.setUserProperty("FU_email", optString2);
            optString2 = optJSONObject2.optString("profileImg");
            Intrinsics.checkNotNullExpressionValue(optString2, "user_detail.optString(\"profileImg\")");
            FirebaseHelper.setUserProperty("FU_image", optString2);
            optString2 = optJSONObject2.optString("rguid");
            Intrinsics.checkNotNullExpressionValue(optString2, "user_detail.optString(\"rguid\")");
            FirebaseHelper.setUserProperty("FU_rguid", optString2);
        } catch (Exception exception) {
        }
        try {
            // A missing subscription_detail block skips all account updates and Firebase
            // subscription properties.
            JSONObject optJSONObject3 = optJSONObject.optJSONObject("subscription_detail");
            Intrinsics.checkNotNullExpressionValue(optJSONObject3, "dataJSONObject.optJSONOb\u2026ct(\"subscription_detail\")");
            String optString = optJSONObject3.optString("usertype");
            Intrinsics.checkNotNullExpressionValue(optString, "subscription.optString(\"usertype\")");
            // usertype is stored before any branching, so it is set whatever the account type.
            UserPrefs.setUserType(optString);
            // An account_type that is absent or equal to "0" means non-premium, and account_status
            // and the related fields are then left untouched.
            if (Intrinsics.areEqual(optJSONObject3.optString("account_type", "0"), "0")) {
                UserPrefs.setPremiumState(false);
            } else {
                optString = optJSONObject3.optString("account_status");
                Intrinsics.checkNotNullExpressionValue(optString, "subscription.optString(\"account_status\")");
                // The raw status is stored first, whatever its value.
                UserPrefs.setAccountStatus(optString);
                optString = optJSONObject3.optString("account_status");
                if (optString != null) {
                    // The hashCode tests only preselect. Each branch still requires equals() on
                    // "4", "1" or "0", so any other status leaves the premium flag and account
                    // type unchanged.
                    int hashCode = optString.hashCode();
                    if (hashCode != 48) {
                        if (hashCode != 49) {
                            // Statuses "4" and "1" (the next branch) both clear the premium flag
                            // and store the status as the account type.
                            if (hashCode == 52 && optString.equals("4")) {
                                UserPrefs.setPremiumState(false);
                                UserPrefs.setAccountType("4");
                            }
                        } else if (optString.equals("1")) {
                            UserPrefs.setPremiumState(false);
                            UserPrefs.setAccountType("1");
                        }
                    } else if (optString.equals("0")) {
                        // Only status "0" turns premium on. It also sets the trial flag from
                        // trialStatus, where "1" is true and anything else or absent is false, and
                        // stores payment_url with "" as default.
                        UserPrefs.setPremiumState(true);
                        UserPrefs.setAccountType("0");
                        if (Intrinsics.areEqual(optJSONObject3.optString("trialStatus", "0"), "1")) {
                            UserPrefs.setTrialStatus(true);
                        } else {
                            UserPrefs.setTrialStatus(false);
                        }
                        optString = optJSONObject3.optString("payment_url", "");
                        Intrinsics.checkNotNullExpressionValue(optString, "subscription.optString(\n\u2026                        )");
                        UserPrefs.setPaymentUrl(optString);
                    }
                }
            }
            // These Firebase subscription properties are set for every account type, after the
            // branch above. account_type and trialStatus default to "0" here, as in the checks.
            optString = optJSONObject3.optString("no_months");
            Intrinsics.checkNotNullExpressionValue(optString, "subscription.optString(\"no_months\")");
            FirebaseHelper.setUserProperty("FS_sub_no_months", optString);
            optString = optJSONObject3.optString("price");
            Intrinsics.checkNotNullExpressionValue(optString, "subscription.optString(\"price\")");
            FirebaseHelper.setUserProperty("FS_price", optString);
            optString = optJSONObject3.optString("account_type", "0");
            Intrinsics.checkNotNullExpressionValue(optString, "subscription.optString(\"account_type\", \"0\")");
            FirebaseHelper.setUserProperty("FS_account_type", optString);
            optString = optJSONObject3.optString("account_status");
            Intrinsics.checkNotNullExpressionValue(optString, "subscription.optString(\"account_status\")");
            FirebaseHelper.setUserProperty("FS_account_status", optString);
            optString = optJSONObject3.optString("trialStatus", "0");
            Intrinsics.checkNotNullExpressionValue(optString, "subscription.optString(\"trialStatus\", \"0\")");
            FirebaseHelper.setUserProperty("FS_trial_status", optString);
            optString = optJSONObject3.optString("usertype");
            Intrinsics.checkNotNullExpressionValue(optString, "subscription.optString(\"usertype\")");
            FirebaseHelper.setUserProperty("FU_usertype", optString);
        } catch (Exception e) {
        }
        try {
            // Finishing runs whether or not the sections above succeeded. If it throws, it is
            // called once more and then the first exception's stack trace is printed.
            ActivityNavigator.finishPremiumPurchase(premiumPurchaseActivity, attempt);
        } catch (Exception e2) {
            ActivityNavigator.finishPremiumPurchase(premiumPurchaseActivity, attempt);
            e2.printStackTrace();
        }
    }

    public TrialActivationHandler(PremiumPurchaseActivity premiumPurchaseActivity, int attempt) {
        this.purchaseActivity = premiumPurchaseActivity;
        this.attempt = attempt;
    }
}
