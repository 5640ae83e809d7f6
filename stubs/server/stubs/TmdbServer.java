// Stand-in for The Movie Database: the API http://api.themoviedb.org/3/ (person/{id} as the app asks it:
// ?api_key=&append_to_response=images&language=xx, read into tmdb/models/TMDBCastPersonResponse; also
// movie/{id}, tv/{id} with append_to_response=credits,videos and search/movie|tv?query=, in TMDB's shapes)
// and its picture host image.tmdb.org/t/p/{size}{file_path}; from stubs/data/tmdb.json. Any api_key is
// accepted, also the empty one the app sends.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class TmdbServer implements StubServers.Server {

    private final Path dataDir;
    private final JsonObject data;

    TmdbServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        data = StubServers.readJson(dataDir.resolve("tmdb.json"));
    }

    @Override
    public List<String> hosts() {
        List<String> hosts = new ArrayList<>();
        for (JsonElement host : data.getAsJsonArray("hosts")) hosts.add(host.getAsString());
        return hosts;
    }

    @Override
    public List<Integer> ports() {
        return List.of(80);
    }

    @Override
    public StubServers.Response handle(StubServers.Request r) {
        if (r.host.startsWith("image.")) return image(r.path);
        String[] parts = r.path.split("/");
        // "", "3", kind, id
        if (parts.length != 4 || !parts[1].equals("3")) return notFound();
        String language = r.param("language") == null ? "en" : r.param("language");
        List<String> append = Arrays.asList(
                (r.param("append_to_response") == null ? "" : r.param("append_to_response")).split(","));
        // Only person, movie and tv details and the movie and tv searches are answered here; any
        // other TMDB path, even one the real API has, gets the status_code 34 not-found answer.
        if (parts[2].equals("search")) {
            if (!parts[3].equals("movie") && !parts[3].equals("tv")) return notFound();
            return search(parts[3], r.param("query"), language);
        }
        JsonObject item;
        switch (parts[2]) {
            case "person":
                item = byId("people", parts[3]);
                return item == null ? notFound() : StubServers.Response.json(person(item, language, append));
            case "movie":
            case "tv":
                item = byId(parts[2].equals("movie") ? "movies" : "tv", parts[3]);
                return item == null ? notFound() : StubServers.Response.json(title(parts[2], item, language, append, true));
            default:
                return notFound();
        }
    }

    private JsonObject person(JsonObject person, String language, List<String> append) {
        JsonObject out = new JsonObject();
        // Unlike TMDB, adult is always false, also_known_as is always empty, deathday and homepage
        // are always null and imdb_id is always empty, whatever the person's data holds.
        out.addProperty("adult", false);
        out.add("also_known_as", new JsonArray());
        out.addProperty("biography", text(person, "biography", language));
        out.add("birthday", value(person, "birthday"));
        out.add("deathday", JsonNull.INSTANCE);
        out.add("gender", value(person, "gender"));
        out.add("homepage", JsonNull.INSTANCE);
        out.add("id", person.get("id"));
        out.addProperty("imdb_id", "");
        out.add("known_for_department", value(person, "known_for_department"));
        out.add("name", value(person, "name"));
        out.add("place_of_birth", value(person, "place_of_birth"));
        out.add("popularity", value(person, "popularity"));
        out.add("profile_path", value(person, "profile_path"));
        if (append.contains("images")) {
            JsonArray profiles = new JsonArray();
            if (person.has("profiles")) {
                for (JsonElement path : person.getAsJsonArray("profiles")) {
                    JsonObject profile = new JsonObject();
                    // Every profile image is given the same 120 by 180 size, a 0.667 ratio and no
                    // votes, while TMDB reports each image's own dimensions and votes.
                    profile.addProperty("aspect_ratio", 0.667);
                    profile.addProperty("height", 180);
                    profile.add("iso_639_1", JsonNull.INSTANCE);
                    profile.add("file_path", path);
                    profile.addProperty("vote_average", 0);
                    profile.addProperty("vote_count", 0);
                    profile.addProperty("width", 120);
                    profiles.add(profile);
                }
            }
            JsonObject images = new JsonObject();
            images.add("profiles", profiles);
            out.add("images", images);
        }
        return out;
    }

    /** A movie or tv show: its details, with credits and videos when asked for. */
    private JsonObject title(String kind, JsonObject item, String language, List<String> append, boolean full) {
        boolean movie = kind.equals("movie");
        JsonObject out = new JsonObject();
        out.addProperty("adult", false);
        out.add("backdrop_path", value(item, "backdrop_path"));
        out.add("id", item.get("id"));
        // Unlike TMDB, every title has original_language "en", popularity 10.0 and vote_count 100.
        // Status is always "Released" for a movie or "Ended" for a show, and the tagline is always
        // empty.
        out.addProperty("original_language", "en");
        String name = XtreamPanel.str(item, movie ? "title" : "name", "");
        out.addProperty(movie ? "original_title" : "original_name", name);
        out.addProperty(movie ? "title" : "name", name);
        out.addProperty("overview", text(item, "overview", language));
        out.addProperty("popularity", 10.0);
        out.add("poster_path", value(item, "poster_path"));
        out.add(movie ? "release_date" : "first_air_date", value(item, movie ? "release_date" : "first_air_date"));
        out.add("vote_average", value(item, "vote_average"));
        out.addProperty("vote_count", 100);
        if (!full) {
            JsonArray genreIds = new JsonArray();
            if (item.has("genres")) {
                for (JsonElement genre : item.getAsJsonArray("genres")) genreIds.add(genre.getAsJsonObject().get("id"));
            }
            out.add("genre_ids", genreIds);
            return out;
        }
        out.add("genres", item.has("genres") ? item.get("genres") : new JsonArray());
        out.add("homepage", value(item, "homepage"));
        out.addProperty("status", movie ? "Released" : "Ended");
        out.addProperty("tagline", "");
        if (movie) {
            out.add("runtime", value(item, "runtime"));
            out.addProperty("video", false);
        } else {
            out.add("episode_run_time", item.has("episode_run_time") ? item.get("episode_run_time") : new JsonArray());
        }
        if (append.contains("credits")) {
            JsonArray cast = new JsonArray();
            int order = 0;
            if (item.has("cast")) {
                for (JsonElement element : item.getAsJsonArray("cast")) {
                    JsonObject role = element.getAsJsonObject();
                    JsonObject person = byId("people", XtreamPanel.str(role, "id", ""));
                    if (person == null) continue;
                    JsonObject member = credit(person);
                    member.add("character", value(role, "character"));
                    member.addProperty("credit_id", "c" + item.get("id") + "_" + order);
                    member.addProperty("order", order++);
                    cast.add(member);
                }
            }
            JsonArray crew = new JsonArray();
            if (item.has("directors")) {
                for (JsonElement id : item.getAsJsonArray("directors")) {
                    JsonObject person = byId("people", id.getAsString());
                    if (person == null) continue;
                    JsonObject member = credit(person);
                    member.addProperty("department", "Directing");
                    member.addProperty("job", "Director");
                    crew.add(member);
                }
            }
            JsonObject credits = new JsonObject();
            credits.add("cast", cast);
            credits.add("crew", crew);
            out.add("credits", credits);
        }
        if (append.contains("videos")) {
            JsonArray results = new JsonArray();
            if (item.has("videos")) {
                for (JsonElement element : item.getAsJsonArray("videos")) {
                    JsonObject video = element.getAsJsonObject();
                    JsonObject result = new JsonObject();
                    // Every video is reported as an official YouTube trailer in English for the US
                    // at 1080, whatever it is on TMDB.
                    result.addProperty("iso_639_1", "en");
                    result.addProperty("iso_3166_1", "US");
                    result.add("name", value(video, "name"));
                    result.add("key", value(video, "key"));
                    result.addProperty("site", "YouTube");
                    result.addProperty("size", 1080);
                    result.addProperty("type", "Trailer");
                    result.addProperty("official", true);
                    result.addProperty("id", "v" + XtreamPanel.str(video, "key", ""));
                    results.add(result);
                }
            }
            JsonObject videos = new JsonObject();
            videos.add("results", results);
            out.add("videos", videos);
        }
        return out;
    }

    private static JsonObject credit(JsonObject person) {
        JsonObject member = new JsonObject();
        member.addProperty("adult", false);
        member.add("gender", value(person, "gender"));
        member.add("id", person.get("id"));
        member.add("known_for_department", value(person, "known_for_department"));
        member.add("name", value(person, "name"));
        member.add("original_name", value(person, "name"));
        member.add("popularity", value(person, "popularity"));
        member.add("profile_path", value(person, "profile_path"));
        return member;
    }

    private StubServers.Response search(String kind, String query, String language) {
        JsonArray results = new JsonArray();
        // Matching is a case-insensitive substring test on the title or name only. All matches
        // come back in data order on a single page, where TMDB ranks its results and splits them
        // into pages of 20.
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (!needle.isEmpty()) {
            for (JsonElement element : data.getAsJsonArray(kind.equals("movie") ? "movies" : "tv")) {
                JsonObject item = element.getAsJsonObject();
                String name = XtreamPanel.str(item, kind.equals("movie") ? "title" : "name", "");
                if (name.toLowerCase(Locale.ROOT).contains(needle)) {
                    results.add(title(kind, item, language, List.of(), false));
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("page", 1);
        out.add("results", results);
        out.addProperty("total_pages", 1);
        out.addProperty("total_results", results.size());
        return StubServers.Response.json(out);
    }

    private StubServers.Response image(String path) {
        // /t/p/{size}{file_path}
        String[] parts = path.split("/", 5);
        // The size segment is never read, so every size gives the same stored file, while TMDB's
        // image host serves a picture scaled to the size asked for.
        if (parts.length != 5 || !parts[1].equals("t") || !parts[2].equals("p")) return notFound();
        JsonObject images = data.getAsJsonObject("images");
        JsonElement file = images == null ? null : images.get("/" + parts[4]);
        if (file == null) return StubServers.Response.text(404, "Not found\n");
        return StubServers.Response.file(dataDir.resolve("media").resolve(file.getAsString()));
    }

    private JsonObject byId(String key, String id) {
        for (JsonElement element : data.getAsJsonArray(key)) {
            JsonObject item = element.getAsJsonObject();
            if (XtreamPanel.str(item, "id", "").equals(id)) return item;
        }
        return null;
    }

    /** A text given either plainly or per language ({"en": .., "de": ..}; en is the fallback). */
    private static String text(JsonObject item, String key, String language) {
        JsonElement value = item.get(key);
        if (value == null || value.isJsonNull()) return "";
        if (!value.isJsonObject()) return value.getAsString();
        JsonObject texts = value.getAsJsonObject();
        String lang = language.length() >= 2 ? language.substring(0, 2).toLowerCase(Locale.ROOT) : "en";
        JsonElement text = texts.has(lang) ? texts.get(lang) : texts.get("en");
        return text == null ? "" : text.getAsString();
    }

    private static JsonElement value(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null ? JsonNull.INSTANCE : value;
    }

    private static StubServers.Response notFound() {
        JsonObject out = new JsonObject();
        out.addProperty("success", false);
        out.addProperty("status_code", 34);
        out.addProperty("status_message", "The resource you requested could not be found.");
        return StubServers.Response.json(404, out);
    }
}
