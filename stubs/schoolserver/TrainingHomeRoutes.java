// Stand-in school server: The training home page: slider, categories, notices on it, counters, web details.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import schoolserver.SchoolServer.Fail;

class TrainingHomeRoutes {
    static void register(SchoolServer s) {
        s.route("teaching/content/info/homeslider", req -> req.page(infos(s, "info_slider", "1")));
        s.route("teaching/content/cate/home", req -> req.page(s.table("content_cates")));
        s.route("teaching/content/info/homeinfo", req -> req.page(infos(s, "info_cateid", req.str("info_cateid"))));
        s.route("teaching/content/info/detail", req -> {
            JsonObject info = s.find("content_infos", "info_id", req.str("id"));
            if (info == null) throw new Fail("内容不存在");
            return shown(s, info, false);
        });
        // 培训人次 = bookings, 参训老师 = the teachers who booked, 课程数 and 课程资源 = the training tables
        s.route("teaching/content/info/statnum", req -> {
            Set<String> teachers = new HashSet<>();
            for (JsonElement e : s.table("teaching_users")) teachers.add(e.getAsJsonObject().get("tu_user_name").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("peixunrencishu", String.valueOf(s.table("teaching_users").size()));
            o.addProperty("kechengshu", String.valueOf(s.table("teaching_schedules").size()));
            o.addProperty("canxunlaoshi", String.valueOf(teachers.size()));
            o.addProperty("kechengziyuan", String.valueOf(s.table("file_infos").size()));
            return o;
        });
        s.route("teaching/index/index/detail", req -> {
            JsonObject item = s.find("index_details", "id", req.str("id"));
            if (item == null) throw new Fail("内容不存在");
            return item;
        });
    }

    /** The articles whose key holds the value (all of them for an empty value), as lists show them. */
    private static JsonArray infos(SchoolServer s, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.table("content_infos")) {
            JsonObject o = e.getAsJsonObject();
            if (value.isEmpty() || o.get(key).getAsString().equals(value)) rows.add(shown(s, o, true));
        }
        return rows;
    }

    /** An article with its page address on this server; in lists its content is the plain text. */
    private static JsonObject shown(SchoolServer s, JsonObject info, boolean brief) {
        JsonObject o = info.deepCopy();
        String url = o.get("url").getAsString();
        if (!url.isEmpty()) o.addProperty("url", s.url() + url);
        if (brief) o.addProperty("content", o.get("content").getAsString().replaceAll("<[^>]*>", ""));
        return o;
    }
}
