/*
 * Builds all its maps and lists once, in the constructor, from the market.json resource. Seeded
 * users, pages, posts, news and notices get creation times set back from the moment of loading.
 * Posts, comments, news and notices take ids from one shared counter. Other code then reads and
 * changes these collections in place, and settle turns predictions that are due into awards,
 * winner entries and queued pushes.
 */
package com.obsarex.server;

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
    static final String LINK = "exampleapp://app.example/";
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    // Award rules, shown to the user by the app config and the award dialogs.
    static final double SIGN_AWARD = 5, SEVENTH_SIGN_AWARD = 20, LIKE_AWARD = 1, COMMENT_AWARD = 2,
            PUBLISH_AWARD = 5, VIEW_AWARD = 1, READ_AWARD = 2, SHARE_AWARD = 1, REGISTER_AWARD = 10,
            LEVEL1_REWARD = 50, LEVEL2_REWARD = 10, AD_REWARD = 3, FREE_BONUS = 10;
    static final int DAILY_LIMIT = 10, FREE_PREDICTIONS = 3, FREE_DRAWS = 1, SIGN_ARTICLES = 3;
    static final double BTC_RATE = 1000000, ETH_RATE = 30000, DRAW_FEE = 10;

    public static class User {
        String userId, userName, headPic = "", resume = "";
        long ctime;
        String phone, password, inviteCode, parentId, walletAddress, erc20Address, activityAddress, pushToken, miPushToken;
        String facebookId, googleId, facebookName, googleName, accountKit;
        double balance, btc, eth, btcQuota = 0.001, ethQuota = 0.05;
        int notification = 1, signDay, freePredictions = FREE_PREDICTIONS, registerAward;
        long lastSignDay = -2, counterDay;
        Map<String, Integer> today = new HashMap<>();
        Set<String> tokens = new HashSet<>(), following = new LinkedHashSet<>(), joined = new LinkedHashSet<>(),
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
    final Map<String, String> pages = new HashMap<>();
    int nextId = 1000;
    /** Set by tests or by hand: Account Kit in the app config (1 on), the campaign's end and its winners (user ids). */
    public int accountKitSwitch;
    public boolean campaignEnded;
    public final Set<String> campaignWinners = new HashSet<>();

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

    private <T> List<T> list(JsonObject data, String key, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) list.add(AppServer.GSON.fromJson(e, type));
        return list;
    }

    private void seed() {
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                State.class.getResourceAsStream("market.json"), AppServer.UTF8)).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (Coin c : list(data, "coins", Coin.class)) {
            coins.put(c.symbol, c);
            Topic t = new Topic();
            t.id = c.id;
            t.title = c.symbol;
            t.type = 3;
            t.color = "#F7931A";
            t.description = c.description;
            topics.put(t.id, t);
        }
        for (Exchange x : list(data, "exchanges", Exchange.class)) exchanges.put(x.slug, x);
        game.addAll(list(data, "game", String.class));
        for (Topic t : list(data, "topics", Topic.class)) {
            t.type = 1;
            topics.put(t.id, t);
        }
        int n = 0;
        for (User u : list(data, "users", User.class)) add(u, now - (30 - n++) * DAY).registerAward = 1;
        for (String[] f : list(data, "follows", String[].class)) users.get(f[0]).following.add(f[1]);
        User club = add(AppServer.GSON.fromJson(data.get("official"), User.class), now - 60 * DAY);
        for (JsonElement e : data.getAsJsonArray("pages")) {
            Post p = AppServer.GSON.fromJson(e, Post.class);
            p.userId = club.userId;
            add(p, now - (40 - n++) * DAY);
            pages.put(e.getAsJsonObject().get("key").getAsString(), p.id);
        }
        List<Post> seeded = list(data, "posts", Post.class);
        n = 0;
        for (Post p : seeded) {
            add(p, now - (12 - n++) * HOUR);
            for (String t : p.topics) {
                topics.get(t).members.add(p.userId);
                users.get(p.userId).joined.add(t);
            }
        }
        for (JsonObject o : list(data, "comments", JsonObject.class)) {
            Post p = seeded.get(o.get("post").getAsInt());
            p.likes.add(newComment(p.id, "1", o.get("userId").getAsString(), o.get("content").getAsString()).userId);
        }
        n = 0;
        for (News w : list(data, "news", News.class)) {
            w.id = id();
            w.ctime = now - (6 - n++) * HOUR;
            news.put(w.id, w);
        }
        n = 0;
        for (Map<String, Object> notice : (List<Map<String, Object>>) (List) list(data, "notices", Map.class)) {
            notice.put("id", id());
            notice.put("ctime", now - (2 - n++) * DAY);
            notice.put("page", pages.get(notice.get("page")));
            notices.add(notice);
        }
    }

    User add(User u, long ctime) {
        u.ctime = ctime;
        u.inviteCode = "CC" + u.userId;
        u.counterDay = ctime / DAY;
        users.put(u.userId, u);
        return u;
    }

    Post add(Post p, long ctime) {
        p.id = id();
        p.ctime = ctime;
        posts.put(p.id, p);
        return p;
    }

    User newUser(String userId, String name, long ctime) {
        User u = new User();
        u.userId = userId;
        u.userName = name;
        return add(u, ctime);
    }

    Post newPost(String userId, String title, String content, String type, long ctime) {
        Post p = new Post();
        p.userId = userId;
        p.title = title;
        p.content = content;
        p.contentType = type;
        return add(p, ctime);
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
            if (u.tokens.contains(token)) return u;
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
        String token = UUID.randomUUID().toString().replace("-", "");
        u.tokens.add(token);
        return token;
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
