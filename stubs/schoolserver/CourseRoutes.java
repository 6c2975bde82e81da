// Stand-in school server: The kzkt home: banners, live courses, a live class, comments, family courses.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import schoolserver.SchoolServer.Fail;

import static schoolserver.SchoolServer.str;

class CourseRoutes {
    static void register(SchoolServer s) {
        s.route("ad/info/index", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("ad_infos")) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                if (!str(ad, "ad_id").equals(req.str("id"))) continue;
                // the 家庭教育 list (8) shows the views of the family course an ad links to
                JsonObject course = s.find("family_courses", "he_id", str(ad, "ad_link"));
                if ("8".equals(req.str("id")) && course != null) ad.add("he_demand_num", course.get("he_demand_num"));
                rows.add(ad);
            }
            return req.page(rows);
        });
        s.route("live/course/index", req -> {
            JsonObject user = req.user();
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("live_courses")) rows.add(live(s, e.getAsJsonObject(), user));
            return req.page(rows);
        });
        s.route("live/choose/add", req -> {
            JsonObject user = req.user(), course = s.find("live_courses", "lc_id", str(req.obj("live_choose"), "lc_lc_id"));
            if (course == null) throw new Fail("课程不存在");
            if (booked(s, course, user)) throw new Fail("您已预约该课程");
            if (now() > num(course, "lc_end_time")) throw new Fail("直播已结束");
            JsonObject choice = new JsonObject();
            choice.add("lc_id", course.get("lc_id"));
            choice.add("user_id", user.get("user_id"));
            s.table("live_choices").add(choice);
            course.addProperty("lc_choose_num", String.valueOf(num(course, "lc_choose_num") + 1));
            return new JsonObject();
        });
        // also the count URL of a live course: opening it counts a view
        s.route("live/course/detail", req -> {
            JsonObject course = s.find("live_courses", "lc_id", req.str("id"));
            if (course == null) throw new Fail("课程不存在");
            course.addProperty("lc_view_num", String.valueOf(num(course, "lc_view_num") + 1));
            return live(s, course, null);
        });
        for (JsonElement e : s.table("live_courses")) {
            for (JsonElement f : e.getAsJsonObject().getAsJsonArray("file")) {
                String url = str(f.getAsJsonObject(), "file_url");
                if (url.endsWith(".pdf")) s.route(url, req -> pdf("Courseware " + url.replaceAll(".*/", "")));
            }
        }
        s.route("home/edu/index", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("family_courses")) {
                JsonObject o = e.getAsJsonObject();
                if (req.str("he_cate_id").isEmpty() || req.str("he_cate_id").equals(str(o, "he_cate_id"))) rows.add(family(s, o));
            }
            return req.page(rows);
        });
        // also the count URL of a family course: opening it counts a view
        s.route("home/edu/detail", req -> {
            JsonObject course = s.find("family_courses", "he_id", req.str("id"));
            if (course == null) throw new Fail("课程不存在");
            course.addProperty("he_demand_num", String.valueOf(num(course, "he_demand_num") + 1));
            return family(s, course);
        });
        s.route("comment/question/index", req -> {
            String uid = req.in.has("token") ? str(req.user(), "user_id") : "", pid = req.str("cq_pid").isEmpty() ? "0" : req.str("cq_pid");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : s.table("comments")) {
                JsonObject o = e.getAsJsonObject();
                if (!str(o, "cq_pid").equals(pid) || req.in.has("cq_key_id") && !req.str("cq_key_id").equals(str(o, "cq_key_id"))) continue;
                rows.add(comment(s, o, uid));
            }
            // comments newest first, the replies under one in the order they were written
            if (pid.equals("0")) Collections.reverse(rows);
            return req.page(s.gson.toJsonTree(rows).getAsJsonArray());
        });
        s.route("comment/question/add", req -> {
            JsonObject user = req.user(), q = req.obj("comment_question");
            String pid = str(q, "cq_pid").isEmpty() ? "0" : str(q, "cq_pid");
            if (str(q, "cq_content").trim().isEmpty()) throw new Fail("请输入评论内容");
            if (!pid.equals("0") && s.find("comments", "ca_id", pid) == null) throw new Fail("评论不存在");
            JsonArray rows = s.table("comments");
            long id = 0;
            for (JsonElement e : rows) id = Math.max(id, num(e.getAsJsonObject(), "ca_id"));
            JsonObject row = new JsonObject();
            row.addProperty("ca_id", String.valueOf(id + 1));
            row.addProperty("cq_pid", pid);
            row.addProperty("cq_key_type", str(q, "cq_key_type"));
            row.addProperty("cq_key_id", str(q, "cq_key_id"));
            row.addProperty("cq_content", str(q, "cq_content"));
            row.add("user_id", user.get("user_id"));
            row.add("good_users", new JsonArray());
            row.addProperty("create_dateline_format", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            rows.add(row);
            return comment(s, row, str(user, "user_id"));
        });
        s.route("comment/question/setgood", req -> {
            JsonObject user = req.user(), row = s.find("comments", "ca_id", req.str("ca_id"));
            if (row == null) throw new Fail("评论不存在");
            JsonArray good = row.getAsJsonArray("good_users");
            if (good.contains(user.get("user_id"))) throw new Fail("您已经赞过了");
            good.add(user.get("user_id"));
            JsonObject out = new JsonObject();
            out.addProperty("good_num", String.valueOf(good.size()));
            return out;
        });
    }

    /** A live course as the app reads it: its state by the clock, and for a user whether it is booked. */
    private static JsonObject live(SchoolServer s, JsonObject row, JsonObject user) {
        JsonObject o = row.deepCopy();
        long now = now();
        boolean ended = now > num(row, "lc_end_time");
        o.addProperty("lc_open_status", now < num(row, "lc_start_time") ? "2" : ended ? "3" : "1");
        o.addProperty("lc_choose_status", user != null && booked(s, row, user) ? "2" : ended ? "0" : "1");
        absolute(o, "lc_video", s.url());
        String rtmp = s.url().replaceFirst("^http", "rtmp");
        absolute(o.getAsJsonObject("teacher"), "desktop", rtmp);
        absolute(o.getAsJsonObject("student").getAsJsonObject("high"), "desktop", rtmp);
        for (JsonElement f : o.getAsJsonArray("file")) absolute(f.getAsJsonObject(), "file_url", s.url());
        return o;
    }

    private static JsonObject family(SchoolServer s, JsonObject row) {
        JsonObject o = row.deepCopy();
        absolute(o, "he_video", s.url());
        return o;
    }

    /** A comment as a row of the list shows it, for the user who asks (is_set_good: that user liked it). */
    private static JsonObject comment(SchoolServer s, JsonObject row, String uid) {
        JsonObject o = new JsonObject(), user = s.find("users", "user_id", str(row, "user_id"));
        int replies = 0;
        for (JsonElement e : s.table("comments")) replies += str(e.getAsJsonObject(), "cq_pid").equals(str(row, "ca_id")) ? 1 : 0;
        for (String key : new String[]{"ca_id", "cq_pid", "cq_key_id", "cq_content", "create_dateline_format"}) o.add(key, row.get(key));
        o.add("user_realname", user.get("user_realname"));
        o.add("user_avatar", user.get("user_avatar"));
        o.addProperty("cq_sub_num", String.valueOf(replies));
        o.addProperty("good_num", String.valueOf(row.getAsJsonArray("good_users").size()));
        o.addProperty("is_set_good", row.getAsJsonArray("good_users").contains(new JsonPrimitive(uid)) ? 1 : 0);
        return o;
    }

    private static boolean booked(SchoolServer s, JsonObject course, JsonObject user) {
        for (JsonElement e : s.table("live_choices")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "lc_id").equals(str(course, "lc_id")) && str(c, "user_id").equals(str(user, "user_id"))) return true;
        }
        return false;
    }

    /** A one-page PDF showing one line of (ASCII) text. */
    static byte[] pdf(String text) {
        String page = "BT /F1 20 Tf 72 760 Td (" + text + ") Tj ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>", "<</Length " + page.length() + ">>\nstream\n" + page + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void absolute(JsonObject o, String key, String base) {
        if (!str(o, key).isEmpty() && !str(o, key).contains("://")) o.addProperty(key, base + str(o, key));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long num(JsonObject o, String key) {
        return str(o, key).isEmpty() ? 0 : Long.parseLong(str(o, key));
    }
}
