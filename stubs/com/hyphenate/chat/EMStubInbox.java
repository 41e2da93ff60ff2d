// Entry point of the Easemob IM stand-in for incoming messages (there is no IM server): a message handed here is
// received by the current user, stored in its conversation, and the message listeners are told on the IM worker thread.
// At login the messages waiting for the user (the seed file im_offline_messages.json among the stand-ins' data) come
// in the same way, as the IM server hands over offline messages.
package com.hyphenate.chat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class EMStubInbox {
    private EMStubInbox() {
    }

    public static void deliver(EMMessage... messages) {
        List<EMMessage> list = new ArrayList<>(Arrays.asList(messages));
        EMClient client = EMClient.getInstance();
        client.execute(() -> {
            for (EMMessage m : list) {
                if (m.getTo() == null) m.setTo(client.getCurrentUser());
                if (m.getChatType() == EMMessage.ChatType.GroupChat) client.groupManager().ensureGroup(m.getTo()).addMember(m.getFrom());
            }
            client.chatManager().onMessagesReceived(list);
        });
    }

    /** A text message from user from to the current user (or to a group when chatType is GroupChat). */
    public static EMMessage text(String from, String to, EMMessage.ChatType chatType, String text) {
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.addBody(new EMTextMessageBody(text));
        m.setFrom(from);
        if (to != null) m.setTo(to);
        m.setChatType(chatType == null ? EMMessage.ChatType.Chat : chatType);
        return m;
    }

    /**
     * The seeded messages addressed to user (field "to": the user, or a group the user is in, "chatType": "GroupChat"),
     * delivered as received. A record: from, to, chatType, type TXT (text), CUSTOM (event, params) or CMD (a command,
     * its action in event), ext (attributes;
     * an object value as its JSON text) and minutesAgo.
     */
    static void deliverOffline(String user) {
        String text = seed("im_offline_messages.json");
        if (text == null) return;
        // pictures name the backend stand-in's files as "{stub}/files/NAME", as its answers do
        text = text.replace("{stub}/", System.getProperty("flo.base_url", "{stub}/"));
        List<EMMessage> messages = new ArrayList<>();
        try {
            JSONArray all = new JSONArray(text);
            for (int i = 0; i < all.length(); i++) {
                JSONObject r = all.getJSONObject(i);
                JSONArray members = r.optJSONArray("members");
                boolean group = "GroupChat".equals(r.optString("chatType"));
                if (group ? members == null || !members.toString().contains("\"" + user + "\"") : !user.equals(r.optString("to"))) continue;
                String type = r.optString("type");
                EMMessage m = EMMessage.createReceiveMessage("CUSTOM".equals(type) ? EMMessage.Type.CUSTOM : "CMD".equals(type) ? EMMessage.Type.CMD : EMMessage.Type.TXT);
                if (m.getType() == EMMessage.Type.CMD) {
                    m.addBody(new EMCmdMessageBody(r.getString("event")));
                } else if (m.getType() == EMMessage.Type.CUSTOM) {
                    EMCustomMessageBody body = new EMCustomMessageBody(r.getString("event"));
                    JSONObject params = r.optJSONObject("params");
                    for (Iterator<String> k = params == null ? null : params.keys(); k != null && k.hasNext(); ) {
                        String key = k.next();
                        body.getParams().put(key, params.get(key).toString());
                    }
                    m.addBody(body);
                } else {
                    m.addBody(new EMTextMessageBody(r.optString("text")));
                }
                m.setFrom(r.getString("from"));
                m.setTo(r.getString("to"));
                m.setChatType(group ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
                m.setMsgId("seed-" + user + "-" + i);
                long time = System.currentTimeMillis() - r.optLong("minutesAgo") * 60_000L;
                m.setMsgTime(time);
                m.setLocalTime(time);
                JSONObject ext = r.optJSONObject("ext");
                for (Iterator<String> k = ext == null ? null : ext.keys(); k != null && k.hasNext(); ) {
                    String key = k.next();
                    Object v = ext.get(key);
                    if (v instanceof Boolean) m.setAttribute(key, (Boolean) v);
                    else if (v instanceof Integer) m.setAttribute(key, (Integer) v);
                    else m.setAttribute(key, v.toString());
                }
                if (group) {
                    EMGroup g = EMClient.getInstance().groupManager().ensureGroup(m.getTo());
                    for (int j = 0; j < members.length(); j++) g.addMember(members.getString(j));
                }
                messages.add(m);
            }
        } catch (Exception e) {
            throw new IllegalStateException("im_offline_messages.json", e);
        }
        if (!messages.isEmpty()) EMClient.getInstance().chatManager().onMessagesReceived(messages);
    }

    /** A seed file from the class path (/stubserver/data/) or else stubs/stubserver/data/. */
    private static String seed(String file) {
        try (InputStream in = EMStubInbox.class.getResourceAsStream("/stubserver/data/" + file)) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Path p = Paths.get(System.getProperty("stubserver.data", "stubs/stubserver/data"), file);
            return Files.exists(p) ? Files.readString(p) : null;
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
