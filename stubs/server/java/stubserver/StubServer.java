// Stands in for the marketplace API server (https://api.marketplace.example/v1), its billing pages
// (offer payment, card authorisation), the Twitter/Facebook sign-in pages it links accounts through,
// and the Google static map renderer (http://maps.google.com/maps/api/staticmap).
// Run alone: java -cp <test classes>:<classes>:<gson> stubserver.StubServer [port]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {
    private static final String SESSION_COOKIE = "session";
    private static final int MAX_MAP_SIDE = 2048;

    private final int port;
    private final Marketplace market = new Marketplace();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private volatile boolean paymentsApproved;
    private HttpServer server;
    private ExecutorService executor;

    /** A server on a free port. */
    public StubServer() {
        this(0);
    }

    public StubServer(final int port) {
        this.port = port;
    }

    public static void main(final String[] args) throws Exception {
        final StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        stub.start();
        System.out.println(stub.baseUrl());
        Thread.currentThread().join();
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            final Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** "http://127.0.0.1:PORT", the value for bramenix.api.base and bramenix.staticmaps.base. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Whether the billing pages approve: offer payments complete and card authorisations succeed.
     * Until a test approves them, they answer unpaid.
     */
    public void approvePayments(final boolean approved) {
        paymentsApproved = approved;
    }

    /** A reply: status, content type, body and an optional Location or Set-Cookie header. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        String location;
        String cookie;

        Reply(final int status, final String type, final byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(final HttpExchange exchange) throws IOException {
        try {
            exchange.getRequestBody().readAllBytes();
            Reply reply;
            try {
                synchronized (market) {
                    reply = route(exchange);
                }
            } catch (final NumberFormatException | IndexOutOfBoundsException e) {
                reply = json(new Marketplace.Result(400, error("bad parameter: " + e.getMessage()), null));
            } catch (final RuntimeException e) {
                reply = json(new Marketplace.Result(500, error(e.toString()), null));
            }
            if (reply.location != null) {
                exchange.getResponseHeaders().set("Location", reply.location);
            }
            if (reply.cookie != null) {
                exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + reply.cookie + "; Path=/");
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            exchange.close();
        }
    }

    private Reply route(final HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        final String host = exchange.getRequestHeaders().getFirst("Host");
        final String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
        final String[] s = path.split("/");
        if (path.equals("/maps/api/staticmap")) {
            return staticMap(q.get("size"));
        } else if (path.equals("/v1/signedin")) {
            return page(200, "Signed in", "<p>Your account is linked. You may close this page.</p>");
        } else if (path.matches("/v1/auth/(twitter|facebook)")) {
            return signInPage(s[3]);
        } else if (path.matches("/v1/auth/(twitter|facebook)/callback")) {
            return signInCallback(s[3], q, base);
        } else if (path.equals("/v1/web/pay/done")) {
            return page(200, "Payment", "<p>Payment status: " + escape(q.get("status")) + "</p>");
        } else if (path.matches("/v1/web/pay/offer/[^/]+")) {
            return payOffer(s[5], q.get("token"), base);
        } else if (path.equals("/v1/web/card/done")) {
            return page(200, "Card", q.containsKey("error") ? "<p>Card not authorised.</p>" : "<p>Card authorised.</p>");
        } else if (path.matches("/v1/web/card/[^/]+")) {
            return authorizeCard(s[4], q.get("token"), q.get("redirect_uri"));
        } else if (path.startsWith("/v1/")) {
            return json(market.api(exchange.getRequestMethod(), path.substring(4), q, session(exchange), base));
        }
        return page(404, "Not found", "<p>Not found.</p>");
    }

    /**
     * The sign-in page is a local form whose email and password go back as query parameters to
     * this server's own callback, unlike Twitter and Facebook, which show sign-in on their own
     * sites.
     */
    private Reply signInPage(final String provider) {
        return page(200, "Sign in with " + provider,
                "<form method=\"get\" action=\"/v1/auth/" + provider + "/callback\">"
                + "<p>Email <input name=\"email\" type=\"email\"></p>"
                + "<p>Password <input name=\"password\" type=\"password\"></p>"
                + "<p><input type=\"submit\" value=\"Allow\"></p></form>"
                + "<p><a href=\"/v1/auth/" + provider + "/callback?error=denied\">Cancel</a></p>");
    }

    private Reply signInCallback(final String provider, final Map<String, String> q, final String base) {
        if (q.containsKey("error")) {
            return page(200, "Not linked", "<p>Sign-in with " + provider + " was not completed.</p>");
        }
        if (market.linkAccount(provider, q.get("email"), q.get("password"))) {
            return redirect(base + "/v1/signedin");
        }
        return redirect(base + "/v1/auth/" + provider + "/callback?error=denied");
    }

    private Reply payOffer(final String offerId, final String token, final String base) {
        if (!market.isPayToken(offerId, token)) {
            return page(404, "Payment", "<p>Unknown payment.</p>");
        }
        if (!paymentsApproved) {
            return redirect(base + "/v1/web/pay/done?status=unpaid");
        }
        market.completePayment(offerId);
        return redirect(base + "/v1/web/pay/done?status=success");
    }

    private Reply authorizeCard(final String listingId, final String token, final String redirectUri) {
        if (!market.isCardToken(listingId, token) || redirectUri == null) {
            return page(404, "Card", "<p>Unknown card authorisation.</p>");
        }
        if (!paymentsApproved) {
            return redirect(redirectUri + (redirectUri.contains("?") ? "&" : "?") + "error=1");
        }
        market.authorizeCard(listingId);
        return redirect(redirectUri);
    }

    /** A PNG of the asked size ("WxH"): one colour with a dot at the centre. */
    private static Reply staticMap(final String size) throws IOException {
        final String[] sides = size == null ? new String[0] : size.split("x");
        final int width = sides.length == 2 ? Integer.parseInt(sides[0]) : 0;
        final int height = sides.length == 2 ? Integer.parseInt(sides[1]) : 0;
        if (width < 1 || height < 1 || width > MAX_MAP_SIDE || height > MAX_MAP_SIDE) {
            return new Reply(400, "text/plain; charset=utf-8", "size must be WxH".getBytes(StandardCharsets.UTF_8));
        }
        final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        final Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0xE5, 0xE3, 0xDF));
        graphics.fillRect(0, 0, width, height);
        final int radius = Math.max(2, Math.min(width, height) / 20);
        graphics.setColor(new Color(0xD0, 0x30, 0x30));
        graphics.fillOval(width / 2 - radius, height / 2 - radius, 2 * radius, 2 * radius);
        graphics.dispose();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    private Reply json(final Marketplace.Result result) {
        final Reply reply = new Reply(result.status, "application/json; charset=utf-8",
                gson.toJson(result.body).getBytes(StandardCharsets.UTF_8));
        reply.cookie = result.session;
        return reply;
    }

    private static Reply page(final int status, final String title, final String body) {
        final String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
        return new Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply redirect(final String location) {
        final Reply reply = new Reply(302, "text/plain; charset=utf-8", location.getBytes(StandardCharsets.UTF_8));
        reply.location = location;
        return reply;
    }

    private static com.google.gson.JsonObject error(final String message) {
        final com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("error", message);
        return json;
    }

    private static String session(final HttpExchange exchange) {
        final List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (final String header : headers) {
                for (final String cookie : header.split(";")) {
                    final String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals(SESSION_COOKIE)) {
                        return pair[1];
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, String> query(final String raw) {
        final Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (final String pair : raw.split("&")) {
                final String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) {
                    params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }
        return params;
    }

    private static String escape(final String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
