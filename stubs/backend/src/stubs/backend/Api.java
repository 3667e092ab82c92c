/*
 * Backend stand-in (see ../../../README.md). Stands in for the music backend's endpoints
 * (inventory §2.2 #1-#56): routing by host and path, answers computed from catalogue.json and
 * in-memory per-user state (users, favourites, votes, playlists, search history), sign-in/up with
 * the app's AES payloads, refusals for payments, storage of analytics, and the media/image hosts.
 */
package stubs.backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import stubs.backend.Backend.Req;
import stubs.backend.Backend.Res;

@SuppressWarnings("unchecked")
final class Api {
    /** The backend as the app spells it (inventory §2.1); every path is served on each of them. */
    static final List<String> API_HOSTS = List.of("api.music.example", "api1.music.example", "api1.ralrorix.com",
            "ww2.ralrorix.com", "api1.music-catalog.example", "api1.media-service.example", "api1.musicapp.example",
            "api1.music-service.example", "api1.musicservice.example", "api1.streaming.example", "api.streaming.example",
            "www.streaming.example", "api1.musicstream.example", "api1.audio-portal.example", "ww2.musicservice.example",
            "ww2.service.example", "ww2.musicvendor.example", "ww2.tunebox.example", "www.music-service.example",
            "www.app-backend.example", "www.musicstore.example");
    static final String IMG_HOST = "img.media.example";
    static final List<String> OTHER_HOSTS = List.of("cdn1.media.example", "cdn2.media.example", "cdn3.media.example",
            "cdn4.media.example", "cdn5.media.example", IMG_HOST, "checkip.amazonaws.com", Graph.HOST);

    static List<String> allHosts() {
        List<String> l = new ArrayList<>(API_HOSTS);
        l.addAll(OTHER_HOSTS);
        return l;
    }

    static boolean isDirectHost(String h) {
        return h.equals("127.0.0.1") || h.equals("localhost") || h.equals("[::1]") || h.equals("::1") || h.equals("0.0.0.0");
    }

    final Path cataloguePath, aesFile;
    private final Map<String, Object> cat;
    private final Map<String, String> langNames = new LinkedHashMap<>(), castNames;
    private final Map<String, Map<String, Object>> artists = new LinkedHashMap<>(), albums = new LinkedHashMap<>(),
            instruments = new LinkedHashMap<>(), collections = new LinkedHashMap<>(), edPlaylists = new LinkedHashMap<>(),
            stations = new LinkedHashMap<>(), mustListen = new LinkedHashMap<>(), ragas = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> songs = new LinkedHashMap<>(), talks = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<Long, byte[]> audio = new HashMap<>();

    // per-user and global state (guarded by this)
    private final Map<String, User> byRguid = new LinkedHashMap<>(), byEmail = new HashMap<>();
    private final Map<String, Map<String, Object>> userPlaylists = new LinkedHashMap<>();
    private final Map<String, LinkedList<String>> history = new HashMap<>();
    private final Map<String, Integer> searchCounts = new HashMap<>();
    private final Map<String, Map<String, Object>> searchTop = new HashMap<>();
    private final List<Map<String, Object>> events = new ArrayList<>(), mails = new ArrayList<>();
    private int seq = 5000;
    private final Graph graph = new Graph();
    private byte[][] aesCache;
    private long aesStamp = -1;

    static final class User {
        String rguid, userid, email, username, name, pwHash, source, profileImg, lang = "", displayLang = "en";
        boolean premium;
        long created = System.currentTimeMillis() / 1000;
        final LinkedHashSet<String> favAlbums = new LinkedHashSet<>(), favArtists = new LinkedHashSet<>();
        final LinkedHashMap<String, Integer> votes = new LinkedHashMap<>();
    }

    Api(Path catalogue, Path aesFile) {
        this.cataloguePath = catalogue;
        this.aesFile = aesFile;
        try {
            cat = (Map<String, Object>) Json.parse(Files.readString(catalogue));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read catalogue " + catalogue + ": " + e, e);
        }
        ((Map<String, Object>) cat.get("languages")).forEach((k, v) -> langNames.put(k, (String) v));
        castNames = new LinkedHashMap<>();
        ((Map<String, Object>) cat.get("castTypes")).forEach((k, v) -> castNames.put(k, (String) v));
        index("artists", artists, "artist", "artist/%s_header");
        index("instruments", instruments, "instrument");
        index("collections", collections, "collection");
        index("playlists", edPlaylists, "playlist");
        index("mustlisten", mustListen, "mustlisten");
        index("ragas", ragas, "raga");
        for (Object o : list(obj(cat, "radio"), "stations")) stations.put(s((Map<String, Object>) o, "id"), (Map<String, Object>) o);
        stations.keySet().forEach(id -> image("radio/" + id));
        list(cat, "schedules").forEach(o -> image("schedule/" + s((Map<String, Object>) o, "id")));
        image("user/default");
        for (Object o : list(cat, "albums")) {
            Map<String, Object> a = (Map<String, Object>) o;
            albums.put(s(a, "id"), a);
            image("album/" + s(a, "id"));
            image("album/" + s(a, "id") + "_50");
            int pos = 0;
            for (Object so : list(a, "songs")) {
                Map<String, Object> song = (Map<String, Object>) so;
                song.put("album", s(a, "id"));
                song.put("chId", s(a, "chId"));
                song.put("pos", ++pos);
                songs.put(n(song, "id"), song);
                // 1.5 s of audio keeps playback quick; a song marked fullAudio plays its whole dur
                audio.put(n(song, "id"), Media.wav(n(song, "id"), Boolean.TRUE.equals(song.get("fullAudio")) ? n(song, "dur") : 1.5));
            }
        }
        for (Object o : list(cat, "talks")) {
            Map<String, Object> t = (Map<String, Object>) o;
            talks.put(n(t, "id"), t);
            image("talk/" + n(t, "id"));
            audio.put(n(t, "id"), Media.wav(n(t, "id"), 1.5));
        }
    }

    private void index(String key, Map<String, Map<String, Object>> into, String... imageKinds) {
        for (Object o : list(cat, key)) {
            Map<String, Object> m = (Map<String, Object>) o;
            into.put(s(m, "id"), m);
            for (String k : imageKinds) image(k.contains("%s") ? String.format(k, s(m, "id")) : k + "/" + s(m, "id"));
        }
    }

    /** Makes the placeholder PNG for one image path at start. */
    private void image(String path) {
        String kind = path.substring(0, path.indexOf('/'));
        int w = path.endsWith("_50") ? 50 : path.endsWith("_header") ? 640 : 300, h = path.endsWith("_header") ? 256 : w;
        images.put("/" + path + ".png", Media.png(path, kind, w, h));
    }

    static String img(String path) { return "https://" + IMG_HOST + "/" + path + ".png"; }

    // ------------------------------------------------------------------ routing

    Res handle(Req r) {
        if (r.host.equals("127.0.0.1")) return admin(r);
        if (r.host.equals("checkip.amazonaws.com")) return Res.text(200, r.remote + "\n");
        if (r.host.equals(IMG_HOST)) {
            byte[] b = images.get(r.path);
            return b == null ? Res.text(404, "no image " + r.path + "\n") : bytes(r, b, "image/png");
        }
        if (r.host.matches("cdn[1-5]\\.media\\.example")) return media(r);
        if (r.host.equals(Graph.HOST)) return graph.handle(r);
        if (!API_HOSTS.contains(r.host)) return Res.text(404, "backend stand-in does not serve " + r.host + "\n");
        synchronized (this) {
            return api(r);
        }
    }

    private Res api(Req r) {
        String path = r.path.toLowerCase(Locale.ROOT).replaceAll("/+", "/").replaceAll("(.)/$", "$1");
        switch (path) {
            case "/getiplocation": return geo(r);
            case "/taala/user-preference": return userPreference(r);
            case "/user-preference-v2": return userPreferenceV2(r);
            case "/svc/valid_v3.php": return signIn(r);
            case "/svc/register_app.php": return register(r);
            case "/userchk_devo.php": return forgotPassword(r);
            case "/app/home": return home(r);
            case "/taala/celeb-overview": return celebOverview(r);
            case "/celeb-info": return celebInfo(r);
            case "/userfav-album": return favAlbum(r);
            case "/savefavceleb": return favArtist(r);
            case "/vote": return vote(r);
            case "/app/pldetail": return playlistDetail(r);
            case "/myplaylist-v2": return myPlaylist(r);
            case "/taala/searchinstant": return search(r);
            case "/taala/getsearchrecenttrending":
            case "/getsearchrecenttrending": return r.p("rm").equals("1") ? deleteSearch(r) : recentTrending(r);
            case "/devotional/shuffleplay": return shufflePlay(r);
            case "/newapi": return refuse(r, "#47 premium/trial activation", "Premium and trial activation are refused by the backend stand-in");
            case "/svc/cc_pay/google_payment_callback_sdk.php": return refuse(r, "#46 purchase callback", "Purchases are refused by the backend stand-in");
            case "/svc/inapp.php": return refuse(r, "#49 device activation", "Device activation is refused by the backend stand-in");
            case "/svc/cc_pay/subscription.php": return subscriptionPage(r);
            case "/svc/bigdata/daily_hit_count.php": return record(r, "#50 song hit", Json.obj("status", "1"));
            case "/savereported": return record(r, "#51 notification report", Json.obj("status", "1"));
            case "/elastic/app_add_songs_download.php": return record(r, "#52 download added", Json.obj("status", "1", "update_time", System.currentTimeMillis() / 1000));
            case "/song_download_error.php": return record(r, "#53 download error", Json.obj("status", "1"));
            case "/elastic/download_song_delete_list.php": return record(r, "#54 download deleted", Json.obj("status", "1"));
            case "/termscondition_app.php": return Res.html(200, "Terms and conditions", "<p>Terms of the backend stand-in: test data only.</p>");
            case "/privacy_policy_app.php": return Res.html(200, "Privacy policy", "<p>The backend stand-in keeps everything in memory and forgets it when stopped.</p>");
            case "/app/services": case "/taala/services": case "/app/content": case "/taala/content": case "/music/content":
            case "/devotional/content": case "/content": case "/mymusic-page": case "/myraaga-page": case "/taala/mydetail":
                return service(r);
            default: return notFound("no endpoint " + r.host + r.path);
        }
    }

