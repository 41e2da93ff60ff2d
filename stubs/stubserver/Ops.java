// Stand-in for the app's REST backend, for local runs and tests: the operations routes.txt names.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.BackendServer.Call;
import stubserver.BackendServer.Fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Generic operations over the store. Route options used here (all optional):
 * by=PARAM[:FIELD]  which request field picks the record, and which record field it is matched to
 *                   (alternatives separated by ";": the first whose request field is given)
 * mine              records belong to the caller (field "userId"): lists show only theirs, adds set it
 * author=FIELD      an added record gets the caller's public profile under FIELD
 * set=F:V,...       fields an add/edit writes (V true/false/number/text; F may be internal "_x")
 * rename=A:B,...    request field A is record field B (stored as B; a list filter on B)
 * where=F:V,...     a list shows only records whose F is V (an empty V: F absent or empty)
 * ignore=P,...      request fields that never filter a list; any=P:V a value that matches all
 * keyword=PARAM     the request field holding a list's search text (default keyword)
 * firstPage=N       the number the app gives a list's first page (default 0)
 * wrap=FIELD        a list answer is returned as {FIELD: [...]}
 * nest=FIELD        an answered record also carries a copy of itself under FIELD (wrapper shapes)
 * children=FIELD:COLL:LINK  an answered record carries under FIELD the records of COLL whose LINK is its id
 * subject=S         the subject of a "liked" list; field=F  the counter of a "count" op
 * items=COLL:PARAM:FIELD  an order embeds the records named by PARAM and sums their "price"
 *                   (FIELD ending in "[]": embedded as a list, else as one record)
 */
final class Ops {
    private static final Set<String> PAGING = Set.of("page", "size", "pageSize", "keyword");
    private static final long DAY = 24L * 3600 * 1000;

    private final Store store;
    private final JsonObject subjects;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();   // token -> user id
    private final Map<String, String> codes = new ConcurrentHashMap<>();    // phone -> SMS code
    private final Set<String> likes = ConcurrentHashMap.newKeySet();        // user|SUBJECT|id
    private final Set<String> follows = ConcurrentHashMap.newKeySet();      // user|followed user
    private final Random random = new Random();

    Ops(Store store) {
        this.store = store;
        this.subjects = store.object("subjects");
        for (JsonObject u : store.list("users")) {
            String t = Store.str(u, "_token");
            if (t != null) tokens.put(t, Store.str(u, "id"));
        }
        for (JsonObject f : store.list("follows")) follows.add(Store.str(f, "userId") + "|" + Store.str(f, "followUserId")); // seeded follows
    }

    JsonElement run(Call c) {
        String coll = c.route.collection;
        synchronized (store) {
            switch (c.route.op) {
                case "list": return list(c, coll);
                case "detail": return out(coll, byKey(c, coll), c);
                case "object": return Store.visible(store.object(coll));
                case "set": return set(c, coll);
                case "add": return add(c, coll);
                case "edit": return edit(c, coll);
                case "delete": return delete(c, coll);
                case "count": return count(c, coll);
                case "like": return like(c, true);
                case "unlike": return like(c, false);
                case "liked": return liked(c);
                case "follow": return follow(c, true);
                case "unfollow": return follow(c, false);
                case "following": return relations(c, true);
                case "fans": return relations(c, false);
                case "friends": return friends(c);
                case "compose": return compose(c);
                case "ok": return null;
                case "sendCode": return sendCode(c);
                case "codeLogin": return codeLogin(c);
                case "pwdLogin": return pwdLogin(c);
                case "socialLogin": return socialLogin(c);
                case "socialBind": return socialBind(c);
                case "refresh": return login(c.user);
                case "logout": tokens.remove(c.token); return null;
                case "profile": return profile(c.user, c);
                case "editMe": return editMe(c);
                case "order": return order(c, coll);
                case "pay": return out(coll, byKey(c, coll), c);
                case "check": return check(c, coll);
                case "among": return among(c, coll);
                case "allRelations": return allRelations(c);
                case "groupMembers": return groupMembers(c, coll);
                case "groupsOf": return groupsOf(c, coll);
                case "groupJoin": return groupJoin(c, coll, true);
                case "groupLeave": return groupJoin(c, coll, false);
                case "groupGag": return groupGag(c, coll);
                case "groupAdd": return groupAdd(c, coll);
                case "groupApply": return groupApply(c, coll);
                case "applyHandle": return applyHandle(c, coll);
                default: throw new IllegalStateException("unknown op " + c.route.op);
            }
        }
    }

