package com.bradeno.standin;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's back end: the paths of the square ("contactApi": posts, topics, comments,
 * likes, inner messages, sensitive words, shares) and the party profile lookup.
 * <p>
 * Tables: squareTopics (seeded here), squarePosts, squareComments, squarePraises, squareMessages
 * (one per reply or like on someone's post), squareShares, squareWords (seeded here), squareAdverts
 * (seeded by {@link #addAdvert}), files (the posts' photos, which StandInServer serves under their path).
 */
public class SquareRoutes implements Routes {

    @Override
    public void register(StandInServer server) {
        DataStore store = server.store();
        if (store.table("squareTopics").isEmpty()) {
            store.insert("squareTopics", DataStore.row("topicid", "1", "topicname", "路况", "description", "路上见闻", "topictype", "1"));
            store.insert("squareTopics", DataStore.row("topicid", "2", "topicname", "求助", "description", "找人帮忙", "topictype", "1"));
            store.insert("squareTopics", DataStore.row("topicid", "3", "topicname", "闲聊", "description", "随便说说", "topictype", "1"));
            store.insert("squareWords", DataStore.row("word", "违禁"));
        }
        server.on("topiccs/queryList", SquareRoutes::topics);
        server.on("dynamicscs/queryList", SquareRoutes::posts);
        server.on("dynamicscs/getAnnouncement", SquareRoutes::announcements);
        server.on("dynamicscs/insertDynamics", request -> publish(request, server));
        server.on("dynamicscs/getDynamicsById", SquareRoutes::post);
        server.on("dynamicscs/checkDynamicsStatus", SquareRoutes::postStatus);
        server.on("dynamicscs/deleteDynamics", SquareRoutes::deletePost);
        server.on("discusscs/discussListNew", SquareRoutes::comments);
        server.on("discusscs/insertDiscuss", SquareRoutes::comment);
        server.on("discusscs/deleteDiscuss", SquareRoutes::deleteComment);
        server.on("praisecs/thumbUp", SquareRoutes::praise);
        server.on("contactutilcs/checkSensitiveWord", SquareRoutes::sensitiveWords);
        server.on("messagecs/queryList", SquareRoutes::messages);
        server.on("messagecs/updateReadMessage", SquareRoutes::readMessages);
        server.on("messagecs/clearMessage", SquareRoutes::clearMessages);
        server.on("sharecs/insert", SquareRoutes::share);
        server.on("visitcontentcs/pageExit", request -> StandInServer.success(""));
        server.on("contactadvertcs/getBasicDetail", SquareRoutes::advert);
        server.on("partycs/getPartyInfoById", SquareRoutes::partyInfoById);
    }

    /**
     * A rich-media advert (adverttype 3) as its publisher stored it; the square lists it through a
     * post with sourcetype 2 and this contactrichmediaid.
     */
    public static Map<String, Object> addAdvert(DataStore store, String id, String title, String description,
                                                String shareImageUrl) {
        return store.insert("squareAdverts", DataStore.row("contactrichmediaid", id, "title", title,
                "description", description, "shareimageurl", shareImageUrl));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String nextId(Request request, String table) {
        return String.valueOf(request.store.table(table).size() + 1 + request.store.table(table + "Removed").size());
    }

    private static String topics(Request request) {
        List<Map<String, Object>> rows = request.store.table("squareTopics");
        return StandInServer.success(rows, String.valueOf(rows.size()));
    }

    /**
     * querymode 5 is the notice page (top posts only); a partyid or topicid narrows the list. Newest
     * first, paged by skipCount/pageSize.
     */
    private static String posts(Request request) {
        Map<String, Object> me = ShellRoutes.sessionAccount(request);
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> rows = request.store.table("squarePosts");
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, Object> post = rows.get(i);
            if ("5".equals(request.param("querymode")) && !"1".equals(post.get("istop"))) {
                continue;
            }
            if (!request.param("partyid").isEmpty() && !request.param("partyid").equals(post.get("partyid"))) {
                continue;
            }
            if (!request.param("topicid").isEmpty() && !request.param("topicid").equals(post.get("topicid"))) {
                continue;
            }
            all.add(withPraise(request, post, me));
        }
        return StandInServer.success(page(request, all), String.valueOf(all.size()));
    }

    private static List<Map<String, Object>> page(Request request, List<Map<String, Object>> all) {
        int skip = parse(request.param("skipCount"), 0);
        int size = parse(request.param("pageSize"), all.size());
        return new ArrayList<>(all.subList(Math.min(skip, all.size()), Math.min(skip + size, all.size())));
    }

    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * A copy of the post with canparise/canpraise "false" when the caller has liked it.
     */
    private static Map<String, Object> withPraise(Request request, Map<String, Object> post, Map<String, Object> me) {
        Map<String, Object> copy = DataStore.row();
        copy.putAll(post);
        boolean liked = me != null && findPraise(request, "3", post.get("dynamicsid"), me) != null;
        copy.put("canparise", liked ? "false" : "true");
        copy.put("canpraise", liked ? "false" : "true");
        return copy;
    }

    private static Map<String, Object> findPraise(Request request, String sourceType, Object sourceId, Map<String, Object> me) {
        for (Map<String, Object> praise : request.store.findAll("squarePraises", "sourceid", sourceId)) {
            if (sourceType.equals(praise.get("sourcetype")) && me.get("operatorid").equals(praise.get("operatorid"))) {
                return praise;
            }
        }
        return null;
    }

    private static String announcements(Request request) {
        List<Map<String, Object>> top = request.store.findAll("squarePosts", "istop", "1");
        return StandInServer.success(top, String.valueOf(top.size()));
    }

    /**
     * The post comes as multipart form data: text parts are fields, "file" parts are photos. A
     * photo's bytes are kept in files and served under the stand-in's base address.
     */
    private static String publish(Request request, StandInServer server) {
        Map<String, String> fields = multipartFields(request);
        Map<String, Object> me = ShellRoutes.sessionAccount(
                fields.containsKey("app_stoken") ? withToken(request, fields.get("app_stoken")) : request);
        if (me == null) {
            return ShellRoutes.notLoggedIn();
        }
        String content = fields.containsKey("content") ? fields.get("content") : request.param("content");
        if (content == null || content.trim().isEmpty()) {
            return StandInServer.fail("2", "内容不能为空");
        }
        String topicId = fields.containsKey("topicid") ? fields.get("topicid") : request.param("topicid");
        Map<String, Object> topic = request.store.find("squareTopics", "topicid", topicId);
        String id = nextId(request, "squarePosts");
        List<Map<String, Object>> files = new ArrayList<>();
        // one char a byte, so that a photo's part keeps its bytes; each part ends before its boundary
        String raw = new String(request.bytes, StandardCharsets.ISO_8859_1);
        String boundary = raw.substring(0, Math.max(0, raw.indexOf("\r\n")));
        Matcher photo = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"\r\n(?:[^\r\n]+\r\n)*\r\n").matcher(raw);
        while (photo.find()) {
            String name = photo.group(1);
            String suffix = name.substring(name.lastIndexOf('.'));
            String path = "square/" + id + "/" + files.size();
            request.store.insert("files", DataStore.row("path", "/" + path + suffix, "bytes",
                    raw.substring(photo.end(), raw.indexOf("\r\n" + boundary, photo.end())).getBytes(StandardCharsets.ISO_8859_1)));
            // the app shows fileurl + suffix
            files.add(DataStore.row("fileurl", server.getBaseUrl() + path, "suffix", suffix, "filetype", "1", "sourceid", id));
        }
        request.store.insert("squarePosts", DataStore.row(
                "dynamicsid", id,
                "partyid", me.get("partyid"),
                "operatorid", me.get("operatorid"),
                "partyname", me.get("partyname"),
                "realname", me.get("realname"),
                "imageurl", "",
                "content", content,
                "topicid", topicId,
                "topicname", topic == null ? "" : topic.get("topicname"),
                "istop", "0",
                "isdelete", "0",
                "sourcetype", "1",
                "dynamictype", "1",
                "address", "",
                "praisecount", "0",
                "discusscount", "0",
                "collectcount", "0",
                "inputdate", now(),
                "createdate", now(),
                "files", files));
        return StandInServer.success(id, "1");
    }

    private static Request withToken(Request request, String token) {
        Map<String, String> params = new java.util.LinkedHashMap<>(request.params);
        params.put("app_stoken", token == null ? "" : token);
        return new Request(request.method, request.path, params, request.body, request.bytes, request.store);
    }

    private static Map<String, String> multipartFields(Request request) {
        Map<String, String> fields = new java.util.LinkedHashMap<>();
        Matcher part = Pattern.compile("name=\"([^\"]+)\"\r?\n(?:[^\r\n]+\r?\n)*\r?\n(.*?)\r?\n--", Pattern.DOTALL).matcher(request.body);
        while (part.find()) {
            if (!"file".equals(part.group(1))) {
                fields.put(part.group(1), part.group(2));
            }
        }
        return fields;
    }

    private static String post(Request request) {
        Map<String, Object> post = request.store.find("squarePosts", "dynamicsid", request.param("dynamicsid"));
        if (post == null) {
            return StandInServer.fail("2", "动态已删除");
        }
        return StandInServer.success(withPraise(request, post, ShellRoutes.sessionAccount(request)), "1");
    }

    private static String postStatus(Request request) {
        boolean exists = request.store.find("squarePosts", "dynamicsid", request.param("dynamicsid")) != null;
        return StandInServer.success(exists ? "1" : "0", "1");
    }

    private static String deletePost(Request request) {
        Map<String, Object> me = ShellRoutes.sessionAccount(request);
        if (me == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> post = request.store.find("squarePosts", "dynamicsid", request.param("dynamicsid"));
        if (post == null || !me.get("partyid").equals(post.get("partyid"))) {
            return StandInServer.fail("2", "只能删除自己的动态");
        }
        request.store.delete("squarePosts", "dynamicsid", post.get("dynamicsid"));
        request.store.insert("squarePostsRemoved", post);
        return StandInServer.success("", "1");
    }

    private static String comments(Request request) {
        Map<String, Object> me = ShellRoutes.sessionAccount(request);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> comment : request.store.findAll("squareComments", "sourceid", request.param("sourceid"))) {
            Map<String, Object> copy = DataStore.row();
            copy.putAll(comment);
            boolean liked = me != null && findPraise(request, "4", comment.get("discussid"), me) != null;
            copy.put("canpraise", liked ? "false" : "true");
            all.add(copy);
        }
        return StandInServer.success(page(request, all), String.valueOf(all.size()));
    }

    /**
     * Adds the comment, counts it on the post and leaves an inner message for the post's author
     * (or the replied-to commenter).
     */
    private static String comment(Request request) {
        Map<String, Object> me = ShellRoutes.sessionAccount(request);
        if (me == null) {
            return ShellRoutes.notLoggedIn();
        }
        if (request.param("content").trim().isEmpty()) {
            return StandInServer.fail("2", "评论内容不能为空");
        }
        Map<String, Object> post = request.store.find("squarePosts", "dynamicsid", request.param("sourceid"));
        if (post == null) {
            return StandInServer.fail("2", "动态已删除");
        }
        String id = nextId(request, "squareComments");
        request.store.insert("squareComments", DataStore.row(
                "discussid", id,
                "sourceid", post.get("dynamicsid"),
                "partyid", me.get("partyid"),
                "operatorid", me.get("operatorid"),
                "realname", me.get("realname"),
                "partyname", me.get("partyname"),
                "avatar", "",
                "content", request.param("content"),
                "inputdate", now(),
                "praisecount", "0"));
        post.put("discusscount", String.valueOf(parse(String.valueOf(post.get("discusscount")), 0) + 1));
        Map<String, Object> target = post;
        Map<String, Object> replied = request.store.find("squareComments", "discussid", request.param("bediscussid"));
        if (replied != null) {
            target = replied;
        }
        addMessage(request, me, target, post, request.param("content"), "1");
        return StandInServer.success(id, "1");
    }

    private static void addMessage(Request request, Map<String, Object> from, Map<String, Object> to,
                                   Map<String, Object> post, String text, String type) {
        if (from.get("operatorid").equals(to.get("operatorid"))) {
            return;
        }
        request.store.insert("squareMessages", DataStore.row(
                "messageid", nextId(request, "squareMessages"),
                "msgtype", type,
                "msgcontent", text,
                "msgstatus", "1",
                "partyid", from.get("partyid"),
                "operatorid", from.get("operatorid"),
                "realname", from.get("realname"),
                "partyname", from.get("partyname"),
                "bepartyid", to.get("partyid"),
                "beoperatorid", to.get("operatorid"),
                "berealname", to.get("realname"),
                "bepartyname", to.get("partyname"),
                "sourceid", post.get("dynamicsid"),
                "sourcetype", "1",
                "sourcecontent", post.get("content"),
                "imageurl", "",
                "sourceisdelete", "0",
                "relationid", "",
                "createdate", now(),
                "inputdate", now()));
    }

    private static String deleteComment(Request request) {
        Map<String, Object> me = ShellRoutes.sessionAccount(request);
        if (me == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> comment = request.store.find("squareComments", "discussid", request.param("discussid"));
        if (comment == null || !me.get("operatorid").equals(comment.get("operatorid"))) {
            return StandInServer.fail("2", "只能删除自己的评论");
        }
        request.store.delete("squareComments", "discussid", comment.get("discussid"));
        request.store.insert("squareCommentsRemoved", comment);
        Map<String, Object> post = request.store.find("squarePosts", "dynamicsid", comment.get("sourceid"));
        if (post != null) {
            post.put("discusscount", String.valueOf(Math.max(0, parse(String.valueOf(post.get("discusscount")), 1) - 1)));
        }
        return StandInServer.success("", "1");
    }

    /**
     * sourcetype 3 is a post, 4 a comment; ispraise "1" likes, "0" takes the like back.
     */
    private static String praise(Request request) {
        Map<String, Object> me = ShellRoutes.sessionAccount(request);
        if (me == null) {
            return ShellRoutes.notLoggedIn();
        }
        String sourceType = request.param("sourcetype");
        Map<String, Object> target = "4".equals(sourceType)
                ? request.store.find("squareComments", "discussid", request.param("sourceid"))
                : request.store.find("squarePosts", "dynamicsid", request.param("sourceid"));
        if (target == null) {
            return StandInServer.fail("2", "内容已删除");
        }
        Map<String, Object> praise = findPraise(request, sourceType, request.param("sourceid"), me);
        int count = parse(String.valueOf(target.get("praisecount")), 0);
        if ("1".equals(request.param("ispraise")) && praise == null) {
            request.store.insert("squarePraises", DataStore.row("sourceid", request.param("sourceid"),
                    "sourcetype", sourceType, "operatorid", me.get("operatorid")));
            target.put("praisecount", String.valueOf(count + 1));
            if ("3".equals(sourceType)) {
                addMessage(request, me, target, target, "赞了你的动态", "2");
            }
        } else if ("0".equals(request.param("ispraise")) && praise != null) {
            request.store.table("squarePraises").remove(praise);
            target.put("praisecount", String.valueOf(Math.max(0, count - 1)));
        }
        return StandInServer.success(target.get("praisecount"), "1");
    }

    /**
     * count "0" when the text is clean; otherwise count is the number of words found and data lists
     * them as "[word,...]".
     */
    private static String sensitiveWords(Request request) {
        List<String> found = new ArrayList<>();
        for (Map<String, Object> word : request.store.table("squareWords")) {
            if (request.param("string").contains(String.valueOf(word.get("word")))) {
                found.add(String.valueOf(word.get("word")));
            }
        }
        return StandInServer.success(found.isEmpty() ? "" : found.toString(), String.valueOf(found.size()));
    }

    /**
     * querymode 1: the caller's inner messages; 2: the replies written by partyid (profile page).
     */
    private static String messages(Request request) {
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> rows;
        if ("2".equals(request.param("querymode"))) {
            rows = request.store.findAll("squareMessages", "partyid", request.param("partyid"));
        } else {
            Map<String, Object> me = ShellRoutes.sessionAccount(request);
            if (me == null) {
                return ShellRoutes.notLoggedIn();
            }
            rows = request.store.findAll("squareMessages", "beoperatorid", me.get("operatorid"));
        }
        for (int i = rows.size() - 1; i >= 0; i--) {
            all.add(rows.get(i));
        }
        return StandInServer.success(page(request, all), String.valueOf(all.size()));
    }

    private static String readMessages(Request request) {
        for (String id : request.param("messageids").split(",")) {
            Map<String, Object> message = request.store.find("squareMessages", "messageid", id.trim());
            if (message != null) {
                message.put("msgstatus", "0");
            }
        }
        return StandInServer.success("", "1");
    }

    /**
     * action "1" deletes one message, "3" all of the caller's.
     */
    private static String clearMessages(Request request) {
        Map<String, Object> me = ShellRoutes.sessionAccount(request);
        if (me == null) {
            return ShellRoutes.notLoggedIn();
        }
        if ("3".equals(request.param("action"))) {
            request.store.delete("squareMessages", "beoperatorid", me.get("operatorid"));
        } else {
            request.store.delete("squareMessages", "messageid", request.param("messageid"));
        }
        return StandInServer.success("", "1");
    }

    private static String share(Request request) {
        request.store.insert("squareShares", DataStore.row("contentid", request.param("contentid"),
                "platform", request.param("platform"), "contenttable", request.param("contenttable")));
        return StandInServer.success("", "1");
    }

    private static String advert(Request request) {
        Map<String, Object> advert = request.store.find("squareAdverts", "contactrichmediaid", request.param("contactrichmediaid"));
        if (advert == null) {
            return StandInServer.fail("2", "广告不存在");
        }
        return StandInServer.success(advert, "1");
    }

    /**
     * The profile the square opens for a party: its role decides the page.
     */
    private static String partyInfoById(Request request) {
        // the app's only caller (square PartyInfoLoader/PartyInfoCallback) sends callback=jsonp but reads plain JSON
        request.params.remove("callback");
        Map<String, Object> account = request.store.find("accounts", "partyid", request.param("partyid"));
        if (account == null) {
            return StandInServer.fail("2", "用户不存在");
        }
        return StandInServer.success(DataStore.row(
                "role", "货主",
                "url", "",
                "realname", account.get("realname"),
                "partyname", account.get("partyname"),
                "partyid", account.get("partyid"),
                "operatorid", account.get("operatorid")), "1");
    }
}
