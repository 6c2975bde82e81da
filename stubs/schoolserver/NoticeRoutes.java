// Stand-in school server: Notices: lists, detail, my messages, new notices.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Predicate;

import schoolserver.SchoolServer.Fail;

class NoticeRoutes {
    static void register(SchoolServer s) {
        s.route("teaching/notice/main/area", req -> {
            req.user();
            return list(s, req, n -> scope(n, "area"));
        });
        s.route("teaching/notice/main/region", req -> {
            JsonPrimitive school = new JsonPrimitive(req.user().get("sm_id").getAsString());
            return list(s, req, n -> {
                JsonObject region = scope(n, "region") ? s.find("notice_regions", "nr_id", n.get("nr_id").getAsString()) : null;
                return region != null && region.getAsJsonArray("sm_ids").contains(school);
            });
        });
        s.route("teaching/notice/main/school", req -> {
            String school = req.user().get("sm_id").getAsString();
            return list(s, req, n -> scope(n, "school") && n.get("sm_id").getAsString().equals(school));
        });
        s.route("teaching/notice/main/send_my", req -> {
            req.user();
            return list(s, req, n -> n.get("user_id").getAsString().equals(req.str("user_id")));
        });
        s.route("teaching/notice/main/detail", req -> {
            req.user();
            JsonObject n = s.find("notice_mains", "nm_id", req.str("id"));
            if (n == null) throw new Fail("通知不存在");
            return shown(s, n);
        });
        // The app sends no scope: a new notice goes to the author's school.
        s.route("teaching/notice/main/add", req -> {
            JsonObject user = req.user(), in = req.obj("notice_main");
            String title = in.has("nm_title") ? in.get("nm_title").getAsString().trim() : "";
            if (title.isEmpty()) throw new Fail("请输入通知标题");
            int id = 0;
            for (JsonElement e : s.table("notice_mains")) id = Math.max(id, e.getAsJsonObject().get("nm_id").getAsInt());
            JsonObject n = new JsonObject();
            n.addProperty("nm_id", String.valueOf(id + 1));
            n.addProperty("nm_title", title);
            for (String k : new String[]{"nm_brief", "nm_content", "nm_nrl"}) n.addProperty(k, in.has(k) ? in.get(k).getAsString() : "");
            n.addProperty("nm_img", "");
            n.addProperty("nm_scope", "school");
            n.add("sm_id", user.get("sm_id"));
            n.add("user_id", user.get("user_id"));
            n.addProperty("create_dateline", System.currentTimeMillis() / 1000);
            s.table("notice_mains").add(n);
            return n.get("nm_id").getAsString();
        });
    }

    private static boolean scope(JsonObject n, String scope) {
        return n.get("nm_scope").getAsString().equals(scope);
    }

    /** One page of the notices that pass the filter, newest first; the app reads the rows as the data. */
    private static JsonArray list(SchoolServer s, SchoolServer.Req req, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.table("notice_mains")) {
            if (filter.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        }
        found.sort(Comparator.comparingLong((JsonObject n) -> n.get("create_dateline").getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject n : found) rows.add(shown(s, n));
        return req.page(rows).getAsJsonArray("page_data");
    }

    /** A notice with its author's name, its scope as type label, and its date. */
    private static JsonObject shown(SchoolServer s, JsonObject n) {
        JsonObject o = n.deepCopy();
        JsonObject author = s.find("users", "user_id", n.get("user_id").getAsString());
        o.addProperty("user_realname", author == null ? "" : author.get("user_realname").getAsString());
        String scope = n.get("nm_scope").getAsString();
        o.addProperty("nm_type", scope.equals("area") ? "市级通知" : scope.equals("region") ? "片区通知" : "学校通知");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        o.addProperty("create_dateline_format", format.format(n.get("create_dateline").getAsLong() * 1000));
        return o;
    }
}
