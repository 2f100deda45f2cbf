// Part of the stand-in for the diary app's back end (see DiaryServer.java): the endpoints of
// ../shared/API.md and the state they keep while the server runs. Callers synchronize on it.
package diaryserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Backend {
    /** A refusal the user reads: code 404 with this message. */
    static final class Refusal extends RuntimeException {
        Refusal(String msg) { super(msg, null, false, false); }
    }

    static final class User {
        String id, login, pwd, token, nick, header = "", safeEmail = "";
        boolean member;
    }

    private static final class Entry {
        int n, year, month, date;
        String userId, typeId, cont;
        final Map<String, String> media = new LinkedHashMap<>();
    }

    private static final String[] MEDIA = {"video", "voice", "pic", "file"};

    private final String root;
    private final JsonObject seed;
    private final Path outbox;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();        // phone or e-mail -> code not yet used
    private final Map<String, String> lastSent = new HashMap<>();     // phone or e-mail -> last code sent
    private final Map<String, User> users = new LinkedHashMap<>();    // by id
    private final Map<String, Entry> entries = new LinkedHashMap<>(); // by id
    private final Map<String, Request.Upload> files = new HashMap<>(); // by served name
    private final List<String> feedback = new ArrayList<>(), orders = new ArrayList<>(), mails = new ArrayList<>();
    private int counter;

    Backend(String root, JsonObject seed, Path outbox) {
        this.root = root;
        this.seed = seed;
        this.outbox = outbox;
    }

    /** Answers one API call; op is the lower-case path after /Home/, e.g. "index/cha". */
    Map<String, Object> call(String op, Request q) {
        try {
            if (op.startsWith("login/")) return account(op, q);
            if (op.equals("news/article_xq")) {
                JsonElement html = seed.getAsJsonObject("articles").get(q.get("id"));
                if (html == null) throw new Refusal("文章不存在");
                return ok("获取成功", Map.of("desc", html.getAsString()));
            }
            User u = users.get(q.get("user_id"));
            if (u == null || !u.token.equals(q.get("token"))) throw new Refusal("请重新登录");
            return op.startsWith("index/") ? diary(op, q, u) : user(op, q, u);
        } catch (Refusal r) {
            return reply(404, r.getMessage(), "");
        }
    }

    // ---- Login/* ----

    private Map<String, Object> account(String op, Request q) {
        switch (op) {
            case "login/card": return sendCode(need(q, "phone", "请输入手机号"), "sms");
            case "login/email_card": return sendCode(need(q, "email", "请输入邮箱"), "mail");
            case "login/tel": return register(need(q, "tel", "请输入手机号"), q, false);
            case "login/email": return register(need(q, "email", "请输入邮箱"), q, false);
            case "login/tel_re": return register(need(q, "tel", "请输入手机号"), q, true);
            case "login/email_re": return register(need(q, "email", "请输入邮箱"), q, true);
            case "login/login":
                User u = byLogin(q.get("mobile").trim());
                if (u == null || !u.pwd.equals(q.get("pwd"))) throw new Refusal("账号或密码错误");
                return ok("登录成功", map("user_id", u.id, "token", u.token));
            default: throw new Refusal("接口不存在");
        }
    }

    private Map<String, Object> sendCode(String to, String kind) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(to, code);
        lastSent.put(to, code);
        send(kind, to, "【日记】您的验证码是 " + code + "，请勿告诉他人。");
        return ok("验证码已发送", "");
    }

    private Map<String, Object> register(String login, Request q, boolean reset) {
        if (!q.get("card").trim().equals(codes.get(login))) throw new Refusal("验证码错误");
        if (q.get("pwd").isEmpty()) throw new Refusal("请输入密码");
        if (!q.get("pwd").equals(q.get("pwd1"))) throw new Refusal("两次密码不一致");
        User u = byLogin(login);
        if (reset && u == null) throw new Refusal("该账号未注册");
        if (!reset && u != null) throw new Refusal("该账号已注册");
        codes.remove(login);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(++counter);
            u.login = u.nick = login;
            users.put(u.id, u);
        }
        u.pwd = q.get("pwd");
        u.token = token(); // a new password ends the old sessions
        return ok(reset ? "密码修改成功" : "注册成功", "");
    }

    // ---- Index/* ----

    private Map<String, Object> diary(String op, Request q, User u) {
        LocalDate today = LocalDate.now();
        switch (op) {
            case "index/type": {
                List<Object> tags = new ArrayList<>();
                for (JsonElement t : seed.getAsJsonArray("tags")) {
                    String id = str(t, "id");
                    long n = own(u).stream().filter(e -> e.typeId.equals(id)).count();
                    tags.add(map("id", id, "name", str(t, "name"), "type_num", String.valueOf(n), "img", str(t, "img")));
                }
                return ok("获取成功", map("all_num", String.valueOf(own(u).size()), "type", tags));
            }
            case "index/cha":
                return ok("获取成功", map("banner", seed.get("banners"), "map", seed.get("map").getAsString(),
                        "diary", days(u, today.getYear(), today.getMonthValue())));
            case "index/month":
                return ok("获取成功", Map.of("diary", days(u, num(q, "year"), num(q, "month"))));
            case "index/insert": {
                Entry e = new Entry();
                e.userId = u.id;
                e.typeId = tag(q.get("type_id"));
                e.year = num(q, "year");
                e.month = num(q, "month");
                e.date = num(q, "date");
                try { LocalDate.of(e.year, e.month, e.date); } catch (DateTimeException x) { throw new Refusal("日期错误"); }
                e.cont = q.get("cont");
                for (String m : MEDIA) e.media.put(m, "");
                media(e, q);
                e.n = ++counter;
                entries.put(String.valueOf(e.n), e);
                return ok("保存成功", "");
            }
            case "index/diary_cha": {
                Entry e = mine(u, q.get("id"));
                Map<String, Object> d = map("type", tagName(e.typeId), "type_id", e.typeId, "year", e.year,
                        "month", e.month, "date", e.date, "cont", e.cont);
                d.putAll(e.media);
                return ok("获取成功", d);
            }
            case "index/diary_save": {
                Entry e = mine(u, q.get("id"));
                if (!q.get("type_id").isEmpty()) e.typeId = tag(q.get("type_id"));
                if (q.fields.containsKey("cont")) e.cont = q.get("cont");
                media(e, q);
                return ok("修改成功", "");
            }
            case "index/diary_del":
                entries.remove(String.valueOf(mine(u, q.get("id")).n));
                return ok("删除成功", "");
            case "index/all_cha": return ok("获取成功", history(u, e -> true));
            case "index/type_cha": return ok("获取成功", history(u, e -> e.typeId.equals(q.get("id"))));
            case "index/search": return ok("获取成功", history(u, e -> e.cont.contains(q.get("cont"))));
            default: throw new Refusal("接口不存在");
        }
    }

    /** A file part replaces the attachment; a text part sets it (a url to keep, "" to clear). */
    private void media(Entry e, Request q) {
        for (String m : MEDIA) {
            if (q.files.containsKey(m)) e.media.put(m, store(q.files.get(m)));
            else if (q.fields.containsKey(m)) e.media.put(m, q.get(m));
        }
    }

    /** The day rows of a month: every day up to today for the current month, none for a later one. */
    private List<Object> days(User u, int year, int month) {
        YearMonth ym, now = YearMonth.now();
        try { ym = YearMonth.of(year, month); } catch (DateTimeException x) { throw new Refusal("日期错误"); }
        int last = ym.isAfter(now) ? 0 : ym.equals(now) ? LocalDate.now().getDayOfMonth() : ym.lengthOfMonth();
        List<Object> rows = new ArrayList<>();
        for (int d = 1; d <= last; d++) {
            int day = d;
            Entry e = own(u).stream().filter(x -> x.year == year && x.month == month && x.date == day)
                    .max(Comparator.comparingInt(x -> x.n)).orElse(null); // the latest entry of the day
            rows.add(e != null ? row(e) : map("state", 0, "year", year, "month", month, "date", d,
                    "cont", "", "type", "", "diary_id", ""));
        }
        return rows;
    }

    private Map<String, Object> row(Entry e) {
        return map("state", 1, "year", e.year, "month", e.month, "date", e.date, "cont", e.cont,
                "type", tagName(e.typeId), "diary_id", String.valueOf(e.n));
    }

    /** [{year, month, diary:[rows]}], newest month first, newest day first within it. */
    private List<Object> history(User u, Predicate<Entry> keep) {
        Map<Integer, List<Object>> months = new LinkedHashMap<>();
        own(u).stream().filter(keep)
                .sorted(Comparator.comparingInt((Entry e) -> e.year * 10000 + e.month * 100 + e.date)
                        .thenComparingInt(e -> e.n).reversed())
                .forEach(e -> months.computeIfAbsent(e.year * 100 + e.month, k -> new ArrayList<>()).add(row(e)));
        List<Object> out = new ArrayList<>();
        months.forEach((ym, rows) -> out.add(map("year", ym / 100, "month", ym % 100, "diary", rows)));
        return out;
    }

    // ---- User/*, user/*, pay/pay ----

    private Map<String, Object> user(String op, Request q, User u) {
        switch (op) {
            case "user/user":
                return ok("获取成功", map("id", u.id, "ni_name", u.nick, "header_pic", u.header,
                        "member", u.member ? 1 : 0, "qq", 0, "wx", 0));
            case "user/name":
                u.nick = need(q, "name", "请输入昵称");
                return ok("修改成功", "");
            case "user/header":
                if (!q.files.containsKey("pic")) throw new Refusal("请选择图片");
                u.header = store(q.files.get("pic"));
                return ok("上传成功", "");
            case "user/member": return ok("获取成功", Map.of("member", u.member ? 1 : 0));
            case "user/charge": return ok("获取成功", seed.get("plans"));
            case "user/lock_set":
                return ok("获取成功", map("state", u.safeEmail.isEmpty() ? 0 : 1, "email", u.safeEmail, "status", u.member ? 1 : 0));
            case "user/email_set":
                u.safeEmail = need(q, "email", "请输入邮箱");
                return ok("设置成功", "");
            case "user/comment":
                feedback.add(u.id + ": " + need(q, "cont", "请输入内容"));
                return ok("提交成功", "");
            case "user/about": return ok("获取成功", Map.of("desc", seed.get("about").getAsString()));
            case "user/web": return ok("获取成功", root + "/shop");
            case "user/notice": return ok("获取成功", seed.get("notices"));
            case "user/export": return export(q, u);
            case "pay/pay": return pay(q, u);
            default: throw new Refusal("接口不存在");
        }
    }

    private Map<String, Object> export(Request q, User u) {
        if (!u.member) throw new Refusal("请先开通会员");
        String to = need(q, "email", "请输入邮箱");
        LocalDate from, until;
        try {
            from = day(Long.parseLong(q.get("k_time")));
            until = day(Long.parseLong(q.get("e_time")));
        } catch (NumberFormatException x) { throw new Refusal("请选择时间"); }
        StringBuilder text = new StringBuilder("日记导出 " + from + " 至 " + until + "\n");
        own(u).stream().sorted(Comparator.comparingInt((Entry e) -> e.year * 10000 + e.month * 100 + e.date))
                .filter(e -> { LocalDate d = LocalDate.of(e.year, e.month, e.date); return !d.isBefore(from) && !d.isAfter(until); })
                .forEach(e -> {
                    text.append("\n").append(LocalDate.of(e.year, e.month, e.date)).append(" [").append(tagName(e.typeId)).append("]\n").append(e.cont).append("\n");
                    e.media.forEach((k, v) -> { if (!v.isEmpty()) text.append(k).append(": ").append(v).append("\n"); });
                });
        send("mail", to, text.toString());
        return ok("导出成功，请查收邮件", "");
    }

    private Map<String, Object> pay(Request q, User u) {
        JsonElement plan = null;
        for (JsonElement p : seed.getAsJsonArray("plans")) if (str(p, "id").equals(q.get("id"))) plan = p;
        if (plan == null) throw new Refusal("套餐不存在");
        String no = "D" + System.currentTimeMillis() + (++counter), money = str(plan, "money");
        if (!q.get("type").equals("1") && !q.get("type").equals("2")) throw new Refusal("支付方式错误");
        orders.add(no + " user " + u.id + " plan " + str(plan, "id") + " money " + money + " type " + q.get("type") + " unpaid");
        if (q.get("type").equals("1")) {
            // The Alipay order string carries no real app id and an unsigned sign field, and the
            // WeChat map below does the same. So neither payment SDK can complete a real payment
            // from these orders.
            return ok("下单成功", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount="
                    + money + "&subject=" + URLEncoder.encode("日记会员", StandardCharsets.UTF_8) + "&sign=unsigned");
        }
        return ok("下单成功", map("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", "wx" + no,
                "package", "Sign=WXPay", "noncestr", token().substring(0, 16),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned"));
    }

    // ---- files, outbox, test hooks ----

    private String store(Request.Upload up) {
        String name = (++counter) + "-" + up.filename().replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, up);
        return root + "/files/" + name;
    }

    /** An uploaded file by the last segment of its url, or null. */
    byte[] file(String name) {
        Request.Upload up = files.get(name);
        return up == null ? null : up.bytes();
    }

    /**
     * Codes and exports only go to a text file in the outbox and a console line, never out by SMS
     * or e-mail, even though the replies tell the user they were sent.
     */
    private void send(String kind, String to, String text) {
        Path f = outbox.resolve(String.format("%04d-%s-%s.txt", ++counter, kind, to.replaceAll("[^A-Za-z0-9@._-]", "_")));
        try {
            Files.writeString(f, "To: " + to + "\n\n" + text + "\n");
        } catch (IOException x) {
            throw new UncheckedIOException(x);
        }
        if (kind.equals("mail")) mails.add(text);
        System.out.println("[outbox] " + kind + " to " + to + ": " + text.lines().findFirst().orElse("") + " -> " + f);
    }

    String lastCode(String to) { return lastSent.get(to); }

    List<String> mails() { return new ArrayList<>(mails); }

    // ---- helpers ----

    User byLogin(String login) {
        return users.values().stream().filter(u -> u.login.equals(login)).findFirst().orElse(null);
    }

    private List<Entry> own(User u) {
        return entries.values().stream().filter(e -> e.userId.equals(u.id)).toList();
    }

    private Entry mine(User u, String id) {
        Entry e = entries.get(id);
        if (e == null || !e.userId.equals(u.id)) throw new Refusal("日记不存在");
        return e;
    }

    private String tag(String id) {
        if (tagName(id).isEmpty()) throw new Refusal("请选择标签");
        return id;
    }

    private String tagName(String id) {
        for (JsonElement t : seed.getAsJsonArray("tags")) if (str(t, "id").equals(id)) return str(t, "name");
        return "";
    }

    private static String str(JsonElement o, String key) { return o.getAsJsonObject().get(key).getAsString(); }

    private static LocalDate day(long epochMs) { return Instant.ofEpochMilli(epochMs).atZone(ZoneId.systemDefault()).toLocalDate(); }

    private static String need(Request q, String field, String refusal) {
        String v = q.get(field).trim();
        if (v.isEmpty()) throw new Refusal(refusal);
        return v;
    }

    private static int num(Request q, String field) {
        try { return Integer.parseInt(q.get(field).trim()); } catch (NumberFormatException x) { throw new Refusal("日期错误"); }
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(String msg, Object data) { return reply(200, msg, data); }

    private static Map<String, Object> reply(int code, String msg, Object data) { return map("code", code, "msg", msg, "data", data); }
}
