/*
 * Replacement of the app's backend (api.example, api.service.example, api.chat.example and the
 * other hosts the app names): a small HTTP server on 127.0.0.1 that keeps its state in memory and
 * answers each endpoint from what was posted to it. This file is the core: start/stop, routing by
 * path (the host is ignored) and the list of endpoint groups.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Server {

    /** One endpoint: reads the call and returns the JSON object to send. */
    public interface Endpoint {
        Map<String, Object> handle(Call call);
    }

    /** A set of endpoints kept in one file; registers its paths on a started server. */
    public interface Group {
        void register(Server server);
    }

    /** The endpoint groups; a new group adds itself here. */
    private static Group[] groups() {
        return new Group[] {
                new AccountEndpoints(),
                new WeixinEndpoints(),
                new FileEndpoints(),
                new TopicEndpoints(),
                new PraiseEndpoints(),
                new CommentEndpoints(),
                new ArticleEndpoints(),
                new ActivityEndpoints(),
                new FeedEndpoints(),
                new CloudEndpoints(),
                new LiveVideoEndpoints(),
                new PageEndpoints(),
                new WorldEndpoints(),
                new FriendEndpoints(),
                new ClubEndpoints(),
                new LbsEndpoints(),
                new PayEndpoints(),
                new TaskEndpoints(),
                new CollectEndpoints(),
        };
    }

    private final HttpServer http;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<Class<?>, Group> groupInstances = new HashMap<>();
    /** Users, tokens, roles and ids shared by all groups. */
    public final Store store = new Store();

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        for (Group group : groups()) {
            groupInstances.put(group.getClass(), group);
            group.register(this);
        }
    }

    /** Starts a server with fresh state on the port (0 picks a free one). */
    public static Server start(int port) throws IOException {
        Server server = new Server(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("server listening on http://127.0.0.1:" + server.port());
        ChatServer.start(com.velnetro.metallica.socket.MetallicaClient.DEFAULT_PORT);
        System.out.println("chat server listening on " + ChatServer.address());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Serves the paths under a prefix with a handler of its own (files rather than JSON). */
    public void raw(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    /** The endpoint registered for a path, or null. */
    public Endpoint endpoint(String path) {
        return routes.get(path);
    }

    /** Registers the endpoint of a path such as "/v1/registerV2/login". */
    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** The running instance of a group, for a test to look at its state. */
    public <T extends Group> T group(Class<T> type) {
        return type.cast(groupInstances.get(type));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Map<String, Object> reply;
        try {
            Endpoint endpoint = routes.get(exchange.getRequestURI().getPath());
            if (endpoint == null) {
                status = 404;
                reply = Json.obj("success", false);
            } else {
                reply = endpoint.handle(new Call(exchange, store));
            }
        } catch (Call.Refused refused) {
            reply = Json.fail("401", refused.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            reply = Json.fail("500", String.valueOf(e));
        }
        byte[] body = Json.write(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
