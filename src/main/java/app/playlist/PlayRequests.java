/*
 * Starts playback-related content requests. Each method builds an ApiParams for a content endpoint
 * and attaches a response listener that acts on the returned JSON. It also attaches an error
 * listener that is given the same params object, then queues the request on the RequestManager
 * singleton under its own tag. Most URLs carry the timezone offset and current time from
 * DateUtils. Nothing is returned, and results arrive only through the attached listeners.
 */
package app.playlist;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

import api.ApiParams;
import api.RequestManager;
import app.music.model.Artist;
import app.music.model.CastMember;

public final class PlayRequests {
    public static void playShuffle(final Context mContext, final String languageCode, final String contentId) {
        // Logs the shuffle click with the content id before the request is queued, so the event is
        // recorded even if the request later fails.
        FirebaseHelper.logEvent("SHUFFLE_PLAY_CLICKED", contentId);
        ApiParams<JSONObject> jSONObjectApiParams = new ApiParams<>(0, "https://api1.ralrorix.com/taala/content/?svc=services&oldsvc=shuffleplay&tz=" + DateUtils.getTimezoneOffsetMinutes() + "&time=" + DateUtils.getCurrentTime() + "" + contentId + "" + languageCode, JSONObject.class, true);
        jSONObjectApiParams.responseListener = new TrackListLoader(mContext);
        jSONObjectApiParams.errorListener = new RequestErrorListener2(mContext, jSONObjectApiParams);
        // The tag passed to add2 names this request, and each method here uses a different tag.
        RequestManager.getInstance().add2(jSONObjectApiParams, "API_PLAY_ALL_SHUFFLE_TRACKS");
    }

    public static void playAllTracks(final Context mContext, final String svcFilter, final String languageCode) {
        ApiParams<JSONObject> jSONObjectApiParams;
        // TextUtils.isEmpty is true for both null and "", so either one leaves out the oldsvc
        // parameter.
        if (TextUtils.isEmpty(svcFilter)) {
            jSONObjectApiParams = new ApiParams<>(0, "https://api1.ralrorix.com/taala/content/?svc=services&tz=" + DateUtils.getTimezoneOffsetMinutes() + "&time=" + DateUtils.getCurrentTime() + "" + languageCode, JSONObject.class, true);
        } else {
            jSONObjectApiParams = new ApiParams<>(0, "https://api1.ralrorix.com/taala/content/?svc=services&oldsvc=" + svcFilter + "" + DateUtils.getTimezoneOffsetMinutes() + "&time=" + DateUtils.getCurrentTime() + "" + languageCode, JSONObject.class, true);
        }
        jSONObjectApiParams.responseListener = new TracksResponseListener(mContext);
        jSONObjectApiParams.errorListener = new ContextRequestCallbackNoFlag(mContext, jSONObjectApiParams);
        RequestManager.getInstance().add2(jSONObjectApiParams, "API_PLAY_ALL_TRACKS");
    }

    public static void startArtistRadio(final Context mContext, final Artist artist) {
        String encodeName;
        // Names go into a query string, so they are percent-encoded: "A & B" becomes "A+%26+B". If
        // encoding throws, the raw name is used.
        try {
            encodeName = URLEncoder.encode(artist.name, "UTF-8");
        } catch (Exception e2) {
            encodeName = artist.name;
        }
        ApiParams<JSONObject> jSONObjectApiParams = new ApiParams<>(0, "https://api1.ralrorix.com/taala/content/?svc=radio&tz=" + DateUtils.getTimezoneOffsetMinutes()
                + "&time=" + DateUtils.getCurrentTime() + "&cname=" + encodeName + "" + artist.castType + "" + artist.chId, JSONObject.class, true);
        jSONObjectApiParams.responseListener = new RadioResponseListener(mContext);
        jSONObjectApiParams.errorListener = new RequestErrorRetryListenerFour(mContext, jSONObjectApiParams);
        RequestManager.getInstance().add2(jSONObjectApiParams, "API_PLAY_ARTIST_RADIO");
    }

    public static void startGenreRadio(final Context mContext, final CastMember radio) {
        // Logs the radio name as an analytics event before encoding it and queuing the request.
        FirebaseHelper.logEvent("RADIO_CLICKED", radio.name);
        String encodeName;
        try {
            encodeName = URLEncoder.encode(radio.name, "UTF-8");
        } catch (Exception e2) {
            encodeName = radio.name;
        }
        // Same URL shape as the artist radio, but the channel comes from channelId and results go
        // to RadioTrackListLoader.
        ApiParams<JSONObject> jSONObjectApiParams = new ApiParams<>(0, "https://api1.ralrorix.com/taala/content/?svc=radio&tz=" + DateUtils.getTimezoneOffsetMinutes()
                + "&time=" + DateUtils.getCurrentTime() + "&cname=" + encodeName + "" + radio.castType + "" + radio.channelId, JSONObject.class, true);
        jSONObjectApiParams.responseListener = new RadioTrackListLoader(mContext);
        jSONObjectApiParams.errorListener = new ContextRequestErrorListener(mContext, jSONObjectApiParams);
        RequestManager.getInstance().add2(jSONObjectApiParams, "API_GENRE_RADIO");
    }

    public static void playPodcastDetails(final Context mContext, final String songId, final String source) {
        // Unlike the other methods, this URL has no timezone offset. The extra detail parameter
        // comes from UserPrefs, and the source tag is passed on to TracksCallback.
        ApiParams<JSONObject> jSONObjectApiParams = new ApiParams<>(0, "https://api1.ralrorix.com/taala/content/?svc=storydetail&id=" + songId + "" + UserPrefs.getDetailQueryParam() + "&time=" + DateUtils.getCurrentTime(), JSONObject.class, true);
        jSONObjectApiParams.responseListener = new TracksCallback(mContext, source);
        jSONObjectApiParams.errorListener = new ContextRequestRetryHandler(mContext, jSONObjectApiParams);
        RequestManager.getInstance().add2(jSONObjectApiParams, "API_PODCAST_DETAILS");
    }
}
