// Stand-in for the content server: a small HTTP file server on 127.0.0.1 (test side only).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * STAND-IN for the publisher's content server (used by the tests and the start command only): a
 * small HTTP file server on 127.0.0.1 (ephemeral port) that serves a folder by request path.
 *
 * The app's URLs keep their fixed hosts (http://downloads.example/..., http://accounts.example/...):
 * start() sets the JVM's http.proxyHost/http.proxyPort, which send every request
 * here in absolute form, routed by its path (GET http://downloads.example/a/b → folder/a/b).
 *
 * At start it writes into a fresh temporary folder the ten parts PARTS_DIR + "SayItRight1_1.zip"
 * ... "SayItRight1_10.zip": consecutive byte slices of ONE zip of a few tiny generated sample
 * sounds (AUDIO). SETUP_PATH gives an account's setup files (a zip holding SETUP_FILE), asked for
 * with ?user=...&password=...; its billing side answers 402 "NOT_PAID" unless a test has called
 * setPaid(user, true): nothing else makes an account paid. The accounts endpoints are added by
 * AccountEndpoints.register.
 */
public final class StubServer {

    public static final String PARTS_DIR = "SayItRight/one/ACCESS_PATH/";
    public static final String SETUP_PATH = "/SayItRight/one/setup_files";
    public static final String SETUP_FILE = "setup.txt";
    public static final String[] AUDIO = {"sayitright_1.wav", "sayitright_2.wav", "sayitright_3.wav"};

    private static final Set<String> paid = ConcurrentHashMap.newKeySet();
    private static final Map<String, Integer> requests = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static ExecutorService threads;
    private static File root;

    // Starts once (a second call keeps the running server) and points the JVM's HTTP proxy
    // settings at it.
    public static synchronized void start() throws IOException {
        if (server == null) {
            root = Files.createTempDirectory("stubserver").toFile();
            File parts = new File(root, PARTS_DIR);
            parts.mkdirs();
            byte[] whole = audioZip();
            int slice = (whole.length + 9) / 10;
            for (int i = 0; i < 10; i++) {
                Files.write(new File(parts, "SayItRight1_" + (i + 1) + ".zip").toPath(), Arrays.copyOfRange(whole, Math.min(whole.length, i * slice), Math.min(whole.length, (i + 1) * slice)));
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StubServer::serveFile);
            server.createContext(SETUP_PATH, StubServer::serveSetup);
            AccountEndpoints.register(server);
            threads = Executors.newFixedThreadPool(6);
            server.setExecutor(threads);
            server.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    // How many times a file has been asked for (path relative to the folder served).
    public static int requests(String path) {
        return requests.getOrDefault("/" + path, 0);
    }

    // Stops the server, deletes its folder, clears the proxy settings, the paid accounts and the
    // request counts.
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            threads.shutdownNow();
            delete(root);
            server = null;
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        paid.clear();
        requests.clear();
    }

    // The folder served; a test may delete or change files in it.
    public static File root() {
        return root;
    }

    public static void setPaid(String user, boolean isPaid) {
        if (isPaid) {
            paid.add(user);
        } else {
            paid.remove(user);
        }
    }

    public static boolean isPaid(String user) {
        return user != null && paid.contains(user);
    }

    // A tiny 8 kHz 8-bit mono WAV: 0.02 s of a tone whose pitch depends on n.
    public static byte[] sound(int n) {
        int samples = 160;
        byte[] wav = new byte[44 + samples];
        String[] tags = {"RIFF", "WAVE", "fmt ", "data"};
        int[] at = {0, 8, 12, 36};
        for (int t = 0; t < 4; t++) {
            System.arraycopy(tags[t].getBytes(StandardCharsets.US_ASCII), 0, wav, at[t], 4);
        }
        int[][] fields = {{4, 36 + samples, 4}, {16, 16, 4}, {20, 1, 2}, {22, 1, 2}, {24, 8000, 4}, {28, 8000, 4}, {32, 1, 2}, {34, 8, 2}, {40, samples, 4}};
        for (int[] f : fields) {
            for (int b = 0; b < f[2]; b++) {
                wav[f[0] + b] = (byte) (f[1] >> (8 * b));
            }
        }
        for (int i = 0; i < samples; i++) {
            wav[44 + i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * 220 * n * i / 8000.0));
        }
        return wav;
    }

    private static byte[] audioZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < AUDIO.length; i++) {
                zip.putNextEntry(new ZipEntry(AUDIO[i]));
                zip.write(sound(i + 1));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static void serveFile(HttpExchange exchange) throws IOException {
        requests.merge(exchange.getRequestURI().getPath(), 1, Integer::sum);
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        if (!file.isFile() || !file.getPath().startsWith(root.getCanonicalPath() + File.separator)) {
            send(exchange, 404, "Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        }
    }

    private static void serveSetup(HttpExchange exchange) throws IOException {
        String user = AccountEndpoints.query(exchange).get("user");
        if (!isPaid(user)) {
            send(exchange, 402, "NOT_PAID".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(SETUP_FILE));
            zip.write(("Say It Right setup files of " + user + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        send(exchange, 200, bytes.toByteArray());
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
