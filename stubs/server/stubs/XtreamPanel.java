// Stand-in for an Xtream-Codes IPTV panel (the servers of the app's built-in list: starshare.org:8080 ...),
// answering from stubs/data/catalogue.json:
//   player_api.php?username=&password=[&action=...]   login (user_info, server_info), categories, streams,
//                                                     get_vod_info, get_series_info, get_short_epg, get_simple_data_table
//   get.php?username=&password=&type=m3u_plus&output=ts   the M3U playlist of the catalogue
//   xmltv.php?username=&password=                      the XMLTV guide of the catalogue
//   /live|movie|series/U/P/ID.ext, /U/P/ID, /timeshift/U/P/DUR/START/ID.ext   the media file (live .m3u8: an HLS playlist)
//   /images/NAME                                       pictures (logos, covers) from stubs/data/media
// A panel named in catalogue.json's "moved" answers every request with a 302 to its new address.
// The guide is laid out around the current hour at each request (catalogue.json: epg), so it is always current.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class XtreamPanel implements StubServers.Server {

    private static final int HLS_SEGMENT_SECONDS = 3;

    private final Path dataDir;
    private final JsonObject data;
    private final List<String> hosts = new ArrayList<>();
    private final List<Integer> ports = new ArrayList<>();
    private final TimeZone zone;

    XtreamPanel(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        this.data = StubServers.readJson(dataDir.resolve("catalogue.json"));
        LinkedHashSet<Integer> portSet = new LinkedHashSet<>();
        for (JsonElement panel : data.getAsJsonArray("panels")) {
            String name = panel.getAsString();
            int colon = name.indexOf(':');
            hosts.add(colon < 0 ? name : name.substring(0, colon));
            portSet.add(colon < 0 ? 80 : Integer.parseInt(name.substring(colon + 1)));
        }
        ports.addAll(portSet);
        zone = TimeZone.getTimeZone(str(data, "timezone", "UTC"));
    }

    @Override
    public List<String> hosts() {
        return hosts;
    }

    @Override
    public List<Integer> ports() {
        return ports;
    }

    @Override
    public StubServers.Response handle(StubServers.Request r) throws IOException {
        String path = r.path;
        JsonObject moved = data.has("moved") ? data.getAsJsonObject("moved") : new JsonObject();
        if (moved.has(r.host)) return redirect(r, moved.get(r.host).getAsString());
        switch (path) {
            case "/player_api.php":
                return playerApi(r);
            case "/get.php":
                return playlist(r);
            case "/xmltv.php":
                return xmltv(r);
            default:
                break;
        }
        String[] parts = path.substring(1).split("/", -1);
        if (parts.length == 2 && parts[0].equals("images")) {
            return media(StubServers.Request.decode(parts[1]));
        }
        return stream(r, parts);
    }

    /** A redirect to the same path and query at [address] (scheme://host:port). */
    private static StubServers.Response redirect(StubServers.Request r, String address) {
        StringBuilder location = new StringBuilder(address).append(r.path);
        String separator = "?";
        for (Map.Entry<String, String> param : r.params.entrySet()) {
            location.append(separator).append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
            separator = "&";
        }
        return StubServers.Response.text(302, "Moved to " + address + "\n").header("Location", location.toString());
    }

    // ------------------------------------------------------------------ accounts

    /** The account with these credentials, or null. */
    private JsonObject account(String username, String password) {
        if (username == null || password == null) return null;
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (str(account, "username", "").equals(username) && str(account, "password", "").equals(password)) {
                return account;
            }
        }
        return null;
    }

    private static boolean active(JsonObject account) {
        return account != null && "Active".equalsIgnoreCase(str(account, "status", ""));
    }

    private static JsonObject authFailed() {
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("auth", 0);
        JsonObject answer = new JsonObject();
        answer.add("user_info", userInfo);
        return answer;
    }

    private JsonObject login(StubServers.Request r, JsonObject account) {
        long now = System.currentTimeMillis();
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("username", str(account, "username", ""));
        userInfo.addProperty("password", str(account, "password", ""));
        userInfo.addProperty("message", str(data, "message", ""));
        userInfo.addProperty("auth", 1);
        userInfo.addProperty("status", str(account, "status", "Active"));
        userInfo.add("exp_date", account.has("exp_date") ? account.get("exp_date") : JsonNull.INSTANCE);
        userInfo.addProperty("is_trial", str(account, "is_trial", "0"));
        // active_cons and max_connections are copied from the account data (or filled with "0" and
        // "1"), and no request here counts or limits open streams, unlike a real panel, which
        // tracks each account's open connections against max_connections.
        userInfo.addProperty("active_cons", str(account, "active_cons", "0"));
        userInfo.addProperty("created_at", str(account, "created_at", String.valueOf(now / 1000)));
        userInfo.addProperty("max_connections", str(account, "max_connections", "1"));
        JsonArray formats = new JsonArray();
        formats.add("m3u8");
        formats.add("ts");
        userInfo.add("allowed_output_formats", formats);

        JsonObject serverInfo = new JsonObject();
        serverInfo.addProperty("url", r.host);
        serverInfo.addProperty("port", String.valueOf(r.port));
        serverInfo.addProperty("https_port", str(data, "https_port", "443"));
        serverInfo.addProperty("server_protocol", "http");
        serverInfo.addProperty("rtmp_port", str(data, "rtmp_port", "8880"));
        serverInfo.addProperty("timezone", zone.getID());
        serverInfo.addProperty("timestamp_now", now / 1000);
        serverInfo.addProperty("time_now", format("yyyy-MM-dd HH:mm:ss", now));
        serverInfo.addProperty("process", true);

        JsonObject answer = new JsonObject();
        answer.add("user_info", userInfo);
        answer.add("server_info", serverInfo);
        return answer;
    }

    // ------------------------------------------------------------------ player_api.php

    private StubServers.Response playerApi(StubServers.Request r) {
        JsonObject account = account(r.param("username"), r.param("password"));
        String action = r.param("action");
        if (account == null) return StubServers.Response.json(authFailed());
        if (action == null || action.isEmpty()) return StubServers.Response.json(login(r, account));
        if (!active(account)) return StubServers.Response.json(authFailed());
        String category = r.param("category_id");
        switch (action) {
            case "get_live_categories":
                return StubServers.Response.json(categories("live_categories"));
            case "get_vod_categories":
                return StubServers.Response.json(categories("vod_categories"));
            case "get_series_categories":
                return StubServers.Response.json(categories("series_categories"));
            case "get_live_streams":
                return StubServers.Response.json(liveStreams(r, category));
            case "get_vod_streams":
                return StubServers.Response.json(vodStreams(r, category));
            case "get_series":
                return StubServers.Response.json(seriesList(r, category));
            case "get_vod_info":
                return StubServers.Response.json(vodInfo(r, r.param("vod_id")));
            case "get_series_info":
                return StubServers.Response.json(seriesInfo(r, r.param("series_id")));
            case "get_short_epg":
                return StubServers.Response.json(epgTable(r.param("stream_id"), false, parseInt(r.param("limit"), 0)));
            case "get_simple_data_table":
                return StubServers.Response.json(epgTable(r.param("stream_id"), true, 0));
            default:
                return StubServers.Response.json(new JsonArray());
        }
    }

    private JsonArray categories(String key) {
        JsonArray out = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(key)) {
            JsonObject category = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("category_id", str(category, "category_id", ""));
            item.addProperty("category_name", str(category, "category_name", ""));
            item.addProperty("parent_id", 0);
            out.add(item);
        }
        return out;
    }

    private static boolean inCategory(JsonObject item, String category) {
        return category == null || category.isEmpty() || category.equals(str(item, "category_id", ""));
    }

    private static JsonArray categoryIds(JsonObject item) {
        JsonArray ids = new JsonArray();
        int id = parseInt(str(item, "category_id", ""), -1);
        if (id >= 0) ids.add(id);
        return ids;
    }

    private String image(StubServers.Request r, JsonObject item, String key) {
        String name = str(item, key, "");
        if (name.isEmpty()) return "";
        if (name.startsWith("http://") || name.startsWith("https://")) return name;
        return r.base() + "/images/" + name;
    }

    private JsonArray images(StubServers.Request r, JsonObject item, String key) {
        JsonArray out = new JsonArray();
        if (item.has(key)) {
            for (JsonElement element : item.getAsJsonArray(key)) {
                String name = element.getAsString();
                out.add(name.startsWith("http") ? name : r.base() + "/images/" + name);
            }
        }
        return out;
    }

    private JsonArray liveStreams(StubServers.Request r, String category) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement element : data.getAsJsonArray("live")) {
            JsonObject live = element.getAsJsonObject();
            num++;
            if (!inCategory(live, category)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("num", num);
            item.addProperty("name", str(live, "name", ""));
            item.addProperty("stream_type", str(live, "stream_type", "live"));
            item.addProperty("stream_id", live.get("stream_id").getAsInt());
            item.addProperty("stream_icon", image(r, live, "icon"));
            item.addProperty("epg_channel_id", str(live, "epg_channel_id", ""));
            item.addProperty("added", str(live, "added", ""));
            item.addProperty("is_adult", "0");
            item.addProperty("category_id", str(live, "category_id", ""));
            item.add("category_ids", categoryIds(live));
            item.addProperty("custom_sid", "");
            item.addProperty("tv_archive", parseInt(str(live, "tv_archive", "0"), 0));
            item.addProperty("direct_source", "");
            item.addProperty("tv_archive_duration", parseInt(str(live, "tv_archive_duration", "0"), 0));
            out.add(item);
        }
        return out;
    }

    private JsonArray vodStreams(StubServers.Request r, String category) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement element : data.getAsJsonArray("movies")) {
            JsonObject movie = element.getAsJsonObject();
            num++;
            if (!inCategory(movie, category)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("num", num);
            item.addProperty("name", str(movie, "name", ""));
            item.addProperty("stream_type", "movie");
            item.addProperty("stream_id", movie.get("stream_id").getAsInt());
            item.addProperty("stream_icon", image(r, movie, "icon"));
            item.addProperty("rating", str(movie, "rating", "0"));
            item.addProperty("rating_5based", rating5(movie));
            if (movie.has("tmdb_id")) {
                item.addProperty("tmdb", str(movie, "tmdb_id", ""));
                item.addProperty("tmdb_id", movie.get("tmdb_id").getAsInt());
            }
            item.addProperty("trailer", str(movie, "youtube_trailer", ""));
            item.addProperty("added", str(movie, "added", ""));
            item.addProperty("is_adult", "0");
            item.addProperty("category_id", str(movie, "category_id", ""));
            item.add("category_ids", categoryIds(movie));
            item.addProperty("container_extension", str(movie, "container_extension", "mp4"));
            item.addProperty("custom_sid", "");
            item.addProperty("direct_source", "");
            out.add(item);
        }
        return out;
    }

    private JsonArray seriesList(StubServers.Request r, String category) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement element : data.getAsJsonArray("series")) {
            JsonObject series = element.getAsJsonObject();
            num++;
            if (!inCategory(series, category)) continue;
            JsonObject item = seriesSummary(r, series);
            item.addProperty("num", num);
            item.addProperty("series_id", series.get("series_id").getAsInt());
            item.add("category_ids", categoryIds(series));
            if (series.has("tmdb_id")) item.addProperty("tmdb_id", series.get("tmdb_id").getAsInt());
            out.add(item);
        }
        return out;
    }

    /** The fields get_series and get_series_info's "info" share. */
    private JsonObject seriesSummary(StubServers.Request r, JsonObject series) {
        JsonObject item = new JsonObject();
        item.addProperty("name", str(series, "name", ""));
        item.addProperty("cover", image(r, series, "cover"));
        item.addProperty("plot", str(series, "plot", ""));
        item.addProperty("cast", str(series, "cast", ""));
        item.addProperty("director", str(series, "director", ""));
        item.addProperty("genre", str(series, "genre", ""));
        item.addProperty("releaseDate", str(series, "releaseDate", ""));
        item.addProperty("last_modified", str(series, "last_modified", ""));
        item.addProperty("rating", str(series, "rating", "0"));
        item.addProperty("rating_5based", rating5(series));
        item.add("backdrop_path", images(r, series, "backdrop"));
        item.addProperty("youtube_trailer", str(series, "youtube_trailer", ""));
        item.addProperty("episode_run_time", str(series, "episode_run_time", "0"));
        item.addProperty("category_id", str(series, "category_id", ""));
        return item;
    }

    private JsonObject vodInfo(StubServers.Request r, String vodId) {
        JsonObject movie = find("movies", "stream_id", vodId);
        JsonObject answer = new JsonObject();
        if (movie == null) {
            answer.add("info", new JsonArray());
            answer.add("movie_data", new JsonArray());
            return answer;
        }
        int seconds = parseInt(str(movie, "duration_secs", "0"), 0);
        JsonObject info = new JsonObject();
        info.addProperty("kinopoisk_url", "");
        if (movie.has("tmdb_id")) info.addProperty("tmdb_id", movie.get("tmdb_id").getAsInt());
        info.addProperty("name", str(movie, "name", ""));
        info.addProperty("o_name", str(movie, "name", ""));
        info.addProperty("cover_big", image(r, movie, "icon"));
        info.addProperty("movie_image", image(r, movie, "icon"));
        info.addProperty("releasedate", str(movie, "releasedate", ""));
        info.addProperty("episode_run_time", seconds / 60);
        info.addProperty("youtube_trailer", str(movie, "youtube_trailer", ""));
        info.addProperty("director", str(movie, "director", ""));
        info.addProperty("actors", str(movie, "cast", ""));
        info.addProperty("cast", str(movie, "cast", ""));
        info.addProperty("description", str(movie, "plot", ""));
        info.addProperty("plot", str(movie, "plot", ""));
        info.addProperty("age", "");
        info.addProperty("country", "");
        info.addProperty("genre", str(movie, "genre", ""));
        info.add("backdrop_path", images(r, movie, "backdrop"));
        info.addProperty("duration_secs", seconds);
        info.addProperty("duration", hms(seconds));
        info.addProperty("bitrate", 0);
        info.addProperty("rating", str(movie, "rating", "0"));

        JsonObject movieData = new JsonObject();
        movieData.addProperty("stream_id", movie.get("stream_id").getAsInt());
        movieData.addProperty("name", str(movie, "name", ""));
        movieData.addProperty("added", str(movie, "added", ""));
        movieData.addProperty("category_id", str(movie, "category_id", ""));
        movieData.add("category_ids", categoryIds(movie));
        movieData.addProperty("container_extension", str(movie, "container_extension", "mp4"));
        movieData.addProperty("custom_sid", "");
        movieData.addProperty("direct_source", "");

        answer.add("info", info);
        answer.add("movie_data", movieData);
        return answer;
    }

    private JsonObject seriesInfo(StubServers.Request r, String seriesId) {
        JsonObject series = find("series", "series_id", seriesId);
        JsonObject answer = new JsonObject();
        if (series == null) {
            answer.add("seasons", new JsonArray());
            answer.add("info", new JsonArray());
            answer.add("episodes", new JsonArray());
            return answer;
        }
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement seasonElement : series.getAsJsonArray("seasons")) {
            JsonObject season = seasonElement.getAsJsonObject();
            int number = season.get("season_number").getAsInt();
            JsonArray list = new JsonArray();
            int episodeNum = 0;
            for (JsonElement episodeElement : season.getAsJsonArray("episodes")) {
                JsonObject episode = episodeElement.getAsJsonObject();
                episodeNum++;
                int seconds = parseInt(str(episode, "duration_secs", "0"), 0);
                JsonObject info = new JsonObject();
                info.addProperty("name", str(episode, "title", ""));
                info.addProperty("movie_image", image(r, series, "cover"));
                info.addProperty("plot", str(episode, "plot", ""));
                info.addProperty("releasedate", str(episode, "releasedate", ""));
                info.addProperty("rating", str(series, "rating", "0"));
                info.addProperty("duration_secs", seconds);
                info.addProperty("duration", hms(seconds));
                info.addProperty("season", number);
                JsonObject item = new JsonObject();
                item.addProperty("id", str(episode, "id", ""));
                item.addProperty("episode_num", episodeNum);
                item.addProperty("title", String.format(Locale.ROOT, "%s - S%02dE%02d - %s",
                        str(series, "name", ""), number, episodeNum, str(episode, "title", "")));
                item.addProperty("container_extension", str(episode, "container_extension", "mp4"));
                item.add("info", info);
                item.addProperty("custom_sid", "");
                item.addProperty("added", str(episode, "added", ""));
                item.addProperty("season", number);
                item.addProperty("direct_source", "");
                list.add(item);
            }
            episodes.add(String.valueOf(number), list);
            JsonObject seasonItem = new JsonObject();
            seasonItem.addProperty("air_date", str(season, "air_date", ""));
            seasonItem.addProperty("episode_count", list.size());
            seasonItem.addProperty("id", number);
            seasonItem.addProperty("name", "Season " + number);
            seasonItem.addProperty("overview", "");
            seasonItem.addProperty("season_number", number);
            seasonItem.addProperty("cover", image(r, series, "cover"));
            seasonItem.addProperty("cover_big", image(r, series, "cover"));
            seasons.add(seasonItem);
        }
        JsonObject info = seriesSummary(r, series);
        if (series.has("tmdb_id")) info.addProperty("tmdb_id", series.get("tmdb_id").getAsInt());
        answer.add("seasons", seasons);
        answer.add("info", info);
        answer.add("episodes", episodes);
        return answer;
    }

    // ------------------------------------------------------------------ guide

    /** One programme of a channel, laid out around now. */
    private static final class Programme {
        final String title;
        final String description;
        final long start;
        final long stop;

        Programme(String title, String description, long start, long stop) {
            this.title = title;
            this.description = description;
            this.start = start;
            this.stop = stop;
        }
    }

    /**
     * The programmes of a channel from 6 hours (archive channels: their archive days) before the current hour
     * to 24 hours after it: the data's programmes in turn, the first starting epg.start minutes from the
     * current hour, and the same sequence repeated before and after.
     */
    private static List<Programme> programmes(JsonObject live, long now) {
        List<Programme> out = new ArrayList<>();
        if (live == null || !live.has("epg")) return out;
        JsonObject epg = live.getAsJsonObject("epg");
        JsonArray list = epg.getAsJsonArray("programmes");
        long cycle = 0;
        for (JsonElement element : list) {
            cycle += Math.max(1, parseInt(str(element.getAsJsonObject(), "minutes", "30"), 30)) * 60_000L;
        }
        if (cycle == 0) return out;
        long hour = now - now % 3_600_000L;
        long anchor = hour + parseInt(str(epg, "start", "0"), 0) * 60_000L;
        long from = hour - Math.max(6 * 3_600_000L,
                parseInt(str(live, "tv_archive_duration", "0"), 0) * 86_400_000L);
        long to = hour + 24 * 3_600_000L;
        for (long time = anchor + Math.floorDiv(from - anchor, cycle) * cycle; time < to; ) {
            for (JsonElement element : list) {
                JsonObject programme = element.getAsJsonObject();
                long stop = time + Math.max(1, parseInt(str(programme, "minutes", "30"), 30)) * 60_000L;
                if (stop > from && time < to) {
                    out.add(new Programme(str(programme, "title", ""), str(programme, "description", ""), time, stop));
                }
                time = stop;
            }
        }
        return out;
    }

    /** get_short_epg (the coming programmes, limit 4 when not given) or get_simple_data_table (all of them). */
    private JsonObject epgTable(String streamId, boolean full, int limit) {
        long now = System.currentTimeMillis();
        JsonObject live = find("live", "stream_id", streamId);
        JsonArray listings = new JsonArray();
        if (live != null) {
            boolean archive = parseInt(str(live, "tv_archive", "0"), 0) == 1;
            long archiveFrom = now - parseInt(str(live, "tv_archive_duration", "0"), 0) * 86_400_000L;
            int count = 0;
            int id = 0;
            for (Programme programme : programmes(live, now)) {
                id++;
                if (!full && programme.stop <= now) continue;
                if (!full && count >= (limit > 0 ? limit : 4)) break;
                count++;
                JsonObject item = new JsonObject();
                item.addProperty("id", String.valueOf(live.get("stream_id").getAsInt() * 1000 + id));
                item.addProperty("epg_id", "1");
                item.addProperty("title", base64(programme.title));
                item.addProperty("lang", "en");
                item.addProperty("start", format("yyyy-MM-dd HH:mm:ss", programme.start));
                item.addProperty("end", format("yyyy-MM-dd HH:mm:ss", programme.stop));
                item.addProperty("description", base64(programme.description));
                item.addProperty("channel_id", str(live, "epg_channel_id", ""));
                item.addProperty("start_timestamp", String.valueOf(programme.start / 1000));
                item.addProperty("stop_timestamp", String.valueOf(programme.stop / 1000));
                if (full) {
                    item.addProperty("now_playing", programme.start <= now && now < programme.stop ? 1 : 0);
                    item.addProperty("has_archive",
                            archive && programme.stop <= now && programme.start >= archiveFrom ? 1 : 0);
                }
                listings.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("epg_listings", listings);
        return answer;
    }

    private StubServers.Response xmltv(StubServers.Request r) {
        JsonObject account = account(r.param("username"), r.param("password"));
        if (account == null) return StubServers.Response.text(401, "");
        if (!active(account)) return StubServers.Response.text(403, "");
        long now = System.currentTimeMillis();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n");
        xml.append("<tv generator-info-name=\"stand-in panel\" generator-info-url=\"").append(xml(r.base()))
                .append("/\">\n");
        for (JsonElement element : data.getAsJsonArray("live")) {
            JsonObject live = element.getAsJsonObject();
            String channel = str(live, "epg_channel_id", "");
            if (channel.isEmpty()) continue;
            xml.append("  <channel id=\"").append(xml(channel)).append("\">\n")
                    .append("    <display-name>").append(xml(str(live, "name", ""))).append("</display-name>\n")
                    .append("    <icon src=\"").append(xml(image(r, live, "icon"))).append("\" />\n")
                    .append("  </channel>\n");
        }
        for (JsonElement element : data.getAsJsonArray("live")) {
            JsonObject live = element.getAsJsonObject();
            String channel = str(live, "epg_channel_id", "");
            if (channel.isEmpty()) continue;
            for (Programme programme : programmes(live, now)) {
                xml.append("  <programme start=\"").append(xmltvTime(programme.start))
                        .append("\" stop=\"").append(xmltvTime(programme.stop))
                        .append("\" channel=\"").append(xml(channel)).append("\">\n")
                        .append("    <title lang=\"en\">").append(xml(programme.title)).append("</title>\n")
                        .append("    <desc lang=\"en\">").append(xml(programme.description)).append("</desc>\n")
                        .append("  </programme>\n");
            }
        }
        xml.append("</tv>\n");
        return StubServers.Response.bytes(200, "application/xml; charset=utf-8",
                xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ get.php

    private StubServers.Response playlist(StubServers.Request r) {
        String username = r.param("username");
        String password = r.param("password");
        JsonObject account = account(username, password);
        if (account == null) return StubServers.Response.text(401, "");
        if (!active(account)) return StubServers.Response.text(403, "");
        boolean plus = !"m3u".equals(r.param("type"));
        String output = r.param("output");
        String liveExt = "m3u8".equals(output) || "hls".equals(output) ? ".m3u8" : ".ts";
        String base = r.base();
        String credentials = encodePath(username) + "/" + encodePath(password) + "/";
        StringBuilder m3u = new StringBuilder();
        if (plus) {
            m3u.append("#EXTM3U url-tvg=\"").append(base).append("/xmltv.php?username=").append(encodePath(username))
                    .append("&password=").append(encodePath(password)).append("\"\n");
        } else {
            m3u.append("#EXTM3U\n");
        }
        for (JsonElement element : data.getAsJsonArray("live")) {
            JsonObject live = element.getAsJsonObject();
            entry(m3u, plus, str(live, "epg_channel_id", ""), str(live, "name", ""), image(r, live, "icon"),
                    categoryName("live_categories", live),
                    base + "/live/" + credentials + live.get("stream_id").getAsInt() + liveExt);
        }
        for (JsonElement element : data.getAsJsonArray("movies")) {
            JsonObject movie = element.getAsJsonObject();
            entry(m3u, plus, "", str(movie, "name", ""), image(r, movie, "icon"),
                    categoryName("vod_categories", movie),
                    base + "/movie/" + credentials + movie.get("stream_id").getAsInt() + "."
                            + str(movie, "container_extension", "mp4"));
        }
        for (JsonElement element : data.getAsJsonArray("series")) {
            JsonObject series = element.getAsJsonObject();
            for (JsonElement seasonElement : series.getAsJsonArray("seasons")) {
                JsonObject season = seasonElement.getAsJsonObject();
                int number = season.get("season_number").getAsInt();
                int episodeNum = 0;
                for (JsonElement episodeElement : season.getAsJsonArray("episodes")) {
                    JsonObject episode = episodeElement.getAsJsonObject();
                    episodeNum++;
                    String name = String.format(Locale.ROOT, "%s S%02d E%02d", str(series, "name", ""), number,
                            episodeNum);
                    entry(m3u, plus, "", name, image(r, series, "cover"), categoryName("series_categories", series),
                            base + "/series/" + credentials + str(episode, "id", "") + "."
                                    + str(episode, "container_extension", "mp4"));
                }
            }
        }
        String fileName = "tv_channels_" + username + "_plus.m3u";
        return StubServers.Response.bytes(200, "audio/x-mpegurl; charset=utf-8",
                        m3u.toString().getBytes(StandardCharsets.UTF_8))
                .header("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
    }

    private static void entry(StringBuilder m3u, boolean plus, String tvgId, String name, String logo, String group,
                              String url) {
        if (plus) {
            m3u.append("#EXTINF:-1 tvg-id=\"").append(tvgId).append("\" tvg-name=\"").append(name.replace('"', '\''))
                    .append("\" tvg-logo=\"").append(logo).append("\" group-title=\"").append(group.replace('"', '\''))
                    .append("\",").append(name).append('\n');
        } else {
            m3u.append("#EXTINF:-1,").append(name).append('\n');
        }
        m3u.append(url).append('\n');
    }

    private String categoryName(String key, JsonObject item) {
        String id = str(item, "category_id", "");
        for (JsonElement element : data.getAsJsonArray(key)) {
            JsonObject category = element.getAsJsonObject();
            if (id.equals(str(category, "category_id", ""))) return str(category, "category_name", "");
        }
        return "";
    }

    // ------------------------------------------------------------------ stream URLs

    private StubServers.Response stream(StubServers.Request r, String[] parts) throws IOException {
        String kind;
        String username;
        String password;
        String last;
        if (parts.length == 4 && (parts[0].equals("live") || parts[0].equals("movie") || parts[0].equals("series"))) {
            kind = parts[0];
            username = parts[1];
            password = parts[2];
            last = parts[3];
        } else if (parts.length == 6 && parts[0].equals("timeshift")) {
            kind = "timeshift";
            username = parts[1];
            password = parts[2];
            last = parts[5];
        } else if (parts.length == 5 && parts[0].equals("hls")) {
            kind = "hls";
            username = parts[1];
            password = parts[2];
            last = parts[3];
        } else if (parts.length == 3) {
            kind = "live";
            username = parts[0];
            password = parts[1];
            last = parts[2];
        } else {
            return StubServers.Response.text(404, "Not found\n");
        }
        username = StubServers.Request.decode(username);
        password = StubServers.Request.decode(password);
        JsonObject account = account(username, password);
        if (account == null) return StubServers.Response.text(401, "Unauthorized\n");
        if (!active(account)) return StubServers.Response.text(403, "Forbidden\n");
        int dot = last.lastIndexOf('.');
        String id = dot < 0 ? last : last.substring(0, dot);
        String ext = dot < 0 ? "" : last.substring(dot + 1);
        JsonObject item;
        switch (kind) {
            case "movie":
                item = find("movies", "stream_id", id);
                break;
            case "series":
                item = episode(id);
                break;
            case "timeshift":
                item = find("live", "stream_id", id);
                if (item == null || !inArchive(item, parts[3], parts[4])) {
                    return StubServers.Response.text(404, "Not in the archive\n");
                }
                break;
            default:
                item = find("live", "stream_id", id);
                break;
        }
        if (item == null) return StubServers.Response.text(404, "No such stream\n");
        if (kind.equals("live") && ext.equals("m3u8")) {
            return hlsPlaylist(username, password, id);
        }
        return media(str(item, "media", str(data, "media", "sample.ts")));
    }

    /** A live HLS playlist whose window moves with the clock; every segment is the media file. */
    private StubServers.Response hlsPlaylist(String username, String password, String id) {
        long sequence = System.currentTimeMillis() / 1000 / HLS_SEGMENT_SECONDS;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n")
                .append("#EXT-X-TARGETDURATION:").append(HLS_SEGMENT_SECONDS).append('\n')
                .append("#EXT-X-MEDIA-SEQUENCE:").append(sequence).append('\n')
                .append("#EXT-X-DISCONTINUITY-SEQUENCE:").append(sequence).append('\n');
        for (long s = sequence; s < sequence + 3; s++) {
            if (s > sequence) m3u8.append("#EXT-X-DISCONTINUITY\n");
            m3u8.append("#EXTINF:").append(HLS_SEGMENT_SECONDS).append(".0,\n")
                    .append("/hls/").append(encodePath(username)).append('/').append(encodePath(password))
                    .append('/').append(id).append('/').append(s).append(".ts\n");
        }
        return StubServers.Response.bytes(200, "application/vnd.apple.mpegurl",
                m3u8.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Whether a timeshift request (DUR minutes from START "yyyy-MM-dd:HH-mm") lies in the channel's archive. */
    private boolean inArchive(JsonObject live, String duration, String start) {
        if (parseInt(str(live, "tv_archive", "0"), 0) != 1) return false;
        int minutes = parseInt(duration, -1);
        if (minutes <= 0) return false;
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
        parser.setTimeZone(zone);
        try {
            long from = parser.parse(start).getTime();
            long now = System.currentTimeMillis();
            long archiveFrom = now - parseInt(str(live, "tv_archive_duration", "0"), 0) * 86_400_000L;
            return from >= archiveFrom - 60_000L && from < now;
        } catch (ParseException e) {
            return false;
        }
    }

    private JsonObject episode(String id) {
        for (JsonElement element : data.getAsJsonArray("series")) {
            for (JsonElement season : element.getAsJsonObject().getAsJsonArray("seasons")) {
                for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    if (str(episode.getAsJsonObject(), "id", "").equals(id)) return episode.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private StubServers.Response media(String name) {
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
            return StubServers.Response.text(404, "Not found\n");
        }
        return StubServers.Response.file(dataDir.resolve("media").resolve(name));
    }

    // ------------------------------------------------------------------ small helpers

    private JsonObject find(String key, String idKey, String id) {
        if (id == null) return null;
        for (JsonElement element : data.getAsJsonArray(key)) {
            JsonObject item = element.getAsJsonObject();
            if (str(item, idKey, "").equals(id.trim())) return item;
        }
        return null;
    }

    static String str(JsonObject object, String key, String fallback) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) return fallback;
        if (value.isJsonPrimitive()) {
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            return primitive.isNumber() ? primitive.getAsNumber().toString() : primitive.getAsString();
        }
        return value.toString();
    }

    static int parseInt(String text, int fallback) {
        if (text == null) return fallback;
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double rating5(JsonObject item) {
        try {
            return Math.round(Double.parseDouble(str(item, "rating", "0")) * 5.0) / 10.0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String hms(int seconds) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private String format(String pattern, long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format.format(new Date(millis));
    }

    private static String xmltvTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis)) + " +0000";
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String encodePath(String text) {
        return java.net.URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
