// The backend stand-in's hotel endpoints: hotels, areas, services, rooms, stock, prices, strategies, members, photos.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.Store.*;

class Hotels {
    static final String[][] HOTEL_FIELDS = {{"hotelname", "hotel_name"}, {"level", "hotel_level"}, {"tel", "hotel_tel"},
            {"tax", "hotel_tax"}, {"seller", "hotel_sellername"}, {"sellerphon", "hotel_sellerphone"}, {"sellerphone", "hotel_sellerphone"},
            {"country", "hotel_country"}, {"province", "hotel_provance"}, {"city", "hotel_city"}, {"mapx", "hotel_mapx"},
            {"mapy", "hotel_mapy"}, {"address", "hotel_address"}, {"introduce", "hotel_introduce"}, {"licence", "hotel_license"},
            {"license", "hotel_license"}, {"opentime", "open_time"}, {"fixture", "fixture_time"}, {"url", "hotel_url"},
            {"logo", "hotel_logo"}, {"service", "hotel_service"}};

    /** The uid that owns the caller's hotels (a child account works for its parent). */
    static String owner(JsonObject me) { return num(me, "user_parent") != 0 ? s(me, "user_parent") : s(me, "uid"); }

    static JsonObject hotel(BackendServer b, BackendServer.Req q) {
        return b.db.get("hotels", "hid", q.need(q.p("hotelid") != null ? "hotelid" : "id", "缺少酒店"));
    }

    static JsonObject detail(BackendServer b, JsonObject h) {
        JsonObject o = h.deepCopy();
        o.addProperty("hotelid", s(h, "hid"));
        int stock = 0;
        double price = 0;
        String today = LocalDate.now().toString();
        for (JsonObject r : b.db.where("rooms", "hotel_id", s(h, "hid"))) {
            if (!"1".equals(s(r, "status"))) continue;
            stock += left(b, r, today);
            double p = dbl(price(b, r, today), "tprice");
            if (price == 0 || p < price) price = p;
        }
        put(o, "stock", String.valueOf(stock), "price", fmt(price));
        for (String k : new String[]{"hotel_logo", "hotel_license"})
            if (!s(o, k).isEmpty() && !s(o, k).startsWith("http")) o.addProperty(k, b.baseUrl().replace("interface.php/api/", "Upload/") + s(o, k));
        return o;
    }

    /** A day as epoch seconds at its start in the zone the reading screen formats with. */
    static String secs(String day, String zone) { return String.valueOf(date(day).atStartOfDay(java.time.ZoneId.of(zone)).toEpochSecond()); }

    static String fmt(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.format("%.2f", d); }

    static List<String> days(String from, String to) {
        List<String> l = new ArrayList<>();
        LocalDate a = date(from), z = date(to);
        if (z.isBefore(a)) z = a;
        for (LocalDate d = a; !d.isAfter(z) && l.size() < 400; d = d.plusDays(1)) l.add(d.toString());
        return l;
    }

