/* Stand-in for Realm (io.realm; the real one needs Android native code): a small store that keeps
 * each model class's objects in memory and as Gson JSON in a file in the app's files dir. */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, List<RealmObject>> TABLES = new HashMap<>();
    private static File dir;

    private Realm() {
    }

    /** Points the store at the app's files dir; records are (re)loaded from there on first use. */
    public static synchronized void init(Context context) {
        dir = context.getFilesDir();
        TABLES.clear();
    }

    /** The store keeps one schema, so the configuration changes nothing. */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        if (dir == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    /** Changes are made on the stored objects; commitTransaction writes them to the files. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        synchronized (Realm.class) {
            for (Map.Entry<Class<?>, List<RealmObject>> table : TABLES.entrySet()) {
                try (Writer writer = new OutputStreamWriter(new FileOutputStream(file(table.getKey())), StandardCharsets.UTF_8)) {
                    GSON.toJson(table.getValue(), writer);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The store keeps no file or handle open between calls, so closing releases nothing. */
    public void close() {
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            synchronized (Realm.class) {
                table(clazz).add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /** A copy of the stored objects of a class, in insertion order. */
    @SuppressWarnings("unchecked")
    static synchronized <E extends RealmObject> List<E> objects(Class<E> clazz) {
        return new ArrayList<>((List<E>) table(clazz));
    }

    private static List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = TABLES.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            File file = file(clazz);
            if (file.exists()) {
                try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    RealmObject[] stored = (RealmObject[]) GSON.fromJson(reader, Array.newInstance(clazz, 0).getClass());
                    table.addAll(Arrays.asList(stored));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            TABLES.put(clazz, table);
        }
        return table;
    }

    private static File file(Class<?> clazz) {
        return new File(dir, "realm_" + clazz.getName() + ".json");
    }
}
