package com.obsarex.server;

import com.google.gson.reflect.TypeToken;
import com.obsarex.server.AppServer.Fail;
import com.obsarex.server.AppServer.Req;
import com.obsarex.server.State.Comment;
import com.obsarex.server.State.News;
import com.obsarex.server.State.Post;
import com.obsarex.server.State.Topic;
import com.obsarex.server.State.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.obsarex.server.AppServer.m;
import static com.obsarex.server.AppServer.on;
import static com.obsarex.server.AppServer.page;

/**
 * Stands in for the app's server: posts and their feeds, likes, bookmarks, shares, reports and read
 * rewards, comments and replies, topics and coin communities, news and briefs, link previews and
 * image uploads (PostApi, CommentApi, TopicApi, TokenApi, NewsApi, UploadApi).
 */
class Posts {
    static State st() {
        return AppServer.state();
    }

    /** Posts that are not deleted, newest first; only the given ids when ids is not null. */
    static List<Post> live(Collection<String> ids) {
        List<Post> list = new ArrayList<>();
        for (Post p : st().posts.values()) {
            if (!p.deleted && (ids == null || ids.contains(p.id))) list.add(p);
        }
        list.sort((a, b) -> Long.compare(b.ctime, a.ctime));
        if (ids instanceof List) list.sort(Comparator.comparingInt(p -> ((List<String>) ids).indexOf(p.id)));
        return list;
    }