    // ---- records -------------------------------------------------------------------------------

    private JsonElement list(Call c, String coll) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : store.list(coll)) {
            if (visibleTo(c, r) && matches(c, r)) hits.add(r);
        }
        return answer(c, coll, hits);
    }

    /** One page of records as the caller sees them, wrapped in {WRAP: [...]} if the route says. */
    private JsonElement answer(Call c, String coll, List<JsonObject> hits) {
        JsonArray out = new JsonArray();
        for (JsonObject r : page(c, hits)) out.add(out(coll, r, c));
        String wrap = c.route.opt("wrap", null);
        if (wrap == null) return out;
        JsonObject o = new JsonObject();
        o.add(wrap, out);
        o.addProperty("total", hits.size());
        return o;
    }

    private boolean visibleTo(Call c, JsonObject r) {
        return !c.route.opt.containsKey("mine") || (c.userId() != null && c.userId().equals(Store.str(r, "userId")));
    }

    /** Request fields that the record also has must be equal; "keyword" must occur in its text. */
    private boolean matches(Call c, JsonObject r) {
        for (Map.Entry<String, String> w : pairs(c.route.opt("where", "")).entrySet()) {
            String have = Store.str(r, w.getKey());
            if (!w.getValue().equals(have == null ? "" : have)) return false;
        }
        List<String> ignore = Store.strings(new JsonPrimitive(c.route.opt("ignore", "")));
        Map<String, String> rename = pairs(c.route.opt("rename", ""));
        String[] any = c.route.opt("any", ":").split(":", 2);
        String keyword = c.route.opt("keyword", "keyword");
        for (Map.Entry<String, JsonElement> e : c.p.entrySet()) {
            String k = e.getKey();
            if (PAGING.contains(k) || k.equals(keyword) || ignore.contains(k) || !e.getValue().isJsonPrimitive()) continue;
            String v = e.getValue().getAsString();
            if (v.isEmpty() || (k.equals(any[0]) && v.equals(any[1]))) continue;
            String have = Store.str(r, rename.getOrDefault(k, k));
            if (have == null ? rename.containsKey(k) : !have.equals(v)) return false;
        }
        String kw = c.param(keyword);
        return kw == null || kw.isBlank() || r.toString().toLowerCase(Locale.ROOT).contains(kw.toLowerCase(Locale.ROOT));
    }

    /** page counts from 0 (or the route's firstPage); without size the whole list. */
    private static <T> List<T> page(Call c, List<T> all) {
        String size = c.param("size") != null ? c.param("size") : c.param("pageSize");
        if (size == null) return all;
        int first = Integer.parseInt(c.route.opt("firstPage", "0"));
        int s = Integer.parseInt(size), p = c.param("page") == null ? 0 : Integer.parseInt(c.param("page")) - first;
        int from = Math.min(all.size(), Math.max(0, p) * s);
        return all.subList(from, Math.min(all.size(), from + s));
    }

    /** The record a detail/edit/delete call names (option by=PARAM[:FIELD], default id). */
    private JsonObject byKey(Call c, String coll) {
        String[] by = keyOption(c);
        JsonObject r = store.find(coll, by[1], c.param(by[0]));
        if (r == null && !by[1].equals("id")) r = store.find(coll, "id", c.param(by[0]));
        if (r == null) throw new Fail(404, "记录不存在");
        return r;
    }

    private String[] keyOption(Call c) {
        String by = c.route.opt("by", "id");
        String[] first = null;
        for (String alt : by.split(";")) { // alternatives: the first whose request field is given
            String[] k = alt.contains(":") ? alt.split(":", 2) : new String[]{alt, alt};
            if (c.param(k[0]) != null) return k;
            if (first == null) first = k;
        }
        return first;
    }

    /** Whether a request field matches a field of the object (by=PARAM:FIELD): true, else the app's wrong-password code. */
    private JsonElement check(Call c, String coll) {
        String[] by = keyOption(c);
        String v = c.param(by[0]);
        if (v == null || !v.equals(Store.str(store.object(coll), by[1]))) throw new Fail(2004, "你输入的密码错误，请重试");
        return new JsonPrimitive(true);
    }

    private JsonElement set(Call c, String coll) {
        JsonObject o = store.object(coll);
        merge(c, o);
        return Store.visible(o);
    }

    private JsonElement add(Call c, String coll) {
        JsonObject r = new JsonObject();
        merge(c, r);
        r.addProperty("id", store.newId());
        long now = System.currentTimeMillis();
        if (!r.has("createTime")) r.addProperty("createTime", now);
        r.addProperty("updateTime", now);
        if (c.user != null && c.route.opt.containsKey("mine")) r.addProperty("userId", c.userId());
        String author = c.route.opt("author", null);
        if (author != null && c.user != null) r.add(author, publicUser(c.user));
        store.list(coll).add(0, r);
        countComment(r, 1);
        return out(coll, r, c);
    }

    private JsonElement edit(Call c, String coll) {
        JsonObject r = byKey(c, coll);
        if (!visibleTo(c, r)) throw new Fail(403, "无权操作");
        merge(c, r);
        r.addProperty("updateTime", System.currentTimeMillis());
        return out(coll, r, c);
    }

    private JsonElement delete(Call c, String coll) {
        String[] by = keyOption(c);
        List<String> keys = Store.strings(c.p.get(by[0]));
        keys.addAll(Store.strings(c.p.get("ids")));
        int removed = 0;
        for (String k : keys) {
            JsonObject r = store.find(coll, by[1], k);
            if (r != null && visibleTo(c, r)) {
                store.list(coll).remove(r);
                countComment(r, -1);
                removed++;
            }
        }
        if (removed == 0) throw new Fail(404, "记录不存在");
        return null;
    }

    /** Adds one to the record's counter field (e.g. a view count). */
    private JsonElement count(Call c, String coll) {
        Store.bump(byKey(c, coll), c.route.opt("field", "viewCount"), 1);
        return null;
    }

    /** Copies request fields into a record, then the route's set= fields. */
    private void merge(Call c, JsonObject r) {
        Map<String, String> rename = pairs(c.route.opt("rename", ""));
        for (Map.Entry<String, JsonElement> e : c.p.entrySet()) {
            String k = rename.getOrDefault(e.getKey(), e.getKey());
            if (!k.equals("id") && !k.startsWith("_") && !PAGING.contains(k)) r.add(k, e.getValue().deepCopy());
        }
        pairs(c.route.opt("set", "")).forEach((k, v) -> r.add(k, literal(v)));
    }

    private static Map<String, String> pairs(String spec) {
        Map<String, String> m = new java.util.LinkedHashMap<>();
        for (String s : spec.split(",")) {
            int i = s.indexOf(':');
            if (i > 0) m.put(s.substring(0, i), s.substring(i + 1));
        }
        return m;
    }

    private static JsonElement literal(String v) {
        if (v.equals("true") || v.equals("false")) return new JsonPrimitive(Boolean.parseBoolean(v));
        if (v.matches("-?\\d+")) return new JsonPrimitive(Long.parseLong(v));
        if (v.matches("-?\\d+\\.\\d+")) return new JsonPrimitive(Double.parseDouble(v));
        return new JsonPrimitive(v);
    }

    /** A record as the caller sees it: no internal fields, with their own like/follow flags. */
    private JsonObject out(String coll, JsonObject r, Call c) {
        JsonObject o = Store.visible(r);
        String id = Store.str(r, "id");
        for (Map.Entry<String, JsonElement> e : subjects.entrySet()) {
            JsonObject s = e.getValue().getAsJsonObject();
            if (coll.equals(Store.str(s, "collection")) && s.has("flag")) {
                o.addProperty(Store.str(s, "flag"), likes.contains(c.userId() + "|" + e.getKey() + "|" + id));
            }
        }
        if (coll.equals("users") && !id.equals(c.userId())) o.remove("mobile"); // only one's own number
        if (coll.equals("users") && c.userId() != null && !id.equals(c.userId())) {
            boolean follow = follows.contains(c.userId() + "|" + id), fan = follows.contains(id + "|" + c.userId());
            o.addProperty("follow", follow);
            o.addProperty("fan", fan);
            o.addProperty("mutual", follow && fan);
        }
        if (r.has("_members")) { // a chat group: whether the caller is in it, and how many are
            o.addProperty("isJoin", members(r).contains(c.userId()));
            o.addProperty("memberNum", members(r).size());
            JsonArray shown = new JsonArray(); // the members' faces the group cards show
            for (String m : members(r)) {
                JsonObject u = store.find("users", "id", m);
                if (u != null) shown.add(publicUser(u));
            }
            o.add("members", shown);
        }
        String nest = c.route.opt("nest", null);
        if (nest != null) o.add(nest, o.deepCopy()); // for wrapper shapes like {"film": {...}}
        String children = c.route.opt("children", null);
        if (children != null) { // e.g. a category with its questions
            String[] ch = children.split(":");
            JsonArray kids = new JsonArray();
            for (JsonObject k : store.list(ch[1])) if (id.equals(Store.str(k, ch[2]))) kids.add(Store.visible(k));
            o.add(ch[0], kids);
        }
        return o;
    }

    // ---- likes, comments, follows ----------------------------------------------------------

    /**
     * Likes are per-user marks on records of a subject (subjects.json). The same marks serve for
     * other per-user sets, e.g. a cart: option subject=S fixes the subject, ids=P,... names the
     * request fields holding the ids (default subjectId,subjectIds).
     */
    private JsonElement like(Call c, boolean on) {
        String subject = c.route.opt("subject", c.param("subject"));
        List<String> ids = new ArrayList<>();
        for (String f : c.route.opt("ids", "subjectId,subjectIds").split(",")) ids.addAll(Store.strings(c.p.get(f)));
        JsonObject s = subjects.has(subject) ? subjects.getAsJsonObject(subject) : new JsonObject();
        for (String id : ids) {
            String key = c.userId() + "|" + subject + "|" + id;
            boolean changed = on ? likes.add(key) : likes.remove(key);
            JsonObject target = s.has("collection") ? store.find(Store.str(s, "collection"), "id", id) : null;
            if (changed && target != null && s.has("likes")) Store.bump(target, Store.str(s, "likes"), on ? 1 : -1);
        }
        return null;
    }

    /** The records of a subject the caller (or the user the request's userId names) has marked (liked, put in the cart, ...). */
    private JsonElement liked(Call c) {
        String subject = c.route.opt("subject", c.param("subject"));
        String coll = Store.str(subjects.getAsJsonObject(subject), "collection");
        String who = c.param("userId") != null ? c.param("userId") : c.userId();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : store.list(coll)) {
            if (likes.contains(who + "|" + subject + "|" + Store.str(r, "id"))) hits.add(r);
        }
        return answer(c, coll, hits);
    }

    /** A comment added or removed changes its subject's comment count (subjects.json "comments"). */
    private void countComment(JsonObject r, int delta) {
        String subject = Store.str(r, "subject"), id = Store.str(r, "subjectId");
        if (subject == null || id == null || !subjects.has(subject) || !r.has("content")) return;
        JsonObject s = subjects.getAsJsonObject(subject);
        JsonObject target = store.find(Store.str(s, "collection"), "id", id);
        if (target != null && s.has("comments")) Store.bump(target, Store.str(s, "comments"), delta);
        String parent = Store.str(r, "parentId");
        JsonObject p = parent == null ? null : store.find("comments", "id", parent);
        if (p != null) Store.bump(p, "replyCount", delta);
    }

    private JsonElement follow(Call c, boolean on) {
        String other = c.param("followUserId");
        JsonObject target = store.find("users", "id", other);
        if (target == null) throw new Fail(404, "用户不存在");
        boolean changed = on ? follows.add(c.userId() + "|" + other) : follows.remove(c.userId() + "|" + other);
        if (changed) {
            Store.bump(target, "userStatistic.fanCount", on ? 1 : -1);
            Store.bump(c.user, "userStatistic.followCount", on ? 1 : -1);
        }
        return on ? out("users", target, c) : null;
    }

    /** Users the caller follows (following) or who follow the caller (fans). */
    private JsonElement relations(Call c, boolean following) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject u : store.list("users")) {
            String key = following ? c.userId() + "|" + Store.str(u, "id") : Store.str(u, "id") + "|" + c.userId();
            if (follows.contains(key)) hits.add(u);
        }
        JsonArray out = new JsonArray();
        for (JsonObject u : page(c, hits)) out.add(out("users", u, c));
        return out;
    }

    /** Users the caller follows who also follow the caller. */
    private JsonElement friends(Call c) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject u : store.list("users")) {
            String id = Store.str(u, "id");
            if (follows.contains(c.userId() + "|" + id) && follows.contains(id + "|" + c.userId())) hits.add(u);
        }
        JsonArray out = new JsonArray();
        for (JsonObject u : page(c, hits)) out.add(out("users", u, c));
        return out;
    }

    /** An object of several paged lists: option NAME=COLLECTION:SIZE_PARAM per part. */
    private JsonElement compose(Call c) {
        JsonObject o = new JsonObject();
        int page = c.param("page") == null ? 0 : Integer.parseInt(c.param("page"));
        c.route.opt.forEach((name, spec) -> {
            if (!spec.contains(":")) return;
            String[] cs = spec.split(":");
            List<JsonObject> all = store.list(cs[0]);
            int size = c.param(cs[1]) == null ? all.size() : Integer.parseInt(c.param(cs[1]));
            JsonArray part = new JsonArray();
            for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) part.add(out(cs[0], all.get(i), c));
            o.add(name, part);
        });
        return o;
    }

    // ---- sign-in -----------------------------------------------------------------------------

    JsonObject userForToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : store.find("users", "id", id);
    }

    String lastCode(String phone) {
        return codes.get(phone);
    }

    private JsonElement sendCode(Call c) {
        String phone = phone(c);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("[stub backend] SMS code for " + phone + ": " + code);
        return null;
    }

    private static String phone(Call c) {
        String phone = c.param("mobile") != null ? c.param("mobile") : c.param("phoneNumber");
        if (phone == null || phone.isBlank()) throw new Fail(400, "请输入手机号");
        return phone;
    }

    /** loginType 1: phone + SMS code; 2: one-key login with a carrier access token. */
    private JsonElement codeLogin(Call c) {
        String phone = phone(c);
        if ("2".equals(c.param("loginType"))) {
            if (c.param("accessToken") == null || c.param("accessToken").isBlank()) throw new Fail(400, "一键登录失败");
        } else if (!c.p.has("verificationCode") || !c.param("verificationCode").equals(codes.get(phone))) {
            throw new Fail(400, "验证码错误");
        } else {
            codes.remove(phone);
        }
        JsonObject u = store.find("users", "mobile", phone);
        if (u == null) u = newUser(phone);
        return login(u);
    }

    /** Third-party login: a user bound to this openid, else the app's "bind a phone first" code. */
    private JsonElement socialLogin(Call c) {
        JsonObject u = store.find("users", "_openid", c.param("openid"));
        if (u == null) throw new Fail(1003, "请先绑定手机号");
        return login(u);
    }

    /** Binds a third-party openid to the phone that the SMS code proves, then signs in. */
    private JsonElement socialBind(Call c) {
        JsonElement login = codeLogin(c);
        JsonObject u = store.find("users", "mobile", phone(c));
        u.addProperty("_openid", c.param("openid"));
        if (c.param("username") != null && !u.has("avatar")) {
            u.addProperty("name", c.param("username"));
            u.addProperty("avatar", c.param("avatar"));
        }
        return login;
    }

    private JsonElement pwdLogin(Call c) {
        JsonObject u = store.find("users", "mobile", phone(c));
        String pwd = c.param("password");
        if (u == null || pwd == null || !pwd.equals(Store.str(u, "_password"))) {
            throw new Fail(2004, "账号或密码错误");
        }
        return login(u);
    }

    private JsonObject newUser(String phone) {
        JsonObject u = new JsonObject();
        String id = store.newId();
        u.addProperty("id", id);
        u.addProperty("userId", id);
        u.addProperty("rongYunId", "im" + id);
        u.addProperty("mobile", phone);
        u.addProperty("name", "user" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("_fillBaseInfo", false);
        u.addProperty("_fillInfo", false);
        store.list("users").add(u);
        return u;
    }

    /** A fresh token for the user, answered in the login shape (profile fields + token fields). */
    private JsonElement login(JsonObject u) {
        String token = "tk-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tokens.put(token, Store.str(u, "id"));
        long now = System.currentTimeMillis();
        JsonObject o = Store.visible(u);
        o.addProperty("token", token);
        o.addProperty("createTime", now);
        o.addProperty("expirationTime", now + 30 * DAY);
        o.addProperty("rongYunToken", "imtk-" + Store.str(u, "id"));
        o.addProperty("account", Store.str(u, "mobile"));
        o.addProperty("fillInfo", flag(u, "_fillInfo"));
        o.addProperty("fillBaseInfo", flag(u, "_fillBaseInfo"));
        o.add("homeUserResponse", Store.visible(u));
        return o;
    }

    private static boolean flag(JsonObject u, String f) {
        return !u.has(f) || u.get(f).getAsBoolean();
    }

    private JsonElement profile(JsonObject u, Call c) {
        JsonObject o = new JsonObject();
        o.add("homeUserResponse", out("users", u, c));
        o.addProperty("fillInfo", flag(u, "_fillInfo"));
        o.addProperty("fillBaseInfo", flag(u, "_fillBaseInfo"));
        return o;
    }

    /** Edits the caller's own profile; mobile and ids stay. */
    private JsonElement editMe(Call c) {
        JsonObject u = c.user;
        String mobile = Store.str(u, "mobile"), userId = Store.str(u, "userId");
        merge(c, u);
        u.addProperty("mobile", mobile);
        u.addProperty("userId", userId);
        return out("users", u, c);
    }

    // ---- orders --------------------------------------------------------------------------------

    /** A new order, always unpaid (status 1) until a test calls {@link BackendServer#markPaid}. */
    private JsonElement order(Call c, String coll) {
        JsonObject r = new JsonObject();
        merge(c, r);
        String id = store.newId();
        long now = System.currentTimeMillis();
        r.addProperty("id", id);
        r.addProperty("orderSn", "SN" + now + id);
        r.addProperty("status", 1);
        r.addProperty("userId", c.userId());
        r.addProperty("userName", Store.str(c.user, "name"));
        r.addProperty("createTime", now);
        r.addProperty("expireTime", now + DAY);
        double price = 0;
        String items = c.route.opt("items", null);
        if (items != null) {
            String[] it = items.split(":");
            JsonElement named = c.p.get(it[1]);
            JsonArray embedded = new JsonArray();
            for (String k : Store.strings(named)) {
                JsonObject item = store.find(it[0], "id", k);
                if (item == null) throw new Fail(404, "商品不存在");
                embedded.add(out(it[0], item, c));
                price += item.has("price") ? item.get("price").getAsDouble() : 0;
            }
            boolean many = it[2].endsWith("[]");
            r.add(it[2].replace("[]", ""), many ? embedded : embedded.size() > 0 ? embedded.get(0) : null);
        } else if (c.p.has("amount")) {
            price = c.p.get("amount").getAsDouble();
        }
        String p = String.format(Locale.ROOT, "%.2f", price);
        r.addProperty("pricePayable", p);
        r.addProperty("pricePaid", "0.00");
        store.list(coll).add(0, r);
        return out(coll, r, c);
    }

    boolean markPaid(String orderId) {
        synchronized (store) {
            JsonObject r = store.find("orders", "id", orderId);
            if (r == null) return false;
            r.addProperty("status", 2);
            r.addProperty("payTime", System.currentTimeMillis());
            r.addProperty("pricePaid", Store.str(r, "pricePayable"));
            return true;
        }
    }

    /** The public part of a user, embedded in records they author. */
    private static JsonObject publicUser(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "userId", "name", "avatar", "sex", "rongYunId", "level"}) {
            if (u.has(f)) o.add(f, u.get(f).deepCopy());
        }
        return o;
    }

    // ---- chat groups: records with an internal member list "_members" (user ids) and muted list "_gag" --------

    private static List<String> members(JsonObject g) {
        return Store.strings(g.get("_members"));
    }

    private static void setList(JsonObject g, String field, List<String> ids) {
        JsonArray a = new JsonArray();
        ids.forEach(a::add);
        g.add(field, a);
    }

    /** The members of the group the request names (by=), each a user with master, status (NORMAL/GAG) and otherUser. */
    private JsonElement groupMembers(Call c, String coll) {
        JsonObject g = byKey(c, coll);
        List<String> gag = Store.strings(g.get("_gag"));
        JsonArray out = new JsonArray();
        for (String id : members(g)) {
            JsonObject u = store.find("users", "id", id);
            if (u == null) continue;
            JsonObject m = out("users", u, c);
            m.addProperty("master", id.equals(Store.str(g, "adminUserId")));
            m.addProperty("status", gag.contains(id) ? "GAG" : "NORMAL");
            m.add("otherUser", out("users", u, c));
            out.add(m);
        }
        return out;
    }

    /** The groups the caller is in (with includeCreate=true also those the caller owns), name= filters. */
    private JsonElement groupsOf(Call c, String coll) {
        boolean withOwn = "true".equals(c.param("includeCreate"));
        String name = c.param("name");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : store.list(coll)) {
            if (!members(g).contains(c.userId()) || (!withOwn && c.userId().equals(Store.str(g, "adminUserId")))) continue;
            if (name == null || String.valueOf(Store.str(g, "name")).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) hits.add(g);
        }
        return answer(c, coll, hits);
    }

    /** The caller joins the group; leaving, the request's userId (kick-out) or else the caller leaves. */
    private JsonElement groupJoin(Call c, String coll, boolean join) {
        JsonObject g = byKey(c, coll);
        String who = !join && c.param("userId") != null ? c.param("userId") : c.userId();
        List<String> ids = members(g);
        if (join && !ids.contains(who)) ids.add(who);
        if (!join) ids.remove(who);
        setList(g, "_members", ids);
        return null;
    }

    /** Mutes (cancel=false) or unmutes the request's userId in the group. */
    private JsonElement groupGag(Call c, String coll) {
        JsonObject g = byKey(c, coll);
        List<String> gag = Store.strings(g.get("_gag"));
        gag.remove(c.param("userId"));
        if (!"true".equals(c.param("cancel"))) gag.add(c.param("userId"));
        setList(g, "_gag", gag);
        return null;
    }

    /**
     * A new group owned by the caller with the request's userIds as members; its IM id is "g" + its id. With a
     * password (a face-to-face group) the caller joins the group already made with that password, if any.
     */
    private JsonElement groupAdd(Call c, String coll) {
        String password = c.param("password");
        JsonObject g = password == null ? null : store.find(coll, "_password", password);
        if (g != null) {
            List<String> ids = members(g);
            if (!ids.contains(c.userId())) ids.add(c.userId());
            setList(g, "_members", ids);
            return out(coll, g, c);
        }
        g = new JsonObject();
        merge(c, g);
        List<String> ids = new ArrayList<>(List.of(c.userId()));
        for (String u : Store.strings(c.p.get("userIds"))) if (!ids.contains(u)) ids.add(u);
        for (String f : new String[]{"userIds", "password", "latitude", "longitude"}) g.remove(f);
        String id = store.newId();
        g.addProperty("id", id);
        for (String f : new String[]{"huanXinGroupId", "imId", "rongYunGroupId"}) g.addProperty(f, "g" + id);
        g.addProperty("userId", Long.parseLong(c.userId()));
        g.addProperty("adminUserId", Long.parseLong(c.userId()));
        if (!g.has("name")) g.addProperty("name", Store.str(c.user, "name") + "'s group");
        if (!g.has("showWith")) g.addProperty("showWith", "PUBLIC");
        g.addProperty("isPublic", !"PRIVATE".equals(Store.str(g, "showWith")));
        g.addProperty("maxMemberNum", 200);
        g.addProperty("createTime", System.currentTimeMillis());
        if (password != null) g.addProperty("_password", password);
        setList(g, "_members", ids);
        store.list(coll).add(0, g);
        return out(coll, g, c);
    }

    /** A request to join a private group: a notice for its owner (userId), with the group and the caller. */
    private JsonElement groupApply(Call c, String coll) {
        JsonObject g = byKey(c, coll);
        JsonObject a = new JsonObject();
        a.addProperty("id", store.newId());
        a.addProperty("userId", Store.str(g, "adminUserId"));
        a.add("chatGroup", out(coll, g, c));
        a.add("user", publicUser(c.user));
        a.addProperty("applyMessage", c.param("applyMessage"));
        a.addProperty("status", "PENDING");
        a.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        store.list("chat_group_applies").add(0, a);
        return null;
    }

    /** The group owner answers a join request (status AGREE or REJECT); agreed, the applicant joins the group. */
    private JsonElement applyHandle(Call c, String coll) {
        JsonObject a = byKey(c, coll);
        if (!c.userId().equals(Store.str(a, "userId"))) throw new Fail(403, "无权操作");
        a.addProperty("status", c.param("status"));
        JsonObject g = store.find("chat_groups", "id", Store.str(a, "chatGroup.id"));
        if ("AGREE".equals(c.param("status")) && g != null) {
            List<String> ids = members(g);
            if (!ids.contains(Store.str(a, "user.id"))) ids.add(Store.str(a, "user.id"));
            setList(g, "_members", ids);
        }
        return null;
    }

    /** The records whose field (option field=F, default id) is one of the ids the request body lists. */
    private JsonElement among(Call c, String coll) {
        List<String> ids = Store.strings(c.p.get("body"));
        String f = c.route.opt("field", "id");
        JsonArray out = new JsonArray();
        for (JsonObject r : store.list(coll)) if (ids.contains(Store.str(r, f))) out.add(out(coll, r, c));
        return out;
    }

    /** The caller's fans, the users they follow and their friends (both) at once, each a user with otherUser. */
    private JsonElement allRelations(Call c) {
        JsonArray fans = new JsonArray(), following = new JsonArray(), friends = new JsonArray();
        for (JsonObject u : store.list("users")) {
            String id = Store.str(u, "id");
            if (id.equals(c.userId())) continue;
            boolean follow = follows.contains(c.userId() + "|" + id), fan = follows.contains(id + "|" + c.userId());
            JsonObject x = out("users", u, c);
            x.add("otherUser", out("users", u, c));
            if (fan) fans.add(x);
            if (follow) following.add(x);
            if (fan && follow) friends.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("fansResponses", fans);
        o.add("followersResponses", following);
        o.add("friendsResponses", friends);
        o.add("recentContactsResponses", new JsonArray());
        return o;
    }
}
