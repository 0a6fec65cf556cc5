package com.obsarex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for the app's server: its in-memory state (accounts, posts, comments, topics, news,
 * messages, wallets, orders) seeded from market.json, the award rules, and the price formula that
 * takes the place of outside market data.
 */
public class State {
    static final String VERSION_NAME = "1.1.0";
    static final int VERSION_CODE = 110;
    static final String APK_PATH = "/download/coinclub.apk";
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    // Award rules, shown to the user by the app config and the award dialogs.
    static final double SIGN_AWARD = 5, SEVENTH_SIGN_AWARD = 20, LIKE_AWARD = 1, COMMENT_AWARD = 2,
            PUBLISH_AWARD = 5, VIEW_AWARD = 1, READ_AWARD = 2, SHARE_AWARD = 1, REGISTER_AWARD = 10,
            LEVEL1_REWARD = 50, LEVEL2_REWARD = 10, AD_REWARD = 3, FREE_BONUS = 10;
    static final int DAILY_LIMIT = 10, FREE_PREDICTIONS = 3, FREE_DRAWS = 1;
    static final double BTC_RATE = 1000000, ETH_RATE = 30000, DRAW_FEE = 10;

    public static class User {
        String userId, userName, headPic = "", resume = "";
        long ctime;
        String phone, password, token, inviteCode, parentId, walletAddress, erc20Address, activityAddress, pushToken;
        String facebookId, googleId, facebookName, googleName, accountKit;
        double balance, btc, eth, btcQuota = 0.001, ethQuota = 0.05;
        int notification = 1, signDay, freePredictions = FREE_PREDICTIONS, registerAward;
        long lastSignDay = -2, counterDay;
        Map<String, Integer> today = new HashMap<>();
        Set<String> following = new LinkedHashSet<>(), joined = new LinkedHashSet<>(),
                watch = new LinkedHashSet<>(), collected = new LinkedHashSet<>(), read = new HashSet<>();
    }

    static class Post {
        String id, userId, title, content, contentType, linkUrl = "", linkContent = "";
        List<String> imageUrl = new ArrayList<>(), topics = new ArrayList<>();
        long ctime;
        int handpick, shares, reports, readTime = 30;
        boolean deleted;
        Set<String> likes = new LinkedHashSet<>(), dislikes = new HashSet<>();
    }

    static class Comment {
        String id, resourceId, resourceType, parentId = "", replyCommentId = "", userId, replyUserId = "", content;
        long ctime;
        Set<String> likes = new LinkedHashSet<>(), dislikes = new HashSet<>();
    }

    static class Topic {
        String id, title, color, description, banner = "";
        int type;
        Set<String> members = new LinkedHashSet<>();
    }

    static class News {
        String id, title, content;
        int category;
        long ctime;
        List<String> topics = new ArrayList<>();
        Set<String> up = new HashSet<>(), down = new HashSet<>();
    }

    static class Message {
        String toUserId, fromUserId, title, contents, postId;
        int type;
        long ctime;
        boolean read;
    }

    static class Award {
        String userId, description;
        double award;
        long ctime;
    }

    static class Bill {
        int id, type, walletType, status = 1, inout;
        String userId, walletAddress, description;
        double currencyQuantity, ccuQuantity, fee;
        long ctime;
    }

    static class Order {
        String id, userId, symbol, marketPair, intervals, forecast = "100";
        int status;
        double priceCcu, oldPrice, newPrice, bouns;
        long ctime, etime;
    }

    static class Coin {
        String id, symbol, name, slug, algorithm, proofType, website, description;
        double price, supply, maxSupply, volume;
        long publicTime;
    }

    static class Exchange {
        String id, slug, name;
        double volume, spread;
        int hot;
        List<String> quotes;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Topic> topics = new LinkedHashMap<>();
    final Map<String, News> news = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Map<String, Object>> notices = new ArrayList<>();
    final List<Award> awards = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Order> pushQueue = new ArrayList<>();
    final List<String[]> winners = new ArrayList<>();
    final Map<String, Coin> coins = new LinkedHashMap<>();
    final Map<String, Exchange> exchanges = new LinkedHashMap<>();
    final List<String> game = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    int nextId = 1000;

