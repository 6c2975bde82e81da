// Stand-in school server: the endpoints the app calls, grouped by job.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import schoolserver.SchoolServer.Fail;

class Routes {
    static void register(SchoolServer s) {
        account(s);
        AccountRoutes.register(s);
        CourseRoutes.register(s);
        VodRoutes.register(s);
        MyRoutes.register(s);
        TrainingHomeRoutes.register(s);
        TrainingRoutes.register(s);
        NoticeRoutes.register(s);
        OpenRoutes.register(s);
    }

    /** Sign-in and the app update. */
    static void account(SchoolServer s) {
        s.route("user/main/login", req -> {
            JsonObject user = s.find("users", "user_name", req.str("user_name"));
            if (user == null || !user.get("user_password").getAsString().equals(req.str("user_password"))) {
                throw new Fail("用户名或密码错误");
            }
            JsonObject out = user.deepCopy();
            out.remove("user_password");
            out.addProperty("token", s.issueToken(user));
            JsonArray roles = new JsonArray();
            for (JsonElement code : user.getAsJsonArray("role_system")) {
                roles.add(s.find("roles", "code", code.getAsString()));
            }
            out.add("role_system", roles);
            return out;
        });
        s.route("update_android", req -> {
            JsonObject update = s.db.getAsJsonObject("app_update").deepCopy();
            update.addProperty("url", s.url() + update.get("url").getAsString());
            return update;
        });
    }
}
