// The backend stand-in's order endpoints: platform, manual and check-in orders, calendars, bills, statistics, payment.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.*;

import static stubs.server.Hotels.*;
import static stubs.server.Store.*;

/** Tables: orders (platform, PlatformOrderDetail names), inside (manual), real (check-in); each row holds its items. */
class Orders {
    static final String ACTIVE = "0 1 2 6 7 8";

    static boolean holds(String t, JsonObject o) {
        return t.equals("orders") ? ACTIVE.contains(s(o, "status")) : "1".equals(s(o, "status"));
    }

    static List<JsonObject> items(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has("item")) for (JsonElement e : o.getAsJsonArray("item")) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject page(List<JsonObject> l, int p, int size) {
        if (p < 1) p = 1;
        JsonObject o = new JsonObject();
        put(o, "total", l.size(), "pageSize", size, "start", (p - 1) * size,
                "totalPage", Math.max(1, (l.size() + size - 1) / size), "currPage", p);
        o.add("root", list(l.subList(Math.min(l.size(), (p - 1) * size), Math.min(l.size(), p * size))));
        return o;
    }

    /** The order named by id or ordersn (either may carry the id or the number). */
    static JsonObject byId(BackendServer b, String t, BackendServer.Req q) {
        String v = q.p("id", q.p("ordersn", ""));
        JsonObject o = b.db.find(t, t.equals("orders") ? "oid" : t.equals("inside") ? "ioid" : "roid", v);
        return o != null ? o : b.db.get(t, "order_sn", v);
    }

    static void log(JsonObject o, String what) {
        if (!o.has("history")) o.add("history", new JsonArray());
        JsonObject h = new JsonObject();
        put(h, "time", LocalDate.now().toString(), "content", what);
        o.getAsJsonArray("history").add(h);
        o.addProperty("updatetime", now());
    }

    static JsonObject set(JsonObject o, String k, String v) {
        o.addProperty(k, v);
        return o;
    }

    /** Items from oinfo[date][rid][number|anumber|price|bprice] (+ priceinfo[date][rid][price|bprice]); checks stock. */
    static String buildItems(BackendServer b, BackendServer.Req q, JsonObject order, String table) {
        Map<String, JsonObject> by = new LinkedHashMap<>();
        for (String pre : new String[]{"oinfo", "priceinfo"})
            for (Map.Entry<List<String>, String> e : nested(q, pre).entrySet())
                if (e.getKey().size() == 3) by.computeIfAbsent(e.getKey().get(0) + "|" + e.getKey().get(1), k -> new JsonObject()).addProperty(e.getKey().get(2), e.getValue());
        JsonArray old = order.has("item") ? order.getAsJsonArray("item") : new JsonArray();
        order.add("item", new JsonArray());
        JsonArray a = new JsonArray();
        double sum = 0;
        int rooms = 0;
        for (Map.Entry<String, JsonObject> e : by.entrySet()) {
            String day = date(e.getKey().split("\\|")[0]).toString();
            JsonObject room = b.db.get("rooms", "rid", e.getKey().split("\\|")[1]), v = e.getValue();
            int n = num(v, "number"), an = num(v, "anumber");
            if (n == 0 && an == 0) continue;
            JsonObject p = price(b, room, day);
            double pr = v.has("price") ? dbl(v, "price") : dbl(p, "tprice"), bp = v.has("bprice") ? dbl(v, "bprice") : dbl(p, "tbprice");
            if (n > left(b, room, day) + num(stock(b, room, day), "over")) {
                order.add("item", old);
                throw new BackendServer.Fail(day + " " + s(room, "room_name") + " 房量不足");
            }
            JsonObject it = new JsonObject();
            put(it, "order_date", day, "room_id", s(room, "rid"), "room_name", s(room, "room_name"),
                    "item_number", String.valueOf(n), "item_price", fmt(pr), "item_money", fmt(n * pr),
                    "add_number", String.valueOf(an), "add_price", fmt(bp), "add_money", fmt(an * bp), "tprice", s(p, "tprice"),
                    "tbprice", s(p, "tbprice"), "status", "1", "createtime", now(), "remarks", "");
            sum += n * pr + an * bp;
            rooms += n;
            a.add(it);
        }
        if (a.size() == 0) {
            order.add("item", old);
            throw new BackendServer.Fail("请选择房间");
        }
        for (int i = 0; i < a.size(); i++) {
            JsonObject it = a.get(i).getAsJsonObject();
            String id = s(order, table.equals("orders") ? "oid" : table.equals("inside") ? "ioid" : "roid");
            it.addProperty("order_id", id);
            it.addProperty(table.equals("orders") ? "oiid" : table.equals("inside") ? "ioiid" : "roiid", id + "-" + (i + 1));
        }
        order.add("item", a);
        order.addProperty("reserv_nub", String.valueOf(rooms));
        return fmt(sum);
    }

