// The backend stand-in's travel-agency endpoints: agency info, hotel search and pages, favourites, booking, my orders, payment.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.*;

import static stubs.server.Hotels.*;
import static stubs.server.Orders.*;
import static stubs.server.Store.*;

class Travel {
    static final String[][] TRAVEL_FIELDS = {{"travelname", "travel_name"}, {"phone", "travel_opphone"}, {"logopath", "travel_logo"},
            {"logo", "travel_logo"}, {"tel", "travel_tel"}, {"fax", "travel_tax"}, {"operator", "travel_operator"}, {"provance", "provance"},
            {"city", "city"}, {"country", "country"}, {"travel_address", "travel_address"}, {"licence", "travel_lisence"},
            {"department", "travel_department"}};

    /** Every key of PlatformOrderDetail.OrderinfoBean, so a new order answers each of them. */
    static final String[] PLATFORM_KEYS = ("order_sn parent_sn user_id hotel_id source_id order_type due_date check_indate check_outdate reserv_nub payamount "
            + "xy_payamount offline_payamount pay_type is_pay real_amount integral integral_money total_amount item_money remark "
            + "dinner_remark ratio reserv_phone reserv_pepole pepole_number origin_city group_no hotel_name source_name tour_name "
            + "tour_phone added_expenses added_expensesdes refuse_remark premark feedback_id is_refund status settlement_id "
            + "is_history is_export remind_time last_paytime createtime updatetime is_view jidiao_name sell_name sell_phone").split(" ");

    static JsonObject agency(BackendServer b) {
        JsonObject me = b.me();
        JsonObject t = b.db.find("travels", "tid", s(me, "source_id"));
        if (t == null && num(me, "user_parent") == 0) {
            t = new JsonObject();
            // the area ids stay out until the agency sets them, so the app sees none chosen
            for (String[] f : TRAVEL_FIELDS) if (!Arrays.asList("provance", "city", "country").contains(f[1])) t.addProperty(f[1], "");
            put(t, "status", 0, "dataflag", 1);
            b.db.add("travels", "tid", t);
            me.addProperty("source_id", s(t, "tid"));
        }
        if (t == null) throw new BackendServer.Fail("未找到旅行社");
        return t;
    }

    static JsonObject order(BackendServer b, BackendServer.Req q) {
        JsonObject o = byId(b, "orders", q);
        if (!s(o, "user_id").equals(owner(b.me())) && !"2".equals(s(b.me(), "user_type")))
            throw new BackendServer.Fail("无权操作此订单");
        return o;
    }

    static JsonObject pay(BackendServer b, BackendServer.Req q, String host) {
        String sn = q.need(q.p("ordersn") != null ? "ordersn" : "orderSn", "缺少订单");
        JsonObject r = new JsonObject();
        String amount;
        if (sn.startsWith("R")) amount = s(b.db.get("recharges", "sn", sn), "amount");
        else {
            JsonObject o = b.db.find("orders", "order_sn", sn);
            if (o == null) o = b.db.get("orders", "oid", sn);
            if (!"2".equals(s(o, "status"))) throw new BackendServer.Fail("订单不是待付款状态");
            amount = s(o, "total_amount");
            sn = s(o, "order_sn");
        }
        String type = q.p("paytype", "");
        put(r, "amount", amount, "ordersn", sn, "paytype", type, "usertype", s(b.me(), "user_type"));
        if (type.startsWith("wallet")) {
            JsonObject c = new JsonObject();
            put(c, "submiturl", "http://" + host + "/interface.php/api/v1/payment/walletpay",
                    "sign", Integer.toHexString((sn + amount).hashCode()), "subject", "订单" + sn, "total_fee", amount,
                    "trade_no", sn, "other_param", "");
            r.add("codestr", c);
        } else if (type.startsWith("weixin")) {
            r = new JsonObject();
            for (String k : new String[]{"appid", "key", "noncestr", "partnerid", "sign"}) r.addProperty(k, k + "-" + sn);
            put(r, "package", "Sign=WXPay", "prepayid", "wx" + sn, "timestamp", Hotels.now());
        } else r.addProperty("codestr", "app_id=local&out_trade_no=" + sn + "&total_amount=" + amount);
        return r;
    }