    private Res service(Req r) {
        String svc = r.p("svc").toLowerCase(Locale.ROOT);
        String old = r.p("oldsvc").toLowerCase(Locale.ROOT);
        switch (svc) {
            case "album": return album(r);
            case "celeb-overview": return r.p("group").isEmpty() ? artistHome(r) : celebOverview(r);
            case "myraaga-page": return old.equals("favalbums") ? favAlbums(r) : old.equals("favartists") ? favArtists(r) : myLikes(r);
            case "mylikes": return myLikes(r);
            case "favalbums": return favAlbums(r);
            case "favartists": return favArtists(r);
            case "playlists": return myPlaylists(r);
            case "getquerybuilder": return mix(r);
            case "radio": return r.p("cname").isEmpty() ? radioPage(r) : radioTracks(r);
            case "artist-radio": return artistRadio(r);
            case "playhttp": return songDetails(r);
            case "services": return services(r);
            case "storydetail": return storyDetail(r);
            case "talk": return talkPage(r);
            case "mustlisten": return mustListenPage(r);
            case "popularraaga": return ragaPage(r);
            case "collections": return collectionPage(r);
            case "gettaalatracks": return collectionTracks(r);
            case "subscriptionplans": return plans(r);
            case "instrumental": case "vocalist": case "instrumentalists": case "artists": return artistPage(r, svc);
            case "popular": case "newreleases": return albumPage(r, svc);
            case "inapp": return refuse(r, "#47 premium/trial activation", "Premium and trial activation are refused by the backend stand-in");
            default: return notFound("no service svc=" + r.p("svc") + " at " + r.path);
        }
    }

    private static Res notFound(String msg) { return Res.json(404, Json.obj("status", "0", "msg", msg)); }

    // ------------------------------------------------------------------ admin (direct only)

    private Res admin(Req r) {
        String p = r.path.replaceAll("/+$", "");
        synchronized (this) {
            switch (p) {
                case "":
                    return Res.text(200, "backend stand-in\nproxy: point http(s).proxyHost/Port here; direct: /<host>/<path>\n"
                            + "admin: POST /__stub/premium?rguid=|email=[&on=0], GET /__stub/user?rguid=|email=, GET /__stub/events,"
                            + " GET /__stub/mail?email=, POST /__stub/reset\nhosts: " + String.join(" ", allHosts()) + "\n");
                case "/__stub/premium": {
                    if (!r.method.equals("POST")) return Res.json(405, Json.obj("status", "0", "msg", "use POST"));
                    String who = r.p("rguid").isEmpty() ? r.p("email") : r.p("rguid");
                    boolean on = !r.p("on").equals("0") && !r.p("on").equalsIgnoreCase("false");
                    if (!setPremium(who, on)) return notFound("no user " + who);
                    return Res.json(Json.obj("status", "1", "user", userDetail(find(who)), "subscription_detail", subscription(find(who))));
                }
                case "/__stub/display-lang": {
                    if (!r.method.equals("POST")) return Res.json(405, Json.obj("status", "0", "msg", "use POST"));
                    String who = r.p("rguid").isEmpty() ? r.p("email") : r.p("rguid");
                    if (!setDisplayLanguage(who, r.p("lang"))) return notFound("no user " + who);
                    return Res.json(Json.obj("status", "1", "display_lang", r.p("lang")));
                }
                case "/__stub/user": {
                    User u = find(r.p("rguid").isEmpty() ? r.p("email") : r.p("rguid"));
                    if (u == null) return notFound("no user");
                    return Res.json(Json.obj("status", "1", "user_detail", userDetail(u), "subscription_detail", subscription(u),
                            "favAlbums", new ArrayList<>(u.favAlbums), "favArtists", new ArrayList<>(u.favArtists), "votes", u.votes,
                            "playlists", userPlaylists.values().stream().filter(pl -> u.rguid.equals(pl.get("owner")))
                                    .map(pl -> playlistJson(pl, false)).collect(Collectors.toList()),
                            "searchHistory", history.getOrDefault(u.rguid, new LinkedList<>())));
                }
                case "/__stub/events": {
                    String kind = r.p("kind");
                    return Res.json(Json.obj("status", "1", "events", events.stream()
                            .filter(e -> kind.isEmpty() || String.valueOf(e.get("kind")).startsWith(kind)).collect(Collectors.toList())));
                }
                case "/__stub/mail":
                    return Res.json(Json.obj("status", "1", "mails", mails.stream()
                            .filter(m -> r.p("email").isEmpty() || r.p("email").equalsIgnoreCase((String) m.get("to"))).collect(Collectors.toList())));
                case "/__stub/facebook":
                    if (!r.method.equals("POST")) return Res.json(405, Json.obj("status", "0", "msg", "use POST"));
                    return Res.json(graph.account(r.p("email"), r.p("name")));
                case "/__stub/reset":
                    if (!r.method.equals("POST")) return Res.json(405, Json.obj("status", "0", "msg", "use POST"));
                    byRguid.clear(); byEmail.clear(); userPlaylists.clear(); history.clear(); searchCounts.clear();
                    searchTop.clear(); events.clear(); mails.clear();
                    return Res.json(Json.obj("status", "1"));
                default:
                    return notFound("unknown admin path " + p + " (direct requests to a served host use /<host>/<path>)");
            }
        }
    }

    synchronized boolean setPremium(String who, boolean on) {
        User u = find(who);
        if (u == null) return false;
        u.premium = on;
        return true;
    }

    /** The display language the user chose (on another device or the web site); sign-in answers carry it. */
    synchronized boolean setDisplayLanguage(String who, String lang) {
        User u = find(who);
        if (u == null || lang.isEmpty()) return false;
        u.displayLang = lang;
        return true;
    }

    private User find(String who) {
        if (who == null || who.isEmpty()) return null;
        User u = byRguid.get(who);
        if (u == null) u = byEmail.get(who.toLowerCase(Locale.ROOT));
        if (u == null) for (User x : byRguid.values()) if (x.userid.equals(who)) return x;
        return u;
    }

    /** The signed-in user: the app sends the rguid as ip, rguid, userid or developerPayload. */
    private User user(Req r) {
        for (String k : new String[] {"ip", "rguid", "userid", "developerPayload"}) {
            User u = find(r.p(k));
            if (u != null) return u;
        }
        return null;
    }

    // ------------------------------------------------------------------ media

    /** While true, media answers wait (a stalled CDN), so a download stays in flight; see Handle.holdMedia. */
    private boolean mediaHeld;

    synchronized void holdMedia(boolean held) {
        mediaHeld = held;
        notifyAll();
    }

    private synchronized void awaitMedia() {
        while (mediaHeld) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private Res media(Req r) {
        awaitMedia();
        Matcher m = Pattern.compile("(\\d+)(?:_(?:128|256))?\\.(m4a|mp4|mp3|aac|wav)$").matcher(r.path);
        if (!m.find()) return Res.text(404, "no media " + r.path + " (the stand-in serves <id>[.._128|_256].m4a; no HLS)\n");
        byte[] b = audio.get(Long.parseLong(m.group(1)));
        return b == null ? Res.text(404, "no media for id " + m.group(1) + "\n") : bytes(r, b, "audio/wav");
    }

    /** Serves bytes, honouring a single "Range: bytes=a-b". */
    private static Res bytes(Req r, byte[] b, String type) {
        String range = r.headers.get("Range");
        Res res;
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            long from, to;
            if (m.group(1).isEmpty()) { from = Math.max(0, b.length - Long.parseLong(m.group(2))); to = b.length - 1; }
            else { from = Long.parseLong(m.group(1)); to = m.group(2).isEmpty() ? b.length - 1 : Math.min(b.length - 1, Long.parseLong(m.group(2))); }
            if (from >= b.length || from > to) {
                res = new Res(416, type, new byte[0]);
                res.headers.put("Content-Range", "bytes */" + b.length);
                return res;
            }
            res = new Res(206, type, Arrays.copyOfRange(b, (int) from, (int) to + 1));
            res.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        } else {
            res = new Res(200, type, b);
        }
        res.headers.put("Accept-Ranges", "bytes");
        return res;
    }

    // ------------------------------------------------------------------ users, sign-in

    /** #1: location of the caller's address (or of an ip parameter) from the catalogue's table. */
    private Map<String, Object> locate(Req r) {
        String ip = r.p("ip").matches("[0-9.]+") ? r.p("ip") : r.remote;
        for (Object o : list(cat, "geo")) {
            Map<String, Object> g = (Map<String, Object>) o;
            if (ip.startsWith(s(g, "prefix"))) {
                Map<String, Object> out = new LinkedHashMap<>(g);
                out.remove("prefix");
                out.put("ip", ip);
                return out;
            }
        }
        return null;
    }

    private Res geo(Req r) {
        Map<String, Object> g = locate(r);
        return g == null ? notFound("no location for " + r.remote) : Res.json(Json.obj("status", "1", "geo", List.of(g)));
    }

    private Map<String, Object> userDetail(User u) {
        return Json.obj("rguid", u.rguid, "userid", u.userid, "profileImg", u.profileImg, "email", u.email,
                "username", u.username, "name", u.name, "displayname", u.name.isEmpty() ? u.username : u.name,
                "trialUsed", "0", "trialperiod", "0", "source", u.source);
    }

    private Map<String, Object> subscription(User u) {
        if (u != null && u.premium)
            return Json.obj("usertype", "premium", "account_type", "1", "account_status", "0", "trialStatus", "0",
                    "payment_url", "", "no_months", "12", "price", "0");
        return Json.obj("usertype", "free", "account_type", "0", "account_status", "4", "trialStatus", "0",
                "payment_url", "https://ww2.ralrorix.com/svc/cc_pay/subscription.php?rguid=" + (u == null ? "" : u.rguid),
                "no_months", "0", "price", "0");
    }

