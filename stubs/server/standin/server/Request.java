// Stand-in for the app's server's view of one HTTP request (PHP's $_GET/$_POST/$_FILES).
package standin.server;

import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One request: query string, form-urlencoded body and multipart fields merged into
 * {@link #params} (a later value of a name replaces an earlier one), uploaded files in
 * {@link #files}.
 */
public final class Request {
    public final String method;
    /** Host header without the port. */
    public final String host;
    /** Decoded path, e.g. "/app/mobile_register.php". */
    public final String path;
    /** Last path segment, e.g. "mobile_register.php". */
    public final String script;
    public final Headers headers;
    public final byte[] body;
    public final Map<String, String> params;
    public final Map<String, Upload> files;

    /** One uploaded file of a multipart body. */
    public static final class Upload {
        public final String field;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Upload(String field, String filename, String contentType, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    Request(String method, String host, String path, String rawQuery, Headers headers, byte[] body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.script = path.substring(path.lastIndexOf('/') + 1);
        this.headers = headers;
        this.body = body;
        Map<String, String> p = new LinkedHashMap<>();
        Map<String, Upload> f = new LinkedHashMap<>();
        parseForm(rawQuery, p);
        String type = headers.getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        // The body is read here for any method whose Content-Type says form or multipart, whereas
        // PHP fills $_POST and $_FILES only for POST requests.
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        } else if (lower.startsWith("multipart/")) {
            parseMultipart(body, boundary(type), p, f);
        }
        this.params = Collections.unmodifiableMap(p);
        this.files = Collections.unmodifiableMap(f);
    }

    /** The parameter's value, or null when it was not sent. */
    public String get(String name) {
        return params.get(name);
    }

    /** The parameter's value, or {@code fallback} when it was not sent. */
    public String get(String name, String fallback) {
        String v = params.get(name);
        return v == null ? fallback : v;
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            // Each name is kept exactly as sent, and a repeated name replaces the earlier value,
            // so "a[]=1&a[]=2" gives the key "a[]" with "2". PHP would instead build an array [1,
            // 2] under "a", and would turn dots and spaces in names into underscores.
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            String t = piece.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = t.substring("boundary=".length());
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        return null;
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
                                       Map<String, Upload> files) {
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return; // closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                return;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            readPart(body, start, end, fields, files);
            pos = next;
        }
    }

    private static void readPart(byte[] body, int start, int end, Map<String, String> fields,
                                 Map<String, Upload> files) {
        String name = null;
        String filename = null;
        String type = null;
        int i = start;
        while (i < end) {
            int eol = indexOf(body, new byte[] {'\n'}, i);
            if (eol < 0 || eol > end) {
                eol = end;
            }
            String line = new String(body, i, eol - i, StandardCharsets.UTF_8).trim();
            i = eol + 1;
            if (line.isEmpty()) {
                break;
            }
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                filename = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) {
            return;
        }
        byte[] data = new byte[Math.max(0, end - i)];
        System.arraycopy(body, Math.min(i, end), data, 0, data.length);
        if (filename != null) {
            files.put(name, new Upload(name, filename, type, data));
        } else {
            fields.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String header, String attr) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(attr + "=")) {
                String v = t.substring(attr.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
