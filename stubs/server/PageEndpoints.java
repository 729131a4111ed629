/*
 * Replacement of the app's backend: the web pages the app's WebViews open (their hosts are sent
 * here like the API's). Each is a small plain HTML page showing the item from the server's state:
 * /site/app/topic/detail.html?tid, /site/app/{act,college,ngfact}/index.html?aid,
 * /site/app/hof/index.html?iid (the world's most joined topics), /app/page?pid=... (act, ngfact,
 * college: aid; topic: tid; topicfloor: fid; note: aid; video: roomNo; firm: iid and mid; any
 * other pid, such as about or agreement, a page titled with it), /v1/views/article_<id>_... and the
 * download page /down.html.
 * An item that is not there answers 404.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class PageEndpoints implements Server.Group {
    private Server server;

    @Override
    public void register(Server server) {
        this.server = server;
        server.raw("/site/app/", exchange -> send(exchange, sitePage(exchange)));
        server.raw("/app/page", exchange -> send(exchange, appPage(query(exchange))));
        server.raw("/v1/views/", exchange -> send(exchange, article(exchange.getRequestURI().getPath()
                .replaceFirst("^/v1/views/article_", "").split("_")[0])));
        server.raw("/down.html", exchange -> send(exchange, page("下载", "")));
    }

    private String sitePage(HttpExchange exchange) {
        Map<String, String> query = query(exchange);
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/site/app/topic/detail.html")) {
            return topic(query.get("tid"));
        } else if (path.equals("/site/app/hof/index.html")) {
            StringBuilder list = new StringBuilder("<ol>");
            for (Map<String, Object> s : server.group(TopicEndpoints.class).hot(number(query.get("iid")))) {
                list.append("<li>").append(escape(Authors.text(s, "title"))).append("</li>");
            }
            return page("名人堂", list.append("</ol>").toString());
        } else if (path.matches("/site/app/(act|college|ngfact)/index\\.html")) {
            return activity(query.get("aid"));
        }
        return null;
    }

    private String appPage(Map<String, String> query) {
        String pid = query.getOrDefault("pid", "");
        switch (pid) {
            case "act":
            case "ngfact":
            case "college":
                return activity(query.get("aid"));
            case "topic":
                return topic(query.get("tid"));
            case "topicfloor":
                Map<String, Object> floor = server.group(TopicEndpoints.class).content(number(query.get("fid")));
                return floor == null ? null : page(Authors.text(floor, "nickName"), escape(floorText(floor)));
            case "note":
                return article(query.get("aid"));
            case "video":
                Map<String, Object> room = server.group(LiveVideoEndpoints.class).room(query.getOrDefault("roomNo", ""));
                return room == null ? null : page(Authors.text(room, "title"), escape(Authors.text(room, "nickname"))
                        + "<video controls src=\"" + escape(Authors.text(room, "url")) + "\" poster=\""
                        + escape(Authors.text(room, "cover")) + "\"></video>");
            case "firm":
                StringBuilder list = new StringBuilder("<ul>");
                for (Map<String, Object> a : server.group(ArticleEndpoints.class).ofModule(number(query.get("iid")),
                        query.getOrDefault("mid", ""))) {
                    list.append("<li><a href=\"").append(escape(Authors.text(a, "surl"))).append("\">")
                            .append(escape(Authors.text(a, "title"))).append("</a></li>");
                }
                return page(pid, list.append("</ul>").toString());
            default:
                return pid.isEmpty() ? null : page(pid, "");
        }
    }

    /** The text of a floor; a voice floor shows as [语音]. */
    private static String floorText(Map<String, Object> floor) {
        com.google.gson.JsonObject body = com.google.gson.JsonParser.parseString(Authors.text(floor, "content")).getAsJsonObject();
        return body.has("text") ? body.get("text").getAsString() : "[语音]";
    }

    private String topic(String id) {
        Map<String, Object> subject = server.group(TopicEndpoints.class).subject(number(id));
        return subject == null ? null : page(Authors.text(subject, "title"), escape(Authors.text(subject, "content")));
    }

    /** The activity with a link the app opens as its member list. */
    private String activity(String id) {
        Map<String, Object> a = server.group(ActivityEndpoints.class).activity(number(id));
        return a == null ? null : page(Authors.text(a, "title"), escape(Authors.text(a, "address")) + "<p>"
                + escape(Authors.text(a, "content")) + "</p><a href=\"http://_app.example/aid/19?actId=" + a.get("id")
                + "&amp;period=0\">报名成员</a>");
    }

    private String article(String id) {
        Map<String, Object> a = server.group(ArticleEndpoints.class).read(number(id));
        if (a == null) {
            return null;
        }
        StringBuilder images = new StringBuilder();
        for (String url : Authors.text(a, "images").split("#")) {
            if (!url.isEmpty()) {
                images.append("<img src=\"").append(escape(url)).append("\">");
            }
        }
        return page(Authors.text(a, "title"), escape(Authors.text(a, "nick_name")) + "<p>"
                + escape(Authors.text(a, "content")) + "</p>" + images);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static long number(String value) {
        Long n = value == null ? null : Authors.number(value);
        return n == null ? -1 : n;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, String html) throws IOException {
        byte[] body = (html != null ? html : page("页面不存在", "")).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(html != null ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