    private Map<String, Object> preferenceData(User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        List<String> songVotes = new ArrayList<>(), talkVotes = new ArrayList<>();
        if (u != null) u.votes.forEach((id, v) -> {
            if (v == 1) (talks.containsKey(Long.parseLong(id)) ? talkVotes : songVotes).add(id);
        });
        d.put("album_favlist", u == null ? "" : String.join(",", u.favAlbums));
        d.put("songupvotelist", String.join(",", songVotes));
        d.put("episodeupvotelist", String.join(",", talkVotes));
        d.put("celeb_favlist", u == null ? "" : String.join(",", u.favArtists));
        if (u != null) d.put("user_detail", userDetail(u));
        d.put("subscription_detail", subscription(u));
        return d;
    }

    private Res userPreference(Req r) {
        User u = user(r);
        return Res.json(Json.obj("status", u == null ? "0" : "1", "msg", u == null ? "Not signed in" : "OK", "data", preferenceData(u)));
    }

    private Map<String, Object> signedIn(User u, String msg) {
        return Json.obj("status", "1", "msg", msg, "user", Json.obj("rguid", u.rguid, "userid", u.userid, "email", u.email, "name", u.name),
                "user_detail", userDetail(u), "userdata", Json.obj("lang", u.lang, "display_lang", u.displayLang),
                "data", preferenceData(u));
    }

    private Res userPreferenceV2(Req r) {
        User u = user(r);
        return u == null ? Res.json(Json.obj("status", "0", "msg", "Unknown user")) : Res.json(signedIn(u, "OK"));
    }

