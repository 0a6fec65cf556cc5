/*
 * Registers request handlers through AppServer.on for accounts, follows, invitations, push tokens,
 * messages, tasks, activities and system content. The handlers read and change the shared State
 * given by AppServer.state(). They reject bad input by throwing Fail with an error code, and they
 * return maps built with m. Invite rewards, sign-in awards and the registration award are credited
 * through State.award.
 */
package com.obsarex.server;

import com.obsarex.server.AppServer.Fail;
import com.obsarex.server.AppServer.Req;
import com.obsarex.server.State.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.obsarex.server.AppServer.m;
import static com.obsarex.server.AppServer.on;
import static com.obsarex.server.AppServer.page;

/**
 * Stands in for the app's server: accounts, users and follows, settings, invitations, push
 * switches, notifications, tasks, activities and system content (UserApi, FollowApi, InvitationApi,
 * PushApi, MessageApi, AccountTaskApi.getTaskList, ActivityApi, SystemApi).
 */
class Accounts {
    static State st() {
        return AppServer.state();
    }

    static Map<String, Object> user(User u, String viewer) {
        User v = st().users.get(viewer);
        return m("userId", u.userId, "userName", u.userName, "headPic", u.headPic, "resume", u.resume,
                "ctime", u.ctime, "isFollow", v != null && v.following.contains(u.userId) ? 1 : 0);
    }

