// Stand-in school server: Recorded and micro courses, subjects, categories and search.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import schoolserver.SchoolServer.Fail;

import static schoolserver.SchoolServer.str;

class VodRoutes {
    static void register(SchoolServer s) {
        s.route("data/cache/subject_main.json", req -> {
            JsonObject out = new JsonObject();
            out.add("subject_main", s.table("subject_main"));
            return out;
        });
        s.route("demand/course/index", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("demand_courses")) {
                JsonObject o = e.getAsJsonObject();
                if (req.str("dc_subject_id").isEmpty() || req.str("dc_subject_id").equals(str(o, "dc_subject_id"))) {
                    rows.add(withUrls(s, o, "dc_"));
                }
            }
            return req.page(rows);
        });
        s.route("demand/course/detail", req -> view(s, req, "demand_courses", "dc_"));
        for (JsonElement e : s.table("demand_courses")) {
            for (JsonElement f : e.getAsJsonObject().getAsJsonArray("file")) {
                String url = str(f.getAsJsonObject(), "file_url");
                s.route(url, req -> CourseRoutes.pdf("Courseware " + url.replaceAll(".*/", "")));
            }
        }
        s.route("micro/course/detail", req -> view(s, req, "micro_courses", "mc_"));
        s.route("txwx/micro_course/index", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("micro_courses")) {
                JsonObject o = e.getAsJsonObject();
                boolean in = true;
                for (int level = 1; level <= 5; level++) {
                    String id = req.str("tc_id" + level);
                    in &= id.isEmpty() || o.has("tc_id" + level) && id.equals(o.get("tc_id" + level).getAsString());
                }
                if (in) rows.add(withUrls(s, o, "mc_"));
            }
            JsonObject out = req.page(rows);
            out.add("txwx_cate_cache_timestamp", s.db.get("txwx_cate_cache_timestamp"));
            return out;
        });
        s.route("data/cache/txwx_cate_timestamp.json",
                req -> s.db.get("txwx_cate_cache_timestamp").getAsString().getBytes(StandardCharsets.UTF_8));
        s.route("data/cache/txwx_cate.json", req -> cates(s, "0").toString().getBytes(StandardCharsets.UTF_8));
        s.route("search/lesson/index", req -> {
            JsonArray rows = new JsonArray();
            String[][] kinds = {{"1", "live_courses", "lc_"}, {"2", "demand_courses", "dc_"}, {"3", "micro_courses", "mc_"},
                    {"4", "family_courses", "he_"}};
            for (String[] kind : kinds) {
                if (!req.str("sl_key_type").isEmpty() && !req.str("sl_key_type").equals(kind[0])) continue;
                for (JsonElement e : s.table(kind[1])) {
                    JsonObject o = withUrls(s, e.getAsJsonObject(), kind[2]), row = new JsonObject();
                    row.addProperty("sl_key_type", kind[0]);
                    for (String f : new String[]{"id", "title", "img", "video", "abstract", "teacher"}) row.add(f, o.get(kind[2] + f));
                    row.add("demand_num", o.get(kind[2] + ("lc_".equals(kind[2]) ? "choose_num" : "demand_num")));
                    for (String f : new String[]{"create_dateline_format", "exam_id"}) row.add(f, o.get(f));
                    if ("1".equals(kind[0])) live(s, req, o, row);
                    if ((str(row, "title") + str(row, "teacher")).contains(req.str("keyword"))) rows.add(row);
                }
            }
            return req.page(rows);
        });
    }

    /** A live course's state by the clock, and whether the user asking has booked it (as the live list shows them). */
    private static void live(SchoolServer s, SchoolServer.Req req, JsonObject course, JsonObject row) throws Fail {
        long now = System.currentTimeMillis() / 1000;
        boolean ended = now > course.get("lc_end_time").getAsLong(), booked = false;
        for (JsonElement e : s.table("live_choices")) {
            JsonObject c = e.getAsJsonObject();
            booked |= str(c, "lc_id").equals(str(course, "lc_id")) && str(c, "user_id").equals(str(req.user(), "user_id"));
        }
        row.addProperty("lc_open_status", now < course.get("lc_start_time").getAsLong() ? "2" : ended ? "3" : "1");
        row.addProperty("lc_choose_status", booked ? "2" : ended ? "0" : "1");
    }

    /** Opens a course: counts the view and returns the course as it was before it. */
    private static JsonObject view(SchoolServer s, SchoolServer.Req req, String table, String p) throws Fail {
        JsonObject row = s.find(table, p + "id", req.str("id"));
        if (row == null) throw new Fail("课程不存在");
        JsonObject out = withUrls(s, row, p);
        row.addProperty(p + "demand_num", String.valueOf(row.get(p + "demand_num").getAsInt() + 1));
        return out;
    }

    /** A copy of a course row whose video and file addresses are absolute on this server. */
    private static JsonObject withUrls(SchoolServer s, JsonObject row, String p) {
        JsonObject o = row.deepCopy();
        absolute(s, o, p + "video");
        if (o.has("file")) {
            for (JsonElement f : o.getAsJsonArray("file")) absolute(s, f.getAsJsonObject(), "file_url");
        }
        return o;
    }

    private static void absolute(SchoolServer s, JsonObject o, String key) {
        if (!str(o, key).isEmpty() && !str(o, key).contains("://")) o.addProperty(key, s.url() + str(o, key));
    }

    /** The categories under a parent as the app's cache file holds them: id → category with its children. */
    private static JsonObject cates(SchoolServer s, String pid) {
        JsonObject map = new JsonObject();
        for (JsonElement e : s.table("micro_cates")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("tc_pid").getAsString().equals(pid)) continue;
            JsonObject cate = o.deepCopy();
            cate.addProperty("path_level", o.get("tc_level").getAsInt());
            cate.add("children", cates(s, o.get("tc_id").getAsString()));
            map.add(o.get("tc_id").getAsString(), cate);
        }
        return map;
    }
}
