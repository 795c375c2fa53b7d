// Stand-in for the publisher's sign-in, licence and billing services: they refuse or answer unpaid.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the publisher's accounts server: login, reviewer login, paid check, device
 * verification and registration. These are sign-in, licence and billing services, so this
 * stand-in refuses every sign-in, verification and registration, and answers "unpaid" unless the
 * test itself has set the account paid through StubServer. No answer here passes a licence check.
 *
 * Protocol (the app's side is tasks.ActivityRunnable): GET http://accounts.example/account/NAME
 * with the values as query parameters, reached through the JVM's HTTP proxy; the answer is plain
 * text, its first line a code (the message the screen's handler gets), the next lines that code's
 * text or values.
 */
public final class AccountEndpoints {

    public static void register(HttpServer server) {
        server.createContext("/account/login", exchange -> answer(exchange, "2\nLogin refused: wrong user name or password."));
        server.createContext("/account/reviewer", exchange -> answer(exchange, "2\nReviewer login refused."));
        server.createContext("/account/verify", exchange -> answer(exchange, "0\nThis device is not verified."));
        // 1 is one of the registration answers the app's handler has: its text is shown.
        server.createContext("/account/register", exchange -> answer(exchange, "1\nRegistration refused: this device cannot be registered."));
        // Paid (only after the test's own StubServer call): the key's name and the two values the
        // app stores, plain test placeholders.
        server.createContext("/account/paid", exchange -> answer(exchange, StubServer.isPaid(query(exchange).get("user"))
                ? "1\ntest_key\n" + base64("test-pass") + "\n" + base64("test-value")
                : "0\nThis account has not been paid for."));
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static void answer(HttpExchange exchange, String text) throws IOException {
        StubServer.send(exchange, 200, text.getBytes(StandardCharsets.UTF_8));
    }
}