    static List<Map<String, Object>> users(Iterable<String> ids, String viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            User u = st().users.get(id);
            if (u != null) list.add(user(u, viewer));
        }
        return list;
    }

    static Map<String, Object> login(User u) {
        return m("token", st().login(u), "user", user(u, u.userId));
    }

    static void code(Req r) {
        String code = st().codes.get(r.s("phone"));
        if (code == null || !code.equals(r.s("code"))) throw new Fail(1003, "Wrong verification code");
        st().codes.remove(r.s("phone"));
    }

    static void password(String password) {
        if (password.length() < 6) throw new Fail(1003, "The password needs at least 6 characters");
    }

    /** A new account; an invite code makes its owner (and that owner's inviter) earn a reward. */
    static User register(String phone, String name, String password, String inviteCode) {
        State s = st();
        if (!phone.isEmpty() && s.byPhone(phone) != null) throw new Fail(1004, "This phone number is already registered");
        User parent = inviteCode.isEmpty() ? null : inviter(inviteCode, null);
        User u = s.newUser(s.id(), name.isEmpty() ? "user" + s.nextId : name, System.currentTimeMillis());
        u.phone = phone.isEmpty() ? null : phone;
        u.password = password;
        if (parent != null) invite(u, parent);
        return u;
    }

    static User inviter(String inviteCode, User u) {
        for (User p : st().users.values()) {
            if (inviteCode.equalsIgnoreCase(p.inviteCode) && p != u) return p;
        }
        throw new Fail(1004, "Invite code not found");
    }

    static void invite(User u, User p) {
        if (u.parentId != null) throw new Fail(1004, "An invite code is already bound");
        u.parentId = p.userId;
        st().award(p, State.LEVEL1_REWARD, "Invited " + u.userName);
        User grand = st().users.get(p.parentId == null ? "" : p.parentId);
        if (grand != null) st().award(grand, State.LEVEL2_REWARD, "Second-level invite: " + u.userName);
    }

    static String accountKitPhone(String token) {
        // The stand-in Account Kit token names its verified number after the last ':'.
        return token.substring(token.lastIndexOf(':') + 1);
    }

    static User social(Req r, boolean create) {
        State s = st();
        int source = r.i("source", 1);
        String openId = r.s("openId");
        for (User u : s.users.values()) {
            if (openId.equals(source == 1 ? u.facebookId : u.googleId)) return u;
        }
        if (!create) return null;
        User u = register("", r.s("userName"), "", "");
        u.headPic = r.s("headPic");
        u.resume = r.s("resume");
        bindSocial(u, r);
        return u;
    }

    static void bindSocial(User u, Req r) {
        if (r.i("source", 1) == 1) {
            u.facebookId = r.s("openId");
            u.facebookName = r.s("userName");
        } else {
            u.googleId = r.s("openId");
            u.googleName = r.s("userName");
        }
    }

    /** The award of the day's sign-in, 0 once signed today; with credit, signs in: counts the day and credits it. */
    static double sign(User u, boolean credit) {
        long day = System.currentTimeMillis() / State.DAY;
        if (u.lastSignDay == day) return 0;
        int next = u.lastSignDay == day - 1 && u.signDay < 7 ? u.signDay + 1 : 1;
        double award = next == 7 ? State.SEVENTH_SIGN_AWARD : State.SIGN_AWARD;
        if (!credit) return award;
        u.signDay = next;
        u.lastSignDay = day;
        return st().award(u, award, "Sign-in day " + next);
    }

    static int followers(String userId) {
        int n = 0;
        for (User u : st().users.values()) n += u.following.contains(userId) ? 1 : 0;
        return n;
    }

    static Object follow(Req r) {
        User me = r.user();
        User to = st().users.get(r.s("toUserId"));
        if (to == null || to == me) throw new Fail(1004, "User not found");
        me.following.add(to.userId);
        return m("isFollow", 1);
    }

    static Object unfollow(Req r) {
        r.user().following.remove(r.s("toUserId"));
        return m("isFollow", 0);
    }

    static void register() {
        on("api/v1/user/account/check", r -> m("type", st().byPhone(r.s("phone")) == null ? 1 : 2));
        on("api/v1/user/sendVerifiyCode", r -> {
            String phone = r.s("phone");
            if (phone.isEmpty()) throw new Fail(1003, "Please enter a phone number");
            String code = String.valueOf(100000 + Math.abs((phone + st().nextId++).hashCode()) % 900000);
            st().codes.put(phone, code);
            System.out.println("[app server] verification code for " + phone + ": " + code);
            return m("phone", phone);
        });
        on("api/v1/user/createAccount", r -> {
            code(r);
            password(r.s("password"));
            User u = register(r.s("phone"), r.s("username"), r.s("password"), r.s("inviteCode"));
            return login(u);
        });
        on("api/v1/user/login", r -> {
            User u = st().byPhone(r.s("phone"));
            if (u == null || u.password == null || !u.password.equals(r.s("password"))) {
                throw new Fail(1006, "Wrong phone number or password");
            }
            return login(u);
        });
        on("api/v1/user/logout", r -> {
            if (r.me != null) r.me.tokens.remove(r.token);
            return m();
        });
        on("api/v1/user/forgetPassword", r -> {
            User u = st().byPhone(r.s("phone"));
            if (u == null) throw new Fail(1004, "This phone number is not registered");
            code(r);
            password(r.s("password"));
            u.password = r.s("password");
            return m();
        });
        on("api/v1/user/resetPassword", r -> {
            User u = r.user();
            if (u.password != null && !u.password.equals(r.s("oldPassword"))) throw new Fail(1006, "Wrong old password");
            password(r.s("newPassword"));
            u.password = r.s("newPassword");
            return m();
        });
        on("api/v1/user/bind/phone", r -> {
            User u = r.user();
            User other = st().byPhone(r.s("phone"));
            if (other != null && other != u) throw new Fail(1004, "This phone number is already registered");
            code(r);
            password(r.s("password"));
            u.phone = r.s("phone");
            u.password = r.s("password");
            return m();
        });
        on("api/v1/user/bind/inviteCode", r -> {
            invite(r.user(), inviter(r.s("inviteCode"), r.user()));
            return m();
        });
        on("api/v1/user/bind/snsAccount", r -> {
            User u = r.user();
            User other = social(r, false);
            if (other != null && other != u) throw new Fail(1004, "This account is bound to another user");
            bindSocial(u, r);
            if (u.headPic.isEmpty()) u.headPic = r.s("headPic");
            return m();
        });
        on("api/v1/user/socialmedia/login", r -> login(social(r, true)));
        on("api/v1/user/accountkit/direct/login", r -> {
            String phone = accountKitPhone(r.s("facebookAccessToken"));
            User u = st().byPhone(phone);
            if (u == null) throw new Fail(1002, "This number is not registered", m("phone", phone));
            return login(u);
        });
        on("api/v1/user/accountkit/register", r -> {
            String phone = r.p.containsKey("phone") ? r.s("phone") : accountKitPhone(r.s("facebookAccessToken"));
            password(r.s("password"));
            return login(register(phone, r.s("username"), r.s("password"), r.s("inviteCode")));
        });
        on("api/v1/user/getUserDetail", r -> {
            User u = st().users.get(r.s("userId"));
            if (u == null) throw new Fail(1004, "User not found");
            String viewer = r.p.containsKey("fromUserId") ? r.s("fromUserId") : r.viewer();
            return m("followerCount", followers(u.userId), "followingCount", u.following.size(),
                    "isFollow", user(u, viewer).get("isFollow"), "totalBalance", u.balance, "user", user(u, viewer));
        });
        on("api/v1/user/setUserDetail", r -> {
            User u = r.user();
            if (r.p.containsKey("headPic")) u.headPic = r.s("headPic");
            if (r.p.containsKey("userName") && !r.s("userName").isEmpty()) u.userName = r.s("userName");
            if (r.p.containsKey("resume")) u.resume = r.s("resume");
            return m();
        });
        on("api/v1/user/follow", Accounts::follow);
        on("api/v1/user/follow/users", r -> {
            // The recommendation dialog follows several users at once: toUserId is a comma-separated list.
            for (String id : r.s("toUserId").split(",")) {
                if (st().users.containsKey(id) && !id.equals(r.user().userId)) r.user().following.add(id);
            }
            return m("isFollow", 1);
        });
        on("api/v1/user/unfollow", Accounts::unfollow);
        on("api/v1/user/following", r -> {
            String userId = r.s("userId");
            List<String> ids = new ArrayList<>();
            if (r.i("type", 1) == 1) {
                User u = st().users.get(userId);
                if (u != null) ids.addAll(u.following);
            } else {
                for (User u : st().users.values()) if (u.following.contains(userId)) ids.add(u.userId);
            }
            return m("users", users(ids, r.p.containsKey("fromUserId") ? r.s("fromUserId") : r.viewer()));
        });
        on("api/v1/user/recommend/list", r -> {
            List<String> ids = new ArrayList<>();
            User me = st().users.get(r.viewer());
            for (User u : st().users.values()) {
                if (u != me && (me == null || !me.following.contains(u.userId))) ids.add(u.userId);
            }
            ids.sort((a, b) -> followers(b) - followers(a));
            return m("users", users(ids.subList(0, Math.min(10, ids.size())), r.viewer()));
        });
        on("api/v1/user/sign", r -> {
            if (r.me == null) return m("signDay", 0);
            User u = r.user();
            return m("signDay", u.lastSignDay >= System.currentTimeMillis() / State.DAY - 1 ? u.signDay : 0);
        });
        on("api/v1/user/setting", r -> {
            User u = r.user();
            return m("phone", u.phone == null ? "" : u.phone, "inviteCode", u.parentId == null ? "" : st().users.get(u.parentId).inviteCode,
                    "bindFacebook", u.facebookId == null ? 0 : 1, "bindGoogle", u.googleId == null ? 0 : 1,
                    "facebookNickname", u.facebookName == null ? "" : u.facebookName,
                    "googleNickname", u.googleName == null ? "" : u.googleName, "notification", u.notification,
                    "bindPhone", u.phone == null ? 0 : 1, "bindInviteCode", u.parentId == null ? 0 : 1);
        });
        on("api/v1/user/account/setting", r -> {
            r.user().activityAddress = r.s("walletAddress");
            return "OK";
        });
        on("api/v1/user/getMyCollection", r -> {
            User u = r.user();
            List<String> ids = new ArrayList<>(u.collected);
            java.util.Collections.reverse(ids);
            return m("posts", Posts.posts(page(Posts.live(ids), r), r.viewer()));
        });
        on("api/v1/user/award/list", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Award a : st().awards) {
                if (a.userId.equals(u.userId)) list.add(m("description", a.description, "ctime", a.ctime, "award", a.award));
            }
            return m("totalBalance", u.balance, "awards", page(list, r));
        });
        on("api/v1/user/receive/award", r -> {
            User u = r.user();
            if (u.registerAward != 0) throw new Fail(1004, "The award has been received");
            u.registerAward = 1;
            st().award(u, State.REGISTER_AWARD, "Registration award");
            return m("award", State.REGISTER_AWARD);
        });

        on("api/v1/invitation/info", r -> {
            User u = r.user();
            int invited = 0;
            for (User o : st().users.values()) invited += u.userId.equals(o.parentId) ? 1 : 0;
            return m("userInvitation", m("status", 1, "inviteCode", u.inviteCode, "inviteAward", State.LEVEL1_REWARD,
                    "secondInviteAward", State.LEVEL2_REWARD, "inviteUrl", r.base + "/page/invite?code=" + u.inviteCode,
                    "ctime", u.ctime, "frequency", invited, "userId", u.userId, "id", u.userId,
                    "remainFrequency", Math.max(0, 50 - invited)));
        });
        on("api/v1/invitation/history", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (User o : st().users.values()) {
                User parent = st().users.get(o.parentId == null ? "" : o.parentId);
                if (parent == null) continue;
                boolean first = parent == u, second = u.userId.equals(parent.parentId);
                if (first || second) {
                    list.add(0, m("ctime", o.ctime, "toUserId", o.userId, "userName", o.userName,
                            "award", first ? State.LEVEL1_REWARD : State.LEVEL2_REWARD, "level", first ? "1" : "2",
                            "parentUserId", parent.userId, "id", o.userId, "fromUserId", parent.userId));
                }
            }
            return m("invite_list", page(list, r));
        });

        on("api/v1/notification/bind", r -> {
            r.user().pushToken = r.s("registrationToken");
            return m();
        });
        on("api/v1/notification/mipush/bind", r -> {
            r.user().miPushToken = r.s("registrationToken");
            return m();
        });
        on("api/v1/notification/setting", r -> {
            r.user().notification = r.i("status", 1);
            return m("notification", r.user().notification);
        });

        on("api/v1/message/getRedPoint", r -> {
            int likes = 0, comments = 0;
            for (State.Message msg : st().messages) {
                if (!msg.toUserId.equals(r.viewer()) || msg.read) continue;
                if (msg.type == 1) likes++;
                if (msg.type == 2) comments++;
            }
            int system = st().notices.size();
            return m("isRed", likes + comments > 0, "likeCount", likes, "commentCount", comments, "systemCount", system);
        });
        on("api/v1/message/getMessageListByType", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Message msg : st().messages) {
                if (!msg.toUserId.equals(u.userId) || msg.type != r.i("type", 1)) continue;
                msg.read = true;
                User from = st().users.get(msg.fromUserId);
                list.add(m("type", msg.type, "fromUserId", msg.fromUserId, "fromUserName", from.userName,
                        "fromHeadPic", from.headPic, "ctime", msg.ctime, "title", msg.title,
                        "contents", msg.contents, "postId", msg.postId));
            }
            return m("messages", page(list, r));
        });
        on("api/v1/message/notice", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> n : st().notices) {
                list.add(m("id", n.get("id"), "toUserId", 0, "toUserType", 0, "fromUserId", "0", "fromUserType", "0",
                        "messageType", "1", "title", n.get("title"), "content", n.get("content"), "logo", "",
                        "contentLink", "", "contentType", 1, "ctime", n.get("ctime"), "status", 1, "isJump", 1,
                        "jumpType", 3, "h5JumpLink", r.base + "/page/" + n.get("page"),
                        "appJumpLink", State.LINK + "post/detail?id=" + n.get("page")));
            }
            return m("count", list.size(), "notice", page(list, r));
        });

        on("api/v1/task/list", r -> {
            List<Map<String, Object>> tasks = new ArrayList<>();
            User u = r.me;
            if (r.i("type", 1) == 2) {
                tasks.add(task(1, 1, u != null && !u.headPic.isEmpty(), "Set your avatar", "Upload a profile picture", "0"));
                tasks.add(task(1, 2, u != null && !u.resume.isEmpty(), "Complete your profile", "Write a short bio", "0"));
                tasks.add(task(1, 7, u != null && u.registerAward != 0, "Registration award", "Receive your welcome CCU",
                        String.valueOf((int) State.REGISTER_AWARD)));
                tasks.add(task(1, 8, u != null && u.facebookId != null, "Bind Facebook", "Link your Facebook account", "0"));
                tasks.add(task(1, 9, u != null && u.googleId != null, "Bind Google", "Link your Google account", "0"));
            } else {
                tasks.add(task(1, 0, false, "Newbie tasks", "Finish the newbie tasks", String.valueOf((int) State.REGISTER_AWARD)));
                tasks.add(task(4, 4, u != null && st().counted(u, "publish") > 0, "Publish a post",
                        "Publish a post today", String.valueOf((int) State.PUBLISH_AWARD)));
                tasks.add(task(2, 0, u != null && st().counted(u, "like") >= State.DAILY_LIMIT, "Like posts",
                        "Like " + State.DAILY_LIMIT + " posts today", String.valueOf((int) State.LIKE_AWARD)));
            }
            return m("tasks", tasks);
        });

        on("api/v1/activity/ongoing", r -> m("activity", m("ongoing", "1", "activityImage",
                r.base + "/files/activity.png", "activityUrl", r.base + "/page/activity")));
        on("api/v1/activity/user/info", r -> {
            User u = r.user();
            boolean has = u.activityAddress != null && !u.activityAddress.isEmpty();
            return m("status", st().campaignWinners.contains(u.userId) ? 1 : 0, "walletAddress", has ? u.activityAddress : "",
                    "activityStatus", st().campaignEnded ? 2 : 1);
        });

        on("api/v1/system/appconfig", r -> m("appConfig", m("aboutUrl", web(r, "aboutUrl"), "accountKitSwitch", st().accountKitSwitch,
                "adBanner", "0", "adShow", "1", "balancePostId", post("balancePostId"), "blogPostId", post("blogPostId"),
                "communityRuleId", post("communityRuleId"), "feedbackId", "4" /* a community: the My tab opens it as one */, "id", "1",
                "miningRuleId", post("miningRuleId"), "platform", 1, "flashscreenVersion", 1, "policyUrl", web(r, "policyUrl"),
                "rechargeSwitch", "1", "signShow", "1", "termsUrl", web(r, "termsUrl"),
                "shareCopywriter", "Join me on CoinClub", "rechargeDescription", "Deposit ETH to your address.",
                "predictionDescription", "Guess the next move; a right call pays 1.9 times the stake.",
                "lotterySwitch", "1", "lotteryRuleUrl", post("lotteryRuleUrl"), "balanceRankSwitch", "1", "pointWallSwitch", "0",
                "level1Reward", State.LEVEL1_REWARD, "level2Reward", State.LEVEL2_REWARD, "walletRuleUrl", post("walletRuleUrl"),
                "signSetting", m("articleNum", String.valueOf(State.SIGN_ARTICLES), "everydaySignAward", State.SIGN_AWARD,
                        "seventhDaySignAward", State.SEVENTH_SIGN_AWARD, "totalSignAward",
                        String.valueOf((int) (6 * State.SIGN_AWARD + State.SEVENTH_SIGN_AWARD))),
                "shareTextSwitch", "1", "countryWhitelist", Arrays.asList("CN", "US", "GB", "JP", "KR", "SG"))));
        on("api/v1/system/search", r -> {
            String q = r.s("queryText").toLowerCase();
            List<State.Post> found = new ArrayList<>();
            for (State.Post p : Posts.live(null)) {
                if (!q.isEmpty() && (p.title + " " + p.content).toLowerCase().contains(q)) found.add(p);
            }
            return m("posts", Posts.posts(found, r.viewer()));
        });
        on("api/v1/system/version/info", r -> m("version", m("buildCode", State.VERSION_CODE,
                "content", "Faster feeds and a new prediction game.", "endTime", System.currentTimeMillis() + 30 * State.DAY,
                "force", 0, "platform", 1, "startTime", System.currentTimeMillis() - State.DAY,
                "url", r.base + State.APK_PATH, "versionCode", State.VERSION_NAME, "checkSwitch", true)));
        on("api/v1/system/banner/list", r -> m("banners", Arrays.asList(
                m("image", r.base + "/files/banner-1.png", "action", 3, "url", State.LINK + "post/detail?id=" + top(), "title", "Top post"),
                m("image", r.base + "/files/banner-2.png", "action", 3, "url", State.LINK + "invitation", "title", "Invite friends"))));
        on("api/v1/system/event/list", r -> m("events", Arrays.asList(
                m("image", r.base + "/files/event-1.png", "action", 3, "url", State.LINK + "invitation", "title", "Invite friends"))));
        on("api/v1/system/flashscreen/list", r -> m("flashscreen", Arrays.asList(
                m("image", r.base + "/files/flash-1.png", "action", 3, "url", State.LINK + "post/detail?id=" + top()))));
    }

    static String post(String key) {
        return st().pages.get(key);
    }

    /** A web page of the server showing the post kept under a config key. */
    static String web(Req r, String key) {
        return r.base + "/page/" + post(key);
    }

    /** The most liked live post. */
    static String top() {
        List<State.Post> live = Posts.live(null);
        live.sort((a, b) -> b.likes.size() - a.likes.size());
        return live.isEmpty() ? "" : live.get(0).id;
    }

    static Map<String, Object> task(int type, int subtype, boolean done, String title, String description, String award) {
        return m("type", type, "subtype", subtype, "status", done ? 2 : 1, "title", title, "description", description,
                "award", award);
    }
}