    static JsonObject money(BackendServer b, JsonObject u, double m, String type, String no) {
        JsonObject l = new JsonObject();
        u.addProperty("money", fmt(dbl(u, "money") + m));
        put(l, "user_id", s(u, "uid"), "username", s(u, "nick_name"), "money", fmt(m), "paytype", type, "tradeno", no,
                "createtime", now());
        return b.db.add("moneylog", "id", l);
    }

    static JsonObject imRow(JsonObject o) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"oid", "hotel_name", "total_amount", "reserv_nub", "check_outdate", "check_indate", "group_no", "is_refund", "order_sn", "due_date"})
            r.addProperty(k.replace("hotel_name", "hotelname").replace("total_amount", "amount").replace("reserv_nub", "reservnub").replace("check_", "")
                    .replace("group_no", "groupno").replace("order_sn", "ordersn").replace("due_date", "duetime"), s(o, k));
        put(r, "paytype", s(o, "pay_type"), "pay_type", num(o, "pay_type"), "status", num(o, "status"),
                "statusStr", STATUS[num(o, "status")], "is_pay", "1".equals(s(o, "is_pay")), "is_check", false, "issign", false,
                "hasHotel", true, "indate", Hotels.secs(s(o, "check_indate"), java.time.ZoneId.systemDefault().getId()), "outdate", Hotels.secs(s(o, "check_outdate"), java.time.ZoneId.systemDefault().getId()));
        return r;
    }

    static final String[] STATUS = {"待确认", "已确认", "待付款", "用户取消", "已拒绝", "已关闭", "变更待确认", "申请退款", "申请取消"};

    static void register(BackendServer b) {
        b.on("v1/travel/info", q -> agency(b));
        b.on("v1/travel/save", q -> {
            JsonObject t = agency(b);
            for (String[] f : TRAVEL_FIELDS) if (q.p(f[0]) != null) t.addProperty(f[1], q.p(f[0]));
            if (s(t, "travel_name").isEmpty()) throw new BackendServer.Fail("请输入企业名称");
            t.addProperty("status", 0);
            b.me().addProperty("user_init", "2");
            return "提交成功";
        });
        b.on("v1/travel/updatefield", q -> {
            JsonObject t = agency(b);
            String f = q.need("fieldname", "缺少字段");
            for (String[] m : TRAVEL_FIELDS)
                if (m[0].equals(f) || m[1].equals(f)) {
                    t.addProperty(m[1], q.p("newvalue", ""));
                    return "修改成功";
                }
            throw new BackendServer.Fail("不能修改的字段 " + f);
        });
        b.on("v1/index/index", q -> {
            int[] c = new int[9];
            for (JsonObject o : b.db.where("orders", "user_id", owner(b.me()))) c[num(o, "status")]++;
            JsonObject v = new JsonObject(), r = new JsonObject();
            String[] keys = {"pendingcount", "confirmedcount", "payduecount", "cancellcount", "refusecount", "compaletecount", "stayincount", "refundcount"};
            for (int i = 0; i < keys.length; i++) v.addProperty(keys[i], c[i]);
            put(v, "confirmedcount", c[6], "cancellcount", c[8]);
            r.add("viewdata", v);
            return r;
        });
        b.on("v1/index/hotellist", q -> {
            List<JsonObject> l = new ArrayList<>();
            String kw = q.p("data[keyword]", ""), city = q.p("data[city]", ""), country = q.p("data[country]", ""), level = q.p("data[level]", "");
            JsonObject range = q.p("data[price]", "").isEmpty() ? null : b.db.find("priceranges", "id", q.p("data[price]"));
            for (JsonObject h : b.db.where("hotels", "status", "1")) {
                if (!s(h, "hotel_name").contains(kw) && !s(h, "hotel_address").contains(kw)) continue;
                if (!city.isEmpty() && !city.equals(s(h, "hotel_city")) || !country.isEmpty() && !country.equals(s(h, "hotel_country"))) continue;
                if (!level.isEmpty() && !level.equals(s(h, "hotel_level"))) continue;
                JsonObject d = detail(b, h);
                double p = dbl(d, "price");
                if (range != null && (p < num(range, "min") || num(range, "max") > 0 && p > num(range, "max"))) continue;
                l.add(d);
            }
            if ("asc".equals(q.p("data[psort]"))) l.sort(Comparator.comparingDouble(x -> dbl(x, "price")));
            if ("desc".equals(q.p("data[psort]"))) l.sort((x, y) -> Double.compare(dbl(y, "price"), dbl(x, "price")));
            return page(l, q.i("p", 1), 10);
        });
        b.on("v1/info/index", q -> {
            JsonObject h = hotel(b, q), o = new JsonObject();
            o.add("info", detail(b, h));
            JsonArray zc = new JsonArray();
            for (JsonObject st : b.db.where("strategies", "hotel_id", s(h, "hid"))) if (!"3".equals(s(st, "strategy_type"))) zc.add(st);
            o.add("zhengce", zc);
            o.add("imgtype", list(b.db.rows("imgtypes")));
            o.add("roominfo", list(b.db.where("rooms", "hotel_id", s(h, "hid"))));
            JsonObject c = new JsonObject();
            put(c, "cid", s(h, "hid"), "hotel_id", s(h, "hid"), "day_c", num(h, "day_c"), "day_a", num(h, "day_a"));
            o.add("confirmation", c);
            JsonArray svc = new JsonArray();
            List<String> mine = Arrays.asList(s(h, "hotel_service").split(","));
            for (JsonObject g : b.db.rows("services")) {
                JsonObject gg = g.deepCopy();
                JsonArray sub = new JsonArray();
                for (JsonElement e : g.getAsJsonArray("sublist")) if (mine.contains(s(e.getAsJsonObject(), "id"))) sub.add(e);
                gg.add("sublist", sub);
                svc.add(gg);
            }
            o.add("service", svc);
            String uid = s(b.me(), "uid");
            boolean fav = false;
            for (JsonObject f : b.db.where("favorites", "user_id", uid)) fav |= s(f, "sourceid").equals(s(h, "hid"));
            o.addProperty("iscollect", fav ? 1 : 0);
            for (JsonObject v : b.db.where("history", "user_id", uid)) if (s(v, "hotel_id").equals(s(h, "hid"))) b.db.remove("history", v);
            JsonObject v = new JsonObject();
            put(v, "user_id", uid, "hotel_id", s(h, "hid"), "createtime", System.currentTimeMillis());
            b.db.add("history", "hhid", v);
            return o;
        });
        b.on("v1/users/queryhotelhistory", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : b.db.where("history", "user_id", s(b.me(), "uid"))) {
                JsonObject o = new JsonObject(), h = b.db.get("hotels", "hid", s(v, "hotel_id")).deepCopy();
                put(o, "hhid", num(v, "hhid"), "hotel_id", num(v, "hotel_id"), "createtime", v.get("createtime").getAsLong());
                put(h, "createtime", s(h, "createtime"), "updatetime", s(h, "updatetime"));
                o.add("hotelinfo", h);
                l.add(0, o);
            }
            return page(l, 1, 10);
        });
        b.on("v1/users/queryfavorite", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject f : b.db.where("favorites", "user_id", s(b.me(), "uid")))
                if (s(f, "module").equals(q.p("module", "hotel"))) a.add(detail(b, b.db.get("hotels", "hid", s(f, "sourceid"))));
            return a;
        });
        b.on("v1/users/addfavorite", q -> {
            String id = q.need("sourceid", "缺少酒店");
            b.db.get("hotels", "hid", id);
            for (JsonObject f : b.db.where("favorites", "user_id", s(b.me(), "uid"))) if (s(f, "sourceid").equals(id)) throw new BackendServer.Fail("已收藏");
            JsonObject f = new JsonObject();
            put(f, "user_id", s(b.me(), "uid"), "module", q.p("module", "hotel"), "sourceid", id);
            b.db.add("favorites", "id", f);
            return "收藏成功";
        });
        b.on("v1/users/cancelfavorite", q -> {
            for (JsonObject f : b.db.where("favorites", "user_id", s(b.me(), "uid")))
                if (s(f, "sourceid").equals(q.p("sourceid"))) {
                    b.db.remove("favorites", f);
                    return "取消收藏成功";
                }
            throw new BackendServer.Fail("未收藏");
        });
        b.on("v1/users/checkfavorite", q -> {
            for (JsonObject f : b.db.where("favorites", "user_id", s(b.me(), "uid"))) if (s(f, "sourceid").equals(q.p("sourceid"))) return "1";
            throw new BackendServer.Fail("未收藏");
        });
    }

    /** The agency's side of platform orders, and payment. */
    static void orders(BackendServer b) {
        BackendServer.Api submit = q -> {
            boolean create = q.p("ordersn") == null && q.p("id") == null;
            JsonObject h = hotel(b, q), me = b.me(), o;
            if (create) {
                JsonObject t = b.db.find("travels", "tid", s(me, "source_id"));
                o = new JsonObject();
                for (String k : PLATFORM_KEYS) o.addProperty(k, "");
                put(o, "order_sn", newSn(b, "HT"), "user_id", owner(me), "hotel_id", s(h, "hid"), "hotel_name", s(h, "hotel_name"),
                        "source_id", s(me, "source_id"), "source_name", t == null ? s(me, "nick_name") : s(t, "travel_name"),
                        "reserv_pepole", s(me, "nick_name"), "reserv_phone", s(me, "user_phone"), "order_type", "1",
                        "is_pay", "0", "is_refund", "0", "is_view", "0", "added_expenses", "0", "createtime", Hotels.now());
                b.db.add("orders", "oid", o);
            } else o = order(b, q);
            String in = date(q.need("indate", "请选择入住日期")).toString();
            put(o, "check_indate", in, "check_outdate", date(q.need("outdate", "请选择离店日期")).toString(), "due_date", in);
            for (String[] k : new String[][]{{"groupno", "group_no"}, {"origincity", "origin_city"}, {"tourname", "tour_name"},
                    {"tourphone", "tour_phone"}, {"dremark", "dinner_remark"}, {"remark", "remark"}})
                if (q.p("remark[" + k[0] + "]") != null) o.addProperty(k[1], q.p("remark[" + k[0] + "]"));
            try {
                o.addProperty("total_amount", buildItems(b, q, o, "orders"));
            } catch (BackendServer.Fail f) {
                if (create) b.db.remove("orders", o);
                throw f;
            }
            put(o, "item_money", s(o, "total_amount"), "payamount", s(o, "total_amount"));
            if (create && "1".equals(q.p("remark[isconfirm]"))) {
                put(o, "status", "2", "pay_type", "1");
            } else {
                o.addProperty("status", create ? "0" : "6");
                if (create) o.addProperty("pay_type", "2");
            }
            log(o, create ? "提交订单" : "修改订单");
            return s(o, create ? "oid" : "order_sn");
        };
        b.on("v1/order/dosubmit", submit);
        b.on("v1/order/modify", submit);
        b.on("v1/order/querylistbyuser", q -> {
            JsonObject r = new JsonObject();
            r.add("orderlist", page(filter(q, b.db.where("orders", "user_id", owner(b.me())), "orders"), q.i("p", 1), 10));
            return r;
        });
        b.on("v1/order/othercalendar", q -> {
            String month = String.format("%04d-%02d", q.i("year", LocalDate.now().getYear()), q.i("month", LocalDate.now().getMonthValue()));
            Map<String, JsonArray> by = new TreeMap<>();
            for (JsonObject o : b.db.where("orders", "user_id", owner(b.me())))
                if (s(o, "check_indate").startsWith(month) && s(o, "hotel_name").contains(q.p("hotelname", ""))) {
                    JsonObject r = row(o, "orders");
                    put(r, "nyear", month.substring(0, 4), "nmonth", month.substring(5));
                    by.computeIfAbsent(s(o, "check_indate"), k -> new JsonArray()).add(r);
                }
            JsonArray a = new JsonArray();
            for (Map.Entry<String, JsonArray> e : by.entrySet()) {
                JsonObject d = new JsonObject();
                d.addProperty("datetime", e.getKey());
                d.add("value", e.getValue());
                a.add(d);
            }
            return a;
        });
        b.on("v1/order/cancel", q -> {
            JsonObject o = order(b, q);
            if (!"0 2 6".contains(s(o, "status"))) throw new BackendServer.Fail("订单状态不允许取消");
            o.addProperty("status", "3");
            log(o, "用户取消");
            return "取消成功";
        });
        b.on("v1/order/refund", q -> {
            JsonObject o = order(b, q);
            if (!"1".equals(s(o, "status"))) throw new BackendServer.Fail("订单状态不允许退款");
            put(o, "status", "1".equals(s(o, "pay_type")) && "1".equals(s(o, "is_pay")) ? "7" : "8", "is_refund", "1",
                    "feedback_id", q.p("refunddata[note]", ""));
            log(o, "申请退款/取消");
            return "申请成功";
        });
        b.on("v1/order/refundcancel", q -> {
            JsonObject o = order(b, q);
            if (!"7 8".contains(s(o, "status"))) throw new BackendServer.Fail("没有退款申请");
            put(o, "status", "1", "is_refund", "0");
            log(o, "撤回退款/取消");
            return "撤回成功";
        });
        b.on("v1/order/imquerylistbyuser", q -> {
            List<JsonObject> l = new ArrayList<>();
            String bg = q.p("data[begintime]", ""), en = q.p("data[endtime]", ""), uid = q.p("userid", owner(b.me()));
            for (JsonObject o : b.db.rows("orders")) {
                if (!uid.equals(s(o, "user_id")) || !q.p("hotelid", s(o, "hotel_id")).equals(s(o, "hotel_id"))) continue;
                String c = s(o, "createtime");
                String day = c.matches("\\d+") ? java.time.Instant.ofEpochSecond(Long.parseLong(c)).toString().substring(0, 10) : c;
                if (!bg.isEmpty() && day.compareTo(bg) < 0 || !en.isEmpty() && day.compareTo(en) > 0) continue;
                l.add(imRow(o));
            }
            return page(l, q.i("p", 1), 10);
        });
        // payment: the app's pay SDK stand-ins answer unpaid; the wallet pays for real
        for (String p : new String[]{"v1/payment/getcode", "v1/payment/getpay"})
            b.on(p, q -> pay(b, q, q.host));
        b.on("v1/payment/walletpay", q -> {
            JsonObject me = b.me(), o = b.db.get("orders", "order_sn", q.need("trade_no", "缺少订单"));
            if (!"2".equals(s(o, "status"))) throw new BackendServer.Fail("订单不是待付款状态");
            if (s(me, "paypwd") == null || s(me, "paypwd").isEmpty()) throw new BackendServer.Fail("请先设置支付密码");
            if (!s(me, "paypwd").equals(q.p("paypswd"))) throw new BackendServer.Fail("支付密码错误");
            double a = dbl(o, "total_amount");
            if (dbl(me, "money") < a) throw new BackendServer.Fail("余额不足");
            money(b, me, -a, "钱包支付", s(o, "order_sn")).addProperty("datasrc", "5");
            put(o, "is_pay", "1", "real_amount", fmt(a), "status", "1");
            log(o, "钱包支付");
            return "支付成功";
        });
        b.on("v1/order/checkispay", q -> {
            if (!"1".equals(s(byId(b, "orders", q), "is_pay"))) throw new BackendServer.Fail("订单未支付");
            return "已支付";
        });
        b.on("v1/order/checkpay", q -> {
            if (!"1".equals(s(b.db.get("recharges", "sn", q.need("id", "缺少订单")), "paid"))) throw new BackendServer.Fail("未支付");
            return "已支付";
        });
    }
}
