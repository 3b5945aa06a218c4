// Stand-in for the quote server of normal mode: a loopback HTTP server answering each request with a
// random quote of its own list as {"content": ..., "author": ...}, and the routing of the JVM's http
// and https connections to it (loopback hosts keep the JDK's own handlers).
package quoteserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public final class QuoteServer {
    // Holds the port once the server runs and the routing is in, for every class loader of the JVM.
    private static final String PORT = "quoteserver.port";

    private static final String[][] QUOTES = {
            {"Small steps every day still climb the whole mountain.", "Mara Ellison"},
            {"The best time to begin was yesterday; the next best is now.", "Tomas Reyna"},
            {"Doubt is loud, but effort is louder.", "Priya Vantari"},
            {"You do not need a perfect plan, only a first move.", "Jonah Kerrick"},
            {"Fall seven times, and let the eighth rise be the \"one\" they remember.", "Ada Lindqvist"},
            {"Every skilled hand started out clumsy and kept practising.", "Samir Okafor"},
            {"Make today the page you will want to reread.", "Lena Marchetti"},
            {"Courage is a habit built one small yes at a time.", "Owen Falkner"},
    };

    private static final Random random = new Random();

    private QuoteServer() {
    }

    /** Starts the server and routes http and https to it, once per JVM; returns its port. */
    public static synchronized int route() throws IOException {
        String port = System.getProperty(PORT);
        if (port != null) {
            return Integer.parseInt(port);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String[] quote = QUOTES[random.nextInt(QUOTES.length)];
            byte[] body = ("{\"content\": \"" + escape(quote[0]) + "\", \"author\": \"" + escape(quote[1]) + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // The server's dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        int serverPort = server.getAddress().getPort();
        // URLs made before the factory keep the JDK's handlers, and URLs built on them inherit those.
        URL server0 = new URL("http://127.0.0.1:" + serverPort + "/");
        URL http0 = new URL("http://127.0.0.1/");
        URL https0 = new URL("https://127.0.0.1/");
        URL.setURLStreamHandlerFactory(protocol -> {
            if (protocol.equalsIgnoreCase("http")) {
                return new Handler(http0, server0, 80);
            }
            if (protocol.equalsIgnoreCase("https")) {
                return new Handler(https0, server0, 443);
            }
            return null;
        });
        System.setProperty(PORT, String.valueOf(serverPort));
        return serverPort;
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static final class Handler extends URLStreamHandler {
        private final URL own;
        private final URL server;
        private final int defaultPort;

        Handler(URL own, URL server, int defaultPort) {
            this.own = own;
            this.server = server;
            this.defaultPort = defaultPort;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            String host = u.getHost().toLowerCase();
            if (host.equals("localhost") || host.startsWith("127.") || host.equals("[::1]") || host.equals("::1")) {
                return new URL(own, u.toExternalForm()).openConnection();
            }
            // The JDK's server refuses characters that a URI may not hold raw (such as '|'): escape them.
            StringBuilder file = new StringBuilder(u.getFile().isEmpty() ? "/" : u.getFile());
            for (int i = file.length() - 1; i >= 0; i--) {
                char c = file.charAt(i);
                if (c <= ' ' || c >= 0x7f || "<>\"{}|\\^`".indexOf(c) >= 0) {
                    file.replace(i, i + 1, String.format("%%%02X", (int) c));
                }
            }
            return new URL(server, file.toString()).openConnection();
        }

        @Override
        protected int getDefaultPort() {
            return defaultPort;
        }
    }
}