    /** Decrypts the app's "data" parameter (AesEncryptor: AES/CBC/PKCS5Padding, Base64). */
    private Map<String, Object> decrypt(Req r) throws Exception {
        byte[][] kv = aesKey();
        String b64 = r.p("data").replace(' ', '+').replaceAll("\\s", "");
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(kv[0], "AES"), new IvParameterSpec(kv[1]));
        return (Map<String, Object>) Json.parse(new String(c.doFinal(Base64.getDecoder().decode(b64)), StandardCharsets.UTF_8));
    }

    /** Reads aes.key / aes.iv as hex from the setting file, as AesEncryptor.loadSettings does. */
    private byte[][] aesKey() throws Exception {
        if (!Files.exists(aesFile)) throw new IllegalStateException("AES setting file missing: " + aesFile);
        long stamp = Files.getLastModifiedTime(aesFile).toMillis();
        if (stamp != aesStamp) {
            Properties p = new Properties();
            try (var in = Files.newBufferedReader(aesFile, StandardCharsets.UTF_8)) { p.load(in); }
            byte[] key = fromHex(p.getProperty("aes.key", "")), iv = fromHex(p.getProperty("aes.iv", ""));
            if (!(key.length == 16 || key.length == 24 || key.length == 32) || iv.length != 16)
                throw new IllegalStateException("aes.key must be 16/24/32 bytes and aes.iv 16 bytes (hex) in " + aesFile);
            aesCache = new byte[][] {key, iv};
            aesStamp = stamp;
        }
        return aesCache;
    }

    static byte[] fromHex(String h) {
        h = h.trim();
        byte[] b = new byte[h.length() / 2];
        for (int k = 0; k < b.length; k++) b[k] = (byte) Integer.parseInt(h.substring(2 * k, 2 * k + 2), 16);
        return b;
    }

    private static String hash(String pw) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("stand-in:" + pw).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Res signIn(Req r) {
        Map<String, Object> d;
        try {
            d = decrypt(r);
        } catch (Exception e) {
            return Res.json(Json.obj("status", "0", "msg", "Could not read sign-in data: " + e.getMessage()));
        }
        User u = byEmail.get(s(d, "email").trim().toLowerCase(Locale.ROOT));
        if (u == null || u.pwHash == null || !u.pwHash.equals(hash(s(d, "password"))))
            return Res.json(Json.obj("status", "0", "msg", "Invalid e-mail or password"));
        return Res.json(signedIn(u, "Signed in"));
    }

    private Res register(Req r) {
        Map<String, Object> d;
        try {
            d = decrypt(r);
        } catch (Exception e) {
            return Res.json(Json.obj("status", "0", "msg", "Could not read sign-up data: " + e.getMessage()));
        }
        String email = s(d, "email").trim().toLowerCase(Locale.ROOT), pw = s(d, "password"), source = s(d, "frm");
        // Google/Facebook sign-ups carry the placeholder password "NEWUSER"; they sign in an existing e-mail
        boolean social = !source.isEmpty() && !source.equalsIgnoreCase("TUNEAPP");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Res.json(Json.obj("status", "0", "msg", "A valid e-mail is required"));
        User u = byEmail.get(email);
        if (u != null) {
            if (social) return Res.json(signedIn(u, "Welcome back"));
            return Res.json(Json.obj("status", "0", "msg", "This e-mail is already registered"));
        }
        if (!social && pw.length() < 4) return Res.json(Json.obj("status", "0", "msg", "Password too short"));
        u = new User();
        u.rguid = UUID.randomUUID().toString().replace("-", "");
        u.userid = String.valueOf(100000 + byRguid.size() + 1);
        u.email = email;
        u.username = s(d, "username").isEmpty() ? email.substring(0, email.indexOf('@')) : s(d, "username");
        u.name = s(d, "name").isEmpty() ? u.username : s(d, "name");
        u.pwHash = pw.isEmpty() || social ? null : hash(pw);
        u.source = source.isEmpty() ? "TUNEAPP" : source;
        u.profileImg = s(d, "profileImg").isEmpty() ? img("user/default") : s(d, "profileImg");
        byRguid.put(u.rguid, u);
        byEmail.put(email, u);
        return Res.json(signedIn(u, "Registration successful"));
    }

    private Res forgotPassword(Req r) {
        String email = r.p("email").toLowerCase(Locale.ROOT);
        User u = byEmail.get(email);
        if (u == null) return Res.json(404, Json.obj("status", "0", "msg", "No account is registered with " + email));
        Map<String, Object> mail = Json.obj("to", u.email, "subject", "Reset your password",
                "token", UUID.randomUUID().toString(), "time", System.currentTimeMillis() / 1000);
        mails.add(mail);
        return Res.json(Json.obj("status", "1", "msg", "A password reset link was sent to " + u.email));
    }

    // ------------------------------------------------------------------ payments (unpaid / refused)

    private Res refuse(Req r, String kind, String msg) {
        events.add(event(r, kind + " (refused)"));
        User u = user(r);
        return Res.json(403, Json.obj("status", "0", "msg", msg, "GCM", Json.obj("status", "0", "statusmsg", msg),
                "data", Json.obj("subscription_detail", subscription(u))));
    }

    private Res subscriptionPage(Req r) {
        User u = user(r);
        return Res.html(200, "Subscription", "<p>The backend stand-in sells no subscriptions. Account "
                + (u == null ? "unknown" : u.email) + " is " + (u != null && u.premium ? "premium" : "unpaid") + ".</p>");
    }

    private Res plans(Req r) {
        String country = r.p("country");
        if (country.isEmpty()) country = s(locate(r), "country_code");
        String cur = country.equalsIgnoreCase("IN") ? "INR" : "USD", sym = cur.equals("INR") ? "\u20b9" : "$";
        double monthly = 0;
        List<Object> out = new ArrayList<>();
        for (Object o : list(cat, "plans")) {
            Map<String, Object> p = (Map<String, Object>) o;
            double price = ((Number) obj(p, "price").get(cur)).doubleValue();
            long months = n(p, "months");
            if (months == 1) monthly = price;
            int discount = monthly == 0 ? 0 : (int) Math.round(100 * (1 - price / (monthly * months)));
            out.add(Json.obj("plan_name", s(p, "name"), "price", money(price), "months", String.valueOf(months),
                    "special_price", money(price), "monthly_price", money(price / months),
                    "button_text", "Buy for " + sym + money(price), "google_sku", s(p, "sku"), "amazon_sku", s(p, "sku"),
                    "amazon_sku_tv", s(p, "sku") + ".tv", "currency", cur, "discount_percent", String.valueOf(Math.max(0, discount)),
                    "has_discount", discount > 0, "discount_logo", "", "discount-title", discount > 0 ? "Save " + discount + "%" : "",
                    "discount-subtitle", discount > 0 ? "compared with " + months + " monthly plans" : ""));
        }
        return Res.json(Json.obj("status", "1", "data", Json.obj("country", country, "currency", cur, "plans", out)));
    }

    private static String money(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format(Locale.ROOT, "%.2f", d);
    }

    // ------------------------------------------------------------------ analytics

    private Map<String, Object> event(Req r, String kind) {
        Map<String, Object> params = new LinkedHashMap<>();
        r.params.forEach((k, v) -> {
            if (!isTransportHeader(k)) params.put(k, v);
        });
        return Json.obj("kind", kind, "time", System.currentTimeMillis(), "method", r.method, "host", r.host, "path", r.path, "params", params);
    }

    private static boolean isTransportHeader(String k) {
        return Set.of("host", "user-agent", "accept", "accept-encoding", "connection", "content-length", "content-type",
                "proxy-connection", "cache-control", "pragma", "if-modified-since", "if-none-match").contains(k.toLowerCase(Locale.ROOT));
    }

    private Res record(Req r, String kind, Map<String, Object> answer) {
        events.add(event(r, kind));
        return Res.json(answer);
    }

    // ------------------------------------------------------------------ catalogue views

    private Set<String> langs(String l) {
        Set<String> out = new LinkedHashSet<>();
        for (String x : l.split("[,\\s]+")) {
            for (Map.Entry<String, String> e : langNames.entrySet())
                if (x.equalsIgnoreCase(e.getKey()) || x.equalsIgnoreCase(e.getValue())) out.add(e.getKey());
        }
        return out;
    }

    private static boolean in(Set<String> ls, Map<String, Object> m) {
        return ls.isEmpty() || s(m, "chId").isEmpty() || ls.contains(s(m, "chId"));
    }

    private List<Map<String, Object>> artistsOf(Map<String, Object> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : list(m, "artists")) if (artists.containsKey(String.valueOf(id))) out.add(artists.get(String.valueOf(id)));
        return out;
    }

    private String names(Map<String, Object> m, String castTypes) {
        return artistsOf(m).stream().filter(a -> castTypes.contains(s(a, "castType"))).map(a -> s(a, "name")).collect(Collectors.joining(", "));
    }

    private int upvotes(String id) {
        int n = 0;
        for (User u : byRguid.values()) if (Integer.valueOf(1).equals(u.votes.get(id))) n++;
        return n;
    }

    private int downvotes(String id) {
        int n = 0;
        for (User u : byRguid.values()) if (Integer.valueOf(0).equals(u.votes.get(id)) || Integer.valueOf(-1).equals(u.votes.get(id))) n++;
        return n;
    }

    private long score(Map<String, Object> song) { return n(song, "hits") + 25L * upvotes(s(song, "id")); }

    private static long yearStamp(long year) { return LocalDate.of((int) Math.max(1970, year), 1, 1).toEpochSecond(LocalTime.NOON, ZoneOffset.UTC); }

    private Map<String, Object> songJson(Map<String, Object> s) {
        if (talks.containsValue(s)) return talkSong(s);
        Map<String, Object> a = albums.get(s(s, "album"));
        long id = n(s, "id");
        String lang = s(s, "chId").toLowerCase(Locale.ROOT);
        String media = id % 3 == 0 ? "https://cdn3.media.example/mp4/" + lang + "/" + id + ".m4a"
                : "http://cdn" + (id % 3) + ".media.example/" + lang + "/" + id + ".m4a";
        String singers = names(s, "V"), music = names(s, "IC"), lyricist = names(s, "P");
        if (lyricist.isEmpty()) lyricist = "Traditional";
        Map<String, Object> j = Json.obj("song_id", id, "song_title", s(s, "title"), "song_title_en", s(s, "title"),
                "albumId", s(a, "id"), "album", s(a, "title"), "album_en", s(a, "title"), "singers", singers, "singers_en", singers,
                "music", music, "music_en", music, "lyricist", lyricist, "lyricist_en", lyricist, "actors", "", "actors_en", "",
                "media", media, "cdImg50", img("album/" + s(a, "id") + "_50"), "cdImg", img("album/" + s(a, "id")),
                "image", img("album/" + s(a, "id")), "duration", clock(n(s, "dur")), "fileState", 5, "hasHls", false,
                "source", "track", "source_id", String.valueOf(id), "source_name", s(a, "title"), "type", "track",
                "upvotes", upvotes(String.valueOf(id)), "downvotes", downvotes(String.valueOf(id)), "relYear", n(a, "year"),
                "timestamp", yearStamp(n(a, "year")), "labelName", s(a, "label"), "labelId", "lbl-" + slug(s(a, "label")),
                "chId", s(s, "chId"), "position", n(s, "pos"), "isNowPlaying", 0, "isLocal", false, "monthly_count", n(s, "hits"),
                "bgVideo", "", "totalCount", 0);
        j.put("raga", s(s, "raga"));
        j.put("instrument", s(s, "instrument"));
        // the CDN holds each song in the download qualities too: buildDownloadUrl adds _128/_256 only when this is set
        j.put("encrypted", true);
        return j;
    }

    /** A song row's duration as the app shows it (and as its own Song copies it): 312 s is "5:12". */
    private static String clock(long seconds) {
        return seconds >= 3600 ? String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    private Map<String, Object> talkSong(Map<String, Object> t) {
        long id = n(t, "id");
        Map<String, Object> speaker = artists.get(s(t, "artist"));
        String who = speaker == null ? "" : s(speaker, "name");
        return Json.obj("song_id", id, "song_title", s(t, "title"), "song_title_en", s(t, "title"), "albumId", "",
                "album", s(t, "category"), "album_en", s(t, "category"), "singers", who, "singers_en", who, "music", "", "music_en", "",
                "lyricist", "", "lyricist_en", "", "actors", "", "actors_en", "",
                "media", "http://cdn1.media.example/talk/" + id + ".m4a", "cdImg50", img("talk/" + id), "cdImg", img("talk/" + id),
                "image", img("talk/" + id), "duration", clock(n(t, "dur")), "fileState", 5, "hasHls", false,
                "source", "story", "source_id", String.valueOf(id), "source_name", s(t, "category"), "type", "story",
                "upvotes", upvotes(String.valueOf(id)), "downvotes", downvotes(String.valueOf(id)), "relYear", 0, "timestamp", 0,
                "labelName", "", "labelId", "", "chId", s(t, "chId"), "position", 0, "isNowPlaying", 0, "isLocal", false,
                "progname", s(t, "title"), "monthly_count", 0, "bgVideo", "", "totalCount", 0);
    }

    private List<Map<String, Object>> albumSongs(Map<String, Object> a) {
        return where(songs.values(), x -> s(x, "album").equals(s(a, "id")));
    }

    private int albumFavs(String id) {
        int n = 0;
        for (User u : byRguid.values()) if (u.favAlbums.contains(id)) n++;
        return n;
    }

    private Map<String, Object> albumJson(Map<String, Object> a, User u, boolean tracks) {
        List<Map<String, Object>> ss = albumSongs(a);
        long total = ss.stream().mapToLong(x -> n(x, "dur")).sum();
        List<Map<String, Object>> as = artistsOf(a);
        String music = as.stream().map(x -> s(x, "name")).collect(Collectors.joining(", "));
        Map<String, Object> j = Json.obj("album_id", s(a, "id"), "album_title", s(a, "title"), "album_title_en", s(a, "title"),
                "image_url", img("album/" + s(a, "id")), "image_thumb_50", img("album/" + s(a, "id") + "_50"),
                "relYear", String.valueOf(n(a, "year")), "cast", music, "chId", s(a, "chId"), "music", music, "music_en", music,
                "actors", "", "actors_en", "", "editors_img", "", "favcount", albumFavs(s(a, "id")), "hit", n(a, "hits"),
                "isUsrFav", u != null && u.favAlbums.contains(s(a, "id")), "img_type", "square",
                "music_dir_image", as.isEmpty() ? "" : img("artist/" + s(as.get(0), "id")), "order", 0,
                "song_count", ss.size(), "trackCount", String.valueOf(ss.size()), "timestamp", yearStamp(n(a, "year")),
                "totalDuration", String.valueOf(total), "albumType", "album", "typeid", "1", "labelName", s(a, "label"));
        if (tracks) j.put("track", ss.stream().map(this::songJson).collect(Collectors.toList()));
        return j;
    }

    private int followers(String guid) {
        int n = 0;
        for (User u : byRguid.values()) if (u.favArtists.contains(guid)) n++;
        return n;
    }

    private List<Map<String, Object>> songsOfArtist(Map<String, Object> a) {
        return where(songs.values(), x -> list(x, "artists").contains(s(a, "id")));
    }

    /** The catalogue's cast types in the app's codes (ArtistAdapter: S singer, IN instrumentalist, MD, L). */
    private static final Map<String, String> APP_CAST = Map.of("V", "S", "I", "IN", "C", "MD", "P", "L");

    private Map<String, Object> artistJson(Map<String, Object> a) {
        if (instruments.containsValue(a)) return instrumentJson(a);
        String id = s(a, "id"), ct = s(a, "castType"), ctName = castNames.getOrDefault(ct, "");
        long albumCount = albums.values().stream().filter(x -> list(x, "artists").contains(id)).count();
        return Json.obj("artistId", id, "artistGUID", "ar" + id, "profileGUID", "ar" + id, "name", s(a, "name"),
                "name_en", s(a, "name"), "subtitle", s(a, "instrument").isEmpty() ? cap(ctName) : s(a, "instrument"),
                "profileImg", img("artist/" + id), "headerImg", img("artist/" + id + "_header"), "castType", APP_CAST.getOrDefault(ct, ct),
                "castTypeName", ctName, "hasChannel", true, "chId", s(a, "chId"), "language", s(a, "chId"),
                "fancount", String.valueOf(n(a, "fans") + followers("ar" + id)), "albumCount", String.valueOf(albumCount),
                "recs", String.valueOf(songsOfArtist(a).size()));
    }

    private Map<String, Object> instrumentJson(Map<String, Object> i) {
        List<Map<String, Object>> ss = instrumentSongs(s(i, "name"), Set.of(s(i, "chId")));
        return Json.obj("artistId", s(i, "id"), "artistGUID", s(i, "id"), "profileGUID", s(i, "id"), "name", s(i, "name"),
                "name_en", s(i, "name"), "subtitle", ss.size() + " tracks", "profileImg", img("instrument/" + s(i, "id")),
                "headerImg", img("instrument/" + s(i, "id")), "castType", "IN", "castTypeName", "instrument", "hasChannel", false,
                "chId", s(i, "chId"), "language", s(i, "chId"), "fancount", "0",
                "albumCount", String.valueOf(ss.stream().map(x -> s(x, "album")).distinct().count()), "recs", String.valueOf(ss.size()));
    }

    private List<Map<String, Object>> instrumentSongs(String name, Set<String> ls) {
        return where(songs.values(), x -> in(ls, x) && s(x, "instrument").equalsIgnoreCase(name));
    }

    private static String cap(String s) { return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }

    private static String slug(String s) { return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"); }

    private static String norm(String s) {
        return s.toLowerCase(Locale.ROOT).replace('-', ' ').replaceAll("[^\\p{L}\\p{N} ]", "").replaceAll("\\s+", " ").trim();
    }

    /** Exact name match, else the longest name the (possibly glued) value starts with. */
    private static Map<String, Object> byName(String raw, Collection<Map<String, Object>> items) {
        String v = norm(raw);
        if (v.isEmpty()) return null;
        Map<String, Object> best = null;
        for (Map<String, Object> m : items) {
            String name = norm(s(m, "name"));
            if (name.equals(v)) return m;
            if (v.startsWith(name) && (best == null || name.length() > norm(s(best, "name")).length())) best = m;
        }
        return best;
    }

    private Map<String, Object> artistByName(String raw) {
        Map<String, Object> a = byName(raw, artists.values());
        return a != null ? a : byName(raw, instruments.values());
    }

    private Map<String, Object> collectionJson(Map<String, Object> c) {
        return Json.obj("name", s(c, "name"), "name_en", s(c, "name"), "tagid", s(c, "tag"), "chId", s(c, "chId"),
                "image", img("collection/" + s(c, "id")), "songCount", collectionSongs(c).size());
    }

    private List<Map<String, Object>> collectionSongs(Map<String, Object> c) {
        Set<String> ls = s(c, "chId").isEmpty() ? Set.of() : Set.of(s(c, "chId"));
        return songs.values().stream().filter(x -> in(ls, x) && list(x, "tags").contains(s(c, "tag"))).sorted(Comparator.comparingLong(this::score).reversed()).collect(Collectors.toList());
    }

    private Map<String, Object> mustListenJson(Map<String, Object> m) {
        return Json.obj("listenname", s(m, "name"), "listenname_en", s(m, "name"), "listenid", s(m, "id"),
                "profileImg", img("mustlisten/" + s(m, "id")), "type", s(m, "type"), "chId", s(m, "chId"));
    }

    private Map<String, Object> talkJson(Map<String, Object> t) {
        return Json.obj("category", s(t, "category"), "id", String.valueOf(n(t, "id")), "img", img("talk/" + n(t, "id")),
                "subtitle", s(t, "subtitle"), "title", s(t, "title"), "type", "story", "chId", s(t, "chId"), "duration", String.valueOf(n(t, "dur")));
    }

    private Map<String, Object> stationJson(Map<String, Object> st) {
        return Json.obj("name", s(st, "name"), "name_en", s(st, "name"), "castType", s(st, "castType"),
                "castTypeName", castNames.getOrDefault(s(st, "castType"), "radio"), "profileImg", img("radio/" + s(st, "id")),
                "profileGUID", s(st, "id"), "chId", s(st, "chId"));
    }

    private List<Map<String, Object>> ragaSongs(Map<String, Object> rg) {
        return songs.values().stream().filter(x -> s(x, "chId").equals(s(rg, "chId")) && s(x, "raga").equalsIgnoreCase(s(rg, "name")))
                .collect(Collectors.toList());
    }

    private Map<String, Object> ragaJson(Map<String, Object> rg) {
        return Json.obj("name", s(rg, "name"), "desc", s(rg, "desc"), "id", s(rg, "id"), "chId", s(rg, "chId"),
                "image", img("raga/" + s(rg, "id")), "songCount", ragaSongs(rg).size());
    }

    private List<Map<String, Object>> ragasByPopularity(Set<String> ls) {
        return ragas.values().stream().filter(x -> in(ls, x))
                .sorted(Comparator.comparingLong((Map<String, Object> x) -> ragaSongs(x).stream().mapToLong(this::score).sum()).reversed())
                .collect(Collectors.toList());
    }

    private Map<String, Object> schedule(int hour) {
        for (Object o : list(cat, "schedules")) {
            Map<String, Object> sc = (Map<String, Object>) o;
            long a = n(sc, "start"), b = n(sc, "end");
            if (a < b ? hour >= a && hour < b : hour >= a || hour < b) return sc;
        }
        return (Map<String, Object>) list(cat, "schedules").get(0);
    }

    private static int hourOf(String time) {
        Matcher m = Pattern.compile("^(\\d{1,2}):").matcher(time);
        return m.find() ? Integer.parseInt(m.group(1)) % 24 : LocalTime.now().getHour();
    }

    private List<Map<String, Object>> songsIn(Set<String> ls) {
        return songs.values().stream().filter(x -> in(ls, x)).sorted(Comparator.comparingLong(this::score).reversed()).collect(Collectors.toList());
    }

    private List<Map<String, Object>> sortAlbums(List<Map<String, Object>> l, String sort) {
        Comparator<Map<String, Object>> c;
        switch (sort.toLowerCase(Locale.ROOT)) {
            case "a-z": c = Comparator.comparing(x -> s(x, "title").toLowerCase(Locale.ROOT)); break;
            case "z-a": c = Comparator.comparing((Map<String, Object> x) -> s(x, "title").toLowerCase(Locale.ROOT)).reversed(); break;
            case "recent": case "newreleases": c = Comparator.comparingLong((Map<String, Object> x) -> n(x, "year")).reversed(); break;
            case "oldest": c = Comparator.comparingLong(x -> n(x, "year")); break;
            default: c = Comparator.comparingLong((Map<String, Object> x) -> n(x, "hits") + 50L * albumFavs(s(x, "id"))).reversed();
        }
        List<Map<String, Object>> out = new ArrayList<>(l);
        out.sort(c);
        return out;
    }

    /** Pages a list by p (1-based) and c (page size). */
    private static Map<String, Object> page(Req r, List<?> all, String key, String pagesKey) {
        int c = Math.max(1, Math.min(500, intOr(r.p("c"), 50))), p = Math.max(1, intOr(r.p("p"), 1));
        int total = Math.max(1, (all.size() + c - 1) / c), from = (p - 1) * c;
        List<?> sub = from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + c));
        return Json.obj("status", "1", "curpage", p, pagesKey, total, "total", all.size(), key, new ArrayList<>(sub));
    }

    private static int intOr(String s, int d) {
        Matcher m = Pattern.compile("^-?\\d+").matcher(s);
        return m.find() ? Integer.parseInt(m.group()) : d;
    }

    private static <T> List<T> where(Collection<T> c, java.util.function.Predicate<T> p) {
        return c.stream().filter(p).collect(Collectors.toList());
    }

    private <T> List<Object> map(List<T> l, java.util.function.Function<T, Map<String, Object>> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    // ------------------------------------------------------------------ home and browse

    private Res home(Req r) {
        Set<String> ls = langs(r.p("l"));
        String l = String.join(",", ls);
        int hour = hourOf(r.p("time"));
        List<Object> out = new ArrayList<>();
        Map<String, Object> now = schedule(hour);
        List<Map<String, Object>> sch = new ArrayList<>();
        for (Object o : list(cat, "schedules")) {
            Map<String, Object> sc = (Map<String, Object>) o;
            Map<String, Object> j = Json.obj("name", s(sc, "name"), "id", s(sc, "id"), "img", img("schedule/" + s(sc, "id")),
                    "starttime", String.format("%02d", n(sc, "start")), "endtime", String.format("%02d", n(sc, "end")));
            if (sc == now) sch.add(0, j); else sch.add(j);
        }
        section(out, "Listen now: " + s(now, "name"), "Music for the time of day", "hourofday", "hourofday", l, false, sch);
        List<Map<String, Object>> als = where(albums.values(), x -> in(ls, x));
        section(out, "New Releases", "", "newreleases", "album", "album", true, map(sortAlbums(als, "recent").subList(0, Math.min(10, als.size())), a -> albumJson(a, null, false)));
        section(out, "Instruments", "", "instrumental", "instrumental", "instrumental", true, map(where(instruments.values(), x -> in(ls, x)), this::instrumentJson));
        section(out, "Vocalists", "", "vocalist", "artists", "vocalist", true, map(artistsWhere(ls, "V"), this::artistJson));
        section(out, "Instrumentalists", "", "instrumentalists", "artists", "instrumentalists", true, map(artistsWhere(ls, "I"), this::artistJson));
        section(out, "Must Listen", "", "mustlisten", "mustlisten", "mustlisten", true, map(where(mustListen.values(), x -> in(ls, x)), this::mustListenJson));
        List<Map<String, Object>> trend = songsIn(ls);
        section(out, "Trending Now", "", "trending", "trending", "trending", false, map(trend.subList(0, Math.min(10, trend.size())), this::songJson));
        section(out, "Collections", "", "collections", "collections", "collections", true, map(where(collections.values(), x -> in(ls, x)), this::collectionJson));
        section(out, "Radio", "", "radio", "radio", "radio", true, map(where(stations.values(), x -> in(ls, x)), this::stationJson));
        section(out, "Popular Ragas", "", "popularraaga", "popularraagas", "popularraagas", true, map(ragasByPopularity(ls), this::ragaJson));
        section(out, "Talks", "", "talk", "talk", "talk", true, map(where(talks.values(), x -> in(ls, x)), this::talkJson));
        section(out, "Popular Albums", "", "popular", "album", "album", true, map(sortAlbums(als, "popular").subList(0, Math.min(10, als.size())), a -> albumJson(a, null, false)));
        return Res.json(out);
    }

    private void section(List<Object> out, String title, String sub, String id, String ctype, String type, boolean seeAll, List<?> data) {
        if (data.isEmpty()) return;
        out.add(Json.obj("title", title, "title_en", title, "subtitle", sub, "categoryid", id, "categorytype", ctype, "type", type,
                "hasseeall", seeAll, "position", out.size(), "data", data));
    }

    private List<Map<String, Object>> artistsWhere(Set<String> ls, String castTypes) {
        return artists.values().stream().filter(a -> in(ls, a) && castTypes.contains(s(a, "castType")))
                .sorted(Comparator.comparingLong((Map<String, Object> a) -> n(a, "fans") + followers("ar" + s(a, "id"))).reversed())
                .collect(Collectors.toList());
    }

    private Res albumPage(Req r, String svc) {
        Set<String> ls = langs(r.p("l"));
        String sort = r.p("filter").isEmpty() ? svc : r.p("filter");
        List<Map<String, Object>> l = sortAlbums(where(albums.values(), x -> in(ls, x)), sort);
        User u = user(r);
        return Res.json(page(r, map(l, a -> albumJson(a, u, false)), "data", "totalpages"));
    }

    private Res artistPage(Req r, String svc) {
        Set<String> ls = langs(r.p("l"));
        List<Object> l;
        switch (svc) {
            case "instrumental": l = map(where(instruments.values(), x -> in(ls, x)), this::instrumentJson); break;
            case "vocalist": l = map(artistsWhere(ls, "V"), this::artistJson); break;
            case "instrumentalists": l = map(artistsWhere(ls, "I"), this::artistJson); break;
            default: l = map(artistsWhere(ls, "VICP"), this::artistJson);
        }
        return Res.json(page(r, l, "data", "totalpages"));
    }

    private Res album(Req r) {
        Map<String, Object> a = albums.get(r.p("aId").isEmpty() ? r.p("id") : r.p("aId"));
        if (a == null) return notFound("no album " + r.p("aId"));
        return Res.json(Json.obj("status", "1", "album", albumJson(a, user(r), true)));
    }

    private Res celebInfo(Req r) {
        List<Object> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        Map<String, String> roles = Map.of("A", "Actor", "MD", "Music", "S", "Singer", "L", "Lyrics");
        for (String part : r.p("id").split(",")) {
            int c = part.indexOf(':');
            String role = c < 0 ? "" : part.substring(0, c), name = c < 0 ? part : part.substring(c + 1);
            Map<String, Object> a = byName(name, artists.values());
            if (a == null || !seen.add(s(a, "id"))) continue;
            Map<String, Object> j = artistJson(a);
            // the person's part in this album, in the app's cast-type codes (A, MD, S, L)
            if (roles.containsKey(role)) { j.put("subtitle", roles.get(role)); j.put("castType", role); }
            out.add(j);
        }
        Map<String, Object> a = albums.get(r.p("aId"));
        return Res.json(Json.obj("status", "1", "artists", out, "album", a == null ? Json.obj() : albumJson(a, user(r), true)));
    }

    /** #11: artist page header plus top tracks, albums and related artists. */
    private Res artistHome(Req r) {
        Map<String, Object> a = artistByName(r.p("cname"));
        if (a == null) return notFound("no artist " + r.p("cname"));
        Map<String, Object> j = new LinkedHashMap<>(artistJson(a));
        j.put("tracks", page(r, map(artistSongs(a), this::songJson), "l", "n").get("l"));
        j.put("albums", page(r, map(artistAlbums(a), x -> albumJson(x, user(r), false)), "l", "n").get("l"));
        j.put("artists", page(r, map(related(a), this::artistJson), "l", "n").get("l"));
        j.put("status", "1");
        return Res.json(j);
    }

    /** #12/#13: one group (songs, albums, related) of an artist, paged; cname may have l/ct glued on. */
    private Res celebOverview(Req r) {
        Map<String, Object> a = artistByName(r.p("cname"));
        if (a == null) return notFound("no artist " + r.p("cname"));
        String group = r.p("group").toLowerCase(Locale.ROOT);
        Map<String, Object> out;
        if (group.equals("albums")) out = page(r, map(artistAlbums(a), x -> albumJson(x, user(r), false)), "albums", "pageCnt");
        else if (group.equals("related") || group.equals("artists")) out = page(r, map(related(a), this::artistJson), "artists", "pageCnt");
        else out = page(r, map(artistSongs(a), this::songJson), "tracks", "pageCnt");
        out.put("artist", artistJson(a));
        return Res.json(out);
    }

    private List<Map<String, Object>> artistSongs(Map<String, Object> a) {
        List<Map<String, Object>> l = instruments.containsValue(a) ? instrumentSongs(s(a, "name"), Set.of(s(a, "chId"))) : songsOfArtist(a);
        l.sort(Comparator.comparingLong(this::score).reversed());
        return l;
    }

    private List<Map<String, Object>> artistAlbums(Map<String, Object> a) {
        Set<String> ids = artistSongs(a).stream().map(x -> s(x, "album")).collect(Collectors.toSet());
        return sortAlbums(albums.values().stream().filter(x -> ids.contains(s(x, "id")) || list(x, "artists").contains(s(a, "id")))
                .collect(Collectors.toList()), "recent");
    }

    private List<Map<String, Object>> related(Map<String, Object> a) {
        List<Map<String, Object>> l = where(artists.values(), x -> x != a && s(x, "chId").equals(s(a, "chId")));
        l.sort(Comparator.comparing((Map<String, Object> x) -> !s(x, "castType").equals(s(a, "castType"))).thenComparing(x -> -n(x, "fans")));
        return l;
    }

    // ------------------------------------------------------------------ tracks for playback

    private Res tracks(List<Map<String, Object>> l, String what) {
        if (l.isEmpty()) return Res.json(404, Json.obj("status", "0", "msg", "no tracks for " + what, "tracks", List.of()));
        return Res.json(Json.obj("status", "1", "totalTracks", String.valueOf(l.size()), "tracks", map(l, this::songJson)));
    }

    /** #35/#36/#41 and the hour-of-day card: svc=services with oldsvc, tz/time/l possibly glued on. */
    private Res services(Req r) {
        String old = r.p("oldsvc").toLowerCase(Locale.ROOT).replaceAll("-?\\d+$", "");
        String time = r.p("time"), glue = time.matches("^\\d\\d:\\d\\d:\\d\\d.*") ? time.substring(8) : "";
        Set<String> ls = langs(r.p("l"));
        String content = glue;
        if (ls.isEmpty() && !glue.isEmpty()) {
            for (String code : langNames.keySet().stream().sorted(Comparator.comparingInt(String::length).reversed()).collect(Collectors.toList()))
                if (glue.toUpperCase(Locale.ROOT).endsWith(code)) {
                    ls = Set.of(code);
                    content = glue.substring(0, glue.length() - code.length());
                    break;
                }
        }
        List<Map<String, Object>> l = songsIn(ls);
        switch (old) {
            case "popularraaga": {
                String raga = r.p("raagam");
                // without raagam ("Listen" on the popular ragas page): the songs of all ragas, most played first
                l.removeIf(x -> raga.isEmpty() ? s(x, "raga").isEmpty() : !s(x, "raga").equalsIgnoreCase(raga));
                if (raga.isEmpty()) l.sort(Comparator.comparingLong(this::score).reversed());
                return tracks(l, raga.isEmpty() ? "popular ragas" : "raga " + raga);
            }
            case "instrumentdetail": {
                List<Map<String, Object>> ins = instrumentSongs(r.p("name"), ls);
                // a Must Listen artist row asks with the artist's name: that artist's songs
                Map<String, Object> who = ins.isEmpty() ? byName(r.p("name"), artists.values()) : null;
                if (who != null) ins = artistSongs(who);
                Map<String, Object> out = page(r, map(ins, this::songJson), "tracks", "totalpages");
                out.put("totalTracks", String.valueOf(ins.size()));
                return Res.json(ins.isEmpty() ? 404 : 200, out);
            }
            case "hourofday": {
                Map<String, Object> sc = schedule(hourOf(time));
                for (Object o : list(cat, "schedules")) if (s((Map<String, Object>) o, "id").equalsIgnoreCase(content)) sc = (Map<String, Object>) o;
                String tag = s(sc, "id");
                l.removeIf(x -> !list(x, "tags").contains(tag));
                return tracks(l, "time of day " + tag);
            }
            case "shuffleplay": {
                String id = content;
                List<Map<String, Object>> pick = new ArrayList<>(l);
                if (albums.containsKey(id)) pick.removeIf(x -> !s(x, "album").equals(id));
                else if (collections.containsKey(id)) pick = collectionSongs(collections.get(id));
                else if (artists.containsKey(id)) pick = songsOfArtist(artists.get(id));
                Collections.shuffle(pick, new Random());
                return tracks(pick, "shuffle " + id);
            }
            case "newreleases": case "recent":
                l.sort(Comparator.comparingLong((Map<String, Object> x) -> n(albums.get(s(x, "album")), "year")).reversed());
                return tracks(l, old);
            default:
                return tracks(l, old.isEmpty() ? "all" : old);
        }
    }

    private Res mix(Req r) {
        Set<String> ls = langs(r.p("l"));
        List<Map<String, Object>> hits = matchSongs(r.p("srchtxt"), ls);
        if (hits.isEmpty()) hits = matchSongs(r.p("srchtxt"), Set.of());
        int max = intOr(r.p("usize"), 50);
        return tracks(hits.subList(0, Math.min(max, hits.size())), "mix " + r.p("srchtxt"));
    }

    private Res radioPage(Req r) {
        Set<String> ls = langs(r.p("l"));
        String filter = r.p("filters");
        List<Object> live = new ArrayList<>();
        int minute = LocalTime.now().getHour() * 60 + LocalTime.now().getMinute();
        for (String code : ls.isEmpty() ? langNames.keySet() : ls) {
            List<Map<String, Object>> l = songsIn(Set.of(code));
            if (l.isEmpty()) continue;
            Map<String, Object> now = l.get((minute / 4) % l.size());
            live.add(Json.obj("title", s(now, "title"), "album", s(albums.get(s(now, "album")), "title"), "chId", code, "lang", langNames.get(code)));
        }
        List<Object> data = map(where(stations.values(), x -> in(ls, x)
                && (filter.isEmpty() || filter.equalsIgnoreCase("all") || s(x, "castType").equalsIgnoreCase(filter))), this::stationJson);
        List<Object> filters = new ArrayList<>(list(obj(cat, "radio"), "filters"));
        return Res.json(Json.obj("status", "1", "liveradio", live, "filters", filters, "data", data));
    }

    /** #32: radio for a station or an artist; cname carries castType and chId glued on. */
    private Res radioTracks(Req r) {
        String cname = r.p("cname");
        Map<String, Object> st = byName(cname, stations.values());
        if (st != null) {
            List<Map<String, Object>> l = songsIn(Set.of(s(st, "chId")));
            String ct = s(st, "castType");
            // a vocal station plays songs with a singer, an instrumental one songs without
            if (!ct.isEmpty()) l.removeIf(x -> artistsOf(x).stream().anyMatch(a -> s(a, "castType").equals("V")) != ct.equals("V"));
            return tracks(l, s(st, "name"));
        }
        Map<String, Object> a = artistByName(cname);
        return a == null ? tracks(List.of(), cname) : tracks(radioFor(a, Set.of()), s(a, "name"));
    }

    private List<Map<String, Object>> radioFor(Map<String, Object> a, Set<String> ls) {
        List<Map<String, Object>> l = artistSongs(a);
        for (Map<String, Object> x : related(a))
            if (s(x, "castType").equals(s(a, "castType")))
                for (Map<String, Object> song : songsOfArtist(x)) if (!l.contains(song) && in(ls, song)) l.add(song);
        return l;
    }

    private Res artistRadio(Req r) {
        Map<String, Object> a = artistByName(r.p("cname"));
        return a == null ? tracks(List.of(), r.p("cname")) : tracks(radioFor(a, langs(r.p("l"))), s(a, "name"));
    }

    private Res songDetails(Req r) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String id : r.p("id").split(",")) {
            if (!id.trim().matches("\\d+")) continue;
            long k = Long.parseLong(id.trim());
            if (songs.containsKey(k)) l.add(songs.get(k));
            else if (talks.containsKey(k)) l.add(talks.get(k));
        }
        return tracks(l, "id " + r.p("id"));
    }

    private Res storyDetail(Req r) {
        Map<String, Object> t = talks.get((long) intOr(r.p("id"), -1));
        if (t == null) return notFound("no story " + r.p("id"));
        return Res.json(Json.obj("status", "1", "data", talkJson(t), "tracks", List.of(talkSong(t))));
    }

    private Res shufflePlay(Req r) {
        Set<String> ls = langs(r.p("l"));
        List<Map<String, Object>> l = r.p("category").equalsIgnoreCase("stories")
                ? where(talks.values(), x -> in(ls, x)) : songsIn(ls);
        l = new ArrayList<>(l);
        Collections.shuffle(l, new Random());
        return tracks(l, "shuffle " + r.p("category"));
    }

    private Res talkPage(Req r) {
        Set<String> ls = langs(r.p("l"));
        return Res.json(page(r, map(where(talks.values(), x -> in(ls, x)), this::talkJson), "data", "totalpages"));
    }

    private Res mustListenPage(Req r) {
        Set<String> ls = langs(r.p("l"));
        Map<String, Object> ml = mustListen.get(r.p("filter"));
        List<Map<String, Object>> lists = where(mustListen.values(), x -> in(ls, x));
        List<Map<String, Object>> people = new ArrayList<>();
        for (Map<String, Object> m : ml != null ? List.of(ml) : lists)
            for (Map<String, Object> a : artistsOf(m)) if (!people.contains(a)) people.add(a);
        Map<String, Object> out = page(r, map(people, this::artistJson), "data", "totalpages");
        out.put("trackItems", out.get("data"));
        out.put("filters", map(lists, this::mustListenJson));
        return Res.json(out);
    }

    private Res ragaPage(Req r) {
        return Res.json(page(r, map(ragasByPopularity(langs(r.p("l"))), this::ragaJson), "data", "totalpages"));
    }

    private Res collectionPage(Req r) {
        Set<String> ls = langs(r.p("l"));
        return Res.json(page(r, map(where(collections.values(), x -> in(ls, x)), this::collectionJson), "data", "totalpages"));
    }

    private Res collectionTracks(Req r) {
        String tag = r.p("tag");
        Map<String, Object> c = collections.values().stream().filter(x -> s(x, "tag").equalsIgnoreCase(tag) || s(x, "id").equals(tag))
                .findFirst().orElse(null);
        // a trending search's tagid (the app opens it as a collection) is its top hit: its tracks
        List<Map<String, Object>> l = c != null ? collectionSongs(c) : hitTracks(tag);
        if (l == null) return Res.json(404, Json.obj("status", "0", "msg", "no collection " + tag, "totalTracks", "0", "tracks", List.of()));
        return Res.json(Json.obj("status", "1", "name", c != null ? s(c, "name") : tag, "totalTracks", String.valueOf(l.size()), "tracks", map(l, this::songJson)));
    }

    /** The tracks of a search hit by its id (ar<artist id>, album id, song id), or null. */
    private List<Map<String, Object>> hitTracks(String id) {
        if (id.startsWith("ar") && artists.containsKey(id.substring(2))) return songsOfArtist(artists.get(id.substring(2)));
        if (albums.containsKey(id)) return albumSongs(albums.get(id));
        Map<String, Object> song = id.matches("\\d{1,18}") ? songs.get(Long.parseLong(id)) : null;
        return song == null ? null : List.of(song);
    }

    // ------------------------------------------------------------------ favourites, votes

    private static Res needUser() { return Res.json(Json.obj("status", "0", "msg", "Please sign in first")); }

    private Res favAlbum(Req r) {
        User u = user(r);
        if (u == null) return needUser();
        String id = r.p("albumid");
        if (!albums.containsKey(id)) return Res.json(Json.obj("status", "0", "msg", "Album not found"));
        return Res.json(Json.obj("status", "1", "msg", u.favAlbums.add(id) ? "Added to favorites!" : "Already in favorites!"));
    }

    private Res favArtist(Req r) {
        User u = user(r);
        if (u == null) return needUser();
        String guid = r.p("artist");
        boolean known = artists.keySet().stream().anyMatch(id -> ("ar" + id).equals(guid));
        if (!known) return Res.json(Json.obj("status", "0", "msg", "Artist not found"));
        return Res.json(Json.obj("status", "1", "msg", u.favArtists.add(guid) ? "Added to favorites!" : "Already in favorites!"));
    }

    /** #19: same vote again removes it (delete), another value changes it (update), else create. */
    private Res vote(Req r) {
        User u = user(r);
        if (u == null) return Res.json(Json.obj("status", "0", "action", "none", "statusMsg", "Please sign in to vote"));
        String id = r.p("id");
        if (!id.matches("\\d+") || !(songs.containsKey(Long.parseLong(id)) || talks.containsKey(Long.parseLong(id))))
            return Res.json(Json.obj("status", "0", "action", "none", "statusMsg", "Song not found"));
        int v = intOr(r.p("vote"), 1);
        Integer old = u.votes.remove(id);
        String action, msg;
        if (old == null) { u.votes.put(id, v); action = "create"; msg = v == 1 ? "Added to your favourites" : "Vote saved"; }
        else if (old == v) { action = "delete"; msg = v == 1 ? "Removed from your favourites" : "Vote removed"; }
        else { u.votes.put(id, v); action = "update"; msg = v == 1 ? "Added to your favourites" : "Removed from your favourites"; }
        return Res.json(Json.obj("status", "1", "action", action, "statusMsg", msg, "upvotes", upvotes(id), "downvotes", downvotes(id)));
    }

    private Res myLikes(Req r) {
        User u = user(r);
        List<Object> l = new ArrayList<>();
        if (u != null) {
            List<String> ids = new ArrayList<>(u.votes.keySet());
            Collections.reverse(ids);
            for (String id : ids) {
                if (u.votes.get(id) != 1) continue;
                Map<String, Object> x = songs.getOrDefault(Long.parseLong(id), talks.get(Long.parseLong(id)));
                if (x != null) l.add(songJson(x));
            }
        }
        return Res.json(Json.obj("status", u == null ? "0" : "1", "mylikes", l));
    }

    private Res favAlbums(Req r) {
        User u = user(r);
        List<Object> l = new ArrayList<>();
        if (u != null) {
            List<String> ids = new ArrayList<>(u.favAlbums);
            Collections.reverse(ids);
            for (String id : ids) if (albums.containsKey(id)) l.add(albumJson(albums.get(id), u, false));
        }
        return Res.json(Json.obj("status", u == null ? "0" : "1", "favAlbums", l));
    }

    private Res favArtists(Req r) {
        User u = user(r);
        List<Object> l = new ArrayList<>();
        if (u != null) {
            List<String> ids = new ArrayList<>(u.favArtists);
            Collections.reverse(ids);
            for (String g : ids) if (artists.containsKey(g.substring(2))) l.add(artistJson(artists.get(g.substring(2))));
        }
        return Res.json(Json.obj("status", u == null ? "0" : "1", "favArtists", l));
    }

    // ------------------------------------------------------------------ playlists

    private Map<String, Object> playlist(String id) {
        return userPlaylists.containsKey(id) ? userPlaylists.get(id) : edPlaylists.get(id);
    }

    private List<Map<String, Object>> playlistSongs(Map<String, Object> pl) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object id : list(pl, "songs")) {
            Map<String, Object> x = songs.getOrDefault(Long.parseLong(String.valueOf(id)), talks.get(Long.parseLong(String.valueOf(id))));
            if (x != null) l.add(x);
        }
        return l;
    }

    /** Playlist as the app's Playlist model; the app reads the id from pd and cld as well as permaid. */
    private Map<String, Object> playlistJson(Map<String, Object> pl, boolean tracks) {
        String id = s(pl, "id");
        List<Map<String, Object>> ss = playlistSongs(pl);
        User owner = byRguid.get(s(pl, "owner"));
        String image = edPlaylists.containsKey(id) ? img("playlist/" + id)
                : ss.isEmpty() || s(ss.get(0), "album").isEmpty() ? img("user/default") : img("album/" + s(ss.get(0), "album"));
        long created = pl.containsKey("created") ? n(pl, "created") : yearStamp(2024);
        Map<String, Object> j = Json.obj("permaid", id, "pd", id, "cld", id, "playlistId", id, "plName", s(pl, "name"),
                "playlistTitle", s(pl, "name"), "plImg", image, "playlistImage", image,
                "plDate", LocalDate.ofEpochDay(created / 86400).toString(), "createdDate", created,
                "plHits", "0", "plFans", "0", "songCnt", ss.size(), "totalDuration", ss.stream().mapToLong(x -> n(x, "dur")).sum(),
                "usrName", owner == null ? "Taala Editors" : owner.name, "usrImg", owner == null ? img("user/default") : owner.profileImg,
                "usrId", owner == null ? "" : owner.userid, "rguid", owner == null ? "" : owner.rguid,
                "plsongs", list(pl, "songs").stream().map(String::valueOf).collect(Collectors.joining(",")),
                "favStatus", false, "type", owner == null ? "public" : s(pl, "mode"), "chId", s(pl, "chId"));
        if (tracks) j.put("track", map(ss, this::songJson));
        return j;
    }

    private Res myPlaylists(Req r) {
        User u = user(r);
        List<Object> l = new ArrayList<>();
        if (u != null) {
            List<Map<String, Object>> mine = where(userPlaylists.values(), p -> u.rguid.equals(p.get("owner")));
            Collections.reverse(mine);
            for (Map<String, Object> p : mine) l.add(playlistJson(p, false));
        }
        return Res.json(Json.obj("status", u == null ? "0" : "1", "playlists", l));
    }

    private Res playlistDetail(Req r) {
        Map<String, Object> pl = playlist(r.p("cld"));
        if (pl == null) return Res.json(404, Json.obj("status", 0, "statusmsg", "Playlist not found"));
        // PlaylistDetailFragment (TrackDetailLoader) reads the reply itself as the playlist (track[], pd, ...)
        Map<String, Object> j = playlistJson(pl, true);
        j.put("status", 1);
        j.put("statusmsg", "OK");
        return Res.json(j);
    }

    private List<Long> songIds(String csv) {
        List<Long> out = new ArrayList<>();
        for (String x : csv.split(",")) {
            x = x.trim();
            if (x.matches("\\d+") && (songs.containsKey(Long.parseLong(x)) || talks.containsKey(Long.parseLong(x))) && !out.contains(Long.parseLong(x)))
                out.add(Long.parseLong(x));
        }
        return out;
    }

    private Res myPlaylist(Req r) {
        User u = user(r);
        if (u == null) return Res.json(Json.obj("status", 0, "statusmsg", "Please sign in first"));
        String type = r.p("type").toLowerCase(Locale.ROOT);
        if (type.equals("create")) {
            String name = r.p("name");
            try { name = URLDecoder.decode(name, StandardCharsets.UTF_8).trim(); } catch (IllegalArgumentException ignored) { }
            if (name.isEmpty()) return Res.json(Json.obj("status", 0, "statusmsg", "Playlist name is required"));
            final String nm = name;
            if (userPlaylists.values().stream().anyMatch(p -> u.rguid.equals(p.get("owner")) && s(p, "name").equalsIgnoreCase(nm)))
                return Res.json(Json.obj("status", 0, "statusmsg", "You already have a playlist called " + name));
            List<Long> ids = songIds(r.p("songs"));
            if (ids.size() > 100) return Res.json(Json.obj("status", 0, "statusmsg", "A playlist holds at most 100 songs"));
            String mode = r.p("plMode");
            Map<String, Object> pl = Json.obj("id", String.valueOf(++seq), "name", name, "owner", u.rguid,
                    "mode", mode.equals("0") ? "private" : mode.equals("2") ? "friends" : "public", "chId", r.p("chId"),
                    "songs", new ArrayList<Object>(ids), "created", System.currentTimeMillis() / 1000);
            userPlaylists.put(s(pl, "id"), pl);
            return Res.json(Json.obj("status", 1, "statusmsg", "Playlist " + name + " created", "plist", playlistJson(pl, false)));
        }
        if (type.equals("addsongs")) {
            Map<String, Object> pl = userPlaylists.get(r.p("plid"));
            if (pl == null) return Res.json(Json.obj("status", 0, "statusmsg", "Playlist not found"));
            if (!u.rguid.equals(pl.get("owner"))) return Res.json(Json.obj("status", 0, "statusmsg", "This is not your playlist"));
            List<Object> have = list(pl, "songs");
            List<Long> add = songIds(r.p("songs"));
            add.removeIf(x -> have.stream().anyMatch(h -> String.valueOf(h).equals(String.valueOf(x))));
            if (add.isEmpty()) return Res.json(Json.obj("status", 0, "statusmsg", "These songs are already in " + s(pl, "name"), "plist", playlistJson(pl, false)));
            if (have.size() + add.size() > 100) return Res.json(Json.obj("status", 0, "statusmsg", "A playlist holds at most 100 songs"));
            have.addAll(add);
            return Res.json(Json.obj("status", 1, "statusmsg", add.size() + " song(s) added to " + s(pl, "name"), "plist", playlistJson(pl, false)));
        }
        return Res.json(Json.obj("status", 0, "statusmsg", "Unknown playlist action " + type));
    }

    // ------------------------------------------------------------------ search

    private String searchText(Map<String, Object> song) {
        Map<String, Object> a = albums.get(s(song, "album"));
        return norm(s(song, "title") + " " + (a == null ? "" : s(a, "title")) + " " + names(song, "VICP") + " "
                + s(song, "raga") + " " + s(song, "instrument") + " " + String.join(" ", list(song, "tags").stream().map(String::valueOf).collect(Collectors.toList())));
    }

    private static boolean matches(String text, String q) {
        for (String t : q.split(" ")) if (!t.isEmpty() && !(" " + text).contains(" " + t)) return false;
        return !q.isEmpty();
    }

    private List<Map<String, Object>> matchSongs(String q, Set<String> ls) {
        String nq = norm(q);
        return where(songsIn(ls), x -> matches(searchText(x), nq));
    }

    private String histKey(Req r) {
        User u = user(r);
        if (u != null) return u.rguid;
        String g = r.p("rguid").isEmpty() ? r.p("ip") : r.p("rguid");
        return g.isEmpty() || g.matches("[0-9.]+") ? "device:" + r.p("deviceid") : g;
    }

    private Res search(Req r) {
        String q = r.p("srchtxt"), nq = norm(q);
        List<Map<String, Object>> hitSongs = matchSongs(q, Set.of());
        List<Map<String, Object>> hitAlbums = where(albums.values(), a -> matches(norm(s(a, "title") + " "
                + artistsOf(a).stream().map(x -> s(x, "name")).collect(Collectors.joining(" "))), nq));
        List<Map<String, Object>> hitArtists = where(artists.values(), a -> matches(norm(s(a, "name") + " "
                + s(a, "instrument") + " " + castNames.getOrDefault(s(a, "castType"), "")), nq));
        List<Object> top = new ArrayList<>();
        for (Map<String, Object> a : hitArtists)
            top.add(Json.obj("img", img("artist/" + s(a, "id")), "title", s(a, "name"), "subtitle", cap(castNames.getOrDefault(s(a, "castType"), "")),
                    "chId", s(a, "chId"), "id", "ar" + s(a, "id"), "relYear", "", "type", "celeb", "sourcetype", "celeb"));
        for (Map<String, Object> a : hitAlbums)
            top.add(Json.obj("img", img("album/" + s(a, "id")), "title", s(a, "title"), "subtitle", names(a, "VICP"),
                    "chId", s(a, "chId"), "id", s(a, "id"), "relYear", String.valueOf(n(a, "year")), "type", "album", "sourcetype", "album"));
        for (Map<String, Object> x : hitSongs) {
            Map<String, Object> a = albums.get(s(x, "album"));
            top.add(Json.obj("img", img("album/" + s(a, "id")), "title", s(x, "title"), "subtitle", names(x, "VI") + " - " + s(a, "title"),
                    "chId", s(x, "chId"), "id", String.valueOf(n(x, "id")), "relYear", String.valueOf(n(a, "year")), "type", "track", "sourcetype", "track"));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", "1");
        out.put("query", q);
        // an artist header only when the query names the artist (exactly first, else all words)
        Map<String, Object> celeb = hitArtists.stream().filter(a -> norm(s(a, "name")).equals(nq)).findFirst()
                .orElse(hitArtists.stream().filter(a -> matches(norm(s(a, "name")), nq)).findFirst().orElse(null));
        if (celeb != null && nq.length() >= 3) out.put("celebdata", artistJson(celeb));
        if (!hitSongs.isEmpty()) {
            List<String> arts = hitSongs.stream().map(x -> img("album/" + s(x, "album"))).distinct().limit(4).collect(Collectors.toList());
            out.put("listen", Json.obj("title", cap(q.trim()) + " Mix", "key", q.trim(), "chId", s(hitSongs.get(0), "chId"), "imgar", arts));
        }
        out.put("top_list", top.subList(0, Math.min(30, top.size())));
        if (!nq.isEmpty()) {
            LinkedList<String> h = history.computeIfAbsent(histKey(r), k -> new LinkedList<>());
            h.removeIf(x -> x.equalsIgnoreCase(q.trim()));
            h.addFirst(q.trim());
            while (h.size() > 20) h.removeLast();
            if (!top.isEmpty()) {
                searchCounts.merge(nq, 1, Integer::sum);
                Map<String, Object> first = (Map<String, Object>) top.get(0);
                searchTop.put(nq, Json.obj("name", q.trim(), "chId", first.get("chId"), "type", first.get("type"), "id", first.get("id")));
            }
        }
        return Res.json(out);
    }

    private Res recentTrending(Req r) {
        Set<String> ls = langs(r.p("l"));
        List<String> recent = new ArrayList<>(history.getOrDefault(histKey(r), new LinkedList<>()));
        List<Object> trending = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        String today = LocalDate.now().toString();
        List<String> qs = new ArrayList<>(searchCounts.keySet());
        qs.sort(Comparator.comparing((String k) -> -searchCounts.get(k)).thenComparing(k -> k));
        for (String k : qs) {
            Map<String, Object> t = searchTop.get(k);
            if (!in(ls, t) || !seen.add(k)) continue;
            trending.add(trend(s(t, "name"), s(t, "chId"), s(t, "type"), s(t, "id"), trending.size() + 1, today));
        }
        for (Map<String, Object> a : artistsWhere(ls, "VICP")) {
            if (trending.size() >= 8) break;
            if (seen.add(norm(s(a, "name")))) trending.add(trend(s(a, "name"), s(a, "chId"), "celeb", "ar" + s(a, "id"), trending.size() + 1, today));
        }
        return Res.json(Json.obj("status", "1", "recentsearch", recent, "trending", trending.subList(0, Math.min(8, trending.size()))));
    }

    private static Map<String, Object> trend(String name, String chId, String type, String id, int order, String date) {
        return Json.obj("chId", chId, "celeb", type.equals("celeb") ? "1" : "0", "date", date, "mood", "", "name_utf", name, "name", name,
                "orders", String.valueOf(order), "status", "1", "tagid", id, "year", "", "type", type, "timestamp", System.currentTimeMillis() / 1000);
    }

    private Res deleteSearch(Req r) {
        String q = r.p("srchtxt").trim();
        LinkedList<String> h = history.get(histKey(r));
        boolean removed = h != null && h.removeIf(x -> x.equalsIgnoreCase(q));
        return Res.json(removed ? 200 : 404, Json.obj("status", removed ? "1" : "0", "msg", removed ? q + " removed" : q + " is not in the search history"));
    }

    // ------------------------------------------------------------------ small accessors

    static String s(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    static long n(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        return v == null || !String.valueOf(v).matches("-?\\d+") ? 0 : Long.parseLong(String.valueOf(v));
    }

    static List<Object> list(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v instanceof List ? (List<Object>) v : new ArrayList<>();
    }

    static Map<String, Object> obj(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }
}
