// Stand-in for the app's backend (can't be had here): a small working replacement that serves the routes
// the app calls (/apps.php?g=..&m=..&a=..) from in-memory data, started from seed.json.
// Seed: classpath "/server/seed.json", or the file named by the system property goodparent.seed.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BackendServer {
    private static final int PAGE_SIZE = 10;
    private static final String OK = "101", FAIL = "102", NOT_LOGGED_IN = "请先登录";

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<JSONObject> circles, users, posts, comments, collections, articles;
    private final Map<String, Set<String>> secrets = new HashMap<String, Set<String>>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final SecureRandom random = new SecureRandom();
    private int nextUser, nextPost, nextComment, nextUpload = 1;

    private BackendServer(int port, JSONObject seed) throws IOException {
        circles = list(seed, "circles");
        users = list(seed, "users");
        posts = list(seed, "posts");
        comments = list(seed, "comments");
        collections = list(seed, "collections");
        articles = list(seed, "articles");
        for (JSONObject u : users) secretsOf(u.getString("uid")).add(u.getString("secret"));
        nextUser = maxId(users, "uid") + 1;
        nextPost = maxId(posts, "pid") + 1;
        nextComment = maxId(comments, "comment_id") + 1;
        pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
    }

    public static BackendServer start() throws IOException {
        return start(0);
    }

    private static BackendServer start(int port) throws IOException {
        String path = System.getProperty("goodparent.seed");
        InputStream in = path != null && !path.isEmpty() ? new FileInputStream(path)
                : BackendServer.class.getResourceAsStream("/server/seed.json");
        if (in == null) throw new IOException("seed /server/seed.json not found on the classpath");
        try {
            return new BackendServer(port, JSON.parseObject(new String(readAll(in), "UTF-8")));
        } finally {
            in.close();
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                byte[] img;
                synchronized (this) {
                    img = uploads.get(path.substring("/uploads/".length()));
                }
                if (img == null) send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes("UTF-8"));
                else send(ex, 200, "image/jpeg", img);
                return;
            }
            if (!path.equals("/apps.php")) {
                sendJson(ex, 404, fail("404", "unknown path: " + path));
                return;
            }
            Map<String, String> q = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), q);
            parseForm(new String(readAll(ex.getRequestBody()), "UTF-8"), q);
            JSONObject reply;
            synchronized (this) {
                reply = route(q);
            }
            sendJson(ex, 200, reply);
        } catch (Exception e) {
            sendJson(ex, 500, fail("500", "server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, JSONObject body) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", body.toJSONString().getBytes("UTF-8"));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    // ---- routes ----

    private JSONObject route(Map<String, String> q) {
        String r = q.get("g") + "/" + q.get("m") + "/" + q.get("a");
        if (r.equals("app/index/grouplist")) return groupList(q);
        if (r.equals("app/index/postList")) return postList(q);
        if (r.equals("app/index/commentList")) return commentList(q);
        if (r.equals("app/public/login")) return login(q);
        if (r.equals("app/home/getlist")) return articleList(q);
        JSONObject me = find(users, "uid", arg(q, "uid"));
        boolean signedIn = me != null && secretsOf(me.getString("uid")).contains(arg(q, "secret"));
        boolean needsSignIn = r.equals("app/index/postAdd") || r.equals("api/file/imgUpload") || r.equals("app/index/commentAdd")
                || r.equals("home/user/index") || r.startsWith("app/user/");
        if (needsSignIn && !signedIn) return fail(FAIL, NOT_LOGGED_IN);
        if (r.equals("app/index/postAdd")) return postAdd(q, me);
        if (r.equals("api/file/imgUpload")) return imgUpload(q);
        if (r.equals("app/index/commentAdd")) return commentAdd(q, me);
        if (r.equals("home/user/index")) return userIndex(me);
        if (r.equals("app/user/myPosts")) return myPosts(q, me);
        if (r.equals("app/user/myComment")) return myComment(q, me);
        if (r.equals("app/user/myCollect")) return myCollect(q, me);
        return fail("404", "unknown route: " + r);
    }

    private JSONObject groupList(Map<String, String> q) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject c : circles) {
            JSONObject v = new JSONObject(true);
            v.put("group_id", c.getString("group_id"));
            v.put("group_name", c.getString("group_name"));
            v.put("intro", str(c, "intro"));
            v.put("posts", String.valueOf(filter(posts, "group_id", c.getString("group_id")).size()));
            v.put("follows", str(c, "follows"));
            v.put("avatar", str(c, "avatar"));
            out.add(v);
        }
        return page(out, q, "list");
    }

    private JSONObject postList(Map<String, String> q) {
        String group = arg(q, "group_id");
        List<JSONObject> list = group.isEmpty() ? new ArrayList<JSONObject>(posts) : filter(posts, "group_id", group);
        sortNewest(list, "pid");
        if ("1".equals(arg(q, "type"))) {
            final Map<String, Integer> counts = new HashMap<String, Integer>();
            for (JSONObject p : list) counts.put(p.getString("pid"), commentsOf(p.getString("pid")).size());
            Collections.sort(list, new Comparator<JSONObject>() { // stable: ties stay newest first
                public int compare(JSONObject a, JSONObject b) {
                    return counts.get(b.getString("pid")) - counts.get(a.getString("pid"));
                }
            });
        }
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : list) out.add(postView(p));
        return page(out, q, "list");
    }

    private JSONObject postAdd(Map<String, String> q, JSONObject me) {
        if (find(circles, "group_id", arg(q, "group_id")) == null) return fail(FAIL, "圈子不存在");
        if (arg(q, "title").isEmpty()) return fail(FAIL, "标题不能为空");
        if (arg(q, "content").isEmpty()) return fail(FAIL, "内容不能为空");
        JSONArray images = splitImages(arg(q, "image_list"));
        if (!arg(q, "img").isEmpty() && !images.contains(arg(q, "img"))) images.add(0, arg(q, "img"));
        JSONObject p = new JSONObject(true);
        p.put("pid", String.valueOf(nextPost++));
        p.put("group_id", arg(q, "group_id"));
        p.put("uid", me.getString("uid"));
        p.put("title", arg(q, "title"));
        p.put("content", arg(q, "content"));
        p.put("image_list", images);
        p.put("create_time", now());
        posts.add(p);
        JSONObject r = ok("发布成功");
        r.put("pid", p.getString("pid"));
        return r;
    }

    private JSONObject imgUpload(Map<String, String> q) {
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(arg(q, "img"));
        } catch (IllegalArgumentException e) {
            return fail(FAIL, "图片数据有误");
        }
        if (img.length == 0) return fail(FAIL, "图片不能为空");
        String name = (nextUpload++) + ".jpg";
        uploads.put(name, img);
        JSONObject r = ok("上传成功");
        r.put("img", url() + "/uploads/" + name);
        return r;
    }

    private JSONObject commentList(Map<String, String> q) {
        JSONObject post = find(posts, "pid", arg(q, "pid"));
        if (post == null) return fail(FAIL, "帖子不存在");
        List<JSONObject> list = commentsOf(post.getString("pid"));
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject c : list) out.add(commentView(c, list));
        JSONObject r = page(out, q, "comment_list");
        r.put("post_info", postView(post));
        return r;
    }

    private JSONObject commentAdd(Map<String, String> q, JSONObject me) {
        JSONObject post = find(posts, "pid", arg(q, "pid"));
        if (post == null) return fail(FAIL, "帖子不存在");
        if (arg(q, "content").isEmpty()) return fail(FAIL, "评论内容不能为空");
        String parentId = arg(q, "parentid").isEmpty() ? "0" : arg(q, "parentid");
        JSONObject parent = find(comments, "comment_id", parentId);
        if (!parentId.equals("0") && (parent == null || !parent.getString("pid").equals(post.getString("pid"))))
            return fail(FAIL, "回复的评论不存在");
        String target = arg(q, "target_uid");
        if (target.isEmpty()) target = parent != null ? parent.getString("from_uid") : post.getString("uid");
        JSONObject c = new JSONObject(true);
        c.put("comment_id", String.valueOf(nextComment++));
        c.put("pid", post.getString("pid"));
        c.put("parentid", parentId);
        c.put("from_uid", me.getString("uid"));
        c.put("target_uid", target);
        c.put("content", arg(q, "content"));
        c.put("image", arg(q, "image"));
        c.put("image_list", splitImages(arg(q, "image_list")));
        c.put("create_time", now());
        comments.add(c);
        JSONObject r = ok("评论成功");
        r.put("comment_id", c.getString("comment_id"));
        return r;
    }

    private JSONObject login(Map<String, String> q) {
        JSONObject user = null;
        boolean anyKey = false;
        for (String key : new String[] {"qq_keyid", "wx_keyid", "sina_keyid"}) {
            if (arg(q, key).isEmpty()) continue;
            anyKey = true;
            user = find(users, key, arg(q, key));
            if (user != null) break;
        }
        if (!anyKey) return fail(FAIL, "登录失败：缺少第三方账号标识");
        if (user == null) {
            user = new JSONObject(true);
            String uid = String.valueOf(nextUser++);
            user.put("uid", uid);
            user.put("username", arg(q, "username").isEmpty() ? "家长" + uid : arg(q, "username"));
            user.put("avatar", arg(q, "avatar"));
            for (String key : new String[] {"qq_keyid", "wx_keyid", "sina_keyid"}) user.put(key, arg(q, key));
            users.add(user);
        }
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder secret = new StringBuilder();
        for (byte x : b) secret.append(String.format("%02x", x));
        secretsOf(user.getString("uid")).add(secret.toString());
        JSONObject r = ok("登录成功");
        r.put("uid", user.getString("uid"));
        r.put("username", user.getString("username"));
        r.put("secret", secret.toString());
        r.put("avatar", str(user, "avatar"));
        return r;
    }

    private JSONObject userIndex(JSONObject me) {
        JSONObject r = ok(null);
        r.put("uid", me.getString("uid"));
        r.put("username", me.getString("username"));
        r.put("avatar", str(me, "avatar"));
        r.put("posts", String.valueOf(filter(posts, "uid", me.getString("uid")).size()));
        r.put("comments", String.valueOf(filter(comments, "from_uid", me.getString("uid")).size()));
        return r;
    }

    private JSONObject myPosts(Map<String, String> q, JSONObject me) {
        List<JSONObject> list = filter(posts, "uid", target(q, me));
        sortNewest(list, "pid");
        return myList(list, q);
    }

    private JSONObject myComment(Map<String, String> q, JSONObject me) {
        List<JSONObject> mine = filter(comments, "from_uid", target(q, me));
        sortNewest(mine, "comment_id");
        Set<String> pids = new LinkedHashSet<String>();
        for (JSONObject c : mine) pids.add(c.getString("pid"));
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (String pid : pids) list.add(find(posts, "pid", pid));
        return myList(list, q);
    }

    private JSONObject myCollect(Map<String, String> q, JSONObject me) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject c : filter(collections, "uid", target(q, me))) {
            JSONObject p = find(posts, "pid", c.getString("pid"));
            if (p != null) list.add(p);
        }
        return myList(list, q);
    }

    private JSONObject articleList(Map<String, String> q) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject a : articles)
            if ((arg(q, "catalog_id").isEmpty() || arg(q, "catalog_id").equals(a.getString("catalog_id")))
                    && (arg(q, "type").isEmpty() || arg(q, "type").equals(a.getString("type"))))
                list.add(a);
        sortNewest(list, "id");
        if ("top".equals(arg(q, "sort")))
            Collections.sort(list, new Comparator<JSONObject>() { // stable: ties stay newest first
                public int compare(JSONObject a, JSONObject b) {
                    return Long.compare(b.getLongValue("read_count"), a.getLongValue("read_count"));
                }
            });
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject a : list) {
            JSONObject v = new JSONObject(true);
            for (String k : new String[] {"id", "catalog_id", "content", "image", "read_count", "create_time"})
                v.put(k, str(a, k));
            out.add(v);
        }
        return page(out, q, "list");
    }

    // ---- views and helpers ----

    private JSONObject postView(JSONObject p) {
        JSONObject u = find(users, "uid", p.getString("uid")), c = find(circles, "group_id", p.getString("group_id"));
        JSONObject v = new JSONObject(true);
        v.put("pid", p.getString("pid"));
        v.put("group_id", p.getString("group_id"));
        v.put("uid", p.getString("uid"));
        v.put("title", str(p, "title"));
        v.put("content", str(p, "content"));
        v.put("image_list", imagesText(p.getJSONArray("image_list")));
        v.put("create_time", p.getString("create_time"));
        v.put("comments", String.valueOf(commentsOf(p.getString("pid")).size()));
        v.put("username", u == null ? "" : u.getString("username"));
        v.put("avatar", u == null ? "" : str(u, "avatar"));
        v.put("group_name", c == null ? "" : c.getString("group_name"));
        return v;
    }

    private JSONObject commentView(JSONObject c, List<JSONObject> ofPost) {
        JSONObject from = find(users, "uid", c.getString("from_uid")), to = find(users, "uid", str(c, "target_uid"));
        JSONObject parent = "0".equals(str(c, "parentid")) ? null : find(comments, "comment_id", c.getString("parentid"));
        JSONObject pFrom = parent == null ? null : find(users, "uid", parent.getString("from_uid"));
        JSONObject v = new JSONObject(true);
        v.put("comment_id", c.getString("comment_id"));
        v.put("number", String.valueOf(ofPost.indexOf(c) + 1));
        v.put("content", str(c, "content"));
        v.put("image", str(c, "image"));
        v.put("image_list", imagesText(c.getJSONArray("image_list")));
        v.put("create_time", c.getString("create_time"));
        v.put("from_uid", c.getString("from_uid"));
        v.put("from_name", from == null ? "" : from.getString("username"));
        v.put("from_avatar", from == null ? "" : str(from, "avatar"));
        v.put("target_uid", str(c, "target_uid"));
        v.put("target_name", to == null ? "" : to.getString("username"));
        v.put("parent_image", parent == null ? "" : str(parent, "image"));
        v.put("parent_content", parent == null ? "" : str(parent, "content"));
        v.put("parent_number", parent == null ? "" : String.valueOf(ofPost.indexOf(parent) + 1));
        v.put("parent_uid", parent == null ? "" : parent.getString("from_uid"));
        v.put("parent_name", pFrom == null ? "" : pFrom.getString("username"));
        return v;
    }

    private JSONObject myList(List<JSONObject> posts, Map<String, String> q) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : posts) {
            JSONObject c = find(circles, "group_id", p.getString("group_id"));
            JSONObject v = new JSONObject(true);
            v.put("pid", p.getString("pid"));
            v.put("uid", p.getString("uid"));
            v.put("title", str(p, "title"));
            v.put("group_name", c == null ? "" : c.getString("group_name"));
            v.put("comments", String.valueOf(commentsOf(p.getString("pid")).size()));
            v.put("create_time", p.getString("create_time"));
            out.add(v);
        }
        return page(out, q, "list");
    }

    /** The post's comments, oldest first; a comment's floor number is its position here plus one. */
    private List<JSONObject> commentsOf(String pid) {
        List<JSONObject> list = filter(comments, "pid", pid);
        sortNewest(list, "comment_id");
        Collections.reverse(list);
        return list;
    }

    private JSONObject page(List<JSONObject> all, Map<String, String> q, String key) {
        long p = 1;
        try {
            p = Math.max(1, Long.parseLong(arg(q, "p")));
        } catch (NumberFormatException ignored) {
        }
        int from = (int) Math.min(all.size(), (p - 1) * PAGE_SIZE), to = (int) Math.min(all.size(), p * PAGE_SIZE);
        JSONObject r = ok(null);
        r.put("page_count", String.valueOf(Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
        r.put(key, new JSONArray(new ArrayList<Object>(all.subList(from, to))));
        return r;
    }

    private static void sortNewest(List<JSONObject> list, final String idKey) {
        Collections.sort(list, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                int t = b.getString("create_time").compareTo(a.getString("create_time"));
                return t != 0 ? t : Long.compare(b.getLongValue(idKey), a.getLongValue(idKey));
            }
        });
    }

    private String target(Map<String, String> q, JSONObject me) {
        return arg(q, "target_uid").isEmpty() ? me.getString("uid") : arg(q, "target_uid");
    }

    private Set<String> secretsOf(String uid) {
        if (!secrets.containsKey(uid)) secrets.put(uid, new HashSet<String>());
        return secrets.get(uid);
    }

    private static JSONArray splitImages(String s) {
        JSONArray a = new JSONArray();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) a.add(x.trim());
        return a;
    }

    private static String imagesText(JSONArray a) {
        return a == null || a.isEmpty() ? "" : a.toJSONString();
    }

    private static List<JSONObject> list(JSONObject seed, String key) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray a = seed.getJSONArray(key);
        if (a != null) for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    private static List<JSONObject> filter(List<JSONObject> list, String key, String value) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : list) if (value.equals(o.getString(key))) out.add(o);
        return out;
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject o : list) if (!value.isEmpty() && value.equals(o.getString(key))) return o;
        return null;
    }

    private static int maxId(List<JSONObject> list, String key) {
        int max = 0;
        for (JSONObject o : list) max = Math.max(max, o.getIntValue(key));
        return max;
    }

    private static String arg(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null ? "" : v.trim();
    }

    private static String str(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static JSONObject ok(String msg) {
        JSONObject r = new JSONObject(true);
        r.put("code", OK);
        if (msg != null) r.put("msg", msg);
        return r;
    }

    private static JSONObject fail(String code, String msg) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }
}
