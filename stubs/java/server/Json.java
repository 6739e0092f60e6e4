// Stand-in for the app's backend (not part of the app): JSON envelopes shared by the areas.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** The envelope every endpoint answers in: statusCode, errors, result. */
public final class Json {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Thrown by a handler to answer with an error status. */
    public static final class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private Json() {}

    public static Router.Reply ok(JsonElement result) {
        JsonObject body = envelope(200, "OK");
        body.add("result", result == null ? JsonNull.INSTANCE : result);
        return new Router.Reply(200, body);
    }

    public static Router.Reply ok(Object result) {
        return ok(GSON.toJsonTree(result));
    }

    public static Router.Reply error(int status, String message) {
        JsonObject body = envelope(status, message);
        JsonObject error = new JsonObject();
        error.addProperty("code", String.valueOf(status));
        error.addProperty("message", message);
        body.getAsJsonArray("errors").add(error);
        body.add("result", JsonNull.INSTANCE);
        return new Router.Reply(status, body);
    }

    /** A plain body without the envelope (the sign-in service's token answers). */
    public static Router.Reply raw(JsonElement body) {
        return new Router.Reply(200, body);
    }

    private static JsonObject envelope(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", String.valueOf(status));
        body.addProperty("statusMessage", message);
        body.addProperty("statusCodeMessage", message);
        body.addProperty("message", message);
        body.addProperty("success", status < 400);
        body.addProperty("http_status", status);
        body.add("errors", new JsonArray());
        return body;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