    State() {
        seed();
    }

    String id() {
        return String.valueOf(++nextId);
    }

    /** The verification code last sent to a phone (the stand-in for an SMS). */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    private void seed() {
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                State.class.getResourceAsStream("market.json"), AppServer.UTF8)).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("coins")) {
            Coin c = AppServer.GSON.fromJson(e, Coin.class);
            coins.put(c.symbol, c);
            Topic t = new Topic();
            t.id = c.id;
            t.title = c.symbol;
            t.type = 3;
            t.color = "#F7931A";
            t.description = c.description;
            topics.put(t.id, t);
        }
        for (JsonElement e : data.getAsJsonArray("exchanges")) {
            Exchange x = AppServer.GSON.fromJson(e, Exchange.class);
            exchanges.put(x.slug, x);
        }
        for (JsonElement e : data.getAsJsonArray("game")) game.add(e.getAsString());
        for (JsonElement e : data.getAsJsonArray("topics")) {
            Topic t = AppServer.GSON.fromJson(e, Topic.class);
            t.type = 1;
            t.members = new LinkedHashSet<>();
            topics.put(t.id, t);
        }
        int n = 0;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("userId").getAsString(), o.get("userName").getAsString(), now - (30 - n) * DAY);
            u.phone = o.get("phone").getAsString();
            u.password = o.get("password").getAsString();
            u.resume = o.get("resume").getAsString();
            u.balance = o.get("balance").getAsDouble();
            u.registerAward = 1;
            n++;
        }
        for (JsonElement e : data.getAsJsonArray("follows")) {
            JsonArray f = e.getAsJsonArray();
            users.get(f.get(0).getAsString()).following.add(f.get(1).getAsString());
        }
        List<Post> seeded = new ArrayList<>();
        n = 0;
        for (JsonElement e : data.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = newPost(o.get("userId").getAsString(), o.get("title").getAsString(), o.get("content").getAsString(),
                    o.get("contentType").getAsString(), now - (12 - n++) * HOUR);
            p.handpick = o.get("handpick").getAsInt();
            if (o.has("linkUrl")) {
                p.linkUrl = o.get("linkUrl").getAsString();
                p.linkContent = o.get("linkContent").getAsString();
            }
            for (JsonElement t : o.getAsJsonArray("topics")) {
                p.topics.add(t.getAsString());
                topics.get(t.getAsString()).members.add(p.userId);
                users.get(p.userId).joined.add(t.getAsString());
            }
            seeded.add(p);
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Post p = seeded.get(o.get("post").getAsInt());
            Comment c = newComment(p.id, "1", o.get("userId").getAsString(), o.get("content").getAsString());
            p.likes.add(c.userId);
        }
        n = 0;
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject o = e.getAsJsonObject();
            News w = new News();
            w.id = id();
            w.title = o.get("title").getAsString();
            w.content = o.get("content").getAsString();
            w.category = o.get("category").getAsInt();
            w.ctime = now - (6 - n++) * HOUR;
            for (JsonElement t : o.getAsJsonArray("topics")) w.topics.add(t.getAsString());
            news.put(w.id, w);
        }
        n = 0;
        for (JsonElement e : data.getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject();
            notices.add(AppServer.m("id", id(), "title", o.get("title").getAsString(), "content",
                    o.get("content").getAsString(), "ctime", now - (2 - n++) * DAY));
        }
    }

    User newUser(String userId, String name, long ctime) {
        User u = new User();
        u.userId = userId;
        u.userName = name;
        u.ctime = ctime;
        u.inviteCode = "CC" + userId;
        u.counterDay = ctime / DAY;
        users.put(userId, u);
        return u;
    }

    Post newPost(String userId, String title, String content, String type, long ctime) {
        Post p = new Post();
        p.id = id();
        p.userId = userId;
        p.title = title;
        p.content = content;
        p.contentType = type;
        p.ctime = ctime;
        posts.put(p.id, p);
        return p;
    }

    Comment newComment(String resourceId, String type, String userId, String content) {
        Comment c = new Comment();
        c.id = id();
        c.resourceId = resourceId;
        c.resourceType = type;
        c.userId = userId;
        c.content = content;
        c.ctime = System.currentTimeMillis();
        comments.put(c.id, c);
        return c;
    }

    User byToken(String token) {
        for (User u : users.values()) {
            if (token.equals(u.token)) return u;
        }
        return null;
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    String login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    /** Counts one more action of a kind today; returns the count, which awards are limited by. */
    int count(User u, String kind) {
        long day = System.currentTimeMillis() / DAY;
        if (day != u.counterDay) {
            u.today.clear();
            u.counterDay = day;
        }
        int n = u.today.getOrDefault(kind, 0) + 1;
        u.today.put(kind, n);
        return n;
    }

    int counted(User u, String kind) {
        return System.currentTimeMillis() / DAY == u.counterDay ? u.today.getOrDefault(kind, 0) : 0;
    }

    /** Credits CCU and records it in the user's award history. */
    double award(User u, double amount, String description) {
        if (amount == 0) return 0;
        u.balance += amount;
        Award a = new Award();
        a.userId = u.userId;
        a.award = amount;
        a.description = description;
        a.ctime = System.currentTimeMillis();
        awards.add(0, a);
        return amount;
    }

    void notify(String toUserId, String fromUserId, int type, String title, String contents, String postId) {
        if (toUserId.equals(fromUserId)) return;
        Message m = new Message();
        m.toUserId = toUserId;
        m.fromUserId = fromUserId;
        m.type = type;
        m.title = title;
        m.contents = contents;
        m.postId = postId;
        m.ctime = System.currentTimeMillis();
        messages.add(0, m);
    }

    List<Coin> gameCoins() {
        List<Coin> list = new ArrayList<>();
        for (String s : game) list.add(coins.get(s));
        return list;
    }

    Coin coinBySymbol(String symbol) {
        if (symbol == null) return null;
        String s = symbol.toUpperCase();
        if (s.endsWith("USDT") && !coins.containsKey(s)) s = s.substring(0, s.length() - 4);
        return coins.get(s);
    }

    Coin coinById(String id) {
        for (Coin c : coins.values()) {
            if (c.id.equals(id)) return c;
        }
        return null;
    }

    /**
     * The price of a coin at a time: its base price moved by three waves (about a day, an hour and
     * a minute long) whose phases differ by coin. The same time always gives the same price.
     */
    static double price(Coin c, long time) {
        double t = time / 1000.0, phase = c.symbol.hashCode() % 1000;
        double f = 1 + 0.06 * Math.sin(2 * Math.PI * t / 86400 * 1.3 + phase)
                + 0.015 * Math.sin(2 * Math.PI * t / 3700 + phase * 2)
                + 0.003 * Math.sin(2 * Math.PI * t / 61 + phase * 3);
        return round(c.price * f);
    }

    static double volume(Coin c, long time) {
        return Math.round(c.volume * (1 + 0.25 * Math.sin(2 * Math.PI * time / 1000.0 / 86400 + c.id.hashCode())));
    }

    static double round(double v) {
        double scale = v >= 100 ? 100 : v >= 1 ? 10000 : 100000000;
        return Math.round(v * scale) / scale;
    }

    static double change(Coin c, long now, long span) {
        double before = price(c, now - span);
        return Math.round((price(c, now) - before) / before * 10000) / 100.0;
    }

    /** Settles every prediction whose end has passed: a right call pays 1.9 times the stake. */
    void settle(long now) {
        for (Order o : orders) {
            if (!"100".equals(o.forecast) || o.etime > now) continue;
            Coin c = coinBySymbol(o.symbol);
            o.newPrice = price(c, o.etime);
            boolean up = o.newPrice > o.oldPrice, down = o.newPrice < o.oldPrice;
            boolean win = o.status == 1 ? up : down;
            o.forecast = win ? "200" : "500";
            if (win) {
                o.bouns = o.priceCcu == 0 ? FREE_BONUS : Math.round(o.priceCcu * 1.9 * 100) / 100.0;
                User u = users.get(o.userId);
                if (u != null) award(u, o.bouns, "Prediction won: " + o.marketPair);
                winners.add(0, new String[]{o.userId, String.valueOf(o.bouns)});
            }
            pushQueue.add(o);
        }
    }
}