    /** A new order number: "HT" for platform orders, "IS" for manual ones, as the room-status screen tells them apart. */
    static String newSn(BackendServer b, String prefix) {
        return prefix + LocalDate.now().toString().replace("-", "") + String.format("%04d", b.db.rows("orders").size() + b.db.rows("inside").size() + b.db.rows("real").size() + 1);
    }

    /** Manual (inside) and check-in (real) orders, created or changed from the same form. */
    static Object saveLocal(BackendServer b, BackendServer.Req q, String t, boolean create) {
        JsonObject o, h = hotel(b, q);
        if (create) {
            o = new JsonObject();
            put(o, "order_sn", newSn(b, t.equals("inside") ? "IS" : ""), "parent_sn", "", "main_sn", "", "hotel_id", s(h, "hid"),
                    "hotel_name", s(h, "hotel_name"), "status", "1", "is_check", "0", "is_history", "0", "is_export", "0",
                    "createtime", now());
            b.db.add(t, t.equals("inside") ? "ioid" : "roid", o);
        } else o = byId(b, t, q);
        String in = date(q.need("indate", "请选择入住日期")).toString();
        put(o, "from_date", in, "to_date", date(q.need("outdate", "请选择离店日期")).toString(), "due_date", in,
                "source_name", q.p("sourcename", s(o, "source_name") == null ? "" : s(o, "source_name")));
        for (String[] k : new String[][]{{"groupno", "group_no"}, {"origincity", "origin_city"}, {"tourname", "tour_name"},
                {"tourphone", "tour_phone"}, {"dremark", "dinner_remark"}, {"remark", "remark"}, {"from", "come_from"}})
            o.addProperty(k[1], q.p("remark[" + k[0] + "]", q.p(k[0], s(o, k[1]) == null ? "" : s(o, k[1]))));
        if (q.p("remark[isconfirm]") != null) o.addProperty("come_from", q.p("remark[isconfirm]"));
        try {
            o.addProperty("amount", buildItems(b, q, o, t));
        } catch (BackendServer.Fail f) {
            if (create) b.db.remove(t, o);
            throw f;
        }
        log(o, create ? "创建订单" : "修改订单");
        return s(o, "order_sn");
    }

    static JsonObject row(JsonObject o, String t) {
        JsonObject r = new JsonObject();
        boolean plat = t.equals("orders");
        for (String k : new String[]{"oid", "ioid", "roid", "oiid", "ioiid", "roiid", "lastupdate"}) r.addProperty(k, s(o, k));
        put(r, "ordersn", s(o, "order_sn"), "mainsn", s(o, "main_sn"), "indate", secs(s(o, plat ? "check_indate" : "from_date"), java.time.ZoneId.systemDefault().getId()),
                "outdate", secs(s(o, plat ? "check_outdate" : "to_date"), java.time.ZoneId.systemDefault().getId()), "duetime", s(o, "due_date"), "duedate", date(s(o, "due_date")).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond(),
                "reservnub", s(o, "reserv_nub"), "nub", s(o, "reserv_nub"), "amount", s(o, plat ? "total_amount" : "amount"),
                "groupno", s(o, "group_no"), "name", s(o, "source_name"), "reservname", s(o, "source_name"),
                "hotelname", s(o, "hotel_name"), "tourname", s(o, "tour_name"), "tourphone", s(o, "tour_phone"),
                "status", s(o, "status"), "statusex", s(o, "status"), "ischeck", s(o, "is_check"), "isview", s(o, "is_view"),
                "is_refund", s(o, "is_refund"), "isrefund", s(o, "is_refund"), "paytype", s(o, "pay_type"),
                "ispay", s(o, "is_pay"), "sfrom", s(o, "come_from"), "remark", s(o, "remark"));
        return r;
    }

