// Stand-in for the search engine that SearchGoogActivity asks, which can't be reached here: answers
// GET /search?q=... with a page of the searches related to q, computed from the query log beside it.
package search;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchServer {

    private final List<String> log;
    private final HttpServer server;

    public SearchServer(int port) throws IOException {
        log = Files.readAllLines(Paths.get("stubs/search/queries.txt"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/search", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The logged queries that hold every word of q, q left out, the most often logged first. */
    List<String> related(String q) {
        List<String> words = Arrays.asList(q.trim().toLowerCase().split("\\s+"));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String line : log) {
            String query = line.trim().toLowerCase();
            if (!q.isBlank() && !query.equals(q.trim().toLowerCase())
                    && Arrays.asList(query.split("\\s+")).containsAll(words)) {
                counts.merge(query, 1, Integer::sum);
            }
        }
        List<String> found = new ArrayList<>(counts.keySet());
        found.sort((a, b) -> counts.get(b) - counts.get(a));
        return found.subList(0, Math.min(8, found.size()));
    }

    private void answer(HttpExchange exchange) throws IOException {
        String q = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("q=")) {
                q = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
            }
        }
        StringBuilder page = new StringBuilder("<html><head><title>Related searches</title></head><body>\n");
        for (String it : related(q)) {
            page.append("<a class=\"related-search\" href=\"/search?q=")
                    .append(URLEncoder.encode(it, StandardCharsets.UTF_8))
                    .append("\"><div>").append(it).append("</div></a><div class=\"sep\"></div>\n");
        }
        byte[] body = page.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