    /** A date sent as yyyy-M-d or yyyy-MM-dd. */
    static LocalDate date(String d) {
        String[] p = d.trim().split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].substring(0, Math.min(2, p[2].length())).trim()));
    }

    /** The nights of a stay: indate up to the day before outdate (at least one). */
    static List<String> nights(String in, String out) {
        List<String> l = days(in, out);
        if (l.size() > 1) l.remove(l.size() - 1);
        return l;
    }

    /** A room type's stock row for one day (set rows win, else the room type's own count, open). */
    static JsonObject stock(BackendServer b, JsonObject room, String day) {
        for (JsonObject st : b.db.where("stock", "roomid", s(room, "rid"))) if (day.equals(s(st, "ndate"))) return st;
        JsonObject st = new JsonObject();
        put(st, "roomid", s(room, "rid"), "hotelid", s(room, "hotel_id"), "ndate", day, "number", s(room, "room_number"),
                "over", "0", "status", "1");
        return st;
    }

    /** Rooms of a type taken on a day: [platform, manual + check-in, extra beds]. */
    static int[] used(BackendServer b, String rid, String day) {
        int[] n = new int[3];
        for (String t : new String[]{"orders", "inside", "real"})
            for (JsonObject o : b.db.rows(t)) {
                if (!Orders.holds(t, o)) continue;
                for (JsonObject it : Orders.items(o))
                    if (rid.equals(s(it, "room_id")) && day.equals(s(it, "order_date"))) {
                        n[t.equals("orders") ? 0 : 1] += num(it, "item_number");
                        n[2] += num(it, "add_number");
                    }
            }
        return n;
    }

    static int left(BackendServer b, JsonObject room, String day) {
        JsonObject st = stock(b, room, day);
        if (!"1".equals(s(st, "status"))) return 0;
        int[] u = used(b, s(room, "rid"), day);
        return Math.max(0, num(st, "number") - u[0] - u[1]);
    }

    static JsonObject stockRow(BackendServer b, JsonObject room, String day) {
        JsonObject st = stock(b, room, day).deepCopy();
        int[] u = used(b, s(room, "rid"), day);
        put(st, "hotelid", s(room, "hotel_id"), "reservnub", String.valueOf(u[0]), "inside", String.valueOf(u[1]),
                "sumnub", String.valueOf(u[0] + u[1]), "addreserv", String.valueOf(u[2]),
                "overnub", String.valueOf(Math.max(0, u[0] + u[1] - num(st, "number"))));
        return st;
    }

    /** A room type's prices for one day (set rows win, else the room type's own prices, weekend ones on Sat/Sun). */
    static JsonObject price(BackendServer b, JsonObject room, String day) {
        for (JsonObject p : b.db.where("prices", "roomid", s(room, "rid"))) if (day.equals(s(p, "daytime"))) return p;
        boolean weekend = weekend(day);
        JsonObject p = new JsonObject();
        put(p, "id", "0", "roomid", s(room, "rid"), "daytime", day, "tprice", s(room, weekend ? "tweekprice" : "tprice"),
                "pprice", s(room, weekend ? "pweekprice" : "pprice"), "tbprice", s(room, "tbprice"),
                "pbprice", s(room, "pbprice"));
        return p;
    }

    /** The calendar screens read a day as epoch seconds. */
    static String seconds(String day) { return String.valueOf(LocalDate.parse(day).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()); }

    static boolean weekend(String day) { return LocalDate.parse(day).getDayOfWeek().getValue() > 5; }

    static JsonArray list(Collection<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    /** Bracketed form fields {@code prefix[a][b]...} as a map from the bracket parts to the value. */
    static Map<List<String>, String> nested(BackendServer.Req q, String prefix) {
        Map<List<String>, String> m = new LinkedHashMap<>();
        for (String k : q.f.keySet())
            if (k.startsWith(prefix + "[")) {
                List<String> parts = new ArrayList<>();
                Matcher mt = Pattern.compile("\\[([^\\]]*)\\]").matcher(k.substring(prefix.length()));
                while (mt.find()) parts.add(mt.group(1));
                m.put(parts, q.p(k));
            }
        return m;
    }

    static String now() { return String.valueOf(System.currentTimeMillis() / 1000); }

    static JsonObject strategyOut(BackendServer b, JsonObject st) {
        JsonObject o = st.deepCopy();
        if (!"3".equals(s(st, "strategy_type"))) return o;
        JsonArray conds = new JsonArray();
        for (String part : s(st, "strategy_condition").split(",")) {
            if (!part.contains(":")) continue;
            String[] kv = part.split(":");
            JsonObject room = b.db.find("rooms", "rid", kv[0]);
            JsonObject c = new JsonObject();
            put(c, "roomid", kv[0], "roomname", room == null ? "" : s(room, "room_name"), "price", kv[1]);
            conds.add(c);
        }
        o.add("strategy_condition", conds);
        put(o, "status", num(st, "status"), "isSelected", false);
        return o;
    }

    static void saveStrategy(BackendServer b, BackendServer.Req q, JsonObject st) {
        put(st, "hotel_id", q.need("sourceid", "缺少酒店"), "strategy_type", q.p("type", s(st, "strategy_type")),
                "strategy_name", q.need("data[strategyname]", "请输入名称"));
        if (q.p("data[price]") != null) st.addProperty("strategy_price", q.p("data[price]"));
        if (q.p("data[condition]") != null) st.addProperty("strategy_condition", q.p("data[condition]"));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<List<String>, String> e : nested(q, "data[price]").entrySet())
            if (e.getKey().size() == 2) sb.append(sb.length() > 0 ? "," : "").append(e.getKey().get(1)).append(':').append(e.getValue());
        if (sb.length() > 0 || "3".equals(s(st, "strategy_type"))) st.addProperty("strategy_condition", sb.toString());
    }

    static JsonObject member(BackendServer b, BackendServer.Req q, boolean create) {
        String hid = q.need("hotelid", "缺少酒店");
        String uid = q.p("targetuserid");
        for (JsonObject m : b.db.where("vips", "source_id", hid)) if (s(m, "user_id").equals(uid)) return m;
        if (!create) throw new BackendServer.Fail("会员不存在");
        JsonObject m = new JsonObject();
        put(m, "source_id", hid, "user_id", uid, "rank_id", "0", "is_sign", "0", "dataflag", "1",
                "createtime", Long.parseLong(now()));
        return b.db.add("vips", "huvid", m);
    }

    static void register(BackendServer b) {
        b.on("v1/hotel/lists", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject h : b.db.where("hotels", "owner", owner(b.me()))) {
                JsonObject o = new JsonObject();
                put(o, "id", s(h, "hid"), "hotelname", s(h, "hotel_name"), "pname", s(h, "hotel_sellername"),
                        "phone", s(h, "hotel_sellerphone"), "logo", s(h, "hotel_logo"));
                JsonArray leaders = new JsonArray();
                for (JsonObject u : b.db.where("users", "hotel_id", s(h, "hid"))) if ("1".equals(s(u, "is_leader"))) leaders.add(s(u, "nick_name"));
                o.addProperty("pcount", String.valueOf(leaders.size()));
                o.add("leader", leaders);
                a.add(o);
            }
            return a;
        });
        b.on("v1/hotel/index", q -> {
            JsonObject h = hotel(b, q);
            int[] c = new int[9];
            for (JsonObject o : b.db.where("orders", "hotel_id", s(h, "hid"))) c[num(o, "status")]++;
            JsonObject v = new JsonObject();
            put(v, "id", s(h, "hid"), "pendingcount", String.valueOf(c[0]), "confirmedcount", String.valueOf(c[6]),
                    "payduecount", String.valueOf(c[2]), "refundcount", String.valueOf(c[7]),
                    "cancellcount", String.valueOf(c[8]));
            JsonObject o = new JsonObject();
            JsonArray view = new JsonArray();
            view.add(v);
            o.add("view", view);
            put(o, "hotelid", num(h, "hid"), "status", s(h, "status"));
            return o;
        });
        b.on("v1/hotel/getinfobyid", q -> detail(b, hotel(b, q)));
        b.on("v1/hotel/checkhotelname", q -> {
            if (b.db.find("hotels", "hotel_name", q.need("hotelname", "请输入酒店名称")) != null) throw new BackendServer.Fail("酒店名称已存在");
            return "";
        });
        b.on("v1/hotel/add", q -> {
            String id = q.p("hotelid", "");
            JsonObject h = id.isEmpty() ? null : b.db.get("hotels", "hid", id);
            if (h == null) {
                h = b.db.rows("hotels").get(0).deepCopy();
                for (String k : h.keySet().toArray(new String[0])) h.addProperty(k, "");
                put(h, "owner", owner(b.me()), "createtime", Long.parseLong(now()), "dataflag", "1");
                b.db.add("hotels", "hid", h);
            }
            for (String[] f : HOTEL_FIELDS) if (q.p(f[0]) != null) h.addProperty(f[1], q.p(f[0]));
            put(h, "hotel_service", s(h, "hotel_service").replaceAll("[\\[\\] ]", ""), "updatetime", Long.parseLong(now()),
                    "status", "0");
            return s(h, "hid");
        });
        b.on("v1/hotel/updatefield", q -> {
            JsonObject h = hotel(b, q);
            String f = q.need("fieldname", "缺少字段");
            for (String[] m : HOTEL_FIELDS)
                if (m[0].equals(f)) {
                    h.addProperty(m[1], q.p("newvalue", ""));
                    return "修改成功";
                }
            throw new BackendServer.Fail("不能修改的字段 " + f);
        });
        BackendServer.Api levels = q -> b.db.rows("levels");
        b.on("v1/hotel/querylevel", levels);
        b.on("v1/hotel/querypricerange", q -> b.db.rows("priceranges"));
        b.on("v1/hotel/queryservice", q -> b.db.rows("services"));
        b.on("v1/hotel/getservice", q -> {
            JsonArray a = new JsonArray();
            for (String id : s(hotel(b, q), "hotel_service").split(",")) if (!id.isEmpty()) a.add(id);
            return a;
        });
        b.on("v1/hotel/getPolicy", q -> s(hotel(b, q), "policy"));
        b.on("v1/hotel/savepolicy", q -> {
            hotel(b, q).addProperty("policy", q.p("content", ""));
            return "保存成功";
        });
        b.on("v1/hotel/getcashconfig", q -> {
            JsonObject h = hotel(b, q), o = new JsonObject();
            put(o, "cid", s(h, "hid"), "hotel_id", s(h, "hid"), "day_c", s(h, "day_c"), "day_a", s(h, "day_a"));
            return o;
        });
        b.on("v1/hotel/cashconfig", q -> {
            JsonObject h = hotel(b, q);
            put(h, "day_c", q.p("copen", "0"), "day_a", q.p("aopen", "0"));
            return "设置成功";
        });
        b.on("v1/hotel/setoperate", q -> {
            hotel(b, q).addProperty("operator", q.p("userid", ""));
            return "设置成功";
        });
        // areas
        b.on("v1/area/listQuery", q -> b.db.where("areas", "parent_id", q.p("pid", "0")));
        b.on("v1/area/areaname", q -> s(b.db.get("areas", "aid", q.need("aid", "缺少地区")), "area_name"));
        b.on("v1/area/openlist", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : b.db.where("areas", "parent_id", "0"))
                for (JsonObject c : b.db.where("areas", "parent_id", s(p, "aid"))) {
                    JsonObject o = c.deepCopy();
                    o.add("list", list(b.db.where("areas", "parent_id", s(c, "aid"))));
                    a.add(o);
                }
            return a;
        });
        // rooms
        BackendServer.Api rooms = q -> b.db.where("rooms", "hotel_id", hotel(b, q).get("hid").getAsString());
        b.on("v1/room/index", rooms);
        b.on("v1/hotel/roompicture", rooms);
        b.on("v1/room/getroom", q -> b.db.get("rooms", "rid", q.need("roomid", "缺少房型")));
        b.on("v1/room/checkroomname", q -> {
            for (JsonObject r : b.db.where("rooms", "hotel_id", hotel(b, q).get("hid").getAsString()))
                if (s(r, "room_name").equals(q.p("roomname"))) throw new BackendServer.Fail("房型名称已存在");
            return "";
        });
        BackendServer.Api save = q -> {
            JsonObject h = hotel(b, q);
            JsonObject r = q.p("roomid") == null ? null : b.db.get("rooms", "rid", q.p("roomid"));
            if (r == null) {
                r = b.db.rows("rooms").get(0).deepCopy();
                put(r, "hotel_id", s(h, "hid"), "status", "1", "createtime", now());
                for (String k : new String[]{"tprice", "pprice", "tweekprice", "pweekprice", "tbprice", "pbprice"}) r.addProperty(k, "0");
                b.db.add("rooms", "rid", r);
            }
            put(r, "room_name", q.need("roomname", "请输入房型名称"), "room_number", String.valueOf(q.i("roomnumber", 0)),
                    "room_is_bed", q.p("isbed", "0"), "addbed_nub", q.p("addbednub", "0"), "room_area", q.p("roomarea", ""),
                    "room_is_breakfirst", q.p("isbreakfirst", q.p("breakfast", "0")));
            return "保存成功";
        };
        b.on("v1/room/add", save);
        b.on("v1/room/edit", save);
        b.on("v1/room/operate", q -> {
            b.db.get("rooms", "rid", q.need("roomid", "缺少房型")).addProperty("status", q.p("status", "1"));
            return "操作成功";
        });
        b.on("v1/room/querystock", q -> {
            JsonObject r = b.db.get("rooms", "rid", q.need("roomid", "缺少房型"));
            JsonArray a = new JsonArray();
            for (String d : days(q.need("starttime", "缺少日期"), q.p("endtime", q.p("starttime")))) {
                JsonObject row = stockRow(b, r, d);
                row.addProperty("ndate", seconds(d));
                a.add(row);
            }
            return a;
        });
        b.on("v1/room/setstockinfo", q -> {
            for (String rid : q.need("rooms", "请选择房型").split(",")) {
                JsonObject r = b.db.get("rooms", "rid", rid.trim());
                for (String d : days(q.need("effectdate[starttime]", "缺少日期"), q.p("effectdate[endtime]", q.p("effectdate[starttime]")))) {
                    JsonObject st = stock(b, r, d);
                    if (!st.has("id")) b.db.add("stock", "id", st);
                    if (q.p("data[number]") != null && !q.p("data[number]").isEmpty()) st.addProperty("number", q.p("data[number]"));
                    if (q.p("data[over]") != null && !q.p("data[over]").isEmpty()) st.addProperty("over", q.p("data[over]"));
                    if (q.p("data[isclose]") != null && !q.p("data[isclose]").isEmpty()) st.addProperty("status", "F".equals(q.p("data[isclose]")) ? "1" : "0");
                }
            }
            return "设置成功";
        });
        b.on("v1/room/queryprice", q -> {
            JsonObject r = b.db.get("rooms", "rid", q.need("roomid", "缺少房型"));
            JsonArray a = new JsonArray();
            for (String d : days(q.need("starttime", "缺少日期"), q.p("endtime", q.p("starttime")))) {
                JsonObject row = price(b, r, d).deepCopy();
                row.addProperty("daytime", seconds(d));
                a.add(row);
            }
            return a;
        });
        b.on("v1/room/setpriceInfo", q -> {
            JsonObject r = b.db.get("rooms", "rid", q.need("roomid", "缺少房型"));
            String t = q.p("data[data][teamprice]", ""), p = q.p("data[data][personprice]", "");
            String tw = q.p("data[data][tweekprice]", t), pw = q.p("data[data][pweekprice]", p);
            for (String d : days(q.need("data[effectdate][startdate]", "缺少日期"), q.p("data[effectdate][enddate]", q.p("data[effectdate][startdate]")))) {
                JsonObject pr = price(b, r, d);
                if ("0".equals(s(pr, "id"))) b.db.add("prices", "id", pr);
                if (!t.isEmpty()) pr.addProperty("tprice", weekend(d) ? tw : t);
                if (!p.isEmpty()) pr.addProperty("pprice", weekend(d) ? pw : p);
                if (q.p("data[data][tbedprice]", "").length() > 0) pr.addProperty("tbprice", q.p("data[data][tbedprice]"));
                if (q.p("data[data][pbedprice]", "").length() > 0) pr.addProperty("pbprice", q.p("data[data][pbedprice]"));
            }
            return "设置成功";
        });
        b.on("v1/room/roominfo", q -> {
            JsonArray a = new JsonArray();
            String in = q.need("starttime", "缺少日期");
            for (JsonObject r : b.db.where("rooms", "hotel_id", hotel(b, q).get("hid").getAsString())) {
                if (!"1".equals(s(r, "status"))) continue;
                JsonObject o = r.deepCopy();
                JsonArray st = new JsonArray(), pr = new JsonArray();
                int min = Integer.MAX_VALUE;
                for (String d : nights(in, q.p("endtime", in))) {
                    JsonObject row = stockRow(b, r, d);
                    put(row, "number", String.valueOf(left(b, r, d)), "ndate", secs(d, "Asia/Shanghai"));
                    min = Math.min(min, left(b, r, d));
                    st.add(row);
                    JsonObject p = price(b, r, d), pp = new JsonObject();
                    put(pp, "id", s(p, "id"), "roomid", s(r, "rid"), "daytime", secs(d, "Asia/Shanghai"), "price", s(p, "tprice"),
                            "bprice", s(p, "tbprice"));
                    pr.add(pp);
                }
                o.add("stock", st);
                o.add("prices", pr);
                put(o, "stockNumber", String.valueOf(min), "chuangNumber", s(r, "addbed_nub"));
                a.add(o);
            }
            return a;
        });
        b.on("v1/room/roomstrategy", q -> {
            String hid = hotel(b, q).get("hid").getAsString();
            Map<List<String>, String> want = nested(q, "roominfo");
            JsonArray a = new JsonArray();
            for (String d : nights(q.need("indate", "请选择入住日期"), q.need("outdate", "请选择离店日期"))) {
                JsonArray v = new JsonArray();
                for (JsonObject r : b.db.where("rooms", "hotel_id", hid)) {
                    if (!"1".equals(s(r, "status"))) continue;
                    JsonObject o = r.deepCopy(), p = price(b, r, d);
                    int nub = 0;
                    for (Map.Entry<List<String>, String> e : want.entrySet())
                        if (e.getKey().contains(s(r, "rid")) && (e.getKey().size() == 1 || e.getKey().contains(d) || e.getKey().contains("num")))
                            try { nub = Integer.parseInt(e.getValue()); } catch (NumberFormatException ignored) { }
                    put(o, "date", d, "stock", left(b, r, d), "over", s(stock(b, r, d), "over"), "nub", nub,
                            "price", s(p, "tprice"), "bprice", s(p, "tbprice"));
                    v.add(o);
                }
                JsonObject day = new JsonObject();
                day.addProperty("date", d);
                day.add("value", v);
                a.add(day);
            }
            return a;
        });
        b.on("v1/room/addbedtrategy", q -> {
            JsonObject r = b.db.get("rooms", "rid", q.need("roomid", "缺少房型"));
            JsonObject o = new JsonObject();
            for (String d : nights(q.need("begintime", "缺少日期"), q.p("endtime", q.p("begintime")))) {
                JsonObject v = new JsonObject();
                int free = num(r, "addbed_nub") * num(stock(b, r, d), "number") - used(b, s(r, "rid"), d)[2];
                put(v, "addstock", String.valueOf(Math.max(0, free)), "number", q.p("number", "0"));
                o.add(d, v);
            }
            return o;
        });
        BackendServer.Api cal = q -> {
            String hid = hotel(b, q).get("hid").getAsString();
            JsonObject o = new JsonObject();
            for (String d : days(q.need("starttime", "缺少日期"), q.p("endtime", q.p("starttime")))) {
                JsonObject v = new JsonObject();
                int sum = 0;
                for (JsonObject r : b.db.where("rooms", "hotel_id", hid)) if ("1".equals(s(r, "status"))) sum += left(b, r, d);
                v.addProperty("sum", String.valueOf(sum));
                o.add(d, v);
            }
            return o;
        };
        b.on("v1/room/travelstockcalendar", cal);
        b.on("v1/room/roomstockcalendar", q -> {
            String hid = hotel(b, q).get("hid").getAsString();
            JsonArray a = new JsonArray();
            for (String d : days(q.need("starttime", "缺少日期"), q.p("endtime", q.p("starttime")))) {
                JsonObject v = new JsonObject();
                JsonArray rec = new JsonArray();
                int sum = 0, res = 0;
                for (JsonObject r : b.db.where("rooms", "hotel_id", hid)) {
                    JsonObject st = stockRow(b, r, d), ri = new JsonObject(), row = new JsonObject();
                    sum += num(st, "number");
                    res += num(st, "sumnub");
                    put(ri, "roomname", s(r, "room_name"), "number", s(st, "number"), "residue", String.valueOf(left(b, r, d)));
                    row.addProperty("roomid", s(r, "rid"));
                    row.add("roominfo", ri);
                    rec.add(row);
                }
                put(v, "sum", String.valueOf(sum), "reservsum", String.valueOf(res), "isover", res > sum ? "1" : "0");
                v.add("record", rec);
                JsonObject day = new JsonObject();
                day.addProperty("date", d);
                day.add("value", v);
                a.add(day);
            }
            return a;
        });
        // strategies (1 group booking, 2 travel agency, 3 member levels)
        b.on("v1/strategy/querystrategy", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject st : b.db.where("strategies", "hotel_id", q.need("sourceid", "缺少酒店")))
                if (s(st, "strategy_type").equals(q.p("type", "1"))) a.add(strategyOut(b, st));
            return a;
        });
        b.on("v1/strategy/getstrategy", q -> strategyOut(b, b.db.get("strategies", "sid", q.need("strategyid", "缺少策略"))));
        b.on("v1/strategy/add", q -> {
            JsonObject st = new JsonObject();
            put(st, "strategy_condition", "", "strategy_price", "0", "status", "1", "dataflag", "1",
                    "createtime", Long.parseLong(now()));
            saveStrategy(b, q, st);
            b.db.add("strategies", "sid", st);
            return "添加成功";
        });
        b.on("v1/strategy/edit", q -> {
            saveStrategy(b, q, b.db.get("strategies", "sid", q.need("data[strategyid]", "缺少策略")));
            return "保存成功";
        });
        b.on("v1/strategy/del", q -> {
            b.db.remove("strategies", b.db.get("strategies", "sid", q.need("strategyid", "缺少策略")));
            return "删除成功";
        });
        // members: type 1 normal, 2 VIP (rank set), 3 sign-bill
        b.on("v1/hotel/vipusers", q -> {
            List<JsonObject> l = new ArrayList<>();
            int type = q.i("type", 1);
            for (JsonObject m : b.db.where("vips", "source_id", q.need("hotelid", "缺少酒店"))) {
                boolean vip = num(m, "rank_id") > 0, sign = "1".equals(s(m, "is_sign"));
                if (type == 2 ? !vip : type == 3 ? !sign : vip || sign) continue;
                JsonObject o = m.deepCopy(), u = b.db.get("users", "uid", s(m, "user_id"));
                put(o, "name", s(u, "nick_name"), "phone", s(u, "user_phone"));
                JsonObject t = b.db.find("travels", "tid", s(u, "source_id"));
                o.addProperty("sourcename", t == null ? "" : s(t, "travel_name"));
                l.add(o);
            }
            return Orders.page(l, 1, l.size() + 1);
        });
        b.on("v1/hotel/addvip", q -> {
            JsonObject u = Accounts.byName(b, q.need("targetuser", "请输入会员账号"));
            if (u == null || !s(u, "user_type").matches("[35]")) throw new BackendServer.Fail("该旅行社账号不存在");
            q.f.put("targetuserid", Collections.singletonList(s(u, "uid")));
            member(b, q, true);
            return "添加成功";
        });
        b.on("v1/hotel/setvip", q -> {
            member(b, q, true).addProperty("rank_id", "1".equals(q.p("act")) ? q.p("rankid", "0") : "0");
            return "设置VIP会员成功";
        });
        b.on("v1/hotel/setsign", q -> {
            member(b, q, true).addProperty("is_sign", "1".equals(q.p("act")) ? "1" : "0");
            return "设置签单会员成功";
        });
        // photos
        b.on("v1/hotel/picture", q -> b.db.rows("imgtypes"));
        b.on("v1/hotel/querypic", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : b.db.where("pictures", "hotel_id", hotel(b, q).get("hid").getAsString()))
                if (s(p, "dataid").equals(q.p("dataid")) && s(p, "from").equals(q.p("from"))) a.add(p);
            return a;
        });
        b.on("v1/hotel/querypics", q -> {
            Map<String, JsonArray> by = new LinkedHashMap<>();
            for (JsonObject p : b.db.where("pictures", "hotel_id", hotel(b, q).get("hid").getAsString()))
                by.computeIfAbsent(s(p, "dataid"), k -> new JsonArray()).add(p);
            JsonArray a = new JsonArray();
            for (Map.Entry<String, JsonArray> e : by.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("dataid", e.getKey());
                o.add("value", e.getValue());
                a.add(o);
            }
            return a;
        });
        b.on("v1/hotel/addpic", q -> {
            String hid = hotel(b, q).get("hid").getAsString();
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (Map.Entry<List<String>, String> e : nested(q, "data").entrySet())
                if (e.getKey().size() == 2) rows.computeIfAbsent(e.getKey().get(0), k -> new JsonObject()).addProperty(e.getKey().get(1), e.getValue());
            for (JsonObject r : rows.values()) {
                JsonObject p = new JsonObject();
                put(p, "hotel_id", hid, "dataid", q.p("dataid", ""), "from", q.p("from", ""), "imgname", s(r, "name"),
                        "url", s(r, "url"));
                b.db.add("pictures", "id", p);
            }
            return "上传成功";
        });
        b.on("v1/hotel/delpic", q -> {
            b.db.remove("pictures", b.db.get("pictures", "id", q.need("imgid", "缺少图片")));
            return "删除成功";
        });
        BackendServer.Api upload = q -> {
            if (q.file == null) throw new BackendServer.Fail("请选择图片");
            String name = "img" + (b.files.size() + 1) + ".png";
            b.files.put(name, q.file);
            JsonObject m = new JsonObject(), o = new JsonObject();
            put(m, "name", name, "type", "image/png", "size", q.file.length);
            for (String k : new String[]{"md5", "sha1"}) m.addProperty(k, "");
            put(m, "key", name, "ext", "png", "savename", name, "savepath", "", "url", name);
            o.add("image", m);
            o.add("file", m);
            return o;
        };
        b.on("v1/baseApi/uploadpicture", upload);
        b.on("v1/baseApi/uploadwebpicture", upload);
    }
}
