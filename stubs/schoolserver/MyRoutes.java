// Stand-in school server: The 我 tab: contact and about pages, password change, subject choice.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Random;

import schoolserver.SchoolServer.Fail;

class MyRoutes {
    static void register(SchoolServer s) {
        for (String id : new String[]{"1", "2"}) {
            s.route("content/info/detail/" + id, req -> {
                JsonObject page = s.find("content_pages", "id", id);
                if (page == null) throw new Fail("内容不存在");
                return page;
            });
        }
        s.route("sms/main/send", req -> {
            String phone = str(req.obj("sms_main"), "sms_phone");
            if (s.find("users", "user_phone", phone) == null) throw new Fail("手机号未注册");
            JsonArray rows = s.table("sms_codes");
            JsonObject row = new JsonObject();
            row.addProperty("sms_id", String.valueOf(rows.size() + 1));
            row.addProperty("sms_phone", phone);
            row.addProperty("sms_code", String.format("%06d", new Random().nextInt(1000000)));
            rows.add(row);
            JsonObject out = new JsonObject();
            out.add("sms_id", row.get("sms_id"));
            return out;
        });
        s.route("user/main/reset_my_password", req -> {
            JsonObject user = req.user(), main = req.obj("user_main");
            String pwd = str(main, "user_password_new");
            if (!user.get("user_password").getAsString().equals(str(main, "user_password_old"))) throw new Fail("旧密码错误");
            if (pwd.length() < 6) throw new Fail("新密码不能少于6位");
            user.addProperty("user_password", pwd);
            return new JsonObject();
        });
        s.route("special_course/index/cate", req -> {
            req.user();
            JsonArray periods = new JsonArray();
            for (JsonElement e : s.table("subject_periods")) {
                JsonObject period = e.getAsJsonObject().deepCopy();
                period.add("type1", subjects(s, period.get("id").getAsString()));
                periods.add(period);
            }
            JsonObject out = new JsonObject();
            out.add("type2", periods);
            return out;
        });
        s.route("special_course/index/cate_user", req -> {
            JsonObject user = s.find("users", "user_id", req.str("user_id"));
            if (user == null) throw new Fail("用户不存在");
            if (s.find("subject_periods", "id", req.str("type2")) == null) throw new Fail("请选择学段");
            JsonArray own = subjects(s, req.str("type2"));
            for (String id : req.str("type1").split(",")) {
                boolean found = false;
                for (JsonElement e : own) found |= e.getAsJsonObject().get("id").getAsString().equals(id);
                if (!found) throw new Fail("请选择学科");
            }
            JsonObject row = s.find("user_subjects", "user_id", req.str("user_id"));
            if (row == null) s.table("user_subjects").add(row = new JsonObject());
            row.addProperty("user_id", req.str("user_id"));
            row.addProperty("type2", req.str("type2"));
            row.add("type1", s.gson.toJsonTree(Arrays.asList(req.str("type1").split(","))));
            user.addProperty("selectSubject", true);
            return new JsonObject();
        });
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** The subjects of a period, as the app's KeMuBean reads them. */
    static JsonArray subjects(SchoolServer s, String period) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("subjects")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("period_id").getAsString().equals(period)) {
                JsonObject k = new JsonObject();
                k.add("id", o.get("id"));
                k.add("name", o.get("name"));
                out.add(k);
            }
        }
        return out;
    }
}
