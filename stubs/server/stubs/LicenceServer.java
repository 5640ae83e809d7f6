// Stand-in for the maker's licence service, a Firestore document read over REST
// (app/network/ApiEndpoints.getFirebaseUser: GET .../clients/YOUR_CLIENT_ID?key=, read by
// app/util/CastStatusChecker). It always refuses: the client document carries status "2" (CastStatusChecker:
// "2" = removed, it sets isRemoved and statusChecked); anything else on the host is Firestore's 403.
package stubs;

import com.google.gson.JsonObject;

import java.util.List;

final class LicenceServer implements StubServers.Server {

    @Override
    public List<String> hosts() {
        return List.of("firestore.googleapis.com");
    }

    @Override
    public List<Integer> ports() {
        return List.of(80);
    }

    @Override
    public StubServers.Response handle(StubServers.Request r) {
        int at = r.path.lastIndexOf("clients/");
        String client = at < 0 ? "" : r.path.substring(at + "clients/".length());
        if (!r.method.equals("GET") || client.isEmpty() || client.contains("/")) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 403);
            error.addProperty("message", "Missing or insufficient permissions.");
            error.addProperty("status", "PERMISSION_DENIED");
            JsonObject answer = new JsonObject();
            answer.add("error", error);
            return StubServers.Response.json(403, answer);
        }
        JsonObject status = new JsonObject();
        status.addProperty("stringValue", "2");
        JsonObject fields = new JsonObject();
        fields.add("status", status);
        JsonObject answer = new JsonObject();
        answer.addProperty("name", "projects/stand-in/databases/(default)/documents/clients/" + client);
        answer.add("fields", fields);
        answer.addProperty("createTime", "2024-01-01T00:00:00.000000Z");
        answer.addProperty("updateTime", "2024-01-01T00:00:00.000000Z");
        return StubServers.Response.json(answer);
    }
}
