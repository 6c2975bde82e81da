// Stand-in school server: the open platform's gateway (access tokens and the forwarded calls) for valritia.open.OpenApi.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class OpenRoutes {
    static void register(SchoolServer s) {
        s.route("apigateway/getAccessToken", req -> {
            JsonObject app = s.find("open_apps", "appid", req.str("appid"));
            JsonObject out = new JsonObject();
            if (app == null || !hmacSha1(req.str("appid") + app.get("key").getAsString() + req.str("timestamp"),
                    app.get("key").getAsString()).equals(req.str("keyinfo"))) {
                out.addProperty("code", "100002");
                out.addProperty("msg", "appid 或 keyinfo 校验失败");
                return new SchoolServer.Raw(out.toString());
            }
            JsonObject token = new JsonObject();
            token.addProperty("accessToken", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("appid", req.str("appid"));
            s.table("open_tokens").add(token);
            out.addProperty("code", "000000");
            out.add("tokenInfo", token);
            return new SchoolServer.Raw(out.toString());
        });
        // A forwarded service: POST leaves a message for the token's app, GET lists that app's messages (filtered by its query).
        s.route("open/api/message", req -> {
            JsonObject token = s.find("open_tokens", "accessToken", req.str("accessToken"));
            JsonObject out = new JsonObject();
            if (token == null) {
                out.addProperty("code", "100003");
                out.addProperty("msg", "accessToken 无效");
                return new SchoolServer.Raw(out.toString());
            }
            String appid = token.get("appid").getAsString();
            if ("POST".equals(req.method)) {
                JsonObject message = req.in.deepCopy();
                message.remove("accessToken");
                message.addProperty("appid", appid);
                s.table("open_messages").add(message);
            }
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.table("open_messages")) {
                boolean match = e.getAsJsonObject().get("appid").getAsString().equals(appid);
                // GET's other query parameters filter the list by the message's fields.
                if ("GET".equals(req.method)) {
                    for (String key : req.in.keySet()) {
                        match &= key.equals("accessToken") || req.str(key).equals(SchoolServer.str(e.getAsJsonObject(), key));
                    }
                }
                if (match) mine.add(e);
            }
            out.addProperty("code", "000000");
            out.add("data", mine);
            return new SchoolServer.Raw(out.toString());
        });
    }

    private static String hmacSha1(String text, String key) throws SchoolServer.Fail {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new SchoolServer.Fail(e.getMessage());
        }
    }
}