    /** The list filters the order screens send: status, dates (data[begintime|endtime] on check-in), group, name, number. */
    static List<JsonObject> filter(BackendServer.Req q, List<JsonObject> rows, String t) {
        List<JsonObject> l = new ArrayList<>();
        boolean plat = t.equals("orders");
        String st = q.p("data[status]", ""), bg = q.p("data[begintime]", ""), en = q.p("data[endtime]", "");
        for (JsonObject o : rows) {
            String in = s(o, plat ? "check_indate" : "from_date");
            if (!st.isEmpty() && !st.equals("-1") && !st.equals(s(o, "status"))) continue;
            if (!bg.isEmpty() && in.compareTo(date(bg).toString()) < 0 || !en.isEmpty() && in.compareTo(date(en).toString()) > 0) continue;
            if (!s(o, "group_no").contains(q.p("data[groupno]", ""))) continue;
            if (!s(o, "source_name").contains(q.p("data[name]", "")) || !s(o, "order_sn").contains(q.p("data[ordersn]", ""))) continue;
            if (!s(o, "hotel_name").contains(q.p("data[hotelname]", ""))) continue;
            l.add(o);
        }
        l.sort((x, y) -> s(y, "createtime").compareTo(s(x, "createtime")));
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) r.add(row(o, t));
        return r;
    }

    static JsonObject platDetail(BackendServer b, JsonObject o) {
        JsonObject info = o.deepCopy(), d = new JsonObject(), ref = new JsonObject();
        info.remove("history");
        for (String k : new String[]{"due_date", "check_indate", "check_outdate"}) info.addProperty(k, secs(s(o, k), java.time.ZoneId.systemDefault().getId()));
        for (JsonElement i : info.getAsJsonArray("item")) i.getAsJsonObject().addProperty("order_date", secs(s(i.getAsJsonObject(), "order_date"), java.time.ZoneId.systemDefault().getId()));
        if (s(o, "last_paytime").isEmpty()) info.addProperty("last_paytime", "0");
        ref.addProperty("refund_status", s(o, "is_refund"));
        info.add("refund", ref);
        d.add("orderinfo", info);
        int sign = 0;
        for (JsonObject m : b.db.where("vips", "source_id", s(o, "hotel_id")))
            if (s(m, "user_id").equals(s(o, "user_id")) && "1".equals(s(m, "is_sign"))) sign = 1;
        put(d, "issign", sign, "policy", s(b.db.get("hotels", "hid", s(o, "hotel_id")), "policy"));
        return d;
    }

    /** A manual or check-in order as its detail screen reads it: days in epoch seconds. */
    static JsonObject localDetail(JsonObject o) {
        JsonObject d = o.deepCopy();
        String z = java.time.ZoneId.systemDefault().getId();
        for (String k : new String[]{"due_date", "from_date", "to_date"}) d.addProperty(k, secs(s(o, k), z));
        for (JsonElement i : d.getAsJsonArray("item")) i.getAsJsonObject().addProperty("order_date", secs(s(i.getAsJsonObject(), "order_date"), z));
        return d;
    }

    /** Changes a platform order's status when it is in one of {@code from}. */
    static JsonObject move(BackendServer b, BackendServer.Req q, String from, String to, String what) {
        JsonObject o = byId(b, "orders", q);
        if (!from.contains(s(o, "status"))) throw new BackendServer.Fail("订单状态不允许此操作");
        o.addProperty("status", to);
        log(o, what);
        return o;
    }

    static JsonObject sums(List<JsonObject> orders, String key, String name) {
        JsonObject r = new JsonObject();
        int n = 0, nub = 0;
        double sum = 0, on = 0, off = 0, xy = 0;
        for (JsonObject o : orders) {
            n++;
            nub += num(o, "reserv_nub");
            double a = dbl(o, "total_amount");
            sum += a;
            if ("1".equals(s(o, "pay_type"))) on += a;
            else if ("3".equals(s(o, "pay_type"))) xy += a;
            else off += a;
        }
        put(r, key, name, "sumorder", String.valueOf(n), "sumnub", String.valueOf(nub), "sumamount", fmt(sum),
                "onlineamount", fmt(on), "offlineamount", fmt(off), "xyamount", fmt(xy));
        return r;
    }

    static List<JsonObject> inRange(List<JsonObject> l, String bg, String en) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) {
            String in = s(o, "check_indate");
            if ("1".equals(s(o, "status")) && (bg.isEmpty() || in.compareTo(date(bg).toString()) >= 0) && (en.isEmpty() || in.compareTo(date(en).toString()) <= 0)) r.add(o);
        }
        return r;
    }

    static JsonObject metrics(BackendServer b, String hid, String prefix) {
        JsonObject m = new JsonObject();
        double money = 0, reserv = 0;
        float count = 0;
        for (JsonObject o : b.db.where("orders", "hotel_id", hid)) {
            if (!"1".equals(s(o, "status"))) continue;
            boolean hit = false;
            for (JsonObject it : items(o))
                if (s(it, "order_date").startsWith(prefix)) {
                    reserv += num(it, "item_number");
                    hit = true;
                }
            if (hit) {
                count++;
                money += dbl(o, "total_amount");
            }
        }
        put(m, "sumreserv", reserv, "money", money, "count", count);
        return m;
    }

    static int roomDays(BackendServer b, String hid, String prefix) {
        int n = 0;
        LocalDate d = LocalDate.parse((prefix + "-01-01").substring(0, 10));
        for (LocalDate x = d; x.toString().startsWith(prefix); x = x.plusDays(1))
            for (JsonObject r : b.db.where("rooms", "hotel_id", hid)) n += num(stock(b, r, x.toString()), "number");
        return n;
    }

    static JsonObject bill(BackendServer b, JsonObject o) {
        JsonObject r = new JsonObject();
        double a = dbl(o, "total_amount"), fee = Math.round(a * 5) / 100.0;
        put(r, "bid", s(o, "oid"), "ordersn", s(o, "order_sn"), "duedate", date(s(o, "due_date")).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond(), "type", s(o, "pay_type"),
                "money", fmt(a), "fee", fmt(fee), "backmoney", fmt(a - fee),
                "status", s(o, "settlement_id").isEmpty() ? "0" : "1", "remarks", s(o, "remark"), "payamount", s(o, "payamount"),
                "real_amount", s(o, "real_amount"), "billsn", s(o, "settlement_id"), "createtime", s(o, "createtime"));
        return r;
    }

    static List<JsonObject> bills(BackendServer b, String hid, boolean settled) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : b.db.where("orders", "hotel_id", hid))
            if ("1".equals(s(o, "status")) && s(o, "check_outdate").compareTo(LocalDate.now().toString()) <= 0 && s(o, "settlement_id").isEmpty() != settled)
                l.add(bill(b, o));
        return l;
    }

    static void register(BackendServer b) {
        // hotel side: lists and details
        b.on("v1/order/querylistbyhotel", q -> page(filter(q, b.db.where("orders", "hotel_id", q.need("hotelid", "缺少酒店")), "orders"), q.i("p", 1), 10));
        b.on("v1/order/insideorderlist", q -> page(filter(q, b.db.where("inside", "hotel_id", q.need("hotelid", "缺少酒店")), "inside"), q.i("p", 1), 10));
        b.on("v1/order/detail", q -> platDetail(b, byId(b, "orders", q)));
        b.on("v1/order/ajaxinsidedetail", q -> localDetail(byId(b, "inside", q)));
        b.on("v1/order/realdetail", q -> localDetail(byId(b, "real", q)));
        b.on("v1/order/orderhistory", q -> byId(b, "orders", q).has("history") ? byId(b, "orders", q).get("history") : new JsonArray());
        b.on("v1/order/isview", q -> set(byId(b, "orders", q), "is_view", q.p("is_view", "1")).get("is_view"));
        // hotel side: answers to platform orders
        b.on("v1/order/confirm", q -> {
            String pay = q.p("cinfo[paytype]", "2");
            JsonObject o = move(b, q, "0 6", "1".equals(pay) ? "2" : "1", "确认订单");
            put(o, "pay_type", pay, "last_paytime", q.p("cinfo[other][lasttime]", ""),
                    "remark", q.p("cinfo[other][paymark]", s(o, "remark")));
            if ("1".equals(pay)) { // online: the ratio's share is prepaid online (预付金额), the rest paid offline
                String ratio = q.p("cinfo[other][radio]", "100");
                double pre = dbl(o, "total_amount") * Double.parseDouble(ratio) / 100;
                put(o, "ratio", ratio, "payamount", fmt(pre),
                        "offline_payamount", fmt(dbl(o, "total_amount") - pre), "premark", fmt(pre));
            }
            return "确认成功";
        });
        b.on("v1/order/refuse", q -> set(move(b, q, "0 6", "4", "拒绝订单"), "refuse_remark", q.p("cinfo[refusereason]", "")).get("status"));
        b.on("v1/order/refundagree", q -> set(move(b, q, "7 8", "5", "同意退款/取消"), "is_refund", "2").get("status"));
        b.on("v1/order/refundrefuse", q -> set(move(b, q, "7 8", "1", "拒绝退款/取消"), "is_refund", "0").get("status"));
        b.on("v1/order/updateprice", q -> {
            JsonObject o = byId(b, "orders", q);
            double m = Double.parseDouble(q.need("priceinfo[money]", "请输入金额")) * ("reduce".equals(q.p("priceinfo[type]")) ? -1 : 1);
            if (dbl(o, "total_amount") + m < 0) throw new BackendServer.Fail("金额不能小于0");
            put(o, "total_amount", fmt(dbl(o, "total_amount") + m), "added_expenses", fmt(dbl(o, "added_expenses") + m),
                    "added_expensesdes", q.p("priceinfo[remark]", ""));
            log(o, "改价 " + fmt(m));
            return "改价成功";
        });
        b.on("v1/order/modifyPrice", q -> {
            JsonObject o = byId(b, "orders", q);
            String sum = buildItems(b, q, o, "orders");
            put(o, "total_amount", sum, "item_money", sum, "payamount", sum, "check_indate", q.p("indate", s(o, "check_indate")),
                    "check_outdate", q.p("outdate", s(o, "check_outdate")));
            log(o, "确认价格");
            return "修改成功";
        });
        b.on("v1/order/updateTourInfo", q -> {
            JsonObject o = byId(b, "orders", q);
            put(o, "tour_name", q.p("tourinfo[tourname]", ""), "tour_phone", q.p("tourinfo[tourphone]", ""));
            log(o, "修改导游");
            return "修改成功";
        });
        // manual and check-in orders
        b.on("v1/order/doinsidesubmit", q -> saveLocal(b, q, "inside", true));
        b.on("v1/order/modifyinsideorder", q -> saveLocal(b, q, "inside", false));
        b.on("v1/order/insidecancel", q -> set(byId(b, "inside", q), "status", "0").get("status"));
        b.on("v1/order/dorealsubmit", q -> saveLocal(b, q, "real", true));
        b.on("v1/order/modifyrealorder", q -> saveLocal(b, q, "real", false));
        b.on("v1/order/realcheck", q -> set(byId(b, "real", q), "is_check", "1").get("is_check"));
        b.on("v1/order/realordercancel", q -> set(byId(b, "real", q), "status", "0").get("status"));
        b.on("v1/order/realtour", q -> {
            JsonObject o = byId(b, "real", q);
            put(o, "tour_name", q.p("data[tourname]", ""), "tour_phone", q.p("data[tourphone]", ""));
            return "修改成功";
        });
        // calendars
        b.on("v1/order/realordercalendarbyday", q -> {
            JsonArray a = new JsonArray();
            String day = date(q.need("daytime", "缺少日期")).toString();
            for (JsonObject o : b.db.where("real", "hotel_id", hotel(b, q).get("hid").getAsString()))
                if (holds("real", o)) for (JsonObject it : items(o)) if (day.equals(s(it, "order_date"))) {
                    JsonObject r = row(o, "real");
                    for (Map.Entry<String, JsonElement> e : it.entrySet()) r.add(e.getKey(), e.getValue());
                    put(r, "status", s(o, "status"), "type", "3");
                    a.add(r);
                }
            return a;
        });
        b.on("v1/order/realordercalendarinit", q -> {
            JsonArray a = new JsonArray();
            for (String d : days(q.need("daytime[bgtime]", "缺少日期"), q.p("daytime[endtime]", q.p("daytime[bgtime]")))) {
                q.f.put("daytime", Collections.singletonList(d));
                JsonArray rows = (JsonArray) b.api.get("v1/order/realordercalendarbyday").call(q);
                int sum = 0, add = 0;
                for (JsonElement e : rows) {
                    sum += num(e.getAsJsonObject(), "item_number");
                    add += num(e.getAsJsonObject(), "add_number");
                }
                JsonObject v = new JsonObject(), day = new JsonObject();
                v.add("data", rows);
                put(v, "sum", sum, "addsum", add);
                day.addProperty("date", d);
                day.add("value", v);
                a.add(day);
            }
            return a;
        });
        b.on("v1/order/calendarday", q -> {
            String hid = hotel(b, q).get("hid").getAsString(), day = q.need("daytime", "缺少日期");
            JsonObject o = new JsonObject();
            for (String[] t : new String[][]{{"orders", "order"}, {"inside", "insideorder"}}) {
                JsonArray a = new JsonArray();
                for (JsonObject x : b.db.where(t[0], "hotel_id", hid))
                    if (holds(t[0], x)) for (JsonObject it : items(x)) if (day.equals(s(it, "order_date"))) {
                        JsonObject r = row(x, t[0]);
                        for (Map.Entry<String, JsonElement> e : it.entrySet()) r.add(e.getKey(), e.getValue());
                        r.addProperty("type", t[0].equals("orders") ? "1" : "2");
                        a.add(r);
                    }
                o.add(t[1], a);
            }
            return o;
        });
        b.on("v1/order/calendardetail", q -> {
            String hid = hotel(b, q).get("hid").getAsString();
            LocalDate first = LocalDate.of(q.i("year", LocalDate.now().getYear()), q.i("month", LocalDate.now().getMonthValue()), 1);
            JsonArray a = new JsonArray();
            for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                String day = d.toString();
                q.f.put("daytime", Collections.singletonList(day));
                JsonObject cd = (JsonObject) b.api.get("v1/order/calendarday").call(q);
                JsonArray rec = new JsonArray();
                int sum = 0;
                for (JsonObject r : b.db.where("rooms", "hotel_id", hid)) {
                    JsonArray data = new JsonArray();
                    for (String k : new String[]{"order", "insideorder"})
                        for (JsonElement e : cd.getAsJsonArray(k))
                            if (s(e.getAsJsonObject(), "room_id").equals(s(r, "rid"))) {
                                data.add(e);
                                sum += num(e.getAsJsonObject(), "item_number");
                            }
                    JsonObject infos = new JsonObject(), one = new JsonObject();
                    infos.add("data", data);
                    put(one, "roomid", s(r, "rid"), "roomname", s(r, "room_name"));
                    one.add("infos", infos);
                    rec.add(one);
                }
                if (sum == 0) continue;
                JsonObject v = new JsonObject(), o = new JsonObject();
                v.addProperty("sum", sum);
                v.add("record", rec);
                o.addProperty("date", day);
                o.add("value", v);
                a.add(o);
            }
            return a;
        });
        b.on("v1/room/stockcalendar", q -> {
            JsonArray a = (JsonArray) b.api.get("v1/room/roomstockcalendar").call(q);
            String hid = hotel(b, q).get("hid").getAsString();
            for (JsonElement e : a) {
                JsonObject v = e.getAsJsonObject().getAsJsonObject("value"), ord = new JsonObject();
                String day = s(e.getAsJsonObject(), "date");
                for (String[] t : new String[][]{{"orders", "out"}, {"inside", "inside"}}) {
                    JsonArray l = new JsonArray();
                    for (JsonObject x : b.db.where(t[0], "hotel_id", hid))
                        if (holds(t[0], x) && s(x, t[0].equals("orders") ? "check_indate" : "from_date").compareTo(day) <= 0
                                && s(x, t[0].equals("orders") ? "check_outdate" : "to_date").compareTo(day) > 0) l.add(row(x, t[0]));
                    ord.add(t[1], l);
                }
                v.add("order", ord);
                v.addProperty("sum", v.get("reservsum").getAsString());
            }
            return a;
        });
        // statistics and bills
        b.on("v1/order/allhotelmetrics", q -> {
            String hid = hotel(b, q).get("hid").getAsString();
            int len = q.i("type", 1) == 1 ? 10 : q.i("type", 1) == 2 ? 7 : 4;
            LocalDate d = date(q.p("selecttime", LocalDate.now().toString()) + "-01-01");
            String t = d.toString();
            String cur = t.substring(0, len), last = (len == 10 ? d.minusDays(1) : len == 7 ? d.minusMonths(1) : d.minusYears(1)).toString().substring(0, len);
            JsonObject o = new JsonObject(), rooms = new JsonObject();
            put(rooms, "current", String.valueOf(roomDays(b, hid, cur)), "last", String.valueOf(roomDays(b, hid, last)));
            o.add("sumsetroom", rooms);
            o.add("plat", metrics(b, hid, cur));
            o.add("lastplat", metrics(b, hid, last));
            return o;
        });
        b.on("v1/order/hotelreport", q -> {
            Map<String, List<JsonObject>> by = new TreeMap<>();
            for (JsonObject o : inRange(b.db.where("orders", "hotel_id", q.need("hotelid", "缺少酒店")), q.p("data[bgtime]", ""), q.p("data[endtime]", "")))
                if (s(o, "source_name").contains(q.p("data[sourcename]", ""))) by.computeIfAbsent(s(o, "source_name"), k -> new ArrayList<>()).add(o);
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : by.entrySet()) l.add(sums(e.getValue(), "sourcename", e.getKey()));
            String key = q.i("data[metricstype]", 1) == 1 ? "sumorder" : q.i("data[metricstype]", 1) == 2 ? "sumnub" : "sumamount";
            l.sort((x, y) -> Double.compare(dbl(y, key), dbl(x, key)));
            return page(l, q.i("p", 1), 10);
        });
        b.on("v1/order/commonstatistic", q -> {
            Map<String, List<JsonObject>> by = new TreeMap<>();
            for (JsonObject o : inRange(b.db.where("orders", "user_id", owner(b.me())), q.p("data[bgtime]", ""), q.p("data[endtime]", "")))
                if (s(o, "hotel_name").contains(q.p("data[hotelname]", ""))) by.computeIfAbsent(s(o, "hotel_id"), k -> new ArrayList<>()).add(o);
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : by.entrySet()) {
                JsonObject r = sums(e.getValue(), "hotelname", s(e.getValue().get(0), "hotel_name"));
                r.addProperty("id", Integer.parseInt(e.getKey()));
                l.add(r);
            }
            String key = q.i("data[metricstype]", 1) == 1 ? "sumorder" : q.i("data[metricstype]", 1) == 2 ? "sumnub" : "sumamount";
            l.sort((x, y) -> Double.compare(dbl(y, key), dbl(x, key)));
            return page(l, q.i("p", 1), 10);
        });
        b.on("v1/bill/unsettledlist", q -> page(bills(b, q.need("hotelid", "缺少酒店"), false), q.i("p", 1), 10));
        b.on("v1/bill/settledlist", q -> page(bills(b, q.need("hotelid", "缺少酒店"), true), q.i("p", 1), 10));
        BackendServer.Api billSearch = q -> {
            List<JsonObject> l = new ArrayList<>();
            String sn = q.p("data[billsn]", q.p("billsn", "")), fin = q.p("data[isfinish]", q.p("isfinish", ""));
            for (JsonObject r : bills(b, q.need("hotelid", "缺少酒店"), true))
                if (s(r, "billsn").contains(sn) && (fin.isEmpty() || fin.equals(s(b.db.get("bills", "billsn", s(r, "billsn")), "isfinish")))) l.add(r);
            return page(l, q.i("p", 1), 10);
        };
        b.on("v1/bill/hotelbill", billSearch);
        b.on("bill/queryorderlistbysettledid", billSearch);
        b.on("v1/bill/dobill", q -> {
            String hid = q.need("hotelid", "缺少酒店");
            q.need("ids", "请选择订单");
            JsonObject bill = new JsonObject();
            put(bill, "hotel_id", hid, "isfinish", "0", "createtime", now());
            b.db.add("bills", "id", bill);
            String sn = "B" + LocalDate.now().toString().replace("-", "") + s(bill, "id");
            bill.addProperty("billsn", sn);
            int n = 0;
            for (String id : q.all("ids")) {
                JsonObject o = b.db.find("orders", "order_sn", id);
                if (o == null || !hid.equals(s(o, "hotel_id")) || !s(o, "settlement_id").isEmpty()) continue;
                o.addProperty("settlement_id", sn);
                n++;
            }
            if (n == 0) {
                b.db.remove("bills", bill);
                throw new BackendServer.Fail("没有可结算的订单");
            }
            return sn;
        });
        Travel.orders(b);
    }
}
