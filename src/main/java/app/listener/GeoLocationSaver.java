/*
 * Volley success listener that copies the first entry of a geolocation lookup into the preference
 * file named after the app's package. The shared INSTANCE is enough because it holds no state. It
 * reads the first object of the "geo" array and stores country code, country name, region, city,
 * latitude and longitude as strings, each through its own editor and apply().
 */
package app.listener;

import android.content.SharedPreferences;

import org.json.JSONObject;

import app.playlist.AppLogger;
import com.android.volley.Response;
import ralrorix.taala.android.activity.SplashActivity;
import ralrorix.taala.android.singleton.App;

public final class GeoLocationSaver implements Response.Listener {
    public static final GeoLocationSaver INSTANCE = new GeoLocationSaver();

    @Override
    public final void onResponse(Object obj) {
        // The cast sits outside the try, so a response that is not a JSONObject throws
        // ClassCastException to the caller instead of being logged.
        JSONObject jsonObject = (JSONObject) obj;
        // The value read here is not used.
        int state = SplashActivity.INITIAL_STATE;
        try {
            // getJSONArray and getJSONObject(0) throw JSONException when "geo" is missing, not an
            // array or empty; the catch then logs it and no preference is written.
            JSONObject locationObject = jsonObject.getJSONArray("geo").getJSONObject(0);
            // optString falls back to the given default for a missing key, so an absent field
            // overwrites any earlier stored value rather than leaving it.
            String countryCode = locationObject.optString("country_code", "");
            String packageName = App.instance.getPackageName();
            // Mode 0 is private; apply() updates the in-memory preferences at once and writes to
            // disk in the background.
            SharedPreferences sp = App.instance.getSharedPreferences(packageName, 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("countryCode", countryCode);
            editor.apply();
            String countryName = locationObject.optString("country_name", "");
            String packageName2 = App.instance.getPackageName();
            SharedPreferences sp2 = App.instance.getSharedPreferences(packageName2, 0);
            SharedPreferences.Editor editor2 = sp2.edit();
            editor2.putString("countryName", countryName);
            editor2.apply();
            String regionName = locationObject.optString("region_name", "");
            String packageName3 = App.instance.getPackageName();
            SharedPreferences sp3 = App.instance.getSharedPreferences(packageName3, 0);
            SharedPreferences.Editor editor3 = sp3.edit();
            editor3.putString("regionName", regionName);
            editor3.apply();
            String city = locationObject.optString("city", "");
            String packageName4 = App.instance.getPackageName();
            SharedPreferences sp4 = App.instance.getSharedPreferences(packageName4, 0);
            SharedPreferences.Editor editor4 = sp4.edit();
            editor4.putString("cityName", city);
            editor4.apply();
            // Latitude and longitude are stored as the strings optString yields, not parsed to
            // numbers.
            String latitude = locationObject.optString("latitude", "");
            String packageName5 = App.instance.getPackageName();
            SharedPreferences sp5 = App.instance.getSharedPreferences(packageName5, 0);
            SharedPreferences.Editor editor5 = sp5.edit();
            editor5.putString("latitude", latitude);
            editor5.apply();
            String longitude = locationObject.optString("longitude", "");
            String packageName6 = App.instance.getPackageName();
            SharedPreferences sp6 = App.instance.getSharedPreferences(packageName6, 0);
            SharedPreferences.Editor editor6 = sp6.edit();
            editor6.putString("longitude", longitude);
            editor6.apply();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
