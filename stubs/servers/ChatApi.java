// Stand-in for the chat part of the app's REST API, installed on an ApiServer: the gift catalogue and the
// balance (transaction/gift/getGiftList), gifts sent (api/im/sendImGift: 2001 when the balance is short),
// the profile (isCounselor) and remark of each user, online flags, and pin/mute of conversations: handed to the linked
// ImServer as the pins and mutes of the IM account whose token the request carries.
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ChatApi {
    /** The coins of the logged-in user (hundredths, as the app formats them). */
    public volatile int balance = 1000;
    /** Gifts sent: {receiveAccid, giftId, count}. */
    public final List<JsonObject> giftsSent = new ArrayList<>();
    /** IM accounts that getUserOnlineStatus reports online. */
    public final Set<String> online = ConcurrentHashMap.newKeySet();
    /** User ids whose profile says isCounselor; remarks by target user id. */
    public final Set<String> counselors = ConcurrentHashMap.newKeySet();
    public final Map<String, String> remarks = new ConcurrentHashMap<>();
    private static final Object[][] GIFTS = {
            {"1", "玫瑰", 100}, {"2", "星星", 200}, {"3", "月亮", 500}, {"4", "太阳", 1000},
            {"5", "水晶球", 2000}, {"6", "塔罗牌", 300}, {"7", "许愿瓶", 600}, {"8", "流星", 800}, {"9", "银河", 5000}};
    private static final Map<String, ChatApi> BY_SERVER = new ConcurrentHashMap<>();

    public static ChatApi of(ApiServer server) {
        return BY_SERVER.get(server.url());
    }

    static void install(ApiServer server) {
        ChatApi chat = new ChatApi();
        BY_SERVER.put(server.url(), chat);
        server.route("GET", "transaction/gift/getGiftList", r -> chat.giftList());
        server.route("POST", "api/im/sendImGift", chat::sendGift);
        server.route("GET", "user/user/getUserProfile", r -> chat.profile(r.query.get("userId")));
        server.route("GET", "user/user/getUserRemarkDetail", r -> {
            JsonObject remark = new JsonObject();
            remark.addProperty("remark", chat.remarks.getOrDefault(String.valueOf(r.query.get("targetUserId")), ""));
            return remark;
        });
        server.route("POST", "api/im/getUserOnlineStatus", chat::onlineStatus);
        server.route("POST", "api/im/topping", r -> flag(server, r, "conversationID", true));
        server.route("POST", "api/im/unTopping", r -> flag(server, r, "conversationID", false));
        server.route("POST", "api/im/disturb", r -> flag(server, r, "targetAcc", true));
        server.route("POST", "api/im/unDisturb", r -> flag(server, r, "targetAcc", false));
    }

    private JsonObject giftList() {
        JsonArray gifts = new JsonArray();
        for (Object[] g : GIFTS) {
            JsonObject gift = new JsonObject();
            gift.addProperty("id", (String) g[0]);
            gift.addProperty("name", (String) g[1]);
            gift.addProperty("iconUrl", "");
            gift.addProperty("unitPrice", (Integer) g[2]);
            gifts.add(gift);
        }
        JsonArray counts = new JsonArray();
        for (String n : new String[]{"1", "10", "66", "99"}) {
            JsonObject count = new JsonObject();
            count.addProperty("dictLabel", n);
            count.addProperty("dictValue", n);
            counts.add(count);
        }
        JsonObject data = new JsonObject();
        data.add("giftList", gifts);
        data.add("giftNumberList", counts);
        data.addProperty("coinAmount", balance);
        return data;
    }

    private Object sendGift(ApiServer.Request r) {
        String id = r.body.get("giftId").getAsString();
        int count = Integer.parseInt(r.body.get("count").getAsString());
        int price = 0;
        for (Object[] g : GIFTS) {
            if (g[0].equals(id)) price = (Integer) g[2];
        }
        if (price == 0) throw new ApiServer.ApiError(500, "no such gift: " + id);
        if (price * count > balance) throw new ApiServer.ApiError(2001, "余额不足");
        balance -= price * count;
        giftsSent.add(r.body);
        return new JsonObject();
    }

    private JsonObject profile(String userId) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("isCounselor", userId != null && counselors.contains(userId));
        return user;
    }

    private Object onlineStatus(ApiServer.Request r) {
        JsonArray list = new JsonArray();
        for (var id : r.body.getAsJsonArray("array")) {
            JsonObject item = new JsonObject();
            item.addProperty("accid", id.getAsString());
            item.addProperty("online", online.contains(id.getAsString()));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Pins (key conversationID) or mutes (targetAcc) for the request's IM account at the linked IM server. */
    private static Object flag(ApiServer server, ApiServer.Request r, String key, boolean on) {
        String account = server.account(r);
        if (server.im == null || account == null) {
            throw new ApiServer.ApiError(500, "no IM server linked or no IM account for this token");
        }
        String id = r.body.get(key).getAsString();
        if (key.equals("targetAcc")) server.im.disturb(account, id, false, on); else server.im.topping(account, id, on);
        return new JsonObject();
    }
}
