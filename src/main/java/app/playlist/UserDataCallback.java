/*
 * Applies a user-data response to local state. Comma-separated id lists under "data" become album,
 * song and artist favourites in FavouritesHelper. The "user_detail" fields go to UserPrefs, and
 * the "subscription_detail" fields set user type, premium and trial state, payment link and
 * account status. Both detail objects are also mirrored as analytics user properties through
 * FirebaseHelper. Each section runs in its own try with an empty catch, so a bad or missing value
 * skips only the rest of that section, and later sections still run.
 */
package app.playlist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONObject;

import com.android.volley.Response;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class UserDataCallback implements Response.Listener {
  /**
   * Holds no fields, so one shared instance serves every response.
   */
  public static final UserDataCallback INSTANCE = new UserDataCallback();

  @Override
  public final void onResponse(Object obj) {
    JSONObject jSONObject2 = (JSONObject) obj;
    // optJSONObject returns null rather than throwing when "data" is missing or is not an object.
    JSONObject jSONObject = jSONObject2.optJSONObject("data");
    // This check sits outside every try. A response without a "data" object returns from
    // onResponse, and nothing is applied.
    if (jSONObject == null) {
      return;
    }
    // Each list key is handled only when present; an absent key leaves the stored favourites
    // untouched, while a present but empty value stores an empty list.
    try {
      if (jSONObject.has("album_favlist")) {
        String optString = jSONObject.optString("album_favlist", "");
        Intrinsics.checkNotNullExpressionValue(
            optString, "dataJSONObject.optString\u2026                        )");
        // The regex split keeps every field, empty ones included, so the loop below strips only
        // trailing empties: "a,b,," splits to [a, b, "", ""], and walking back the first nonempty
        // entry is "b" at index 1, so take(2) keeps [a, b]. An empty string splits to one empty
        // entry, no entry is nonempty, and the list stays empty.
        List<String> a_22 = new Regex(",").split(optString, 0);
        // Split result with trailing empty entries dropped
        Collection stringList = EmptyList.INSTANCE;
        if (!a_22.isEmpty()) {
          ListIterator<String> listIterator = a_22.listIterator(a_22.size());
          // After previous() returns the entry at index i, nextIndex() equals i, so i + 1 is the
          // number of leading entries to keep.
          while (listIterator.hasPrevious()) {
            if (listIterator.previous().length() != 0) {
              stringList = CollectionsKt.take(a_22, listIterator.nextIndex() + 1);
              break;
            }
          }
        }
        // The entries are copied into a fresh ArrayList, so FavouritesHelper receives a mutable
        // list separate from the split result.
        String[] stringArr = (String[]) stringList.toArray(new String[0]);
        FavouritesHelper.setAlbumFavourites(new ArrayList<>(Arrays.asList(
                Arrays.copyOf(stringArr, stringArr.length))));
      }
    } catch (Exception e) {
    }
    try {
      // Same split and trailing-empty trim as the album list, stored as song favourites.
      if (jSONObject.has("songupvotelist")) {
        String optString = jSONObject.optString("songupvotelist", "");
        Intrinsics.checkNotNullExpressionValue(
            optString, "dataJSONObject.optString\u2026                        )");
        List<String> a_4 = new Regex(",").split(optString, 0);
        Collection stringList = EmptyList.INSTANCE;
        if (!a_4.isEmpty()) {
          ListIterator<String> listIterator3 = a_4.listIterator(a_4.size());
          while (listIterator3.hasPrevious()) {
            if (listIterator3.previous().length() != 0) {
              stringList = CollectionsKt.take(a_4, listIterator3.nextIndex() + 1);
              break;
            }
          }
        }
        String[] stringArr = (String[]) stringList.toArray(new String[0]);
        FavouritesHelper.setSongFavourites(new ArrayList<>(Arrays.asList(
                Arrays.copyOf(stringArr, stringArr.length))));
      }
    } catch (Exception e5) {
    }
    try {
      if (jSONObject.has("episodeupvotelist")) {
        String optString = jSONObject.optString("episodeupvotelist", "");
        Intrinsics.checkNotNullExpressionValue(
            optString, "dataJSONObject.optString\u2026                        )");
        List<String> a_5 = new Regex(",").split(optString, 0);
        Collection stringList = EmptyList.INSTANCE;
        if (!a_5.isEmpty()) {
          ListIterator<String> listIterator5 = a_5.listIterator(a_5.size());
          while (listIterator5.hasPrevious()) {
            if (listIterator5.previous().length() != 0) {
              stringList = CollectionsKt.take(a_5, listIterator5.nextIndex() + 1);
              break;
            }
          }
        }
        String[] stringArr = (String[]) stringList.toArray(new String[0]);
        ArrayList<String> episodeList = new ArrayList<>(Arrays.asList(
                Arrays.copyOf(stringArr, stringArr.length)));
        ArrayList<String> arrayList = FavouritesHelper.albumFavourites;
        Intrinsics.checkNotNullParameter(episodeList, "<set-?>");
      }
    } catch (Exception e6) {
    }
    try {
      // Same parsing again, stored as artist favourites.
      if (jSONObject.has("celeb_favlist")) {
        String optString = jSONObject.optString("celeb_favlist", "");
        Intrinsics.checkNotNullExpressionValue(
            optString, "dataJSONObject.optString\u2026                        )");
        List<String> a_6 = new Regex(",").split(optString, 0);
        Collection stringList = EmptyList.INSTANCE;
        if (!a_6.isEmpty()) {
          ListIterator<String> listIterator4 = a_6.listIterator(a_6.size());
          while (listIterator4.hasPrevious()) {
            if (listIterator4.previous().length() != 0) {
              stringList = CollectionsKt.take(a_6, listIterator4.nextIndex() + 1);
              break;
            }
          }
        }
        String[] stringArr = (String[]) stringList.toArray(new String[0]);
        FavouritesHelper.setArtistFavourites(new ArrayList<>(Arrays.asList(
                Arrays.copyOf(stringArr, stringArr.length))));
      }
    } catch (Exception e7) {
    }
    try {
      // optJSONObject yields null when "user_detail" is absent or not an object; the null check
      // then throws, and the catch skips this whole section.
      JSONObject optJSONObject = jSONObject.optJSONObject("user_detail");
      Intrinsics.checkNotNullExpressionValue(
          optJSONObject, "dataJSONObject.optJSONObject(\"user_detail\")");
      // optString without a default gives an empty string for a missing key, so each setter below
      // receives "" rather than null.
      String optString = optJSONObject.optString("rguid");
      Intrinsics.checkNotNullExpressionValue(optString, "user_detail.optString(\"rguid\")");
      UserPrefs.setRguid(optString);
      String optString2 = optJSONObject.optString("userid");
      Intrinsics.checkNotNullExpressionValue(optString2, "user_detail.optString(\"userid\")");
      UserPrefs.setUserId(optString2);
      String optString3 = optJSONObject.optString("profileImg");
      Intrinsics.checkNotNullExpressionValue(
          optString3, "user_detail.optString(\"profileImg\")");
      UserPrefs.setProfileImage(optString3);
      String optString4 = optJSONObject.optString("email");
      Intrinsics.checkNotNullExpressionValue(optString4, "user_detail.optString(\"email\")");
      UserPrefs.setUserEmail(optString4);
      String optString5 = optJSONObject.optString("username");
      Intrinsics.checkNotNullExpressionValue(optString5, "user_detail.optString(\"username\")");
      UserPrefs.setUserName(optString5);
      String optString6 = optJSONObject.optString("name");
      Intrinsics.checkNotNullExpressionValue(optString6, "user_detail.optString(\"name\")");
      UserPrefs.setFullName(optString6);
      String optString7 = optJSONObject.optString("displayname");
      Intrinsics.checkNotNullExpressionValue(
          optString7, "user_detail.optString(\"displayname\")");
      UserPrefs.setDisplayName(optString7);
      String optString8 = optJSONObject.optString("trialUsed");
      Intrinsics.checkNotNullExpressionValue(
          optString8, "user_detail.optString(\"trialUsed\")");
      UserPrefs.setTrialUsed(optString8);
      String optString9 = optJSONObject.optString("trialperiod");
      Intrinsics.checkNotNullExpressionValue(
          optString9, "user_detail.optString(\"trialperiod\")");
      UserPrefs.setTrialDuration(optString9);
      // The username, email, image and rguid values are read again for the analytics properties,
      // after all the UserPrefs writes.
      String optString10 = optJSONObject.optString("username");
      Intrinsics.checkNotNullExpressionValue(
          optString10, "user_detail.optString(\"username\")");
      // Analytics keys use FU_ for user fields and FS_ for subscription fields, except usertype,
      // which is sent as FU_usertype from the subscription object.
      FirebaseHelper.setUserProperty("FU_username", optString10);
      String optString11 = optJSONObject.optString("email");
      Intrinsics.checkNotNullExpressionValue(optString11, "user_detail.optString(\"email\")");
      FirebaseHelper.setUserProperty("FU_email", optString11);
      String optString12 = optJSONObject.optString("profileImg");
      Intrinsics.checkNotNullExpressionValue(
          optString12, "user_detail.optString(\"profileImg\")");
      FirebaseHelper.setUserProperty("FU_image", optString12);
      String optString13 = optJSONObject.optString("rguid");
      Intrinsics.checkNotNullExpressionValue(optString13, "user_detail.optString(\"rguid\")");
      FirebaseHelper.setUserProperty("FU_rguid", optString13);
    } catch (Exception e8) {
    }
    try {
      // Same null handling as user_detail: without a "subscription_detail" object, none of the
      // subscription state or its analytics properties are written.
      JSONObject optJSONObject2 = jSONObject.optJSONObject("subscription_detail");
      Intrinsics.checkNotNullExpressionValue(
          optJSONObject2, "dataJSONObject.optJSONOb\u2026ct(\"subscription_detail\")");
      String optString14 = optJSONObject2.optString("usertype");
      Intrinsics.checkNotNullExpressionValue(
          optString14, "subscription.optString(\"usertype\")");
      UserPrefs.setUserType(optString14);
      // A missing account_type defaults to "0", which only clears premium; account status, account
      // type, trial status and payment link keep their earlier values in that case.
      String optString15 = optJSONObject2.optString("account_type", "0");
      if (Intrinsics.areEqual(optString15, "0")) {
        UserPrefs.setPremiumState(false);
      } else {
        String optString16 = optJSONObject2.optString("account_status");
        Intrinsics.checkNotNullExpressionValue(
            optString16, "subscription.optString(\"account_status\")");
        UserPrefs.setAccountStatus(optString16);
        String optString17 = optJSONObject2.optString("account_status");
        if (optString17 != null) {
          // The switch on hashCode, followed by equals, matches exact strings: 48, 49 and 52 are
          // the hash codes of "0", "1" and "4". Any other status stores the raw status but changes
          // neither premium state nor account type.
          switch (optString17.hashCode()) {
            case 48:
              // Status "0" is the only case that sets premium true; trial status is true only for
              // the exact string "1", and the payment link defaults to an empty string.
              if (optString17.equals("0")) {
                UserPrefs.setPremiumState(true);
                UserPrefs.setAccountType("0");
                String optString18 = optJSONObject2.optString("trialStatus", "0");
                if (Intrinsics.areEqual(optString18, "1")) {
                  UserPrefs.setTrialStatus(true);
                } else {
                  UserPrefs.setTrialStatus(false);
                }
                String optString19 = optJSONObject2.optString("payment_url", "");
                Intrinsics.checkNotNullExpressionValue(
                    optString19, "subscription.optString(\n\u2026                        )");
                UserPrefs.setPaymentUrl(optString19);
                break;
              } else {
                break;
              }
            case 49:
              // Statuses "1" and "4" both clear premium and record the status as the account type.
              if (optString17.equals("1")) {
                UserPrefs.setPremiumState(false);
                UserPrefs.setAccountType("1");
                break;
              } else {
                break;
              }
            case 52:
              if (optString17.equals("4")) {
                UserPrefs.setPremiumState(false);
                UserPrefs.setAccountType("4");
                break;
              } else {
                break;
              }
          }
        }
      }
      // These analytics properties are set after the branch whatever account_type and
      // account_status held, reading account_type and trialStatus again with the same "0"
      // defaults.
      String optString20 = optJSONObject2.optString("no_months");
      Intrinsics.checkNotNullExpressionValue(
          optString20, "subscription.optString(\"no_months\")");
      FirebaseHelper.setUserProperty("FS_sub_no_months", optString20);
      String optString21 = optJSONObject2.optString("price");
      Intrinsics.checkNotNullExpressionValue(optString21, "subscription.optString(\"price\")");
      FirebaseHelper.setUserProperty("FS_price", optString21);
      String optString22 = optJSONObject2.optString("account_type", "0");
      Intrinsics.checkNotNullExpressionValue(
          optString22, "subscription.optString(\"account_type\", \"0\")");
      FirebaseHelper.setUserProperty("FS_account_type", optString22);
      String optString23 = optJSONObject2.optString("account_status");
      Intrinsics.checkNotNullExpressionValue(
          optString23, "subscription.optString(\"account_status\")");
      FirebaseHelper.setUserProperty("FS_account_status", optString23);
      String optString24 = optJSONObject2.optString("trialStatus", "0");
      Intrinsics.checkNotNullExpressionValue(
          optString24, "subscription.optString(\"trialStatus\", \"0\")");
      FirebaseHelper.setUserProperty("FS_trial_status", optString24);
      String optString25 = optJSONObject2.optString("usertype");
      Intrinsics.checkNotNullExpressionValue(
          optString25, "subscription.optString(\"usertype\")");
      FirebaseHelper.setUserProperty("FU_usertype", optString25);
    } catch (Exception e9) {
    }
  }
}
