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
 * mine[=FIELD]      records belong to the caller (field "userId", or FIELD for lists): lists show only theirs, adds set it
 * author=FIELD      an added record gets the caller's public profile under FIELD
 * set=F:V,...       fields an add/edit writes (V true/false/number/text; F may be internal "_x")
 * rename=A:B,...    request field A is record field B (stored as B; a list filter on B, which a record whose B is
 *                   a list passes for each of its values); A:B|C stores it as both
 * where=F:V,...     a list shows only records whose F is V (an empty V: F absent or empty)
 * has=F|G...        a list shows only records holding one of these fields (not null, not an empty list)
 * when=P:V:F:W;...  a list asked with request field P at V shows only records whose F is W (as where=; W ">N": above N)
 * sort=P:D          a list is sorted by the number in the record field request field P names, descending if request field D is DESC
 * users=FIELD       a detail answers first a matching record that lists the caller under FIELD (else one without it)
 * update=COLL:PARAM:F:V  an add also sets F to V on the record of COLL that request field PARAM names (if given)
 * ignore=P,...      request fields that never filter a list; any=P:V a value that matches all
 * keyword=PARAM     the request field holding a list's search text (default keyword)
 * firstPage=N       the number the app gives a list's first page (default 0)
 * wrap=FIELD        a list answer is returned as {FIELD: [...], COUNT: n} (count=COUNT, default total)
 * nest=FIELD        an answered record also carries a copy of itself under FIELD (wrapper shapes)
 * copy=F:G,...      an answered record also carries its field F under the name G
 * children=FIELD:COLL:LINK  an answered record carries under FIELD the records of COLL whose LINK is its id
 *                   (each as the caller sees it, e.g. a comment's replies with the caller's like flag)
 * others=COLL       lists (and compose) leave out the caller's own record of COLL
 * subject=S         the subject of a "liked" list; field=F  the counter of a "count" op
 * sum=NAME:F[+G],... a "sum" op answers the totals of the caller's records' fields F, G (dotted), and
 *                   their number under count=NAME
 * removed           a delete answers the record it removed (default: no data)
 * also=COLL         the room ops also find the room the request names (and the caller's room) in COLL
 * from=COLL         the collection a redeem code is looked up in; the object holding a free course's daily limit
 * price=F, coins    an order sums its items' field F (default price); flag coins: its coin is the items' "coin" (语贝, ten to the yuan)
 * items=COLL:PARAM:FIELD  an order embeds the records named by PARAM and sums their "price"
 *                   (FIELD ending in "[]": embedded as a list, else as one record); a profile edit stores
 *                   the records named by PARAM as a list under FIELD
 * labels=PARAM:FIELD:LIST,...  an add or profile edit keeps under FIELD the records whose ids PARAM sends, of that list
 *                   of the labels object, or else of the collection LIST
 */
final class Ops {
    private static final Set<String> PAGING = Set.of("page", "size", "pageSize", "keyword");
    private static final long DAY = 24L * 3600 * 1000;

    private final Store store;
    private final JsonObject subjects;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();   // token -> user id
    private final Map<String, String> codes = new ConcurrentHashMap<>();    // phone -> SMS code
    private final Map<String, String> temporaryCodes = new ConcurrentHashMap<>(); // phone -> code of a verified step
    private final Set<String> likes = ConcurrentHashMap.newKeySet();        // user|SUBJECT|id
    private final Set<String> follows = ConcurrentHashMap.newKeySet();      // user|followed user
    private final Random random = new Random();

    Ops(Store store) {
        this.store = store;
        this.subjects = store.object("subjects");
        for (JsonObject u : store.list("users")) {
            String t = Store.str(u, "_token");
            if (t != null) tokens.put(t, Store.str(u, "id"));
            for (String f : Store.strings(u.get("_follows"))) follows.add(Store.str(u, "id") + "|" + f);
            for (String l : Store.strings(u.get("_likes"))) likes.add(Store.str(u, "id") + "|" + l); // SUBJECT|id
        }
        for (JsonObject m : store.list("marks")) { // seeded per-user marks (e.g. courses in a cart)
            likes.add(Store.str(m, "userId") + "|" + Store.str(m, "subject") + "|" + Store.str(m, "subjectId"));
        }
        for (JsonObject f : store.list("follows")) follows.add(Store.str(f, "userId") + "|" + Store.str(f, "followUserId")); // seeded follows
    }

    void keepTokens(Ops before) {
        tokens.putAll(before.tokens);
    }

    JsonElement run(Call c) {
        String coll = c.route.collection;
        synchronized (store) {
            switch (c.route.op) {
                case "list": return list(c, coll);
                case "detail": return out(coll, byKey(c, coll), c);
                case "object": return withLists(c, Store.visible(store.object(coll)));
                case "set": return set(c, coll);
                case "add": return add(c, coll);
                case "edit": return edit(c, coll);
                case "delete": return delete(c, coll);
                case "count": return count(c, coll);
                case "popped": return popped(c, coll);
                case "sum": return sum(c, coll);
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
                case "rank": return rank(c, coll);
                case "order": return order(c, coll);
                case "pay": return pay(c, coll);
                case "payWay": return payWay(c, coll);
                case "check": return check(c, coll);
                case "among": return among(c, coll);
                case "groupMembers": return groupMembers(c, coll);
                case "groupsOf": return groupsOf(c, coll);
                case "groupJoin": return groupJoin(c, coll, true);
                case "groupLeave": return groupJoin(c, coll, false);
                case "groupGag": return groupGag(c, coll);
                case "groupAdd": return groupAdd(c, coll);
                case "groupApply": return groupApply(c, coll);
                case "applyHandle": return applyHandle(c, coll);
                case "verifyCode": return verifyCode(c);
                case "changePhone": return changePhone(c);
                case "setPassword": return setPassword(c);
                case "logoff": return logoff(c);
                case "logoffConfirm": return logoffConfirm(c);
                case "bindAccount": return bindAccount(c, true);
                case "unbindAccount": return bindAccount(c, false);
                case "youthOn": return youth(c, coll, true);
                case "youthOff": return youth(c, coll, false);
                case "search": return search(c);
                case "bySubject": return bySubject(c);
                case "ofFollowed": return ofFollowed(c, coll);
                case "match": return match(c, coll);
                case "values": return values(c, coll);
                case "topic": return topic(c, coll);
                case "prepare": return prepare(c, coll);
                case "freeTake": return freeTake(c, coll);
                case "freeCount": return freeCount(c, coll);
                case "redeem": return redeem(c, coll);
                case "own": return Store.visible(own(c, coll));
                case "signIn": return signIn(c, coll);
                case "pendants": return pendants(c, coll);
                case "pendant": return pendant(c, coll);
                case "wear": return wear(c, coll);
                case "exchange": return exchange(c, coll);
                case "allFriends": return allFriends(c);
                case "increase": return increase(c, coll);
                case "subPoints": return subPoints(c, coll);
                case "taskWords": return taskWords(c, coll);
                case "wordLearned": return wordLearned(c, coll);
                case "examAnswer": return examAnswer(c, coll);
                case "examInfo": return examInfo(c, coll);
                case "lineMark": return lineMark(c, coll, true);
                case "lineUnmark": return lineMark(c, coll, false);
                case "markedLines": return markedLines(c, coll);
                case "markedLineVideos": return markedLineVideos(c, coll);
                case "gptAnswer": return gptAnswer(c, coll);
                case "translate": return translate(c, coll);
                case "roomAt": return roomAt(c, coll);
                case "roomAdd": return roomAdd(c, coll);
                case "roomJoin": return roomJoin(c, coll, true);
                case "roomExit": return roomJoin(c, coll, false);
                case "roomProcess": return roomProcess(c, coll);
                case "roomSync": return roomSync(c, coll);
                case "roomPlaylist": return roomPlaylist(c, coll);
                case "roomPlaylistAdd": return roomPlaylistAdd(c, coll);
                case "roomPlaylistRemove": return roomPlaylistRemove(c, coll);
                case "roomMembers": return roomMembers(c, coll);
                case "roomField": return roomField(c, coll);
                case "wordBooks": return wordBooks(c, coll);
                case "wordPlan": return wordPlan(c, coll);
                case "wordInfo": return wordInfo(c, coll);
                case "mediaBook": return mediaBook(c, coll);
                case "studyDays": return studyDays(c, coll);
                case "mineOne": return mineOne(c, coll);
                case "mineMark": return mineMark(c, coll);
                case "addressBook": return addressBook(c, coll);
                case "shareCard": return shareCard(c);
                case "booking": return booking(c, coll);
                case "certified": return certified(c, coll);
                case "roomGoods": return roomGoods(c, coll);
                case "roomGag": return roomGag(c, coll);
                case "roomKickOut": return roomKickOut(c, coll);
                default: throw new IllegalStateException("unknown op " + c.route.op);
            }
        }
    }

    // ---- records -------------------------------------------------------------------------------

    private JsonElement list(Call c, String coll) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : store.list(coll)) {
            if (visibleTo(c, r) && matches(c, r) && notCaller(c, coll, r)) hits.add(r);
        }
        String[] sort = c.route.opt("sort", "-:-").split(":");
        String by = c.param(sort[0]);
        if (by != null) hits.sort((a, b) -> ("DESC".equals(c.param(sort[1])) ? -1 : 1)
                * Double.compare(Double.parseDouble(Store.str(a, by)), Double.parseDouble(Store.str(b, by))));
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
        o.addProperty(c.route.opt("count", "total"), hits.size());
        return o;
    }

    /** Option others=COLL: the caller's own record of COLL is left out (users offered to the caller). */
    private static boolean notCaller(Call c, String coll, JsonObject r) {
        return !coll.equals(c.route.opt("others", null)) || c.userId() == null || !c.userId().equals(Store.str(r, "id"));
    }

    private boolean visibleTo(Call c, JsonObject r) {
        String owner = c.route.opt("mine", "");
        return !c.route.opt.containsKey("mine") || (c.userId() != null && c.userId().equals(Store.str(r, owner.isEmpty() ? "userId" : owner)));
    }

    /** Request fields that the record also has must be equal; "keyword" must occur in its text. */
    private boolean matches(Call c, JsonObject r) {
        String has = c.route.opt("has", null);
        if (has != null && java.util.Arrays.stream(has.split("\\|")).map(r::get)
                .noneMatch(e -> e != null && !e.isJsonNull() && !(e.isJsonArray() && e.getAsJsonArray().size() == 0))) return false;
        for (Map.Entry<String, String> w : pairs(c.route.opt("where", "")).entrySet()) {
            String have = Store.str(r, w.getKey());
            if (!w.getValue().equals(have == null ? "" : have)) return false;
        }
        for (String w : c.route.opt("when", "").split(";")) {
            String[] t = w.split(":", 4);
            if (t.length < 4 || !t[1].equals(c.param(t[0]))) continue;
            String have = Store.str(r, t[2]);
            if (t[3].startsWith(">") ? have == null || Double.parseDouble(have) <= Double.parseDouble(t[3].substring(1))
                    : !t[3].equals(have == null ? "" : have)) return false;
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
            if (have == null ? rename.containsKey(k) && !Store.strings(Store.get(r, rename.get(k))).contains(v) : !have.equals(v)) return false;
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
        String[] pick = c.route.opt("pick", "").split(":", 2);
        if (pick.length == 2) { // a fixed record (option pick=FIELD:VALUE), whatever the request names
            JsonObject r = store.find(coll, pick[0], pick[1]);
            if (r == null) throw new Fail(404, "记录不存在");
            return r;
        }
        String[] by = keyOption(c);
        String users = c.route.opt("users", null), key = c.param(by[0]);
        JsonObject r = users == null ? store.find(coll, by[1], key) : null;
        if (users != null) for (JsonObject x : store.list(coll)) { // the caller's own record first, else one for all
            if (!String.valueOf(key).equals(Store.str(x, by[1]))) continue;
            if (Store.strings(x.get(users)).contains(c.userId())) { r = x; break; }
            if (r == null && !x.has(users)) r = x;
        }
        if (r == null && !by[1].equals("id")) r = store.find(coll, "id", key);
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
        if (coll.equals("comments")) replyUser(r);
        if (coll.equals("moments")) {
            pictures(r);
            video(r);
        }
        labels(c, r);
        String[] up = c.route.opt("update", "").split(":");
        JsonObject named = up.length == 4 ? store.find(up[0], "id", c.param(up[1])) : null;
        if (named != null) named.add(up[2], literal(up[3]));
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
        JsonObject removed = null;
        for (String k : keys) {
            JsonObject r = store.find(coll, by[1], k);
            if (r != null && visibleTo(c, r)) {
                store.list(coll).remove(r);
                countComment(r, -1);
                removed = r;
            }
        }
        if (removed == null) throw new Fail(404, "记录不存在");
        return c.route.opt.containsKey("removed") ? out(coll, removed, c) : null;
    }

    /** The caller's records (mine) summed up: count=NAME their number, sum=NAME:F[+G],... the totals of those fields. */
    private JsonElement sum(Call c, String coll) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : store.list(coll)) if (visibleTo(c, r)) hits.add(r);
        JsonObject o = new JsonObject();
        o.addProperty(c.route.opt("count", "total"), hits.size());
        pairs(c.route.opt("sum", "")).forEach((name, fields) -> {
            java.math.BigDecimal total = java.math.BigDecimal.ZERO;
            boolean text = false; // a field the records hold as text is answered as text
            for (JsonObject r : hits) {
                for (String f : fields.split("\\+")) {
                    JsonElement e = Store.get(r, f);
                    if (e == null || !e.isJsonPrimitive()) continue;
                    text |= e.getAsJsonPrimitive().isString();
                    total = total.add(new java.math.BigDecimal(e.getAsString()));
                }
            }
            if (text) o.addProperty(name, total.toPlainString());
            else o.addProperty(name, total);
        });
        return o;
    }

    /** Adds one to the record's counter field (e.g. a view count). */
    private JsonElement count(Call c, String coll) {
        Store.bump(byKey(c, coll), c.route.opt("field", "viewCount"), 1);
        return null;
    }

    /** A group's dialog was shown (request stationId): one more pop; at its total pops (totalPopTimes) the group pops no more (popStatus 0). */
    private JsonElement popped(Call c, String coll) {
        JsonObject r = byKey(c, coll);
        Store.bump(r, "popTimes", 1);
        if (r.get("popTimes").getAsInt() >= r.get("totalPopTimes").getAsInt()) r.addProperty("popStatus", 0);
        return new JsonPrimitive(Store.str(r, "popTimes"));
    }

    /** Copies request fields into a record, then the route's set= fields. */
    private void merge(Call c, JsonObject r) {
        Map<String, String> rename = pairs(c.route.opt("rename", ""));
        for (Map.Entry<String, JsonElement> e : c.p.entrySet()) {
            for (String k : rename.getOrDefault(e.getKey(), e.getKey()).split("\\|")) { // A:B|C writes both B and C
                if (!k.equals("id") && !k.startsWith("_") && !PAGING.contains(k)) r.add(k, e.getValue().deepCopy());
            }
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

    /** A record as the route answers it: as the caller sees it, with the route's copy, nest and children. */
    private JsonObject out(String coll, JsonObject r, Call c) {
        JsonObject o = seen(coll, r, c);
        String id = Store.str(r, "id");
        pairs(c.route.opt("copy", "")).forEach((f, g) -> { if (o.has(f)) o.add(g, o.get(f).deepCopy()); });
        String nest = c.route.opt("nest", null);
        if (nest != null) o.add(nest, o.deepCopy()); // for wrapper shapes like {"film": {...}}
        String children = c.route.opt("children", null);
        if (children != null) { // e.g. a category with its questions, a comment with its replies
            String[] ch = children.split(":");
            JsonArray kids = new JsonArray();
            for (JsonObject k : store.list(ch[1])) if (id.equals(Store.str(k, ch[2]))) kids.add(seen(ch[1], k, c));
            o.add(ch[0], kids);
        }
        return o;
    }

    /** A record as the caller sees it: no internal fields, with their own like/follow flags. */
    private JsonObject seen(String coll, JsonObject r, Call c) {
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
        return o;
    }

    // ---- likes, comments, follows ----------------------------------------------------------

    /**
     * Likes are per-user marks on records of a subject (subjects.json). The same marks serve for
     * other per-user sets, e.g. a cart: option subject=S fixes the subject, ids=P,... names the
     * request fields holding the ids (default subjectId,subjectIds). The answer is "OK", which list rows check.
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
        return new JsonPrimitive("OK");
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

    /** A reply names the user it answers (replyUser): the one of replyUserId, else the author of the comment it is under. */
    private void replyUser(JsonObject r) {
        JsonObject parent = store.find("comments", "id", Store.str(r, "parentId"));
        String to = r.has("replyUserId") ? Store.str(r, "replyUserId") : parent == null ? null : Store.str(parent, "user.id");
        JsonObject u = store.find("users", "id", to);
        if (u != null) r.add("replyUser", publicUser(u));
    }

    /** A picture moment's pictures (medium), one for each uploaded key it names (cosUrls); the first is the cover's size. */
    private static void pictures(JsonObject r) {
        if (!"IMAGE".equals(Store.str(r, "type")) || !r.has("cosUrls")) return;
        JsonArray medium = new JsonArray();
        for (JsonElement key : r.getAsJsonArray("cosUrls")) {
            JsonObject m = new JsonObject();
            m.add("uri", key);
            m.addProperty("contentType", "IMAGE");
            m.add("cover", key);
            String width = medium.size() == 0 ? Store.str(r, "coverWidth") : null, height = medium.size() == 0 ? Store.str(r, "coverHeight") : null;
            m.addProperty("width", width == null ? 0 : (int) Double.parseDouble(width));
            m.addProperty("height", height == null ? 0 : (int) Double.parseDouble(height));
            medium.add(m);
        }
        r.add("medium", medium);
    }

    /**
     * A video moment's video: the upload the video store (the VOD stand-in) holds under the id it names (cosUrls), with
     * that upload's cover as the moment's cover, both served at {stub}/vod/; the play-info service answers its address.
     */
    private void video(JsonObject r) {
        List<String> ids = Store.strings(r.get("cosUrls"));
        if (!"VIDEO".equals(Store.str(r, "type")) || ids.isEmpty()
                || !com.tencent.qcloud.ugckit.module.upload.TXUGCPublish.storedFile(ids.get(0) + ".mp4").isFile()) return;
        String id = ids.get(0);
        JsonObject video = new JsonObject();
        video.addProperty("fileId", id);
        if (com.tencent.qcloud.ugckit.module.upload.TXUGCPublish.storedFile(id + ".jpg").isFile()) {
            r.addProperty("cover", "{stub}/vod/" + id + ".jpg");
            video.add("cover", r.get("cover"));
        }
        video.add("coverWidth", r.get("coverWidth"));
        video.add("coverHeight", r.get("coverHeight"));
        video.add("width", r.get("coverWidth"));
        video.add("height", r.get("coverHeight"));
        video.add("duration", r.get("duration"));
        r.add("video", video);
        JsonObject plain = new JsonObject();
        plain.addProperty("url", "{stub}/vod/" + id + ".mp4");
        JsonObject streaming = new JsonObject();
        streaming.add("plainOutput", plain);
        JsonObject basic = new JsonObject();
        basic.add("name", r.get("summary"));
        JsonObject media = new JsonObject();
        media.add("basicInfo", basic);
        media.add("streamingInfo", streaming);
        JsonObject playInfo = new JsonObject();
        playInfo.addProperty("fileId", id);
        playInfo.addProperty("code", 0);
        playInfo.addProperty("version", 4);
        playInfo.add("media", media);
        store.list("play_infos").add(playInfo);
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

    /**
     * An object of several paged lists: option NAME=COLLECTION:SIZE_PARAM per part. Option keyWords=COLL: once a key-word
     * book is chosen (option chosen=OBJECT), each listed video or article carries that book and its key words (COLL:
     * subject, subjectId), each with the fields a key-word row reads (keyWord).
     */
    private JsonElement compose(Call c) {
        JsonObject o = new JsonObject();
        int page = c.param("page") == null ? 0 : Integer.parseInt(c.param("page"));
        String keyWords = c.route.opt("keyWords", null);
        String book = keyWords == null ? null : Store.str(store.object(c.route.opt("chosen", "word_book_selection")), "bookId");
        c.route.opt.forEach((name, spec) -> {
            if (!spec.contains(":")) return;
            String[] cs = spec.split(":");
            List<JsonObject> all = new ArrayList<>(store.list(cs[0]));
            all.removeIf(r -> !notCaller(c, cs[0], r));
            int size = c.param(cs[1]) == null ? all.size() : Integer.parseInt(c.param(cs[1]));
            JsonArray part = new JsonArray();
            for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
                JsonObject r = out(cs[0], all.get(i), c);
                if (book != null && !book.isEmpty() && r.has("subject")) {
                    JsonArray words = new JsonArray();
                    for (JsonObject w : store.list(keyWords)) {
                        if (Store.str(r, "subject").equals(Store.str(w, "subject")) && Store.str(r, "id").equals(Store.str(w, "subjectId"))) words.add(keyWord(out(keyWords, w, c)));
                    }
                    r.addProperty("bookId", book);
                    r.addProperty("wordCount", words.size());
                    r.add("words", words);
                }
                part.add(r);
            }
            o.add(name, part);
        });
        return o;
    }

    /** A key word as a feed item carries it (name, pos, tranCn, usphone), from the word's head and first translation. */
    private static JsonObject keyWord(JsonObject w) {
        JsonElement trans = Store.get(w, "content.word.content.trans");
        JsonObject first = trans != null && trans.isJsonArray() && trans.getAsJsonArray().size() > 0 ? trans.getAsJsonArray().get(0).getAsJsonObject() : new JsonObject();
        w.addProperty("name", Store.str(w, "headWord"));
        w.addProperty("pos", Store.str(first, "pos"));
        w.addProperty("tranCn", Store.str(first, "tranCn"));
        w.addProperty("usphone", Store.str(w, "content.word.content.usphone"));
        return w;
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
        int digits = Integer.parseInt(c.route.opt("digits", "6"));
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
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
        String phone;
        if ("2".equals(c.param("loginType"))) {
            // the carrier's token stands for the SIM's number (the SDK stand-in's "onekey-<phone>"); the app sends no phone
            String token = c.param("accessToken");
            if (token == null || !token.startsWith("onekey-") || token.length() == 7) throw new Fail(400, "一键登录失败");
            phone = token.substring(7);
        } else {
            phone = phone(c);
            if (!c.p.has("verificationCode") || !c.param("verificationCode").equals(codes.get(phone))) {
                throw new Fail(400, "验证码错误");
            }
            codes.remove(phone);
        }
        JsonObject u = store.find("users", "mobile", phone);
        if (u == null) u = newUser(phone);
        return login(u);
    }

    /** Third-party login: a user bound to this openid, else the app's "bind a phone first" code. */
    private JsonElement socialLogin(Call c) {
        JsonObject u = store.find("users", "_openids." + c.param("oauthType"), c.param("openid"));
        if (u == null) throw new Fail(1003, "请先绑定手机号");
        return login(u);
    }

    /** Binds a third-party openid to the phone that the SMS code proves, then signs in. */
    private JsonElement socialBind(Call c) {
        JsonElement login = codeLogin(c);
        JsonObject u = store.find("users", "mobile", phone(c));
        openids(u).addProperty(c.param("oauthType"), c.param("openid"));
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
        o.getAsJsonObject("homeUserResponse").add("account", account(u));
        return o;
    }

    private static boolean flag(JsonObject u, String f) {
        return !u.has(f) || u.get(f).getAsBoolean();
    }

    private JsonElement profile(JsonObject u, Call c) {
        JsonObject o = new JsonObject();
        o.add("homeUserResponse", out("users", u, c));
        o.getAsJsonObject("homeUserResponse").add("account", account(u));
        o.addProperty("fillInfo", flag(u, "_fillInfo"));
        o.addProperty("fillBaseInfo", flag(u, "_fillBaseInfo"));
        return o;
    }

    /**
     * Edits the caller's own profile; mobile and ids stay. Option into=FIELD: the request is written into the
     * profile's object FIELD (e.g. its location). Option labels=PARAM:FIELD:LIST,...: the ids in PARAM become the
     * label records of that LIST (see labels).
     */
    private JsonElement editMe(Call c) {
        JsonObject u = c.user;
        String mobile = Store.str(u, "mobile"), userId = Store.str(u, "userId");
        String into = c.route.opt("into", null);
        if (into != null && !(u.get(into) instanceof JsonObject)) u.add(into, new JsonObject());
        merge(c, into == null ? u : u.getAsJsonObject(into));
        labels(c, u);
        u.addProperty("mobile", mobile);
        u.addProperty("userId", userId);
        String[] it = c.route.opt("items", "-:-:-").split(":"); // ids the caller picked, stored as their records
        if (c.p.has(it[1])) {
            JsonArray embedded = new JsonArray();
            for (String k : Store.strings(c.p.get(it[1]))) {
                JsonObject item = store.find(it[0], "id", k);
                if (item != null) embedded.add(Store.visible(item));
            }
            u.add(it[2], embedded);
        }
        return out("users", u, c);
    }

    /**
     * Option labels=PARAM:FIELD:LIST,...: the ids in request field PARAM become the label records of that LIST of the
     * labels object (or, where it has no such list, of the collection LIST), kept on r under FIELD (one id: one record).
     */
    private void labels(Call c, JsonObject r) {
        for (String spec : c.route.opt("labels", "").split(",")) {
            String[] l = spec.split(":");
            if (l.length < 3 || !c.p.has(l[0])) continue;
            JsonArray picked = new JsonArray();
            JsonArray list = store.object("labels").getAsJsonArray(l[2]);
            List<JsonElement> all = new ArrayList<>();
            if (list != null) list.forEach(all::add);
            else all.addAll(store.list(l[2]));
            for (JsonElement label : all) {
                if (Store.strings(c.p.get(l[0])).contains(Store.str(label.getAsJsonObject(), "id"))) picked.add(label.deepCopy());
            }
            r.add(l[1], c.p.get(l[0]).isJsonArray() ? picked : picked.size() > 0 ? picked.get(0) : null);
        }
    }

    /** The records ranked by their points (option field=F), each with its rank, points and user (field userId). */
    private JsonElement rank(Call c, String coll) {
        String field = c.route.opt("field", "points");
        List<JsonObject> all = new ArrayList<>(store.list(coll));
        all.sort((a, b) -> Long.compare(b.get(field).getAsLong(), a.get(field).getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject r : all) {
            JsonObject u = store.find("users", "id", Store.str(r, "userId"));
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(r, "id"));
            o.addProperty("rank", out.size() + 1);
            o.add("integral", r.get(field));
            o.add("user", publicUser(u));
            out.add(o);
        }
        return out;
    }

    // ---- orders --------------------------------------------------------------------------------

    /** A new order, unpaid (status 1): the wallet pays it if it costs nothing, else it stays so until a test calls {@link BackendServer#markPaid}. */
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
        double price = 0, coins = 0;
        String priceField = c.route.opt("price", "price");
        String items = c.route.opt("items", null);
        if (items != null) {
            String[] it = items.split(":");
            JsonElement named = c.p.get(it[1]);
            JsonArray embedded = new JsonArray();
            for (String k : Store.strings(named)) {
                JsonObject item = store.find(it[0], "id", k);
                if (item == null) throw new Fail(404, "商品不存在");
                embedded.add(out(it[0], item, c));
                price += item.has(priceField) ? item.get(priceField).getAsDouble() : 0;
                coins += item.has("coin") ? item.get("coin").getAsDouble() : 0;
            }
            boolean many = it[2].endsWith("[]");
            r.add(it[2].replace("[]", ""), many ? embedded : embedded.size() > 0 ? embedded.get(0) : null);
        } else if (c.p.has("amount")) {
            price = c.p.get("amount").getAsDouble();
        }
        String p = String.format(Locale.ROOT, "%.2f", price);
        r.addProperty("pricePayable", p);
        r.addProperty("coin", c.route.opt.containsKey("coins") ? String.format(Locale.ROOT, "%.0f", coins) : String.format(Locale.ROOT, "%.2f", price * 10)); // the wallet pays in coins, ten to the yuan (the app's RechargeHelper; flag coins: the items' own coin)
        r.addProperty("pricePaid", "0.00");
        JsonObject prepared = c.route.opt.containsKey("from") ? store.find(c.route.opt("from", null), "prepareId", c.param("prepareId")) : null;
        if (prepared != null) { // made from a prepared order (option from=COLL): its courses, coupon and prices
            for (String f : new String[]{"courses", "couponId", "couponDiscount", "priceDiscount", "pricePayable", "pricePaid", "coin"}) {
                if (prepared.has(f)) r.add(f, prepared.get(f).deepCopy());
            }
        }
        store.list(coll).add(0, r);
        return out(coll, r, c);
    }

    /** The wallet pays an order: one that costs no coins is paid; one with a price stays unpaid, and the answer says so (the app's code 7005). */
    private JsonElement pay(Call c, String coll) {
        JsonObject r = byKey(c, coll);
        String coin = Store.str(r, "coin");
        if (coin == null || Double.parseDouble(coin) != 0) throw new Fail(7005, "语贝不足");
        r.addProperty("status", 2);
        r.addProperty("payTime", System.currentTimeMillis());
        return out(coll, r, c);
    }

    /** The channel chosen for an order, recorded on it, answered with what the app hands that channel's pay app, formed
     *  from the order: payWay 1 WeChat (wechat.prepayid), 2 Alipay (alipay.orderStr). The pay apps complete no payment. */
    private JsonElement payWay(Call c, String coll) {
        JsonObject r = edit(c, coll).getAsJsonObject(), answer = new JsonObject(), params = new JsonObject();
        if ("1".equals(c.param("payWay"))) {
            params.addProperty("prepayid", "wx" + Store.str(r, "id"));
            answer.add("wechat", params);
        } else if ("2".equals(c.param("payWay"))) {
            params.addProperty("orderStr", "out_trade_no=" + Store.str(r, "id") + "&total_amount=" + Store.str(r, "pricePayable"));
            answer.add("alipay", params);
        }
        return answer;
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

    // ---- main screen, me, points, coupons ------------------------------------------------------

    /**
     * A code of the collection from=COLL (matched by=PARAM[:FIELD]), once for each user, adds a copy of its
     * "coupon" record to the caller's records of the route's collection, and answers that record.
     */
    private JsonElement redeem(Call c, String coll) {
        String[] by = keyOption(c);
        JsonObject code = store.find(c.route.opt("from", ""), by[1], c.param(by[0]));
        JsonArray users = code == null ? null : code.has("_redeemedBy") ? code.getAsJsonArray("_redeemedBy") : new JsonArray();
        if (users == null || users.contains(new JsonPrimitive(c.userId()))) throw new Fail(400, "兑换码无效或已使用");
        users.add(c.userId());
        code.add("_redeemedBy", users);
        JsonObject r = code.getAsJsonObject("coupon").deepCopy();
        r.addProperty("id", store.newId());
        r.addProperty("userId", c.userId());
        r.addProperty("createTime", System.currentTimeMillis());
        store.list(coll).add(0, r);
        return out(coll, r, c);
    }

    /** The caller's record of the collection (field userId), made with the route's set= fields when there is none. */
    private JsonObject own(Call c, String coll) {
        JsonObject found = store.find(coll, "userId", c.userId());
        if (found != null) return found;
        JsonObject r = new JsonObject();
        r.addProperty("id", store.newId());
        r.addProperty("userId", c.userId());
        pairs(c.route.opt("set", "")).forEach((k, v) -> r.add(k, literal(v)));
        store.list(coll).add(r);
        return r;
    }

    /** Points (option account=COLL, field points) change by delta, with a record in the points log (option log=COLL). */
    private void points(Call c, int delta, String subject, String name) {
        JsonObject account = own(c, c.route.opt("account", "points_accounts"));
        if (delta < 0 && account.get("points").getAsInt() < -delta) throw new Fail(400, "积分不足");
        Store.bump(account, "points", delta);
        JsonObject log = new JsonObject();
        log.addProperty("id", store.newId());
        log.addProperty("userId", c.userId());
        log.addProperty("type", delta >= 0 ? 1 : 2);
        log.addProperty("subject", subject);
        log.addProperty("subjectName", name);
        log.addProperty("changeAmount", delta); // spending is negative: the flow page shows the sign
        log.addProperty("afterChangeAmount", account.get("points").getAsInt());
        log.addProperty("createTime", System.currentTimeMillis());
        store.list(c.route.opt("log", "points_logs")).add(0, log);
    }

    /** Today's check-in of the caller's check-in record: once a day, adds a day and its points. */
    private JsonElement signIn(Call c, String coll) {
        JsonObject r = own(c, coll);
        if (r.has("signIn") && r.get("signIn").getAsBoolean()) throw new Fail(400, "今天已经签到过了");
        int day = r.has("days") ? r.get("days").getAsInt() % 7 : 0;
        JsonObject entry = r.getAsJsonArray("signInLogs").get(day).getAsJsonObject();
        entry.addProperty("signIn", true);
        r.addProperty("signIn", true);
        Store.bump(r, "days", 1);
        points(c, entry.get("integral").getAsInt(), "SIGN_IN", "每日签到");
        return null;
    }

    /** The pendants (option owned: only the caller's), each with the caller's status (1 owned) and used flag. */
    private JsonElement pendants(Call c, String coll) {
        JsonObject account = own(c, c.route.opt("account", "points_accounts"));
        JsonArray owned = account.has("_owned") ? account.getAsJsonArray("_owned") : new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonObject p : store.list(coll)) {
            boolean mine = owned.contains(p.get("id"));
            if (c.route.opt.containsKey("owned") && !mine) continue;
            JsonObject o = out(coll, p, c);
            o.addProperty("status", mine ? 1 : 0);
            o.addProperty("used", p.get("id").getAsString().equals(Store.str(account, "_used")));
            out.add(o);
        }
        return out;
    }

    /** The pendant the caller wears, or no data. */
    private JsonElement pendant(Call c, String coll) {
        for (JsonElement p : pendants(c, coll).getAsJsonArray()) {
            if (p.getAsJsonObject().get("used").getAsBoolean()) return p;
        }
        return null;
    }

    /** Wears an owned pendant (request avatarPendantId), or with none given takes the worn one off. */
    private JsonElement wear(Call c, String coll) {
        JsonObject account = own(c, c.route.opt("account", "points_accounts"));
        String id = c.param("avatarPendantId");
        JsonArray owned = account.has("_owned") ? account.getAsJsonArray("_owned") : new JsonArray();
        if (id != null && !owned.contains(new JsonPrimitive(id))) throw new Fail(400, "请先兑换该头饰");
        account.addProperty("_used", id);
        return null;
    }

    /** Buys a pendant (request avatarPendantId) with points; special pendants cannot be bought. */
    private JsonElement exchange(Call c, String coll) {
        JsonObject p = store.find(coll, "id", c.param("avatarPendantId"));
        if (p == null || "2".equals(Store.str(p, "type"))) throw new Fail(400, "该头饰不能兑换");
        JsonObject account = own(c, c.route.opt("account", "points_accounts"));
        JsonArray owned = account.has("_owned") ? account.getAsJsonArray("_owned") : new JsonArray();
        if (owned.contains(p.get("id"))) throw new Fail(400, "已拥有该头饰");
        points(c, -p.get("price").getAsInt(), "EXCHANGE_WEAR", "兑换头饰：" + Store.str(p, "title"));
        owned.add(p.get("id"));
        account.add("_owned", owned);
        return null;
    }

    /** The caller's fans, followings, friends (both ways) and recent contacts (none kept here) in one answer. */
    private JsonElement allFriends(Call c) {
        JsonObject o = new JsonObject();
        o.add("fansResponses", relations(c, false));
        o.add("followersResponses", relations(c, true));
        o.add("friendsResponses", friends(c));
        o.add("recentContactsResponses", new JsonArray());
        return o;
    }

    /** The public part of a user, embedded in records they author. */
    private static JsonObject publicUser(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "userId", "name", "avatar", "sex", "rongYunId", "level"}) {
            if (u.has(f)) o.add(f, u.get(f).deepCopy());
        }
        return o;
    }

    // ---- account and settings: phone, password, logoff, third-party accounts, youth mode ----------

    /** The SMS code sent to a phone must be the one given (and is used up); else the app's error. */
    private void useCode(Call c, String phone) {
        if (!c.p.has("verificationCode") || !c.param("verificationCode").equals(codes.get(phone))) {
            throw new Fail(400, "验证码错误");
        }
        codes.remove(phone);
    }

    /**
     * A step that proves a phone by its SMS code; answers a temporary code that the next step of the
     * same flow hands back (password set, logoff). Option mine: the phone must be the caller's.
     */
    private JsonElement verifyCode(Call c) {
        String phone = phone(c);
        if (c.route.opt.containsKey("mine") && !phone.equals(Store.str(c.user, "mobile"))) {
            throw new Fail(400, "手机号与当前账号不符");
        }
        useCode(c, phone);
        String temporary = "tmp-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        temporaryCodes.put(phone, temporary);
        return new JsonPrimitive(temporary);
    }

    private void useTemporaryCode(Call c, String phone) {
        String t = c.param("temporaryCode");
        if (t == null || !t.equals(temporaryCodes.get(phone))) throw new Fail(400, "验证已失效，请重新验证");
        temporaryCodes.remove(phone);
    }

    /** The caller's phone becomes the new one that its SMS code proves, unless another account has it. */
    private JsonElement changePhone(Call c) {
        String phone = phone(c);
        useCode(c, phone);
        JsonObject other = store.find("users", "mobile", phone);
        if (other != null && other != c.user) throw new Fail(400, "该手机号已绑定其他账号");
        c.user.addProperty("mobile", phone);
        return null;
    }

    /** Sets the password of the account with the phone that the previous step verified. */
    private JsonElement setPassword(Call c) {
        String phone = phone(c);
        useTemporaryCode(c, phone);
        JsonObject u = store.find("users", "mobile", phone);
        if (u == null) throw new Fail(404, "账号不存在");
        u.addProperty("_password", c.param("password"));
        u.addProperty("passwordFill", true);
        return null;
    }

    /** A logoff request of the verified caller: the account is kept for 7 days (logoffExpiredDate). */
    private JsonElement logoff(Call c) {
        String phone = phone(c);
        if (!phone.equals(Store.str(c.user, "mobile"))) throw new Fail(400, "手机号与当前账号不符");
        useTemporaryCode(c, phone);
        c.user.addProperty("logoffExpiredDate", System.currentTimeMillis() + 7 * DAY);
        return null;
    }

    /** Confirms a requested logoff: the account and its sessions are gone. */
    private JsonElement logoffConfirm(Call c) {
        if (!c.user.has("logoffExpiredDate")) throw new Fail(400, "请先申请注销");
        store.list("users").remove(c.user);
        tokens.values().removeIf(id -> id.equals(c.userId()));
        return null;
    }

    private static final String[][] OAUTH = {{"wechat", "weChat"}, {"qq", "qq"}, {"weibo", "microBlog"}, {"alipay", "alipay"}};

    /** The openids of the user's third-party accounts by oauthType (internal field _openids). */
    private static JsonObject openids(JsonObject u) {
        if (!u.has("_openids")) u.add("_openids", new JsonObject());
        return u.getAsJsonObject("_openids");
    }

    /** The user's account bindings as the profile carries them (UserAccountEntity). */
    private static JsonObject account(JsonObject u) {
        JsonObject a = new JsonObject();
        String mobile = Store.str(u, "mobile");
        a.addProperty("mobile", mobile != null);
        a.addProperty("phoneNumber", mobile);
        a.addProperty("areaCode", "86");
        for (String[] t : OAUTH) a.addProperty(t[1], openids(u).has(t[0]));
        return a;
    }

    /** Binds the caller's third-party account (oauthType, openid), unless another user has it; or unbinds it. */
    private JsonElement bindAccount(Call c, boolean on) {
        String type = c.param("oauthType");
        if (!on) {
            if (openids(c.user).remove(type) == null) throw new Fail(400, "未绑定该账号");
            return null;
        }
        String openid = c.param("openid");
        if (type == null || openid == null || openid.isBlank()) throw new Fail(400, "授权失败");
        JsonObject other = store.find("users", "_openids." + type, openid);
        if (other != null && other != c.user) throw new Fail(400, "该账号已绑定其他用户");
        openids(c.user).addProperty(type, openid);
        return null;
    }

    /**
     * Youth mode on: the password (and its confirmation) set on the youth-mode record; off: the
     * password checked against it first (else the app's wrong-password code), answers true.
     */
    private JsonElement youth(Call c, String coll, boolean on) {
        JsonObject o = store.object(coll);
        String pwd = c.param("password");
        if (on) {
            if (pwd == null || pwd.length() != 4 || !pwd.equals(c.param("confirmPassword"))) throw new Fail(400, "两次输入的密码不一致");
            o.addProperty("_password", pwd);
            o.addProperty("enable", true);
            o.addProperty("passwordSet", true);
            return null;
        }
        if (pwd == null || !pwd.equals(Store.str(o, "_password"))) throw new Fail(2004, "你输入的密码错误，请重试");
        o.addProperty("enable", false);
        return new JsonPrimitive(true);
    }

    // ---- search ----------------------------------------------------------------------------------

    /**
     * One subject's search results (request field subject): option SUBJECT=COLLECTION:FIELD names the
     * collection searched by keyword and the field the page of hits is answered under, as [{FIELD: [...]}].
     */
    private JsonElement search(Call c) {
        String subject = c.param("subject") == null ? "" : c.param("subject");
        JsonArray out = new JsonArray();
        // No subject (all results): a part for each subject that found something, with its type.
        for (String s : subject.isEmpty() ? new java.util.TreeSet<>(c.route.opt.keySet()) : Set.of(subject)) {
            String spec = c.route.opt(s, null);
            if (spec == null) throw new Fail(400, "unknown search subject " + s);
            String[] cs = spec.split(":");
            String kw = c.param("keyword") == null ? "" : c.param("keyword").toLowerCase(Locale.ROOT);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject r : store.list(cs[0])) {
                if (r.toString().toLowerCase(Locale.ROOT).contains(kw)) hits.add(r);
            }
            JsonArray found = new JsonArray();
            for (JsonObject r : page(c, hits)) {
                JsonObject one = out(cs[0], r, c);
                if (cs.length > 2) one.add(cs[2], one.deepCopy()); // a third part nests the record (wrapper shapes)
                found.add(one);
            }
            if (subject.isEmpty() && found.size() == 0) continue;
            JsonObject part = new JsonObject();
            part.addProperty("type", s);
            part.add(cs[1], found);
            out.add(part);
        }
        return out;
    }

    // ---- course orders: prepare, coupons ---------------------------------------------------------

    /**
     * A course order before it is made: the courses (courseIds, or courseId) with their total less the
     * caller's coupon (couponId, from "coupons"), the caller's wallet, and a prepareId the order is made
     * from. With a prepareId the prepared order is priced again with the coupon given.
     */
    private JsonElement prepare(Call c, String coll) {
        JsonObject r = c.param("prepareId") == null ? null : store.find(coll, "prepareId", c.param("prepareId"));
        if (r == null) {
            JsonElement ids = c.p.has("courseIds") ? c.p.get("courseIds") : c.p.get("courseId");
            JsonArray courses = new JsonArray();
            double total = 0;
            for (String k : Store.strings(ids)) {
                JsonObject course = store.find("courses", "id", k);
                if (course == null) throw new Fail(404, "课程不存在");
                courses.add(out("courses", course, c));
                total += course.has("price") ? course.get("price").getAsDouble() : 0;
            }
            JsonObject pack = store.object("challenge_package"); // the shop package, named by resourcePackageId
            boolean packed = courses.size() == 0 && c.param("resourcePackageId") != null && c.param("resourcePackageId").equals(Store.str(pack, "id"));
            if (packed) total = pack.get("price").getAsDouble();
            if (courses.size() == 0 && !packed) throw new Fail(400, "请选择课程");
            r = new JsonObject();
            if (packed) r.add("resourcePackage", Store.visible(pack));
            String id = store.newId();
            r.addProperty("id", id);
            r.addProperty("prepareId", id);
            r.addProperty("userId", c.userId());
            r.addProperty("createTime", System.currentTimeMillis());
            r.add("courses", courses);
            r.addProperty("_total", total);
            store.list(coll).add(0, r);
        }
        double total = r.get("_total").getAsDouble(), discount = 0;
        JsonObject coupon = c.param("couponId") == null ? null : store.find("coupons", "id", c.param("couponId"));
        if (coupon != null && c.userId() != null && c.userId().equals(Store.str(coupon, "userId"))
                && total >= (coupon.has("minAmount") ? coupon.get("minAmount").getAsDouble() : 0)) {
            discount = Math.min(total, coupon.has("fixAmount") ? coupon.get("fixAmount").getAsDouble() : 0);
            r.addProperty("couponId", Store.str(coupon, "id"));
        } else {
            r.remove("couponId");
        }
        String pay = String.format(Locale.ROOT, "%.2f", total - discount);
        r.addProperty("couponDiscount", String.format(Locale.ROOT, "%.2f", discount));
        r.addProperty("totalDiscount", String.format(Locale.ROOT, "%.2f", discount));
        r.addProperty("pricePayable", String.format(Locale.ROOT, "%.2f", total));
        r.addProperty("pricePaid", pay); // the price less the coupon, as the order screens read it
        r.addProperty("priceDiscount", String.format(Locale.ROOT, "%.2f", discount));
        r.addProperty("coin", String.format(Locale.ROOT, "%.2f", (total - discount) * 10)); // ten coins to the yuan (the app's RechargeHelper)
        JsonObject o = out(coll, r, c);
        o.add("wallet", Store.visible(store.object("wallet")));
        return o;
    }

    /**
     * A free course taken (courseId), at most the day's limit (maxFreeCourseCount of object from=OBJ) a caller: the take
     * is kept in coll; the course becomes the caller's (apply, as the studying lists read it) and is taken (freeStatus 1)
     * in courses and in the copies the free lists hold (also=COLL,...). Answers the course as the free lists hold it.
     */
    private JsonElement freeTake(Call c, String coll) {
        JsonObject course = store.find("courses", "id", c.param("courseId"));
        if (course == null) throw new Fail(404, "课程不存在");
        JsonObject count = freeCount(c, coll);
        if (count.get("freeCourseCount").getAsInt() >= count.get("maxFreeCourseCount").getAsInt()) throw new Fail(400, "今日领取次数已用完");
        JsonObject take = new JsonObject();
        take.addProperty("id", store.newId());
        take.addProperty("userId", c.userId());
        take.addProperty("courseId", Store.str(course, "id"));
        take.addProperty("createTime", System.currentTimeMillis());
        store.list(coll).add(take);
        course.addProperty("apply", true);
        course.addProperty("freeStatus", 1);
        JsonObject answer = Store.visible(course);
        List<JsonObject> copies = new ArrayList<>();
        for (String l : c.route.opt("also", "").split(",")) {
            if (!l.isEmpty()) for (JsonObject r : store.list(l)) copies(r, Store.str(course, "id"), copies);
        }
        for (JsonObject copy : copies) {
            copy.addProperty("freeStatus", 1);
            answer = Store.visible(copy);
        }
        return answer;
    }

    /** The caller's free courses taken today (records of coll), with the day's limit of object from=OBJ. */
    private JsonObject freeCount(Call c, String coll) {
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        int n = 0;
        for (JsonObject t : store.list(coll)) {
            if (c.userId() != null && c.userId().equals(Store.str(t, "userId")) && t.get("createTime").getAsLong() >= today) n++;
        }
        JsonObject o = Store.visible(store.object(c.route.opt("from", "")));
        o.addProperty("freeCourseCount", n);
        return o;
    }

    /** Adds the objects in e (at any depth) that carry freeStatus and the id given to found. */
    private static void copies(JsonElement e, String id, List<JsonObject> found) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) copies(x, id, found);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("freeStatus") && id.equals(Store.str(o, "id"))) found.add(o);
            for (Map.Entry<String, JsonElement> f : o.entrySet()) copies(f.getValue(), id, found);
        }
    }

    // ---- words, news, challenge, part-time, chat mates, study rooms, wallet ------------------------

    /**
     * A face check's result: the caller's started check (by=PARAM:FIELD) passes only once its face scan is done ("_passed"),
     * and no scan is run here, so the check refuses, as the real service does for a scan that never took place.
     */
    private JsonElement certified(Call c, String coll) {
        JsonObject r = byKey(c, coll);
        if (!visibleTo(c, r) || !(r.has("_passed") && r.get("_passed").getAsBoolean())) {
            throw new Fail(400, "实名认证未通过");
        }
        return null;
    }

    /** Adds a request number to a field of the object: option field=FIELD:PARAM (e.g. more words for today's task). */
    private JsonElement increase(Call c, String coll) {
        String[] f = c.route.opt("field", ":").split(":", 2);
        String v = c.param(f[1]);
        if (v == null || !v.matches("-?\\d+")) throw new Fail(400, "参数错误");
        Store.bump(store.object(coll), f[0], Integer.parseInt(v));
        return new JsonPrimitive("ok");
    }

    /**
     * Uses up the caller's count of a subject (option subjects=SUBJECT:FIELD,...): the object's counts as the caller
     * has them (option per=COLL, see withLists) go down by the request's points in the caller's record of COLL, not
     * below 0 (-1: unlimited); the answer is the caller's counts.
     */
    private JsonElement subPoints(Call c, String coll) {
        JsonObject o = withLists(c, Store.visible(store.object(coll)));
        String field = pairs(c.route.opt("subjects", "")).get(c.param("subject"));
        String points = c.param("points");
        if (field == null || points == null || !points.matches("\\d+")) throw new Fail(400, "参数错误");
        int left = intField(o, field);
        if (left != -1) {
            o.addProperty(field, Math.max(0, left - Integer.parseInt(points)));
            own(c, c.route.opt("per", null)).add(field, o.get(field));
        }
        return o;
    }

    /** The caller's learned words (records of coll "word_finish", one per user and word). */
    private Set<String> learnedWords(Call c, String coll) {
        Set<String> ids = new java.util.HashSet<>();
        for (JsonObject r : store.list(coll)) {
            if (visibleTo(c, r)) ids.add(Store.str(r, "wordId"));
        }
        return ids;
    }

    /**
     * Today's task words (option task=OBJECT, learned=COLL): the words of the task plan's book the caller has not
     * learned, as many as the task still needs; none left is the app's code 7310.
     */
    private JsonElement taskWords(Call c, String coll) {
        JsonObject task = store.object(c.route.opt("task", "word_task_today"));
        int left = intField(task, "targetWordCount") - intField(task, "finishWordCount");
        Set<String> learned = learnedWords(c, c.route.opt("learned", "word_finish"));
        String book = Store.str(task, "plan.book.id");
        JsonArray out = new JsonArray();
        for (JsonObject w : store.list(coll)) {
            if (out.size() >= left) break;
            if (book != null && book.equals(Store.str(w, "bookId")) && !learned.contains(Store.str(w, "id"))) {
                out.add(out(coll, w, c));
            }
        }
        if (out.size() == 0) throw new Fail(7310, "暂无新的单词需要学习");
        return out;
    }

    /**
     * A word learned in today's task (option task=OBJECT, words=COLL): a copy of the word in coll for the caller, the
     * task's, plan's and statistic's counts go up; the answer is "ok", or the task once it reaches its target.
     */
    private JsonElement wordLearned(Call c, String coll) {
        JsonObject word = store.find(c.route.opt("words", "words"), "id", c.param("wordId"));
        if (word == null) throw new Fail(404, "单词不存在");
        JsonObject task = store.object(c.route.opt("task", "word_task_today"));
        if (!learnedWords(c, coll).contains(Store.str(word, "id"))) {
            JsonObject r = Store.visible(word);
            r.addProperty("id", store.newId());
            r.addProperty("wordId", Store.str(word, "id"));
            r.addProperty("userId", c.userId());
            r.addProperty("tagTime", System.currentTimeMillis());
            store.list(coll).add(0, r);
            for (String f : new String[]{"finishWordCount", "todayFinishWordCount", "plan.planStatistic.finishWordCount",
                    "studyStatistic.finishWordCount", "studyStatistic.todayFinishWordCount"}) {
                Store.bump(task, f, 1);
            }
            for (JsonObject plan : store.list("word_plans")) {
                if (Store.str(plan, "id").equals(Store.str(task, "plan.id"))) Store.bump(plan, "planStatistic.finishWordCount", 1);
            }
            Store.bump(store.object("study_statistic"), "finishWordCount", 1);
            Store.bump(store.object("study_statistic"), "dayWordFinishCount", 1);
        }
        if (intField(task, "finishWordCount") < intField(task, "targetWordCount")) return new JsonPrimitive("ok");
        task.addProperty("status", 1);
        return Store.visible(task);
    }

    private static int intField(JsonObject o, String field) {
        String v = Store.str(o, field);
        return v == null ? 0 : (int) Double.parseDouble(v);
    }

    /**
     * An answer to a word test question: right when it names (id or text) the candidate marked correct, or (no candidates) when it
     * is the word itself or a reading score of 60 or more. The question keeps the answer; the review statistic of its
     * type (option stats=COLL) counts one more finished word the first time.
     */
    private JsonElement examAnswer(Call c, String coll) {
        JsonObject q = store.find(coll, "id", c.param("questionId"));
        if (q == null) throw new Fail(404, "题目不存在");
        String answer = c.param("answer") == null ? "" : c.param("answer").trim();
        boolean right = false;
        JsonArray answers = q.has("answers") && q.get("answers").isJsonArray() ? q.getAsJsonArray("answers") : new JsonArray();
        for (JsonElement a : answers) {
            JsonObject o = a.getAsJsonObject();
            boolean named = answer.equals(Store.str(o, "id")) || answer.equals(Store.str(o, "text"));
            if (named && o.has("isCorrectAnswer") && o.get("isCorrectAnswer").getAsBoolean()) right = true;
        }
        if (answers.size() == 0) {
            right = answer.equalsIgnoreCase(String.valueOf(Store.str(q, "word.word")))
                    || (answer.matches("\\d+(\\.\\d+)?") && Double.parseDouble(answer) >= 60);
        }
        if (Store.str(q, "answer") == null) {
            for (JsonObject st : store.list(c.route.opt("stats", "word_review_statistic"))) {
                if (Store.str(st, "type").equals(Store.str(q, "type"))) Store.bump(st, "finishReviewWordCount", 1);
            }
        }
        q.addProperty("answer", answer);
        q.addProperty("answerRight", right);
        int wrong = 0;
        for (JsonObject o : store.list(coll)) {
            if (Store.str(q, "examId").equals(Store.str(o, "examId")) && o.has("answerRight") && !o.get("answerRight").isJsonNull()
                    && !o.get("answerRight").getAsBoolean()) wrong++;
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", store.newId());
        r.addProperty("examId", Store.str(q, "examId"));
        r.addProperty("questionId", Store.str(q, "id"));
        r.addProperty("wordId", Store.str(q, "wordId"));
        r.addProperty("answer", answer);
        r.addProperty("right", right);
        r.addProperty("continueWrongTimes", wrong);
        return r;
    }

    /**
     * A word test's results: its questions, right and wrong counts, the wrongly answered words and the caller's month rank;
     * with option levels=COLL (the level test) also the level of COLL the share of right answers reaches: of n levels
     * (by "level"), the k-th for a share above (k-1)/n.
     */
    private JsonElement examInfo(Call c, String coll) {
        String exam = c.param("examId");
        int count = 0, right = 0, wrong = 0;
        JsonArray wrongWords = new JsonArray();
        for (JsonObject q : store.list(coll)) {
            if (exam == null || !exam.equals(Store.str(q, "examId"))) continue;
            count++;
            if (q.has("answerRight") && !q.get("answerRight").isJsonNull()) {
                if (q.get("answerRight").getAsBoolean()) right++;
                else {
                    wrong++;
                    if (q.has("word")) wrongWords.add(q.get("word").deepCopy());
                }
            }
        }
        if (count == 0) throw new Fail(404, "记录不存在");
        JsonObject r = new JsonObject();
        r.addProperty("id", exam);
        r.addProperty("examId", exam);
        r.addProperty("questionNum", count);
        r.addProperty("rightNum", right);
        r.addProperty("wrongNum", wrong);
        r.add("wrongWords", wrongWords);
        JsonObject rank = new JsonObject();
        rank.add("user", publicUser(c.user));
        rank.addProperty("finishWordCount", intField(store.object("word_task_today"), "studyStatistic.finishWordCount"));
        rank.addProperty("rank", 1);
        String city = c.param("city");
        if (city != null) rank.addProperty("location", city);
        r.add("monthRank", rank);
        String levels = c.route.opt("levels", null);
        if (levels != null) {
            List<JsonObject> all = new ArrayList<>(store.list(levels));
            all.sort((a, b) -> Integer.compare(intField(a, "level"), intField(b, "level")));
            int k = Math.max(1, (right * all.size() + count - 1) / count);
            if (!all.isEmpty()) r.add("languageLevel", Store.visible(all.get(k - 1)));
        }
        return r;
    }

    /** Word books as list shows them, each with the id of the caller's plan on it (planId) if there is one. */
    private JsonElement wordBooks(Call c, String coll) {
        JsonArray books = (JsonArray) list(c, coll);
        for (JsonElement b : books) {
            JsonObject book = b.getAsJsonObject();
            for (JsonObject plan : store.list(c.route.opt("plans", "word_plans"))) {
                if (c.userId() != null && c.userId().equals(Store.str(plan, "userId"))
                        && Store.str(book, "id").equals(Store.str(plan, "book.id"))) {
                    book.addProperty("planId", Store.str(plan, "id"));
                }
            }
        }
        return books;
    }

    /**
     * The caller's word plans (option mode): add one on a book (bookId, dayWordStudyCount), edit one (planId), or
     * change to one (planId). The added or changed plan becomes the selected one and today's task (option task=OBJECT)
     * follows it: its plan, and its target the plan's daily count. Answers the plan's id.
     */
    private JsonElement wordPlan(Call c, String coll) {
        String mode = c.route.opt("mode", "change");
        JsonObject plan;
        if (mode.equals("add")) {
            JsonObject book = store.find(c.route.opt("books", "word_books"), "id", c.param("bookId"));
            if (book == null) throw new Fail(404, "词书不存在");
            plan = new JsonObject();
            plan.addProperty("id", store.newId());
            plan.addProperty("userId", c.userId());
            plan.add("book", Store.visible(book));
            int learned = 0;
            for (JsonObject w : store.list(c.route.opt("learned", "word_finish"))) {
                if (visibleTo(c, w) && Store.str(book, "id").equals(Store.str(w, "bookId"))) learned++;
            }
            JsonObject stat = new JsonObject();
            stat.addProperty("wordCount", intField(book, "wordCount"));
            stat.addProperty("finishWordCount", learned);
            plan.add("planStatistic", stat);
            store.list(coll).add(0, plan);
        } else {
            plan = store.find(coll, "id", c.param("planId"));
            if (plan == null || !visibleTo(c, plan)) throw new Fail(404, "计划不存在");
        }
        if (c.param("dayWordStudyCount") != null) {
            plan.addProperty("dayWordStudyCount", Integer.parseInt(c.param("dayWordStudyCount")));
        }
        JsonObject task = store.object(c.route.opt("task", "word_task_today"));
        boolean current = Store.str(plan, "id").equals(Store.str(task, "plan.id"));
        if (!mode.equals("edit") || current) {
            for (JsonObject p : store.list(coll)) {
                if (visibleTo(c, p)) p.addProperty("selected", p == plan);
            }
            if (!current) {
                task.addProperty("finishWordCount", 0);
                task.addProperty("status", 0);
            }
            task.add("plan", Store.visible(plan));
            task.addProperty("targetWordCount", intField(plan, "dayWordStudyCount"));
        }
        return new JsonPrimitive(Store.str(plan, "id"));
    }

    /** A word by its id, or else by its spelling (any letter case). */
    private JsonElement wordInfo(Call c, String coll) {
        JsonObject w = c.param("id") == null ? null : store.find(coll, "id", c.param("id"));
        String text = c.param("word");
        for (JsonObject r : store.list(coll)) {
            if (w == null && text != null && text.trim().equalsIgnoreCase(Store.str(r, "headWord"))) w = r;
        }
        if (w == null) throw new Fail(404, "单词不存在");
        return out(coll, w, c);
    }

    // ---- watch rooms --------------------------------------------------------------------------

    /** Whether the room's users (field roomUsers) hold the caller. */
    private static boolean inRoom(JsonObject room, String userId) {
        for (JsonElement u : Store.get(room, "roomUsers") == null ? new JsonArray() : room.getAsJsonArray("roomUsers")) {
            if (userId.equals(Store.str(u.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }

    private static JsonObject wrap(String field, JsonElement value) {
        JsonObject o = new JsonObject();
        if (value != null) o.add(field, value);
        return o;
    }

    /** The open room the caller is in, as {room: ...}; {} when none. */
    private JsonElement roomAt(Call c, String coll) {
        for (String name : (coll + "," + c.route.opt("also", "")).split(",")) {
            if (name.isEmpty()) continue;
            for (JsonObject r : store.list(name)) {
                if ("OPEN".equals(Store.str(r, "status")) && inRoom(r, c.userId())) return wrap("room", Store.visible(r));
            }
        }
        return new JsonObject();
    }

    /** The open room the request names, in the route's collection or in the one option also= names (study rooms). */
    private JsonObject room(Call c, String coll) {
        String id = c.param(c.route.opt("by", "filmRoomId"));
        JsonObject r = store.find(coll, "id", id);
        if (r == null && c.route.opt.containsKey("also")) r = store.find(c.route.opt("also", ""), "id", id);
        if (r == null || !"OPEN".equals(Store.str(r, "status"))) throw new Fail(404, "房间不存在");
        return r;
    }

    /** A playlist entry (FilmWrapperEntity) for a film of the collection the route names (option films=). */
    private JsonObject playlistEntry(Call c, String filmId) {
        JsonObject film = store.find(c.route.opt("films", "films"), "id", filmId);
        if (film == null) throw new Fail(404, "影片不存在");
        JsonObject e = new JsonObject();
        e.addProperty("id", store.newId());
        e.addProperty("playStatus", "WAIT");
        e.addProperty("process", 0);
        e.add("film", Store.visible(film));
        return e;
    }

    /**
     * Opens a room with the request's films (filmIds): the caller is its admin and first user, the first film plays;
     * showWith (OPEN/PRIVATE) and type (COUPLE: 2 users, else 8) as sent. The caller leaves any room they were in.
     */
    private JsonElement roomAdd(Call c, String coll) {
        for (JsonObject r : store.list(coll)) removeUser(r, c.userId());
        List<String> filmIds = Store.strings(c.p.get("filmIds"));
        if (filmIds.isEmpty()) throw new Fail(400, "请选择影片");
        JsonObject me = publicUser(c.user);
        JsonObject r = new JsonObject();
        String id = store.newId();
        r.addProperty("id", id);
        r.addProperty("roomId", id);
        r.addProperty("name", Store.str(c.user, "name") + "的放映室");
        r.addProperty("roomNum", "10" + id);
        r.add("showWith", c.p.get("showWith"));
        r.add("type", c.p.get("type"));
        r.addProperty("status", "OPEN");
        r.addProperty("maxMemberNum", "COUPLE".equals(c.param("type")) ? 2 : 8);
        r.addProperty("huanXinRoomId", "cr" + id);
        r.addProperty("adminUserId", Long.parseLong(c.userId()));
        r.add("adminUser", me);
        r.addProperty("userId", Long.parseLong(c.userId()));
        r.add("user", me.deepCopy());
        JsonArray users = new JsonArray();
        users.add(me.deepCopy());
        r.add("roomUsers", users);
        r.addProperty("memberNum", 1);
        r.addProperty("onlineUserCount", 1);
        JsonArray playList = new JsonArray();
        for (String f : filmIds) playList.add(playlistEntry(c, f));
        r.add("playList", playList);
        r.add("playingFilm", playList.get(0).getAsJsonObject().get("film").deepCopy());
        r.addProperty("process", 0);
        r.addProperty("createTime", System.currentTimeMillis());
        r.add("messages", new JsonArray());
        store.list(coll).add(0, r);
        return wrap("room", Store.visible(r));
    }

    private static void removeUser(JsonObject room, String userId) {
        JsonArray users = room.getAsJsonArray("roomUsers");
        if (users == null) return;
        for (int i = users.size() - 1; i >= 0; i--) {
            if (userId.equals(Store.str(users.get(i).getAsJsonObject(), "id"))) users.remove(i);
        }
        recount(room);
    }

    private static void recount(JsonObject room) {
        int n = room.getAsJsonArray("roomUsers").size();
        room.addProperty("memberNum", n);
        room.addProperty("onlineUserCount", n);
    }

    /** Joins (the room must have a free place) or leaves the room the request names (filmRoomId). */
    private JsonElement roomJoin(Call c, String coll, boolean join) {
        JsonObject r = room(c, coll);
        if (!join) {
            removeUser(r, c.userId());
            return null;
        }
        if (!inRoom(r, c.userId())) {
            for (JsonObject other : store.list(coll)) if (other != r) removeUser(other, c.userId());
            if (r.getAsJsonArray("roomUsers").size() >= r.get("maxMemberNum").getAsInt()) throw new Fail(400, "房间已满");
            r.getAsJsonArray("roomUsers").add(publicUser(c.user));
            recount(r);
        }
        return wrap("room", Store.visible(r));
    }

    /** Where the room's film is ({process, duration, playingFilmId, uri, cover}). */
    private JsonElement roomProcess(Call c, String coll) {
        JsonObject r = room(c, coll);
        JsonObject film = r.getAsJsonObject("playingFilm");
        JsonObject video = film == null ? null : film.getAsJsonObject("video");
        JsonObject o = new JsonObject();
        o.add("process", r.get("process"));
        o.addProperty("isEmpty", film == null);
        if (film != null) o.add("playingFilmId", film.get("id"));
        if (video != null) {
            o.add("duration", video.get("duration"));
            o.add("uri", video.get("playUrl"));
            o.add("cover", video.get("cover"));
        }
        return o;
    }

    /** The admin's player position (process) on a film of the room's playlist; the film becomes the playing one. */
    private JsonElement roomSync(Call c, String coll) {
        JsonObject r = room(c, coll);
        String filmId = c.param("filmId");
        for (JsonElement e : r.getAsJsonArray("playList")) {
            JsonObject entry = e.getAsJsonObject();
            if (filmId != null && filmId.equals(Store.str(entry.getAsJsonObject("film"), "id"))) {
                r.add("playingFilm", entry.get("film").deepCopy());
                entry.addProperty("playStatus", "PLAYING");
                entry.add("process", c.p.get("process"));
            }
        }
        r.add("process", c.p.get("process"));
        JsonObject o = new JsonObject();
        o.addProperty("filmId", filmId);
        return o;
    }

    private JsonElement roomPlaylist(Call c, String coll) {
        JsonObject r = room(c, coll);
        return r.has("playList") ? r.get("playList").deepCopy() : new JsonArray();
    }

    /** Adds the request's films (filmIds) to the room's playlist; only its admin may. */
    private JsonElement roomPlaylistAdd(Call c, String coll) {
        JsonObject r = room(c, coll);
        if (!c.userId().equals(Store.str(r, "adminUserId"))) throw new Fail(403, "只有房主可以添加影片");
        if (!r.has("playList")) r.add("playList", new JsonArray());
        for (String f : Store.strings(c.p.get("filmIds"))) r.getAsJsonArray("playList").add(playlistEntry(c, f));
        return null;
    }

    /** Removes the playlist entry the request names (id) from the caller's room; only its admin may. */
    private JsonElement roomPlaylistRemove(Call c, String coll) {
        String entryId = c.param("id");
        for (JsonObject r : store.list(coll)) {
            JsonArray list = r.getAsJsonArray("playList");
            if (list == null || !c.userId().equals(Store.str(r, "adminUserId"))) continue;
            for (int i = 0; i < list.size(); i++) {
                JsonObject e = list.get(i).getAsJsonObject();
                if (entryId.equals(Store.str(e, "id")) || entryId.equals(Store.str(e.getAsJsonObject("film"), "id"))) {
                    list.remove(i);
                    return null;
                }
            }
        }
        throw new Fail(404, "记录不存在");
    }

    /** The room's users (filmRoomId) as group members (the user also under otherUser): its admin is the master. */
    private JsonElement roomMembers(Call c, String coll) {
        JsonObject r = room(c, coll);
        JsonArray out = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("roomUsers")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("master", Store.str(u, "id").equals(Store.str(r, "adminUserId")));
            u.addProperty("status", "NORMAL");
            u.add("otherUser", e.deepCopy());
            out.add(u);
        }
        return out;
    }

    /**
     * The book a video's or article's key words are shown from: the request's bookId, else the one chosen for key words
     * (option chosen=OBJECT), else the first book; with the count of the subject's key words (coll: subjectId).
     */
    private JsonElement mediaBook(Call c, String coll) {
        String id = c.param("bookId");
        if (id == null || id.isEmpty()) id = Store.str(store.object(c.route.opt("chosen", "word_book_selection")), "bookId");
        List<JsonObject> books = store.list(c.route.opt("books", "word_books"));
        JsonObject book = id == null ? null : store.find(c.route.opt("books", "word_books"), "id", id);
        if (book == null && !books.isEmpty()) book = books.get(0);
        if (book == null) throw new Fail(7309, "请先选择重点单词的词书");
        int count = 0;
        for (JsonObject m : store.list(coll)) {
            if (String.valueOf(c.param("subjectId")).equals(Store.str(m, "subjectId"))) count++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("bookId", Store.str(book, "id"));
        o.addProperty("bookName", Store.str(book, "name"));
        o.addProperty("wordCount", count);
        return o;
    }

    /**
     * The caller's word-study days (coll: daysAgo, newlyLearnedNum, reviewNum, accuracy), dated back from today. Option
     * view: month (targetMonth yyyy-MM: its days, words learned, rank), day (targetDate yyyy-MM-dd: that day's figures,
     * zeros if none) or recent (day in ms, newest first, paged).
     */
    private JsonElement studyDays(Call c, String coll) {
        java.time.LocalDate today = java.time.LocalDate.now();
        List<JsonObject> days = new ArrayList<>();
        for (JsonObject r : store.list(coll)) {
            if (!visibleTo(c, r)) continue;
            JsonObject d = Store.visible(r);
            d.addProperty("date", today.minusDays(intField(r, "daysAgo")).toString());
            days.add(d);
        }
        switch (c.route.opt("view", "recent")) {
            case "month": {
                JsonArray dates = new JsonArray();
                int words = 0;
                for (JsonObject d : days) {
                    if (Store.str(d, "date").startsWith(String.valueOf(c.param("targetMonth")))) {
                        dates.add(Store.str(d, "date"));
                        words += intField(d, "newlyLearnedNum");
                    }
                }
                JsonObject o = new JsonObject();
                o.add("studyDays", dates);
                o.addProperty("finishWordCount", words);
                o.addProperty("rank", dates.size() == 0 ? 0 : 3);
                String city = c.param("city");
                if (city != null) o.addProperty("location", city);
                return o;
            }
            case "day": {
                JsonObject o = new JsonObject();
                o.addProperty("newlyLearnedNum", 0);
                o.addProperty("reviewNum", 0);
                for (JsonObject d : days) {
                    if (Store.str(d, "date").equals(c.param("targetDate"))) {
                        o.add("newlyLearnedNum", d.get("newlyLearnedNum"));
                        o.add("reviewNum", d.get("reviewNum"));
                        o.add("accuracy", d.get("accuracy"));
                    }
                }
                return o;
            }
            default: {
                JsonArray out = new JsonArray();
                for (JsonObject d : page(c, days)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("day", java.time.LocalDate.parse(Store.str(d, "date"))
                            .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
                    o.add("newlyLearnedNum", d.get("newlyLearnedNum"));
                    o.add("reviewNum", d.get("reviewNum"));
                    out.add(o);
                }
                return out;
            }
        }
    }

    // ---- liked lines of dramas and films ----------------------------------------------------------

    /**
     * The caller's mark on one line of a video (the collection holds the marks): the line is named by
     * videoId and its time (subSubjectId); subject/subjectId name the drama or film it belongs to.
     */
    private JsonElement lineMark(Call c, String coll, boolean on) {
        String video = c.param("videoId"), time = c.param("subSubjectId");
        List<JsonObject> marks = store.list(coll);
        marks.removeIf(m -> c.userId().equals(Store.str(m, "userId")) && video.equals(Store.str(m, "videoId"))
                && time.equals(Store.str(m, "subSubjectId")));
        if (on) {
            JsonObject m = new JsonObject();
            merge(c, m);
            m.addProperty("id", store.newId());
            m.addProperty("userId", c.userId());
            m.addProperty("createTime", System.currentTimeMillis());
            marks.add(0, m);
        }
        return null;
    }

    /** The lines (option lines=COLLECTION) of the request's videoId that the caller has marked. */
    private JsonElement markedLines(Call c, String coll) {
        String video = c.param("videoId");
        Set<String> times = new java.util.HashSet<>();
        for (JsonObject m : store.list(coll)) {
            if (c.userId().equals(Store.str(m, "userId")) && video.equals(Store.str(m, "videoId"))) times.add(Store.str(m, "subSubjectId"));
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject l : store.list(c.route.opt("lines", "subtitle_lines"))) {
            if (video.equals(Store.str(l, "videoId")) && times.contains(Store.str(l, "time"))) hits.add(l);
        }
        return answer(c, c.route.opt("lines", "subtitle_lines"), hits);
    }

    /**
     * The dramas or films (subjects.json, by the request's subject) in which the caller has marked lines, newest
     * mark first, each as {createTime, FIELD: {id, subject, SUBJECT_KEY: record}} (options doc=FIELD, keys=SUBJECT:KEY,...).
     */
    private JsonElement markedLineVideos(Call c, String coll) {
        String subject = c.param("subject");
        Map<String, String> keys = pairs(c.route.opt("keys", ""));
        Map<String, JsonObject> seen = new java.util.LinkedHashMap<>();
        for (JsonObject m : store.list(coll)) {
            String s = Store.str(m, "subject");
            if (!c.userId().equals(Store.str(m, "userId")) || (subject != null && !subject.equals(s)) || !subjects.has(s)) continue;
            String id = Store.str(m, "subjectId");
            JsonObject target = store.find(Store.str(subjects.getAsJsonObject(s), "collection"), "id", id);
            if (target == null || seen.containsKey(s + "|" + id)) continue;
            JsonObject doc = new JsonObject();
            doc.addProperty("id", id);
            doc.addProperty("subject", s);
            doc.add(keys.getOrDefault(s, s.toLowerCase(Locale.ROOT)), out(Store.str(subjects.getAsJsonObject(s), "collection"), target, c));
            JsonObject o = new JsonObject();
            o.add("createTime", m.get("createTime"));
            o.add(c.route.opt("doc", "document"), doc);
            seen.put(s + "|" + id, o);
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : page(c, new ArrayList<>(seen.values()))) out.add(o);
        return out;
    }

    // ---- square, moments, publishing, search, chat-mate finder -----------------------------

    /**
     * An object with one list, chosen by the request's subject: option parts=SUBJECT:FIELD:COLLECTION[:NEST],...
     * answers {FIELD: [records of COLLECTION]} (each record also under NEST when given), the records whose text holds
     * the request's keyword (option keyword=PARAM), one page of them.
     */
    private JsonElement bySubject(Call c) {
        JsonObject o = new JsonObject();
        String kw = c.param(c.route.opt("keyword", "keyword"));
        for (String part : c.route.opt("parts", "").split(",")) {
            String[] p = part.split(":");
            if (p.length < 3 || !p[0].equals(c.param("subject"))) continue;
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject r : store.list(p[2])) {
                if (kw == null || kw.isBlank() || r.toString().toLowerCase(Locale.ROOT).contains(kw.toLowerCase(Locale.ROOT))) hits.add(r);
            }
            JsonArray list = new JsonArray();
            for (JsonObject r : page(c, hits)) {
                JsonObject one = out(p[2], r, c);
                if (p.length > 3) one.add(p[3], one.deepCopy());
                list.add(one);
            }
            o.add(p[1], list);
        }
        return o;
    }

    /**
     * An object with whole collections added under fields (option lists=FIELD:COLL,...), and with times
     * counted from now (option due=FIELD:SECONDS, e.g. an exam's end); option per=COLL: the caller's record
     * of COLL (field userId) sets its fields on the answer (the caller's own state, e.g. a passed real-name check).
     */
    private JsonObject withLists(Call c, JsonObject o) {
        String per = c.route.opt("per", null);
        JsonObject own = per == null ? null : store.find(per, "userId", c.userId());
        if (own != null) {
            for (Map.Entry<String, JsonElement> e : Store.visible(own).entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("userId")) o.add(e.getKey(), e.getValue());
            }
        }
        pairs(c.route.opt("due", "")).forEach((field, secs) ->
                o.addProperty(field, System.currentTimeMillis() + Long.parseLong(secs) * 1000));
        pairs(c.route.opt("lists", "")).forEach((field, coll) -> {
            JsonArray all = new JsonArray();
            for (JsonObject r : store.list(coll)) all.add(out(coll, r, c));
            o.add(field, all);
        });
        return o;
    }

    /** The records (field userId) of the users the caller follows, one page of them. */
    private JsonElement ofFollowed(Call c, String coll) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : store.list(coll)) {
            if (follows.contains(c.userId() + "|" + Store.str(r, "userId"))) hits.add(r);
        }
        return answer(c, coll, hits);
    }

    /**
     * Users to meet: the list's users but the caller, those the caller follows and those marked (per-user marks of
     * option subject=S, e.g. "not interested"), filtered and paged like a list.
     */
    private JsonElement match(Call c, String coll) {
        String subject = c.route.opt("subject", "NOT_INTEREST");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : store.list(coll)) {
            String id = Store.str(r, "id");
            if (id.equals(c.userId()) || follows.contains(c.userId() + "|" + id)
                    || likes.contains(c.userId() + "|" + subject + "|" + id) || !matches(c, r)) continue;
            hits.add(r);
        }
        return answer(c, coll, hits);
    }

    /** The distinct values of one field (option field=F, dotted) over the records, in record order. */
    private JsonElement values(Call c, String coll) {
        JsonArray out = new JsonArray();
        for (JsonObject r : store.list(coll)) {
            String v = Store.str(r, c.route.opt("field", "name"));
            if (v != null && !out.contains(new JsonPrimitive(v))) out.add(v);
        }
        return out;
    }

    /**
     * A topic page: the record the request names (option by=PARAM[:FIELD]; in no collection, or not found, one made of
     * the request's value) with, under "list", one page of the records of option items=COLL:FIELD whose FIELD (dotted;
     * through lists too) holds that value, and their total.
     */
    private JsonElement topic(Call c, String coll) {
        String[] by = keyOption(c);
        String value = c.param(by[0]);
        JsonObject head = coll.equals("-") ? null : store.find(coll, by[1], value);
        JsonObject o = head != null ? Store.visible(head) : new JsonObject();
        if (head == null) {
            o.addProperty("id", value);
            o.addProperty("name", value);
        }
        String[] items = c.route.opt("items", "moments:id").split(":", 2);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : store.list(items[0])) {
            if (holds(r, items[1].split("\\."), 0, value)) hits.add(r);
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : page(c, hits)) list.add(out(items[0], r, c));
        o.add("list", list);
        o.addProperty("totalCount", hits.size());
        o.addProperty("liked", false);
        o.add("relationLabels", new JsonArray());
        return o;
    }

    private static boolean holds(JsonElement e, String[] path, int i, String value) {
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (holds(x, path, i, value)) return true;
            return false;
        }
        if (i == path.length) return e.isJsonPrimitive() && e.getAsString().equals(value);
        return e.isJsonObject() && holds(e.getAsJsonObject().get(path[i]), path, i + 1, value);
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

    /** The caller joins the group (answer "OK"); leaving, the request's userId (kick-out) or else the caller leaves. */
    private JsonElement groupJoin(Call c, String coll, boolean join) {
        JsonObject g = byKey(c, coll);
        String who = !join && c.param("userId") != null ? c.param("userId") : c.userId();
        List<String> ids = members(g);
        if (join && !ids.contains(who)) ids.add(who);
        if (!join) ids.remove(who);
        setList(g, "_members", ids);
        return join ? new JsonPrimitive("OK") : null;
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

    /** A request to join a private group: a notice for its owner (userId), with the group and the caller; the answer is "OK". */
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
        return new JsonPrimitive("OK");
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

    /**
     * The translation service's answer (its own shape, route flag bare): each line of q looked up in the
     * collection's records {src, to, dst}; a line it holds no record for makes the service's error answer.
     */
    private JsonElement translate(Call c, String coll) {
        String to = c.param("to");
        JsonArray lines = new JsonArray();
        for (String line : String.valueOf(c.param("q")).split("\n")) {
            JsonObject hit = null;
            for (JsonObject r : store.list(coll)) {
                if (line.trim().equals(Store.str(r, "src")) && String.valueOf(to).equals(Store.str(r, "to"))) hit = r;
            }
            if (hit == null) {
                JsonObject error = new JsonObject();
                error.addProperty("error_code", "54001");
                error.addProperty("error_msg", "no translation of \"" + line + "\" to " + to);
                return error;
            }
            JsonObject t = new JsonObject();
            t.addProperty("src", line);
            t.addProperty("dst", Store.str(hit, "dst"));
            lines.add(t);
        }
        JsonObject o = new JsonObject();
        o.addProperty("from", c.param("from"));
        o.addProperty("to", to);
        o.add("trans_result", lines);
        return o;
    }

    /**
     * The AI tutor's answer to a question, in pieces of a few words (a "stream" route writes each as
     * its own line): the record of COLL named by questionId or holding the question's text, else the
     * record marked fallback.
     */
    private JsonElement gptAnswer(Call c, String coll) {
        String qid = c.param("questionId"), question = c.param("question");
        JsonObject hit = null, fallback = null;
        for (JsonObject r : store.list(coll)) {
            if (qid != null && !qid.isEmpty() && qid.equals(Store.str(r, "questionId"))) hit = r;
            else if (hit == null && question != null && question.trim().equalsIgnoreCase(String.valueOf(Store.str(r, "question")))) hit = r;
            if (r.has("fallback") && r.get("fallback").getAsBoolean()) fallback = r;
        }
        if (hit == null) hit = fallback;
        if (hit == null) throw new Fail(404, "no answer");
        JsonArray out = new JsonArray();
        String[] words = Store.str(hit, "answer").split("(?<= )");
        for (int i = 0; i < words.length; i += 3) {
            JsonObject piece = new JsonObject();
            piece.addProperty("answer", String.join("", java.util.Arrays.copyOfRange(words, i, Math.min(i + 3, words.length))));
            out.add(piece);
        }
        return out;
    }

    /** The caller's record of the collection (field userId), or no data when they have none. */
    private JsonElement mineOne(Call c, String coll) {
        JsonObject r = store.find(coll, "userId", c.userId());
        return r == null ? null : out(coll, r, c);
    }

    /** The caller's record gets the fields of option set=F:V (V "now": the current time in ms, as text). */
    private JsonElement mineMark(Call c, String coll) {
        JsonObject r = store.find(coll, "userId", c.userId());
        if (r == null) throw new Fail(404, "记录不存在");
        pairs(c.route.opt("set", "")).forEach((k, v) ->
                r.add(k, "now".equals(v) ? new JsonPrimitive(String.valueOf(System.currentTimeMillis())) : literal(v)));
        return null;
    }

    /** One field (option field=F) of the open room the request names, as the answer (a study room's notice). */
    private JsonElement roomField(Call c, String coll) {
        return room(c, coll).get(c.route.opt("field", "name"));
    }

    /**
     * The users whose phone number is one the request body lists (the caller's address book), the caller excepted: each
     * with its number (the caller sent it) and again under otherUser, as a relation.
     */
    private JsonElement addressBook(Call c, String coll) {
        List<String> numbers = Store.strings(c.p.get("body"));
        JsonArray out = new JsonArray();
        for (JsonObject r : store.list(coll)) {
            String mobile = Store.str(r, "mobile");
            if (mobile == null || !numbers.contains(mobile) || Store.str(r, "id").equals(c.userId())) continue;
            JsonObject o = out(coll, r, c);
            o.addProperty("mobile", mobile);
            o.add("otherUser", o.deepCopy());
            out.add(o);
        }
        return out;
    }

    /**
     * The share card (url, title, description, cover) of the record the request names (subject, subjectId): option
     * SUBJECT=COLLECTION:TITLE:DESCRIPTION:COVER names the collection holding that subject's records (A|B: either)
     * and the record's fields the card takes.
     */
    private JsonElement shareCard(Call c) {
        String subject = String.valueOf(c.param("subject")), id = c.param("subjectId");
        String[] f = c.route.opt(subject, "-:::").split(":", -1);
        JsonObject r = null;
        for (String coll : f[0].split("\\|")) if (r == null && !coll.equals("-")) r = store.find(coll, "id", id);
        if (r == null) throw new Fail(404, "记录不存在");
        JsonObject card = new JsonObject();
        card.addProperty("url", "{stub}/share/" + subject.toLowerCase(Locale.ROOT) + "/" + id);
        card.addProperty("title", Store.str(r, f[1]));
        card.addProperty("description", Store.str(r, f[2]));
        card.addProperty("cover", Store.str(r, f[3]));
        return card;
    }

    /** The caller books the chat mate the request names (chatmateId): a pending booking (bookingStatus 0) carrying the chat mate and the caller, as the bookings list shows it; the answer is its id. */
    private JsonElement booking(Call c, String coll) {
        JsonObject mate = store.find("chatmates", "id", c.param("chatmateId"));
        if (mate == null) throw new Fail(404, "陪练不存在");
        JsonObject r = new JsonObject();
        r.addProperty("id", store.newId());
        r.addProperty("userId", c.userId());
        r.addProperty("bookingStatus", 0);
        r.addProperty("bookingTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new java.util.Date()));
        r.add("chatmate", mate.deepCopy());
        r.add("user", publicUser(c.user));
        store.list(coll).add(0, r);
        return new JsonPrimitive(Store.str(r, "id"));
    }

    /**
     * An action of a study room's admin on a course of the room's shelf (filmRoomId; goodsId, the course's id):
     * option mark=F sets F on that course and clears it on the room's others (mark=top also puts it first);
     * flag remove takes it off the shelf; without either the course only has to be on the shelf (sent to the room).
     * Option courses=COLL: the course of COLL is added to the shelf instead.
     */
    private JsonElement roomGoods(Call c, String coll) {
        String roomId = c.param("filmRoomId"), courseId = c.param("goodsId");
        List<JsonObject> goods = store.list(coll);
        if (c.route.opt.containsKey("courses")) { // the course (goodsId) of that collection goes on the shelf, last
            JsonObject course = store.find(c.route.opt("courses", "courses"), "id", courseId);
            if (course == null) throw new Fail(404, "课程不存在");
            JsonObject g = new JsonObject();
            g.addProperty("id", store.newId());
            g.addProperty("filmRoomId", roomId);
            g.addProperty("userId", c.userId());
            g.addProperty("subject", "COURSE");
            g.addProperty("top", false);
            g.addProperty("talk", false);
            g.add("courseDocument", Store.visible(course));
            goods.add(g);
            return new JsonPrimitive("ok");
        }
        JsonObject hit = null;
        for (JsonObject g : goods) {
            JsonElement course = g.get("courseDocument");
            String id = course != null && course.isJsonObject() ? Store.str(course.getAsJsonObject(), "id") : Store.str(g, "goodsId");
            if (roomId != null && roomId.equals(Store.str(g, "filmRoomId")) && courseId != null && courseId.equals(id)) hit = g;
        }
        if (hit == null) throw new Fail(404, "课程不在学习室中");
        String mark = c.route.opt("mark", null);
        if (mark != null) {
            for (JsonObject g : goods) {
                if (roomId.equals(Store.str(g, "filmRoomId"))) g.addProperty(mark, g == hit);
            }
            if ("top".equals(mark)) {
                goods.remove(hit);
                goods.add(0, hit);
            }
        }
        if (c.route.opt.containsKey("remove")) goods.remove(hit);
        return new JsonPrimitive("ok");
    }

    /** The admin mutes a user of the room the request names (userId), or lets them speak again (cancel true). */
    private JsonElement roomGag(Call c, String coll) {
        JsonObject r = room(c, coll);
        String userId = c.param("userId");
        for (JsonElement e : r.getAsJsonArray("roomUsers")) {
            if (userId != null && userId.equals(Store.str(e.getAsJsonObject(), "id"))) {
                e.getAsJsonObject().addProperty("gag", !"true".equals(c.param("cancel")));
                return new JsonPrimitive("ok");
            }
        }
        throw new Fail(404, "用户不在房间中");
    }

    /** The admin puts a user (userId) out of the room the request names. */
    private JsonElement roomKickOut(Call c, String coll) {
        JsonObject r = room(c, coll);
        removeUser(r, c.param("userId"));
        return new JsonPrimitive("ok");
    }
}
