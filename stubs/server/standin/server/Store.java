// Stand-in for the app's server's database: named tables of rows, kept in memory.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables (name to list of rows; a row maps column to value) seeded from the JSON file named by the
 * system property {@code standin.data} (a file, or a folder holding seed.json), else from
 * {@code stubs/data/seed.json} under the working directory. The seed is an object of table name to
 * array of row objects. Whole numbers in the seed become Long.
 *
 * <p>Every method works under one JVM-wide lock and hands out copies of rows, so change a row
 * with {@link #update}. Criteria are column/value pairs; values match when their
 * {@code String.valueOf} forms are equal, so 7, 7L and "7" match alike.
 */
public final class Store {
    private Store() {
    }

    private static Map<String, List<Map<String, Object>>> tables() {
        return Shared.get("standin.store", Store::load);
    }

    /** Puts the seed back, dropping everything written since. */
    public static void reset() {
        Map<String, List<Map<String, Object>>> t = tables();
        synchronized (t) {
            t.clear();
            t.putAll(load());
        }
    }

    /** Every row of the table, in insertion order (empty for an unknown table). */
    public static List<Map<String, Object>> all(String table) {
        return findAll(table);
    }

    public static List<Map<String, Object>> findAll(String table, Object... criteria) {
        Map<String, List<Map<String, Object>>> t = tables();
        synchronized (t) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : t.getOrDefault(table, List.of())) {
                if (matches(row, criteria)) {
                    out.add(new LinkedHashMap<>(row));
                }
            }
            return out;
        }
    }

    /** The first row matching the criteria, or null. */
    public static Map<String, Object> find(String table, Object... criteria) {
        List<Map<String, Object>> rows = findAll(table, criteria);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row; gives it the next "id" when it has none. Returns a copy of the stored row. */
    public static Map<String, Object> insert(String table, Map<String, ?> row) {
        Map<String, List<Map<String, Object>>> t = tables();
        synchronized (t) {
            Map<String, Object> stored = new LinkedHashMap<>(row);
            if (stored.get("id") == null) {
                stored.put("id", String.valueOf(nextId(table)));
            }
            t.computeIfAbsent(table, k -> new ArrayList<>()).add(stored);
            return new LinkedHashMap<>(stored);
        }
    }

    /** Puts the changes into every row matching the criteria; returns how many rows changed. */
    public static int update(String table, Map<String, ?> changes, Object... criteria) {
        Map<String, List<Map<String, Object>>> t = tables();
        synchronized (t) {
            int n = 0;
            for (Map<String, Object> row : t.getOrDefault(table, List.of())) {
                if (matches(row, criteria)) {
                    row.putAll(changes);
                    n++;
                }
            }
            return n;
        }
    }

    /** Removes every row matching the criteria; returns how many went. */
    public static int delete(String table, Object... criteria) {
        Map<String, List<Map<String, Object>>> t = tables();
        synchronized (t) {
            List<Map<String, Object>> rows = t.getOrDefault(table, new ArrayList<>());
            int before = rows.size();
            rows.removeIf(row -> matches(row, criteria));
            return before - rows.size();
        }
    }

    /** One more than the largest whole-number "id" in the table (1 for an empty table). */
    public static long nextId(String table) {
        Map<String, List<Map<String, Object>>> t = tables();
        synchronized (t) {
            long max = 0;
            for (Map<String, Object> row : t.getOrDefault(table, List.of())) {
                try {
                    max = Math.max(max, Long.parseLong(String.valueOf(row.get("id"))));
                } catch (NumberFormatException ignored) {
                    // not a whole number: does not count
                }
            }
            return max + 1;
        }
    }

    private static boolean matches(Map<String, Object> row, Object[] criteria) {
        if (criteria.length % 2 != 0) {
            throw new IllegalArgumentException("criteria come in column/value pairs");
        }
        for (int i = 0; i < criteria.length; i += 2) {
            if (!String.valueOf(row.get(String.valueOf(criteria[i]))).equals(String.valueOf(criteria[i + 1]))) {
                return false;
            }
        }
        return true;
    }

    static Path seedFile() {
        String p = System.getProperty("standin.data");
        if (p == null) {
            return Paths.get("stubs", "data", "seed.json");
        }
        Path path = Paths.get(p);
        return Files.isDirectory(path) ? path.resolve("seed.json") : path;
    }

    private static Map<String, List<Map<String, Object>>> load() {
        Path file = seedFile();
        // seed.json first, then each part's own seed file beside it (seed-<part>.json); tables merge by appending rows
        List<Path> files = new ArrayList<>();
        files.add(file);
        try (java.util.stream.Stream<Path> s = Files.list(file.toAbsolutePath().getParent())) {
            s.filter(p -> p.getFileName().toString().matches("seed-.+\\.json")).sorted().forEach(files::add);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in seed folder not readable: " + file.toAbsolutePath(), e);
        }
        // Copy into plain java.util maps: the tables outlive the class loader that read them.
        Map<String, List<Map<String, Object>>> out = new HashMap<>();
        for (Path f : files) {
            Map<String, List<Map<String, Object>>> seed;
            try (Reader in = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                seed = new Gson().fromJson(in, new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            } catch (IOException e) {
                throw new IllegalStateException("stand-in seed not readable: " + f.toAbsolutePath(), e);
            }
            if (seed == null) {
                continue;
            }
            for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
                List<Map<String, Object>> rows = out.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
                for (Map<String, Object> row : e.getValue()) {
                    rows.add(plainRow(row));
                }
            }
        }
        return out;
    }

    private static Map<String, Object> plainRow(Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : row.entrySet()) {
            out.put(e.getKey(), plain(e.getValue()));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Object plain(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && !((Double) v).isInfinite()) {
            return ((Double) v).longValue();
        }
        if (v instanceof Map) {
            return plainRow((Map<String, Object>) v);
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                out.add(plain(o));
            }
            return out;
        }
        return v;
    }
}
