// Stand-in school server: Password reset, feedback and the app update download (the account jobs).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import schoolserver.SchoolServer.Fail;

class AccountRoutes {
    static void register(SchoolServer s) {
        s.route("user/main/check_userinfo", req -> {
            JsonObject user = identify(s, req);
            JsonObject template = new JsonObject();
            template.addProperty("user_password_role", s.db.get("password_rule").getAsString());
            JsonObject main = new JsonObject();
            main.add("user_name", user.get("user_name"));
            main.add("user_realname", user.get("user_realname"));
            JsonObject out = new JsonObject();
            out.add("template", template);
            out.add("user_id", user.get("user_id"));
            out.add("user_main", main);
            return out;
        });
        s.route("user/main/reset_user_password", req -> {
            JsonObject user = identify(s, req);
            String password = req.str("user_main[user_password]");
            if (!password.matches("(?=.*[A-Za-z])(?=.*\\d).{6,16}")) throw new Fail(s.db.get("password_rule").getAsString());
            user.addProperty("user_password", password);
            return new JsonObject();
        });
        s.route("common/sjzd/option", req -> {
            JsonArray option = new JsonArray();
            for (JsonElement e : s.table("sjzd_options")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("cs_code").getAsString().equals(req.str("cs_code"))) option.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("option", option);
            return out;
        });
        s.route("txwx/wtfk/add", req -> {
            String content = req.str("txwx_wtfk[tw_content]").trim(), contact = req.str("txwx_wtfk[tw_contact]").trim();
            if (content.isEmpty() || contact.isEmpty()) throw new Fail("请填写反馈内容和联系方式");
            JsonArray rows = s.table("feedback");
            JsonObject row = new JsonObject();
            row.addProperty("tw_id", String.valueOf(rows.size() + 1));
            row.addProperty("tw_content", content);
            row.addProperty("tw_contact", contact);
            row.addProperty("tw_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            rows.add(row);
            return row;
        });
        s.route("download/microclass.apk", req -> apk(s.db.getAsJsonObject("app_update").get("version").getAsString()));
    }

    /** The user whose user name and real name the form gives; the client query is required. */
    private static JsonObject identify(SchoolServer s, SchoolServer.Req req) throws Fail {
        if (!req.str("client").matches("apad|aphone")) throw new Fail("客户端类型错误");
        JsonObject user = s.find("users", "user_name", req.str("user_main[user_name]"));
        if (user == null || !user.get("user_realname").getAsString().equals(req.str("user_main[user_realname]"))) {
            throw new Fail("用户名与真实姓名不匹配");
        }
        return user;
    }

    /** A small APK-like zip of the given version. */
    private static byte[] apk(String version) throws Fail {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("AndroidManifest.xml");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(("<manifest package=\"com.ixveria.microclass\" android:versionCode=\"" + version + "\"/>")
                    .getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new Fail(e.getMessage());
        }
        return bytes.toByteArray();
    }
}
