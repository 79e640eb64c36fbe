// Stand-in for the app's server: every https://<host>.example/... and http:// address the app
// names, answered in-process on 127.0.0.1:443 (TLS) and :80 by the routes of StandInServer.PARTS.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in server. {@link #start()} binds once per JVM; the hosts file and trust store that
 * send the app here are made by build/test-network.sh. Requests are routed by their last path
 * segment ("mobile_register.php") whatever the host or folder. A path ending in an image
 * extension gets a placeholder PNG, one ending in .pdf a one-page PDF; anything else unrouted is
 * a 404 with a JSON error.
 */
public final class StandInServer {
    /**
     * Route classes (each implements {@link Routes}), one per part of the server. Each part
     * appends its own line; every class listed must load.
     */
    static final String[] PARTS = {
        "standin.server.StartRoutes",
        "standin.server.HomeRoutes",
        "standin.server.CatalogueRoutes",
        "standin.server.LearningRoutes",
        "standin.server.GovPrepRoutes",
        "standin.server.QuizRoutes",
        "standin.server.CompetitionRoutes",
        "standin.server.AskAndWinRoutes",
        "standin.server.BusinessRoutes",
        "standin.server.CallerRoutes",
        "standin.server.JobsLiveRoutes",
        "standin.server.CommunityRoutes",
    };

    private static final String UP = "standin.server.up";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[] PNG = placeholderPng(16, 16);
    private static final byte[] PDF = placeholderPdf();
    /** Requests being answered now, JVM-wide like the server itself. */
    private static final AtomicInteger BUSY = (AtomicInteger) System.getProperties()
            .computeIfAbsent("standin.busy", k -> new AtomicInteger());

    private StandInServer() {
    }

    /**
     * Binds 127.0.0.1:443 (TLS, key store from the system property {@code standin.keystore},
     * PKCS12, password "changeit") and 127.0.0.1:80, once per JVM. Robolectric loads this class
     * anew in each sandbox, so the guard is a JVM-wide system property.
     */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty(UP) != null) {
                return;
            }
            try {
                bind();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
            System.setProperty(UP, "true");
        }
    }

    private static void bind() throws Exception {
        Router router = new Router();
        for (String name : PARTS) {
            ((Routes) Class.forName(name).getDeclaredConstructor().newInstance()).register(router);
        }
        String keystore = System.getProperty("standin.keystore");
        if (keystore == null) {
            throw new IllegalStateException("system property standin.keystore is not set");
        }
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        });
        for (HttpServer s : new HttpServer[] {https, http}) {
            s.createContext("/", exchange -> {
                BUSY.incrementAndGet();
                try {
                    serve(router, exchange);
                } finally {
                    BUSY.decrementAndGet();
                }
            });
            s.setExecutor(pool);
        }
        // The servers' dispatcher threads take the daemon flag of the thread that starts them;
        // starting them from a daemon thread lets the JVM exit without a stop call.
        Thread starter = new Thread(() -> {
            https.start();
            http.start();
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    /**
     * Waits (10 s at most) until no request has been answered for quietMs, so that the app has
     * its last answers before the next test starts.
     */
    public static void awaitQuiet(long quietMs) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMs) {
            if (BUSY.get() > 0) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(5);
        }
    }

    private static void serve(Router router, HttpExchange exchange) throws IOException {
        int status;
        String type = null;
        byte[] out;
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            Request request = new Request(exchange.getRequestMethod(), host, exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(),
                    exchange.getRequestBody().readAllBytes());
            Handler handler = router.get(request.script);
            String lower = request.script.toLowerCase(Locale.ROOT);
            Object result;
            if (handler != null) {
                result = handler.handle(request);
            } else if (lower.matches(".*\\.(jpg|jpeg|png|gif|webp)")) {
                result = PNG;
                type = "image/png";
            } else if (lower.endsWith(".pdf")) {
                result = PDF;
                type = "application/pdf";
            } else {
                System.err.println("stand-in server: no route for " + request.method + " " + host + request.path);
                result = new Reply(404, Map.of("error", "no stand-in route", "script", request.script));
            }
            status = 200;
            if (result instanceof Reply) {
                status = ((Reply) result).status;
                result = ((Reply) result).body;
            }
            if (result == null) {
                out = new byte[0];
                type = "text/plain; charset=utf-8";
            } else if (result instanceof byte[]) {
                out = (byte[]) result;
                type = type != null ? type : "application/octet-stream";
            } else if (result instanceof String) {
                out = ((String) result).getBytes(StandardCharsets.UTF_8);
                String t = ((String) result).trim();
                type = t.startsWith("{") || t.startsWith("[") ? "application/json; charset=utf-8"
                        : "text/plain; charset=utf-8";
            } else {
                out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
        } catch (Exception | Error e) {
            System.err.println("stand-in server: " + exchange.getRequestURI() + " failed");
            e.printStackTrace();
            status = 500;
            type = "application/json; charset=utf-8";
            out = GSON.toJson(Map.of("error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean noBody = out.length == 0 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, noBody ? -1 : out.length);
        if (!noBody) {
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(out);
            }
        }
        exchange.close();
    }

    /** A light grey PNG of the given size. */
    static byte[] placeholderPng(int width, int height) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0); // filter: none
                for (int x = 0; x < width * 3; x++) {
                    raw.write(0xD0);
                }
            }
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
                raw.writeTo(z);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0}; // 8-bit RGB
            putInt(header, 0, width);
            putInt(header, 4, height);
            chunk(png, "IHDR", header);
            chunk(png, "IDAT", packed.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        png.write(len);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        png.write(sum);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    /** A one-page PDF saying "Placeholder document", with a correct cross-reference table. */
    static byte[] placeholderPdf() {
        String text = "BT /F1 24 Tf 72 720 Td (Placeholder document) Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                    + " /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
