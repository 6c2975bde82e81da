// Stand-in school server: Trainings: schedule, booking, resources, favourites, sign-in, attendance and statistics.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import schoolserver.SchoolServer.Fail;

import static schoolserver.SchoolServer.str;

class TrainingRoutes {
    /** A live viewer seen within this many seconds counts as online now. */
    private static final long ONLINE = 600;

    static void register(SchoolServer s) {
        s.route("teaching/data/cache/study_period.json", req -> {
            JsonObject o = new JsonObject();
            o.add("study_period", s.table("study_period"));
            return o;
        });
        s.route("teaching/notice/main/school_main", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("school_main")) {
                JsonObject o = e.getAsJsonObject(), r = new JsonObject();
                r.add("sm_id", o.get("sm_id"));
                r.add("sm_name", o.get("sm_name"));
                rows.add(r);
            }
            JsonObject out = new JsonObject();
            out.add("school_main", rows);
            return out;
        });
        s.route("teaching/teaching/schedule/index", req -> {
            JsonObject user = req.str("token").isEmpty() ? null : req.user();
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("teaching_schedules")) {
                JsonObject t = e.getAsJsonObject();
                boolean hit = str(t, "ts_title").contains(req.str("keyword")) || str(t, "ts_teacher").contains(req.str("keyword"));
                if (hit && filtered(req, t, "ts_type", "study_period", "subject_id", "sm_id")) rows.add(course(s, t, user));
            }
            return req.page(rows);
        });
        s.route("teaching/teaching/schedule/slider", req -> {
            JsonObject user = req.user();
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("teaching_schedules")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "ts_slider").equals("1") && filtered(req, t, "ts_type")) rows.add(course(s, t, user));
            }
            return rows;
        });
        s.route("teaching/teaching/schedule/detail", req -> {
            JsonObject user = req.user(), t = training(s, req.str("id"));
            view(s, t, user);
            return course(s, t, user);
        });
        s.route("teaching/teaching/user/add", req -> {
            JsonObject user = req.user(), t = training(s, str(req.obj("teaching_user"), "ts_id"));
            if (booking(s, t, user) != null) throw new Fail("您已预约该培训");
            if (count(s, "teaching_users", "ts_id", str(t, "ts_id")) >= Integer.parseInt(str(t, "ts_book_limit"))) {
                throw new Fail("预约人数已满");
            }
            JsonArray rows = s.table("teaching_users");
            JsonObject row = new JsonObject();
            row.addProperty("tu_id", next(rows, "tu_id"));
            row.add("ts_id", t.get("ts_id"));
            row.add("tu_user_name", user.get("user_name"));
            row.add("sm_id", user.get("sm_id"));
            row.addProperty("create_dateline", System.currentTimeMillis() / 1000);
            rows.add(row);
            JsonObject out = new JsonObject();
            out.add("tu_id", row.get("tu_id"));
            return out;
        });
        s.route("teaching/teaching/user/index", req -> {
            JsonObject user = req.user();
            JsonArray rows = new JsonArray(), all = s.table("teaching_users");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject b = all.get(i).getAsJsonObject();
                if (str(b, "tu_user_name").equals(str(user, "user_name"))) rows.add(course(s, training(s, str(b, "ts_id")), user));
            }
            return req.page(rows);
        });
        s.route("teaching/teaching/collection/index", req -> {
            JsonObject user = req.user();
            JsonArray rows = new JsonArray();
            for (JsonObject c : collections(s, user)) rows.add(course(s, training(s, str(c, "ts_id")), user));
            return req.page(rows);
        });
        s.route("teaching/teaching/collection/subject", req -> {
            Set<String> names = new LinkedHashSet<>();
            for (JsonObject c : collections(s, req.user())) {
                String subject = str(training(s, str(c, "ts_id")), "subject_id");
                for (JsonElement p : s.table("study_period")) {
                    for (JsonElement sub : p.getAsJsonObject().getAsJsonArray("s")) {
                        if (str(sub.getAsJsonObject(), "v").equals(subject)) names.add(str(sub.getAsJsonObject(), "n"));
                    }
                }
            }
            JsonArray rows = new JsonArray();
            for (String name : names) {
                JsonObject o = new JsonObject();
                o.addProperty("sucject_name", name);
                rows.add(o);
            }
            return rows;
        });
        s.route("teaching/file/info/index", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("file_infos")) {
                if (filtered(req, e.getAsJsonObject(), "file_cate", "study_period", "subject_id", "sm_id")) rows.add(e);
            }
            return req.page(rows);
        });
        s.route("teaching/work/attendance/teaching_schedule", req -> {
            JsonObject a = attendance(s, training(s, req.str("id")), req.user());
            JsonObject o = new JsonObject();
            o.addProperty("wa_start_status", a != null && !str(a, "wa_start_time").isEmpty() ? "2" : "1");
            o.addProperty("wa_start_time", str(a, "wa_start_time"));
            o.addProperty("wa_out_note", str(a, "wa_out_note"));
            return o;
        });
        s.route("teaching/work/attendance/wa_start_time", req -> {
            JsonObject user = req.user(), t = training(s, req.str("id"));
            if (booking(s, t, user) == null) throw new Fail("您未预约该培训，不能签到");
            JsonObject a = attendance(s, t, user);
            if (a != null && !str(a, "wa_start_time").isEmpty() && !req.str("issubmit").equals("1")) throw new Fail("您已签到");
            if (a == null) {
                JsonArray rows = s.table("work_attendances");
                a = new JsonObject();
                a.addProperty("wa_id", next(rows, "wa_id"));
                a.add("ts_id", t.get("ts_id"));
                for (String key : new String[]{"user_name", "user_realname", "sm_id"}) a.add(key, user.get(key));
                a.addProperty("wa_start_time", "");
                a.addProperty("wa_out_note", "");
                rows.add(a);
            }
            // The note comes through this same call (issubmit=1 with wa_out_note); otherwise it is the sign-in.
            if (req.str("issubmit").equals("1")) {
                a.addProperty("wa_out_note", req.str("wa_out_note"));
            } else {
                a.addProperty("wa_start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
            return new JsonObject();
        });
        s.route("teaching/work/attendance/index", req -> {
            req.user();
            String id = str(training(s, req.str("id")), "ts_id");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("work_attendances")) {
                JsonObject a = e.getAsJsonObject(), o = new JsonObject();
                if (!str(a, "ts_id").equals(id)) continue;
                for (String key : new String[]{"user_realname", "wa_start_time", "wa_out_note"}) o.add(key, a.get(key));
                rows.add(o);
            }
            return req.page(rows);
        });
        s.route("teaching/teaching/stat_total/detail", req -> {
            req.user();
            JsonObject t = training(s, req.str("ts_id")), o = new JsonObject();
            int[] total = new int[2];
            for (int[] area : areas(s, t).values()) {
                total[0] += area[0];
                total[1] += area[1];
            }
            o.addProperty("tst_online_now", String.valueOf(online(s, t)));
            o.addProperty("tst_online_max", str(t, "ts_online_max"));
            o.addProperty("tst_online_num", String.valueOf(total[0]));
            o.addProperty("tst_playback_num", String.valueOf(total[1]));
            return o;
        });
        s.route("teaching/teaching/stat_area/detail", req -> {
            req.user();
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, int[]> e : areas(s, training(s, req.str("id"))).entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("area_name", e.getKey());
                o.addProperty("tst_online_num", String.valueOf(e.getValue()[0]));
                o.addProperty("tst_playback_num", String.valueOf(e.getValue()[1]));
                rows.add(o);
            }
            return rows;
        });
    }

    private static JsonObject training(SchoolServer s, String id) throws Fail {
        JsonObject t = s.find("teaching_schedules", "ts_id", id);
        if (t == null) throw new Fail("培训不存在");
        return t;
    }

    /** A training as lists and the detail show it: for a user its booking id (tu_id), and its addresses on this server. */
    private static JsonObject course(SchoolServer s, JsonObject t, JsonObject user) {
        JsonObject o = t.deepCopy(), b = user == null ? null : booking(s, t, user);
        o.addProperty("tu_id", str(b, "tu_id"));
        o.addProperty("ts_book_count_user", String.valueOf(count(s, "teaching_users", "ts_id", str(t, "ts_id"))));
        o.addProperty("ts_video", s.url() + str(t, "ts_video"));
        o.getAsJsonObject("teacher").addProperty("desktop", s.url().replaceFirst("^http", "rtmp") + str(t.getAsJsonObject("teacher"), "desktop"));
        return o;
    }

    /** Opening a training is watching it: live until it has ended (ts_status 2), then playback; it may raise the peak. */
    private static void view(SchoolServer s, JsonObject t, JsonObject user) {
        String kind = str(t, "ts_status").equals("2") ? "playback" : "live";
        JsonObject v = null;
        for (JsonElement e : s.table("teaching_views")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "ts_id").equals(str(t, "ts_id")) && str(o, "user_name").equals(str(user, "user_name")) && str(o, "kind").equals(kind)) v = o;
        }
        if (v == null) {
            v = new JsonObject();
            v.add("ts_id", t.get("ts_id"));
            v.add("user_name", user.get("user_name"));
            v.add("sm_id", user.get("sm_id"));
            v.addProperty("kind", kind);
            s.table("teaching_views").add(v);
        }
        v.addProperty("time", System.currentTimeMillis() / 1000);
        int now = online(s, t);
        if (now > Integer.parseInt(str(t, "ts_online_max"))) t.addProperty("ts_online_max", String.valueOf(now));
    }

    private static int online(SchoolServer s, JsonObject t) {
        long since = System.currentTimeMillis() / 1000 - ONLINE;
        int n = 0;
        for (JsonElement e : s.table("teaching_views")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "ts_id").equals(str(t, "ts_id")) && str(v, "kind").equals("live") && v.get("time").getAsLong() >= since) n++;
        }
        return str(t, "ts_status").equals("2") ? 0 : n;
    }

    /** Viewers of a training per area of their schools: {live, playback}. */
    private static Map<String, int[]> areas(SchoolServer s, JsonObject t) {
        Map<String, int[]> areas = new LinkedHashMap<>();
        for (JsonElement e : s.table("school_main")) areas.putIfAbsent(str(e.getAsJsonObject(), "area_name"), new int[2]);
        for (JsonElement e : s.table("teaching_views")) {
            JsonObject v = e.getAsJsonObject(), school = s.find("school_main", "sm_id", str(v, "sm_id"));
            if (school != null && str(v, "ts_id").equals(str(t, "ts_id"))) areas.get(str(school, "area_name"))[str(v, "kind").equals("live") ? 0 : 1]++;
        }
        return areas;
    }

    private static JsonObject booking(SchoolServer s, JsonObject t, JsonObject user) {
        for (JsonElement e : s.table("teaching_users")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "ts_id").equals(str(t, "ts_id")) && str(b, "tu_user_name").equals(str(user, "user_name"))) return b;
        }
        return null;
    }

    private static JsonObject attendance(SchoolServer s, JsonObject t, JsonObject user) {
        for (JsonElement e : s.table("work_attendances")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "ts_id").equals(str(t, "ts_id")) && str(a, "user_name").equals(str(user, "user_name"))) return a;
        }
        return null;
    }

    /** The user's favourites, newest first. */
    private static List<JsonObject> collections(SchoolServer s, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("teaching_collections")) {
            if (str(e.getAsJsonObject(), "user_name").equals(str(user, "user_name"))) rows.add(0, e.getAsJsonObject());
        }
        return rows;
    }

    /** Whether the row holds each key's value the request sends ("" or "0" = any). */
    private static boolean filtered(SchoolServer.Req req, JsonObject row, String... keys) {
        for (String key : keys) {
            String v = req.str(key);
            if (!v.isEmpty() && !v.equals("0") && !v.equals(str(row, key))) return false;
        }
        return true;
    }

    private static int count(SchoolServer s, String table, String key, String value) {
        int n = 0;
        for (JsonElement e : s.table(table)) n += str(e.getAsJsonObject(), key).equals(value) ? 1 : 0;
        return n;
    }

    private static String next(JsonArray rows, String key) {
        int max = 0;
        for (JsonElement e : rows) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), key)));
        return String.valueOf(max + 1);
    }
}
