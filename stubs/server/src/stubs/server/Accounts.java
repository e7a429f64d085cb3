// The backend stand-in's account endpoints: login, registration, codes, profile, child accounts, roles, messages, wallet, bank.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.*;

import static stubs.server.Store.*;

class Accounts {
    static final Random RND = new Random();

    static JsonObject pub(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("paypwd");
        return o;
    }

    static JsonObject byName(BackendServer b, String name) {
        JsonObject u = b.db.find("users", "user_phone", name);
        return u != null ? u : b.db.find("users", "user_name", name);
    }

    static void checkCode(BackendServer b, String phone, String code) {
        if (code == null || !code.equals(b.sms.get(phone))) throw new BackendServer.Fail("验证码错误");
        b.sms.remove(phone);
    }

    static String newCode(BackendServer b, String phone, String text) {
        String code = String.format("%06d", RND.nextInt(1000000));
        b.sendSms(phone, text, code);
        return code;
    }

    static String phone(BackendServer.Req q) {
        String p = q.need("userphone", "手机号不能为空");
        if (!p.matches("1\\d{10}")) throw new BackendServer.Fail("请输入正确手机号");
        return p;
    }

    static void register(BackendServer b) {
        b.on("v1/users/checklogin", q -> {
            JsonObject u = byName(b, q.need("username", "用户名不能为空"));
            if (u == null || !s(u, "password").equals(q.p("password"))) throw new BackendServer.Fail("用户名或密码错误");
            if ("0".equals(s(u, "user_status"))) throw new BackendServer.Fail("账号已被禁用");
            b.login(u);
            JsonObject d = new JsonObject();
            for (String k : new String[]{"uid", "user_name", "user_phone", "user_parent"}) d.addProperty(k, s(u, k));
            d.addProperty("usertype", Integer.parseInt(s(u, "user_type")));
            return d;
        });
        b.on("v1/users/userinfo", q -> pub(b.me()));
        b.on("v1/users/getphoneverifycode", q -> {
            String p = phone(q);
            if (b.db.find("users", "user_phone", p) != null) throw new BackendServer.Fail("该手机号已注册");
            newCode(b, p, "您的注册验证码是");
            return "验证码已发送";
        });
        b.on("v1/users/getfindpasscode", q -> {
            String p = phone(q);
            if (b.db.find("users", "user_phone", p) == null) throw new BackendServer.Fail("该手机号未注册");
            newCode(b, p, "您的找回密码验证码是");
            return "验证码已发送";
        });
        b.on("v1/users/toreg", q -> {
            String type = q.need("usertype", "请输入用户类型");
            if (!type.matches("[235]")) throw new BackendServer.Fail("用户类型错误");
            String p = phone(q);
            String name = q.need("username", "用户名不能为空");
            String pwd = q.need("password", "密码不能为空");
            if (!pwd.equals(q.p("repassword"))) throw new BackendServer.Fail("密码不一致");
            if (byName(b, p) != null || byName(b, name) != null) throw new BackendServer.Fail("该用户已存在");
            checkCode(b, p, q.p("mobilcode"));
            JsonObject u = b.db.rows("users").get(0).deepCopy();
            for (String k : u.keySet().toArray(new String[0])) u.addProperty(k, "");
            for (String k : new String[]{"user_parent", "user_init", "user_score", "source_id", "hotel_id", "role_id", "is_leader", "is_super", "dataflag"})
                u.addProperty(k, "0");
            put(u, "isblock", "1", "user_status", "1", "user_type", type, "user_phone", p, "user_name", name, "nick_name", name,
                    "password", pwd, "createtime", String.valueOf(System.currentTimeMillis() / 1000));
            b.db.add("users", "uid", u);
            JsonObject d = new JsonObject();
            put(d, "uid", s(u, "uid"), "user_name", name, "usertype", Integer.parseInt(type));
            return d;
        });
        b.on("v1/users/forgetpwd", q -> {
            String p = phone(q);
            JsonObject u = b.db.get("users", "user_phone", p);
            String pwd = q.need("password", "密码不能为空");
            if (!pwd.equals(q.p("repassword"))) throw new BackendServer.Fail("密码不一致");
            checkCode(b, p, q.p("mobilcode"));
            u.addProperty("password", pwd);
            return "重置密码成功";
        });
        BackendServer.Api out = q -> {
            b.logout();
            return "已退出";
        };
        b.on("v1/users/loginout", out);
        b.on("user/logout/json", out);
        b.on("v1/users/setregid", q -> {
            b.me().addProperty("regid", q.p("regid", ""));
            return "";
        });
    
        b.on("v1/users/editmyinfo", q -> {
            JsonObject me = b.me();
            for (String[] k : new String[][]{{"nickname", "nick_name"}, {"qq", "user_qq"}, {"weixin", "user_weixin"}, {"email", "user_email"}})
                if (q.p(k[0]) != null) me.addProperty(k[1], q.p(k[0]));
            return "修改成功";
        });
        b.on("v1/users/updatemypwd", q -> {
            JsonObject me = b.me();
            if (!s(me, "password").equals(q.p("oldpassword"))) throw new BackendServer.Fail("原密码错误");
            String pwd = q.need("newpassword", "新密码不能为空");
            if (!pwd.equals(q.p("renewpassword"))) throw new BackendServer.Fail("密码不一致");
            me.addProperty("password", pwd);
            return "修改成功";
        });
        b.on("v1/users/getupdatephonecode", q -> {
            String p = phone(q);
            if (b.db.find("users", "user_phone", p) != null) throw new BackendServer.Fail("该手机号已注册");
            newCode(b, p, "您的更换手机号验证码是");
            return "验证码已发送";
        });
        b.on("v1/users/updatephone", q -> {
            String p = phone(q);
            JsonObject u = q.p("userid", "").isEmpty() ? b.me() : child(b, q.p("userid"));
            checkCode(b, p, q.p("code"));
            u.addProperty("user_phone", p);
            return "修改成功";
        });
        // child accounts (hotel administrators are children with is_leader 1)
        b.on("v1/users/account", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : children(b, q.p("sourceid", ""))) l.add(childRow(u));
            return Orders.page(l, q.i("p", 1), 20);
        });
        b.on("v1/users/hotelaccount", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : children(b, "")) if ("1".equals(s(u, "is_leader"))) l.add(childRow(u));
            return Orders.page(l, q.i("p", 1), 20);
        });
        b.on("v1/users/imlistaccount", q -> {
            List<JsonObject> l = new ArrayList<>();
            String src = q.p("sourceid", ""), uid = q.p("userid", "0");
            for (JsonObject u : b.db.rows("users")) {
                boolean hit = !uid.equals("0") && !uid.isEmpty() ? s(u, "uid").equals(uid)
                        : "1".equals(q.p("type")) ? s(u, "hotel_id").equals(src) : s(u, "source_id").equals(src);
                if (hit && !s(u, "accid").isEmpty() && "0".equals(s(u, "isblock"))) l.add(childRow(u));
            }
            return Orders.page(l, 1, l.size() + 1);
        });
        b.on("v1/users/adduser", q -> {
            JsonObject me = b.me();
            String p = phone(q), name = q.need("username", "用户名不能为空"), pwd = q.need("password", "密码不能为空");
            if (!pwd.equals(q.p("repassword"))) throw new BackendServer.Fail("密码不一致");
            if (byName(b, p) != null || byName(b, name) != null) throw new BackendServer.Fail("该用户已存在");
            JsonObject u = me.deepCopy();
            for (String k : new String[]{"accid", "acctoken", "regid", "user_qq", "user_weixin", "user_photo", "paypwd", "money"}) u.addProperty(k, "");
            put(u, "user_parent", Hotels.owner(me), "user_name", name, "user_phone", p, "nick_name", q.p("nickname", name),
                    "user_email", q.p("email", ""), "role_id", q.p("roleid", "0"), "is_leader", q.p("isleader", "0"),
                    "is_super", "0", "isblock", "1", "user_status", "1", "password", pwd);
            String src = q.p("sourceid", "0");
            if (!src.equals("0")) u.addProperty("2".equals(s(me, "user_type")) ? "hotel_id" : "source_id", src);
            b.db.add("users", "uid", u);
            return "添加成功";
        });
        b.on("v1/users/editsoninfo", q -> {
            JsonObject u = child(b, q.need("sonid", "缺少账号"));
            for (String[] k : new String[][]{{"nickname", "nick_name"}, {"roleid", "role_id"}, {"email", "user_email"}, {"qq", "user_qq"}, {"username", "user_name"}, {"userphone", "user_phone"}})
                if (q.p(k[0]) != null) u.addProperty(k[1], q.p(k[0]));
            return "修改成功";
        });
        b.on("v1/users/updatesonpwd", q -> {
            JsonObject u = child(b, q.need("targetid", "缺少账号"));
            String pwd = q.need("newpassword", "新密码不能为空");
            if (!pwd.equals(q.p("renewpassword"))) throw new BackendServer.Fail("密码不一致");
            u.addProperty("password", pwd);
            return "修改成功";
        });
        b.on("v1/users/status", q -> {
            child(b, q.need("targetid", "缺少账号")).addProperty("user_status", "1".equals(q.p("status")) ? "1" : "0");
            return "操作成功";
        });
        b.on("v1/yunxin/createuseridex", q -> {
            JsonObject u = child(b, q.need("useride", "缺少账号"));
            if (!s(u, "accid").isEmpty()) throw new BackendServer.Fail("已开通IM账号");
            put(u, "accid", "im" + s(u, "uid"), "acctoken", "tok" + s(u, "uid"), "isblock", "0");
            return s(u, "accid");
        });
        for (String[] p : new String[][]{{"v1/yunxin/blockuserid", "1"}, {"v1/yunxin/unblockuserid", "0"}})
            b.on(p[0], q -> {
                b.db.get("users", "accid", q.need("id", "缺少账号")).addProperty("isblock", p[1]);
                return "操作成功";
            });
        // roles, privileges and menus
        b.on("v1/role/querylist", q -> b.db.where("roles", "owner", Hotels.owner(b.me())));
        b.on("v1/role/getdata", q -> b.db.get("roles", "id", q.need("roleid", "缺少职务")));
        BackendServer.Api role = q -> {
            JsonObject r = q.p("roleid") == null ? b.db.add("roles", "id", new JsonObject()) : b.db.get("roles", "id", q.p("roleid"));
            String name = q.need("rolename", "请输入职务名称");
            put(r, "owner", Hotels.owner(b.me()), "role_name", name, "name", name, "role_privilege_codes", q.p("codes", ""));
            return "保存成功";
        };
        b.on("v1/role/add", role);
        b.on("v1/role/edit", role);
        b.on("v1/index/getprivilege", q -> b.db.where("privileges", "usertype", s(b.me(), "user_type")));
        b.on("v1/index/getmenus", q -> {
            JsonObject me = b.me();
            List<JsonObject> l = new ArrayList<>();
            JsonObject post = b.db.find("roles", "id", s(me, "role_id"));
            for (JsonObject m : b.db.where("menus", "usertype", s(me, "user_type"))) {
                if (num(me, "user_parent") == 0 || post == null) l.add(m);
                else {
                    JsonObject o = m.deepCopy();
                    JsonArray keep = new JsonArray();
                    for (com.google.gson.JsonElement e : m.getAsJsonArray("list"))
                        if (Arrays.asList(s(post, "role_privilege_codes").split(",")).contains(s(e.getAsJsonObject(), "code"))) keep.add(e);
                    o.add("list", keep);
                    l.add(o);
                }
            }
            return l;
        });
        // message settings
        b.on("v1/users/querysence", q -> {
            JsonObject me = b.me(), o = new JsonObject();
            JsonArray plat = new JsonArray();
            List<String> on = Arrays.asList(s(me, "user_sence").split(","));
            for (JsonObject sc : b.db.rows("sences")) {
                JsonObject c = sc.deepCopy();
                c.addProperty("check", on.contains(s(sc, "sid")));
                plat.add(c);
            }
            o.addProperty("usersence", s(me, "user_sence"));
            o.add("platsence", plat);
            o.addProperty("imsence", s(me, "im_sence") == null ? "" : s(me, "im_sence"));
            return o;
        });
        b.on("v1/users/setsence", q -> {
            b.me().addProperty("user_sence", String.join(",", q.all("senceidx[]")));
            return "设置成功";
        });
        b.on("v1/users/setimsence", q -> {
            b.me().addProperty("im_sence", String.join(",", q.all("imidx[]")));
            return "设置成功";
        });
        // wallet, pay password, bank card, money records
        b.on("v1/users/wallet", q -> {
            JsonObject me = b.me(), o = new JsonObject();
            put(o, "amount", Hotels.fmt(dbl(me, "money")),
                    "ispaypwd", s(me, "paypwd") == null || s(me, "paypwd").isEmpty() ? "0" : "1");
            o.add("payments", b.db.root.get("payments"));
            return o;
        });
        for (String[] p : new String[][]{{"v1/users/getupdatepaycode", "您的支付密码验证码是"}, {"v1/users/getupdatebankcode", "您的银行卡验证码是"}})
            b.on(p[0], q -> {
                newCode(b, s(b.me(), "user_phone"), p[1]);
                return "验证码已发送";
            });
        BackendServer.Api paypwd = q -> {
            JsonObject me = b.me();
            String pwd = q.p("data[paypwd]", q.p("paypwd", ""));
            if (!pwd.matches("\\d{6}")) throw new BackendServer.Fail("支付密码为6位数字");
            checkCode(b, s(me, "user_phone"), q.p("data[code]", q.p("code")));
            me.addProperty("paypwd", pwd);
            return "设置成功";
        };
        b.on("v1/users/paypwd", paypwd);
        b.on("v1/user/paypwd", paypwd);
        b.on("v1/users/getbank", q -> {
            JsonObject me = b.me();
            String src = q.p("hotelid", s(me, "source_id"));
            for (JsonObject k : b.db.where("banks", "user_id", Hotels.owner(me))) if (s(k, "source_id").equals(src)) return k;
            JsonObject none = new JsonObject();
            for (String k : new String[]{"bank_name", "bank_card", "bank_address", "source_id", "user_id"}) none.addProperty(k, "");
            put(none, "bid", 0, "user_type", num(me, "user_type"), "createtime", 0);
            return none;
        });
        BackendServer.Api bank = q -> {
            JsonObject me = b.me();
            checkCode(b, s(me, "user_phone"), q.p("info[code]", q.p("code")));
            String src = q.p("hotelid", s(me, "source_id"));
            JsonObject k = null;
            for (JsonObject x : b.db.where("banks", "user_id", Hotels.owner(me))) if (s(x, "source_id").equals(src)) k = x;
            if (k == null) {
                k = new JsonObject();
                put(k, "user_id", Hotels.owner(me), "source_id", src, "user_type", num(me, "user_type"),
                        "createtime", System.currentTimeMillis() / 1000);
                b.db.add("banks", "bid", k);
                k.addProperty("bid", num(k, "bid"));
            }
            put(k, "bank_name", q.need(q.p("info[bankname]") != null ? "info[bankname]" : "bankname", "请输入开户银行"),
                    "bank_address", q.p("info[bankaddress]", q.p("bankaddress", "")),
                    "bank_card", q.need(q.p("info[bankcard]") != null ? "info[bankcard]" : "bankcard", "请输入银行卡号"));
            return "保存成功";
        };
        b.on("v1/users/bank", bank);
        b.on("v1/user/bank", bank);
        b.on("v1/users/cashdraw", q -> {
            JsonObject me = b.me();
            double m = Double.parseDouble(q.need("info[money]", "请输入提现金额"));
            if (m <= 0 || m > dbl(me, "money")) throw new BackendServer.Fail("余额不足");
            Travel.money(b, me, -m, "提现", "W" + System.currentTimeMillis()).addProperty("datasrc", "1");
            return "提现申请已提交";
        });
        b.on("v1/users/recharge", q -> {
            JsonObject r = new JsonObject();
            double m = Double.parseDouble(q.need("amount", "请输入充值金额"));
            if (m <= 0) throw new BackendServer.Fail("请输入充值金额");
            put(r, "user_id", s(b.me(), "uid"), "amount", Hotels.fmt(m), "paycode", q.p("paycode", ""), "paid", "0");
            b.db.add("recharges", "id", r).addProperty("sn", "R" + s(r, "id"));
            return s(r, "sn");
        });
        b.on("v1/users/querylogmoney", q -> {
            List<JsonObject> l = new ArrayList<>();
            String src = q.p("data[datasrc]", ""), bg = q.p("data[bgtime]", ""), en = q.p("data[endtime]", "");
            for (JsonObject m : b.db.where("moneylog", "user_id", s(b.me(), "uid"))) {
                String t = java.time.Instant.ofEpochSecond(Long.parseLong(s(m, "createtime"))).toString().substring(0, 10);
                if ((src.isEmpty() || src.equals(s(m, "datasrc"))) && (bg.isEmpty() || t.compareTo(bg) >= 0) && (en.isEmpty() || t.compareTo(en) <= 0)) l.add(0, m);
            }
            return Orders.page(l, q.i("p", 1), 10);
        });
    }

    /** The caller's child accounts, optionally of one hotel or agency. */
    static List<JsonObject> children(BackendServer b, String source) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : b.db.where("users", "user_parent", Hotels.owner(b.me())))
            if (source.isEmpty() || source.equals("0") || source.equals(s(u, "hotel_id")) || source.equals(s(u, "source_id"))) l.add(u);
        return l;
    }

    static JsonObject child(BackendServer b, String uid) {
        for (JsonObject u : children(b, "")) if (s(u, "uid").equals(uid)) return u;
        throw new BackendServer.Fail("子账号不存在");
    }

    static JsonObject childRow(JsonObject u) {
        JsonObject o = new JsonObject();
        String[][] m = {{"id", "uid"}, {"name", "user_name"}, {"truename", "nick_name"}, {"phone", "user_phone"}, {"qq", "user_qq"},
                {"eamil", "user_email"}, {"rid", "role_id"}, {"issuper", "is_super"}, {"accid", "accid"}, {"acctoken", "acctoken"},
                {"isblock", "isblock"}, {"createtime", "createtime"}, {"parent", "user_parent"}, {"status", "user_status"}};
        for (String[] k : m) o.addProperty(k[0], s(u, k[1]));
        return o;
    }
}
