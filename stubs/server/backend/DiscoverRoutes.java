/*
 * Part of the backend stand-in: the Discover tab. News channels, articles and the agency's logo come
 * from the seed; the exam circle's posts, likes and comments are kept in memory with their authors.
 * A new post or comment is under review: others see it only once review() has passed it (there is no
 * reviewer here, so only a test calls it); an author sees his own posts at once under "mine".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoverRoutes {
    static final int PAGE_SIZE = 10;
    static final String POST = "1";
    static final String COMMENT = "2";

    /** A post or a comment, as its author sent it. */
    static class Item {
        String id;
        String type;
        Backend.User author;
        String content;
        String img = "";
        String area = "";
        String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        boolean reviewed;
        final Set<String> likers = ConcurrentHashMap.newKeySet();
        final List<Item> comments = new CopyOnWriteArrayList<>();
    }

    static void register(Backend b) {
        b.route("version/getAgencyImg", req -> b.seed.get("agency"));
        b.route("circle/column", req -> b.seed.get("news_columns"));
        b.route("circle/news", req -> {
            String column = req.need("column_id");
            List<JsonElement> news = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("news")) {
                if (column.equals(e.getAsJsonObject().get("column_id").getAsString())) news.add(e);
            }
            return page(news, req.getInt("page", 1));
        });
        b.route("circle/postList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Item post : allPosts(b)) {
                if (post.reviewed) list.add(bean(post, req.user));
            }
            return page(list, req.getInt("page", 1));
        });
        b.loginRoute("circle/userPost", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Item post : posts(req.user)) list.add(0, bean(post, req.user));
            return page(list, req.getInt("page", 1));
        });
        b.loginRoute("circle/addPost", req -> {
            Item post = new Item();
            post.id = b.newId();
            post.type = POST;
            post.author = req.user;
            post.content = req.need("content");
            post.area = req.get("area", "");
            byte[] picture = req.files.get("file");
            if (picture != null) {
                String path = "uploads/" + post.id + ".jpg";
                b.uploads.put(path, picture);
                post.img = System.getProperty("chaosw.domain", "http://localhost:8780/") + path;
            }
            posts(req.user).add(post);
            return "发布成功，请等待审核";
        });
        b.loginRoute("circle/upvote", req -> {
            Item item = find(b, req.need("id"), req.get("type", POST), req.user);
            if (!item.likers.remove(req.user.id)) item.likers.add(req.user.id);
            return bean(item, req.user);
        });
        b.loginRoute("circle/addReview", req -> {
            Item post = find(b, req.need("id"), POST, req.user);
            Item comment = new Item();
            comment.id = b.newId();
            comment.type = COMMENT;
            comment.author = req.user;
            comment.content = req.need("content");
            post.comments.add(comment);
            return "评论成功，请等待审核";
        });
        b.route("circle/postDetail", req -> {
            Item post = find(b, req.need("id"), POST, req.user);
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Item comment : post.comments) {
                if (comment.reviewed) comments.add(bean(comment, req.user));
            }
            Map<String, Object> bean = bean(post, req.user);
            bean.put("review", page(comments, req.getInt("page", 1)));
            return bean;
        });
        b.loginRoute("circle/delPost", req -> {
            Item post = find(b, req.need("id"), POST, req.user);
            if (post.author != req.user) throw new Backend.ApiError(400, "只能删除自己的动态");
            posts(req.user).remove(post);
            return "删除成功";
        });
    }

    /** The reviewer's pass: every post and comment waiting is let through. */
    public static void review(Backend b) {
        for (Item post : allPosts(b)) {
            post.reviewed = true;
            for (Item comment : post.comments) comment.reviewed = true;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Item> posts(Backend.User user) {
        return (List<Item>) user.data.computeIfAbsent("posts", k -> new CopyOnWriteArrayList<Item>());
    }

    /** Every user's posts, newest first. */
    private static List<Item> allPosts(Backend b) {
        List<Item> all = new ArrayList<>();
        for (Backend.User user : b.users.values()) all.addAll(posts(user));
        all.sort((x, y) -> Integer.compare(Integer.parseInt(y.id), Integer.parseInt(x.id)));
        return all;
    }

    /** A post or comment the user may see: one that passed review, or his own. */
    private static Item find(Backend b, String id, String type, Backend.User user) {
        for (Item post : allPosts(b)) {
            List<Item> items = COMMENT.equals(type) ? post.comments : Collections.singletonList(post);
            for (Item item : items) {
                if (item.id.equals(id) && (item.reviewed || item.author == user)) return item;
            }
        }
        throw new Backend.ApiError(400, "该动态不存在或正在审核");
    }

    /** An item as the app's ExamCircleDynamicBean reads it. */
    private static Map<String, Object> bean(Item item, Backend.User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", Integer.parseInt(item.id));
        bean.put("type", item.type);
        bean.put("user_name", item.author.real_name.isEmpty() ? item.author.user_name : item.author.real_name);
        bean.put("avatar", item.author.head_pic);
        bean.put("create_time", item.createTime);
        bean.put("content", item.content);
        bean.put("img", item.img);
        bean.put("area", item.area);
        int reviews = 0;
        for (Item comment : item.comments) if (comment.reviewed) reviews++;
        bean.put("review_num", reviews);
        bean.put("digg_num", item.likers.size());
        bean.put("is_digg", user != null && item.likers.contains(user.id) ? 1 : 0);
        return bean;
    }

    /** Page number page (from 1) of the rows, with the count of pages. */
    static Map<String, Object> page(List<?> rows, int page) {
        Map<String, Object> out = new LinkedHashMap<>();
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        out.put("list", rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size())));
        out.put("page_total", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return out;
    }
}