    static List<Map<String, Object>> topicList(List<String> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            Topic t = st().topics.get(id);
            if (t != null) list.add(m("topicId", t.id, "topicName", t.title, "topicType", String.valueOf(t.type)));
        }
        return list;
    }

    static int commentCount(String resourceId) {
        int n = 0;
        for (Comment c : st().comments.values()) n += c.resourceId.equals(resourceId) ? 1 : 0;
        return n;
    }

    static Map<String, Object> post(Post p, String viewer) {
        User u = st().users.get(p.userId);
        User v = st().users.get(viewer);
        String summary = p.content.length() > 80 ? p.content.substring(0, 80) : p.content;
        return m("id", p.id, "userId", p.userId, "title", p.title, "banner", p.imageUrl.isEmpty() ? "" : p.imageUrl.get(0),
                "content", p.content, "contentType", p.contentType, "category", 1, "shareCount", p.shares,
                "reportCount", p.reports, "commentCount", commentCount(p.id), "likeCount", p.likes.size(), "status", 1,
                "linkUrl", p.linkUrl, "linkContent", p.linkContent, "linkTitle", p.linkContent, "html5Url", "",
                "utime", p.ctime, "ctime", p.ctime, "userName", u.userName, "headPic", u.headPic,
                "ccu", String.valueOf(p.likes.size() * State.LIKE_AWARD), "summary", summary, "shareUrl", State.LINK + "post/detail?id=" + p.id,
                "follow", v != null && v.following.contains(p.userId), "like", p.likes.contains(viewer),
                "dislike", p.dislikes.contains(viewer), "collection", v != null && v.collected.contains(p.id),
                "handpick", p.handpick, "readTime", p.readTime, "imageUrl", p.imageUrl, "topicList", topicList(p.topics));
    }

    static List<Map<String, Object>> posts(List<Post> list, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Post p : list) out.add(post(p, viewer));
        return out;
    }

    static Map<String, Object> postList(List<Post> all, Req r, String viewer) {
        return m("posts", posts(page(all, r), viewer));
    }

    static Post find(Req r) {
        Post p = st().posts.get(r.s("postId"));
        if (p == null || p.deleted) throw new Fail(1004, "The post has been deleted");
        return p;
    }

    static Map<String, Object> comment(Comment c, String viewer, boolean withReply) {
        User u = st().users.get(c.userId);
        User ru = st().users.get(c.replyUserId);
        Comment reply = st().comments.get(c.replyCommentId);
        Post p = st().posts.get(c.resourceId);
        return m("id", c.id, "parentId", c.parentId, "resourceType", Integer.parseInt(c.resourceType),
                "resourceId", c.resourceId, "content", c.content, "shareCount", 0, "ctime", c.ctime, "status", 1,
                "title", p == null ? "" : p.title, "userId", c.userId, "userName", u.userName, "reportCount", 0,
                "utime", c.ctime, "hot", c.likes.size() >= 3 ? "1" : "0", "replyCommentId", c.replyCommentId,
                "replyContent", reply == null ? "" : reply.content, "replyUserId", c.replyUserId,
                "replyUserName", ru == null ? "" : ru.userName, "replyTitle", p == null ? "" : p.title,
                "ccu", String.valueOf(c.likes.size() * State.LIKE_AWARD), "like", c.likes.contains(viewer),
                "dislike", c.dislikes.contains(viewer), "likeCount", c.likes.size(), "handpick", 0,
                "replyComment", withReply && reply != null ? comment(reply, viewer, false) : null, "headPic", u.headPic);
    }

    static List<Map<String, Object>> comments(List<Comment> list, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment c : page(list, r)) out.add(comment(c, r.viewer(), true));
        return out;
    }

    static List<Comment> topComments(String resourceId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : st().comments.values()) {
            if (c.resourceId.equals(resourceId) && c.parentId.isEmpty()) list.add(0, c);
        }
        return list;
    }

    /** Likes a post or comment once per user; the first few likes a day earn an award. */
    static Map<String, Object> like(User u, java.util.Set<String> likes, java.util.Set<String> dislikes, boolean on,
                                    String owner, String title, String postId) {
        double award = 0;
        int sequence = 0;
        dislikes.remove(u.userId);
        if (!on) {
            likes.remove(u.userId);
        } else if (likes.add(u.userId)) {
            sequence = st().count(u, "like");
            if (sequence <= State.DAILY_LIMIT) award = st().award(u, State.LIKE_AWARD, "Like: " + title);
            st().notify(owner, u.userId, 1, u.userName, "liked " + title, postId);
        }
        return m("award", award, "likeCount", likes.size(), "sequence", sequence);
    }

    static Map<String, Object> dislike(User u, java.util.Set<String> likes, java.util.Set<String> dislikes) {
        likes.remove(u.userId);
        if (!dislikes.add(u.userId)) dislikes.remove(u.userId);
        return m("award", 0, "likeCount", likes.size(), "sequence", 0);
    }

    static Map<String, Object> news(News n, Req r) {
        String viewer = r.viewer(), url = r.base + "/page/news-" + n.id;
        return m("id", n.id, "title", n.title, "banner", "", "content", n.content, "contentType", 1,
                "winCount", n.up.size(), "loseCount", n.down.size(), "category", n.category, "shareCount", 0,
                "reportCount", 0, "commentCount", commentCount(n.id), "likeCount", n.up.size(), "status", 1,
                "utime", n.ctime, "ctime", n.ctime, "handpick", 0, "picUrl", "", "linkUrl", url, "newsUrl", url,
                "shareUrl", State.LINK + "news/detail?id=" + n.id, "onSide", n.up.contains(viewer) ? 1 : n.down.contains(viewer) ? 2 : 0,
                "topicList", topicList(n.topics));
    }

    static Map<String, Object> newsList(String topicId, Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<News> all = new ArrayList<>(st().news.values());
        all.sort((a, b) -> Long.compare(b.ctime, a.ctime));
        for (News n : all) {
            if (topicId == null || n.topics.contains(topicId)) list.add(news(n, r));
        }
        return m("list", page(list, r));
    }

    static Topic topic(String id) {
        Topic t = st().topics.get(id);
        if (t == null) throw new Fail(1004, "Community not found");
        return t;
    }

    static Map<String, Object> topic(Topic t) {
        return m("id", t.id, "title", t.title, "type", t.type, "banner", t.banner, "referenceCount", postsIn(t.id).size(),
                "color", t.color, "description", t.description);
    }

    static List<Post> postsIn(String topicId) {
        List<Post> list = new ArrayList<>();
        for (Post p : live(null)) if (p.topics.contains(topicId)) list.add(p);
        return list;
    }

    static Object join(Req r) {
        User u = r.user();
        Topic t = topic(r.s("topicId"));
        if (r.i("type", 1) == 1) {
            t.members.add(u.userId);
            u.joined.add(t.id);
        } else {
            t.members.remove(u.userId);
            u.joined.remove(t.id);
        }
        return m("joinStatus", t.members.contains(u.userId) ? 1 : 0, "joinCount", t.members.size());
    }

    static Map<String, Object> topicData(Topic t, String viewer) {
        return m("topic", topic(t), "joinStatus", t.members.contains(viewer) ? 1 : 0, "postCount", postsIn(t.id).size(),
                "joinCount", t.members.size());
    }

    static void register() {
        on("api/v1/post/getRecommendPost", r -> {
            List<Post> all = live(null);
            int type = r.i("type", 1);
            if (type == 1) {
                all.sort((a, b) -> score(b) - score(a));
            } else if (type == 3) {
                all.removeIf(p -> "1".equals(p.contentType));
            }
            return postList(all, r, r.viewer());
        });
        on("api/v1/post/getPostListByFollowing", r -> {
            User u = r.user();
            List<Post> all = live(null);
            all.removeIf(p -> !u.following.contains(p.userId));
            return postList(all, r, u.userId);
        });
        on("api/v1/post/getPostListByUserId", r -> {
            List<Post> all = live(null);
            all.removeIf(p -> !p.userId.equals(r.s("userId")));
            return postList(all, r, r.viewer());
        });
        on("api/v1/token/getPostByTopicList", r -> {
            User u = r.user();
            List<Post> all = live(null);
            all.removeIf(p -> java.util.Collections.disjoint(p.topics, u.joined));
            return postList(all, r, u.userId);
        });
        on("api/v1/article/getPostListByTopicId", r -> postList(postsIn(r.s("topicId")), r, r.viewer()));
        on("api/v1/post/getPostDetail", r -> {
            Post p = find(r);
            User u = r.me;
            boolean fresh = u != null && !u.read.contains(p.id);
            return m("post", post(p, r.viewer()), "viewAward", fresh ? (int) State.READ_AWARD : 0, "signAward",
                    (int) (u == null ? State.SIGN_AWARD : Accounts.sign(u, false)), "signShareUrl", r.base + "/share/" + p.id);
        });
        on("api/v1/post/getPostLikeByPostId", r -> {
            Post p = find(r);
            List<String> ids = new ArrayList<>(p.likes);
            java.util.Collections.reverse(ids);
            return m("likeCount", p.likes.size(), "user", Accounts.users(page(ids, r), r.viewer()));
        });
        on("api/v1/post/postLike", r -> {
            Post p = find(r);
            return like(r.user(), p.likes, p.dislikes, r.i("type", 1) == 1, p.userId, p.title, p.id);
        });
        on("api/v1/post/postDisLike", r -> {
            Post p = find(r);
            return dislike(r.user(), p.likes, p.dislikes);
        });
        on("api/v1/post/postCollection", r -> {
            User u = r.user();
            Post p = find(r);
            if (!u.collected.remove(p.id)) u.collected.add(p.id);
            return m("collection", u.collected.contains(p.id) ? 1 : 0);
        });
        on("api/v1/post/publishPost", r -> {
            User u = r.user();
            String type = r.s("contentType").replace("\"", "");
            String title = r.s("title").trim();
            if (title.isEmpty()) throw new Fail(1003, "The title can not be empty");
            List<Map<String, String>> topicList = parse(r.s("topicList"), new TypeToken<List<Map<String, String>>>() {});
            if (topicList == null || topicList.isEmpty()) throw new Fail(1003, "Community can not be empty");
            Post p = st().newPost(u.userId, title, r.p.containsKey("content") ? r.s("content") : title,
                    type.isEmpty() ? "1" : type, System.currentTimeMillis());
            List<String> images = parse(r.s("imageUrl"), new TypeToken<List<String>>() {});
            if (images != null) for (String i : images) if (i != null && !i.isEmpty()) p.imageUrl.add(i);
            p.linkUrl = r.s("linkUrl");
            p.linkContent = r.s("linkContent");
            for (Map<String, String> t : topicList) {
                if (st().topics.containsKey(t.get("topicId"))) p.topics.add(t.get("topicId"));
            }
            int sequence = st().count(u, "publish");
            double award = sequence <= 3 ? st().award(u, State.PUBLISH_AWARD, "Publish: " + title) : 0;
            return m("award", award, "post", post(p, u.userId), "sequence", sequence);
        });
        on("api/v1/post/delete", r -> {
            User u = r.user();
            Post p = find(r);
            if (!p.userId.equals(u.userId)) throw new Fail(1004, "Only the author can delete a post");
            p.deleted = true;
            return m();
        });
        on("api/v1/post/report", r -> {
            r.user();
            find(r).reports++;
            return m("reportType", r.i("reportType", 1));
        });
        on("api/v1/post/estimate", r -> {
            User u = r.user();
            Post p = find(r);
            double read = 0;
            if (u.read.add(p.id) && st().count(u, "read") <= State.DAILY_LIMIT) {
                read = st().award(u, State.READ_AWARD, "Reading: " + p.title);
            }
            double sign = st().counted(u, "read") >= State.SIGN_ARTICLES ? Accounts.sign(u, true) : 0;
            return m("rankViewAward", 0, "readTimeAward", read, "signAward", sign, "viewAward", 0);
        });
        on("api/v1/post/share", r -> {
            User u = r.user();
            Post p = find(r);
            p.shares++;
            double award = st().count(u, "share") <= State.DAILY_LIMIT ? st().award(u, State.SHARE_AWARD, "Share: " + p.title) : 0;
            return m("rankViewAward", 0, "readTimeAward", 0, "signAward", 0, "viewAward", award);
        });
        on("api/v1/post/parseWebURL", r -> {
            String url = r.s("URL").trim();
            if (!url.matches("(?i)https?://\\S+")) throw new Fail(1003, "Invalid link");
            Matcher host = Pattern.compile("(?i)https?://([^/?#]+)").matcher(url);
            String title = host.find() ? host.group(1) : url;
            return m("webUrl", m("linkContent", title, "linkUrl", url, "imageUrl", "", "title", title));
        });

        on("api/v1/comment/createComment", r -> {
            User u = r.user();
            String content = r.s("content").trim();
            if (content.isEmpty()) throw new Fail(1003, "The comment can not be empty");
            String resourceId = r.s("resourceId");
            Post p = st().posts.get(resourceId);
            if (p == null && !st().news.containsKey(resourceId)) throw new Fail(1004, "The post has been deleted");
            Comment to = st().comments.get(r.s("commentId"));
            Comment c = st().newComment(resourceId, r.p.containsKey("resourceType") ? r.s("resourceType") : "1", u.userId, content);
            if (to != null) {
                c.parentId = r.p.containsKey("parentId") ? r.s("parentId") : to.parentId.isEmpty() ? to.id : to.parentId;
                c.replyCommentId = to.id;
                c.replyUserId = r.p.containsKey("replyUserId") ? r.s("replyUserId") : to.userId;
            }
            String owner = to != null ? to.userId : p != null ? p.userId : u.userId;
            st().notify(owner, u.userId, 2, u.userName, content, resourceId);
            int sequence = st().count(u, "comment");
            double award = sequence <= State.DAILY_LIMIT ? st().award(u, State.COMMENT_AWARD, "Comment: " + content) : 0;
            return m("award", award, "sequence", sequence, "comment", comment(c, u.userId, true));
        });
        on("api/v1/comment/commentLike", r -> {
            Comment c = comment(r);
            return like(r.user(), c.likes, c.dislikes, !c.likes.contains(r.viewer()), c.userId, c.content, c.resourceId);
        });
        on("api/v1/comment/commentDisLike", r -> {
            Comment c = comment(r);
            return dislike(r.user(), c.likes, c.dislikes);
        });
        on("api/v1/comment/getCommentList", r -> m("comments", comments(topComments(r.s("resourceId")), r)));
        on("api/v1/comment/getHotCommentList", r -> {
            List<Comment> list = topComments(r.s("resourceId"));
            list.removeIf(c -> c.likes.isEmpty());
            list.sort((a, b) -> b.likes.size() - a.likes.size());
            return m("comments", comments(list, r));
        });
        on("api/v1/comment/getMyCommentList", r -> {
            List<Comment> list = new ArrayList<>();
            for (Comment c : st().comments.values()) if (c.userId.equals(r.s("userId"))) list.add(0, c);
            return m("comments", comments(list, r));
        });
        on("api/v1/comment/getReplyCommentListById", r -> {
            Comment parent = comment(r);
            List<Comment> list = new ArrayList<>();
            for (Comment c : st().comments.values()) if (c.parentId.equals(parent.id)) list.add(c);
            return m("comments", comments(list, r), "parent", comment(parent, r.viewer(), false));
        });

        on("api/v1/topic/allTopic", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Topic t : st().topics.values()) list.add(topic(t));
            list.sort((a, b) -> (int) b.get("referenceCount") - (int) a.get("referenceCount"));
            return m("topics", page(list, r));
        });
        on("api/v1/topic/search", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Topic t : st().topics.values()) {
                if (t.title.toLowerCase().contains(r.s("title").toLowerCase())) list.add(topic(t));
            }
            return m("topics", list);
        });
        on("api/v1/topic/getTopicDetail", r -> topicData(topic(r.s("topicId")), r.viewer()));
        on("api/v1/token/members", r -> {
            Topic t = topic(r.s("topicId"));
            List<String> ids = new ArrayList<>(t.members);
            java.util.Collections.reverse(ids);
            return m("joinStatus", t.members.contains(r.viewer()) ? 1 : 0, "users", Accounts.users(ids, r.viewer()));
        });
        on("api/v1/token/join", Posts::join);
        on("api/v1/token/info", r -> {
            State.Coin c = st().coinById(r.s("tokenId"));
            if (c == null) c = st().coinBySymbol(r.s("tokenName"));
            if (c == null) throw new Fail(1004, "Coin not found");
            Map<String, Object> data = topicData(topic(c.id), r.viewer());
            data.remove("topic");
            data.put("token", Market.token(c, System.currentTimeMillis()));
            return data;
        });

        on("api/v1/news/getNewsList", r -> newsList(null, r));
        on("api/v1/news/topic/getNewsList", r -> newsList(r.s("topicId"), r));
        on("api/v1/news/getNewsDetail", r -> {
            News n = st().news.get(r.s("newsId"));
            if (n == null) throw new Fail(1004, "News not found");
            return m("news", news(n, r));
        });
        on("api/v1/news/newsLike", r -> {
            User u = r.user();
            News n = st().news.get(r.s("newsId"));
            if (n == null) throw new Fail(1004, "News not found");
            n.up.remove(u.userId);
            n.down.remove(u.userId);
            (r.i("type", 1) == 1 ? n.up : n.down).add(u.userId);
            return m("loseCount", n.down.size(), "winCount", n.up.size());
        });

        on("api/v1/uploadImg", r -> {
            r.user();
            if (r.file == null) throw new Fail(1003, "No file");
            String name = st().id() + "-" + (r.fileName == null ? "image.jpg" : r.fileName.replaceAll("[^A-Za-z0-9._-]", ""));
            st().files.put(name, r.file);
            return m("picpath", r.base + "/files/" + name);
        });
    }

    static Comment comment(Req r) {
        Comment c = st().comments.get(r.s("commentId"));
        if (c == null) throw new Fail(1004, "Comment not found");
        return c;
    }

    static int score(Post p) {
        return p.likes.size() * 2 + commentCount(p.id) * 3 + p.shares + p.handpick * 10;
    }

    static <T> T parse(String json, TypeToken<T> type) {
        try {
            return AppServer.GSON.fromJson(json, type.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
