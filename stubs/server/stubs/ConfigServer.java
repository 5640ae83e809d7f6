// Stand-in for the maker's app-config server http://xtremeapps.ch/altvxtream/api/ (its address is Base64 in
// app/repository/LogRepositoryImp.jsonPN). GET RTX.php answers the AppUpdateDataModel JSON
// (com/velbevel/devplayer/models): dns (the panel list, comma-joined and "encrypted" = Base64, which the app's
// decrypt stand-in stubs/java/com/rtx/rebrand/mXtrem reads back), apkUrl, versionName, versionCode; from
// stubs/data/config.json.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class ConfigServer implements StubServers.Server {

    private final JsonObject data;

    ConfigServer(Path dataDir) throws IOException {
        data = StubServers.readJson(dataDir.resolve("config.json"));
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
        String base = data.get("path").getAsString();
        if (!r.path.equals(base + "RTX.php")) return StubServers.Response.text(404, "Not found\n");
        JsonObject app = data.getAsJsonObject("app");
        List<String> dns = new ArrayList<>();
        for (JsonElement entry : app.getAsJsonArray("dns")) dns.add(entry.getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("dns",
                Base64.getEncoder().encodeToString(String.join(",", dns).getBytes(StandardCharsets.UTF_8)));
        answer.addProperty("apkUrl", XtreamPanel.str(app, "apkUrl", ""));
        answer.addProperty("versionName", XtreamPanel.str(app, "versionName", ""));
        answer.addProperty("versionCode", XtreamPanel.parseInt(XtreamPanel.str(app, "versionCode", "1"), 1));
        return StubServers.Response.json(answer);
    }
}
