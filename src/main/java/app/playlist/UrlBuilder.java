/*
 * Static helpers that build content and subscription URLs by joining fixed query text with caller
 * values, the current time or stored user data.
 */
package app.playlist;

import java.net.URLEncoder;

import app.util.AppStrings;

public final class UrlBuilder {

    public static String albumUrl(String albumId) {
        return "https://api1.ralrorix.com/taala/content/?svc=album&aId=" + albumId + "&time=" + DateUtils.getCurrentTime();
    }

    public static String celebOverviewUrl(String languageCode, String castType, String pageCurrentCount, String cname, String groupName) {
        return AppStrings.concat(new StringBuilder().append("https://api1.ralrorix.com/taala/celeb-overview/?&appname=taala&cname=").append(cname)
                .append("").append(languageCode)
                .append("").append(castType).append("")
                .append(castType).append("&sf=popular&c=50&p="), pageCurrentCount, "&group=", groupName);
    }

    public static String devotionalPlayUrl(String songId, String source) {
        // The song id fills both id and source_id.
        return "https://api1.ralrorix.com/devotional/content/?svc=playhttp&appname=taala&v=2&id=" + songId + "&source=" + source + "&source_id=" + songId;
    }

    public static String subscriptionUrl() {
        try {
            // The device token is URL-encoded as UTF-8, while the rguid is appended as stored.
            return AppStrings.newBuilder("https://ww2.ralrorix.com/svc/cc_pay/subscription.php?rguid=").append(UserPrefs.getRguid())
                    .append("&devicetoken=").append(URLEncoder.encode(MusicUtils.getWifiMacAddress(), "UTF-8")).append("&dtype=2&appvers=11").toString();
        } catch (Throwable thrown) {
            // Any failure, including the checked UnsupportedEncodingException, leaves as the
            // original throwable, so the method declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast has no runtime effect,
        // so checked exceptions get past Java's checks unchanged.
        throw (T) thrown;
    }
}
