/*
 * Handles a successful album-details response for AlbumFragment by writing the album and its songs
 * into the fragment's public fields and updating the duration, artwork and title views. It then
 * builds one comma-separated list of role-prefixed cast ids from every track and sends a
 * cast-profile request, whose result goes to ArtistsLoadedCallback and whose failure goes to
 * SearchResultsLoader. The fragment's castLoaded flag limits that second request to once per
 * fragment instance until onDestroy clears it.
 */
package app.album;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;

import ralrorix.taala.android.R;

import api.ApiParams;
import api.RequestManager;
import app.music.model.Album;
import app.music.model.Song;
import app.playlist.AppLogger;
import app.playlist.UserPrefs;
import app.util.LocaleHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.data.AlbumResponse;
import com.android.volley.Response;
import app.util.AppStrings;

/**
 * Registered by AlbumFragment as the success listener of the album-details request, so it runs
 * once the response has been parsed into an AlbumResponse.
 */
public final class AlbumDetailsCallback implements Response.Listener {
    public final AlbumFragment fragment;

    @Override
    public final void onResponse(Object obj) {
        AlbumFragment albumFragment = this.fragment;
        AlbumResponse response = (AlbumResponse) obj;
        // Replaces the existing tracks with the songs of this response.
        albumFragment.tracks.clear();
        albumFragment.tracks.addAll(response.album.songs);
        AlbumResponse albumResponse = albumFragment.albumResponse;
        Album album = response.album;
        // The fragment's existing albumResponse object is updated rather than replaced, so the
        // shortcut and share handlers, which return early while album is null, start working from
        // here on.
        albumResponse.album = album;
        albumFragment.albumId = response.album.albumId;
        albumFragment.albumImage = response.album.albumArt;
        try {
            // totalDuration is parsed as whole seconds and divided by 60 with integer division, so
            // "245" gives 4 minutes; a null or non-numeric value throws and leaves the minutes
            // label unchanged.
            int parseInt = Integer.parseInt(albumFragment.albumResponse.album.totalDuration) / 60;
            albumFragment.minutesView.setText(albumFragment.requireContext().getString(R.string.label_minutes, new Object[]{Integer.valueOf(parseInt)}));
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The default square drawable is used as placeholder, error and fallback image;
        // thumbnail(0.3f) shows a 30% size preview first, and DATA caches the downloaded source on
        // disk.
        if (!TextUtils.isEmpty(albumFragment.albumImage)) {
            try {
                LocaleHelper.glide(albumFragment.context).load(albumFragment.albumImage).placeholder(R.drawable.img_default_square).error(R.drawable.img_default_square).fallback(R.drawable.img_default_square).thumbnail(0.3f).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(albumFragment.albumArtView);
            } catch (Exception e3) {
                AppLogger.logException(e3);
            }
        }
        String str = albumFragment.albumResponse.album.albumName;
        albumFragment.titleView.setText(str);
        // albumTitle is overwritten with the server's name, so a shortcut created later uses it
        // instead of the title passed in the fragment arguments.
        albumFragment.albumTitle = str;
        albumFragment.titleView.setText(albumFragment.albumResponse.album.albumName);
        if (!albumFragment.castLoaded) {
            albumFragment.castLoaded = true;
            // Collect prefixed cast ids (actors, music directors, singers, lyricists)
            HashSet hashSet = new HashSet();
            for (Song song : albumFragment.tracks) {
                String str2 = song.actors;
                if (str2 != null) {
                    // Each comma gets the role prefix after it and the first entry is prefixed
                    // separately, so "7,9" becomes "7,A:9" and then ["A:7", "A:9"]; spaces are not
                    // trimmed, so "7, 9" yields "A: 9".
                    String[] split = str2.replace(",", ",A:").split(",");
                    // An empty field splits into [""], which stays unprefixed here and is dropped
                    // by the remove("") after the loop.
                    if (!split[0].equalsIgnoreCase("")) {
                        split[0] = AppStrings.newBuilder("A:").append(split[0]).toString();
                    }
                    hashSet.addAll(Arrays.asList(split));
                }
                String str3 = song.music;
                if (str3 != null) {
                    String[] split2 = str3.replace(",", ",MD:").split(",");
                    if (!split2[0].equalsIgnoreCase("")) {
                        split2[0] = AppStrings.newBuilder("MD:").append(split2[0]).toString();
                    }
                    hashSet.addAll(Arrays.asList(split2));
                }
                String str4 = song.singers;
                if (str4 != null) {
                    String[] split3 = str4.replace(",", ",S:").split(",");
                    if (!split3[0].equalsIgnoreCase("")) {
                        split3[0] = AppStrings.newBuilder("S:").append(split3[0]).toString();
                    }
                    hashSet.addAll(Arrays.asList(split3));
                }
                String str5 = song.lyricist;
                if (str5 != null) {
                    String[] split4 = str5.replace(",", ",L:").split(",");
                    if (!split4[0].equalsIgnoreCase("")) {
                        split4[0] = AppStrings.newBuilder("L:").append(split4[0]).toString();
                    }
                    hashSet.addAll(Arrays.asList(split4));
                }
            }
            // The set also merges ids shared by several songs, so a singer on every track is sent
            // only once.
            hashSet.remove("");
            // The joined order follows HashSet iteration, so the order of ids in the request is
            // not fixed.
            String join = TextUtils.join(",", hashSet.toArray());
            // The cast request carries the joined ids, the album id and album language, and the
            // user's display language code.
            ApiParams<AlbumResponse> request = new ApiParams<>(0, "https://api1.musicservice.example/celeb-info", AlbumResponse.class, false);
            request.addParam("v", "1");
            request.addParam("id", join);
            request.addParam("aId", albumFragment.albumId);
            request.addParam("l", albumFragment.albumResponse.album.language);
            request.addParam("lutf", UserPrefs.getDisplayLanguageCode());
            request.responseListener = new ArtistsLoadedCallback(albumFragment);
            request.errorListener = new SearchResultsLoader(albumFragment, request);
            RequestManager.getInstance().add2(request, "API_ALBUM_CAST_PROFILE");
        }
    }

    public AlbumDetailsCallback(AlbumFragment fragment) {
        this.fragment = fragment;
    }
}
