// The backend stand-in's account endpoints: login, user info, SMS codes, registration, password reset, sign-out.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Random;

import static stubs.server.Store.s;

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
            b.me = u;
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
            u.addProperty("isblock", "1");
            u.addProperty("user_status", "1");
            u.addProperty("user_type", type);
            u.addProperty("user_phone", p);
            u.addProperty("user_name", name);
            u.addProperty("nick_name", name);
            u.addProperty("password", pwd);
            u.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
            b.db.add("users", "uid", u);
            JsonObject d = new JsonObject();
            d.addProperty("uid", s(u, "uid"));
            d.addProperty("user_name", name);
            d.addProperty("usertype", Integer.parseInt(type));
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
            b.me = null;
            return "已退出";
        };
        b.on("v1/users/loginout", out);
        b.on("user/logout/json", out);
        b.on("v1/users/setregid", q -> {
            b.me().addProperty("regid", q.p("regid", ""));
            return "";
        });
    }
}
