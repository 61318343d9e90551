// Part of the stand-in for LitePal (org.litepal): the SQLite work behind LitePal, FluentQuery and
// LitePalSupport. The database is the one named by <dbname> in assets/litepal.xml (".db" added), opened at
// context.getDatabasePath(name) on first use, so a prepacked file copied there is used as it is.
// Each model class has a table named by its simple class name, with "id INTEGER PRIMARY KEY AUTOINCREMENT" and
// one column per non-static, non-transient field (name lower-cased; a field named "id" is the id column):
// int/long -> INTEGER, String -> TEXT (the field types the app's models use).
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class TableStore {

    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> tablesReady = new HashSet<>();

    private TableStore() {
    }

    /** A new application (a new process) starts with no open database. */
    public static synchronized void init(Context context) {
        TableStore.context = context.getApplicationContext();
        if (database != null) {
            database.close();
            database = null;
        }
        tablesReady.clear();
    }

    /** Opens the database on first use and makes the tables of the classes listed in litepal.xml. */
    private static synchronized SQLiteDatabase db() {
        if (database == null) {
            String dbName = null;
            List<String> mappings = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                // Only the dbname and mapping tags are read; LitePal also reads a version tag and
                // upgrades the tables when it rises, plus settings such as storage, all of which
                // this stub ignores.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) continue;
                    if ("dbname".equals(parser.getName())) {
                        dbName = parser.getAttributeValue(null, "value");
                    } else if ("mapping".equals(parser.getName())) {
                        mappings.add(parser.getAttributeValue(null, "class"));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read assets/litepal.xml", e);
            }
            if (dbName == null) {
                throw new IllegalStateException("assets/litepal.xml names no dbname");
            }
            File file = context.getDatabasePath(dbName.endsWith(".db") ? dbName : dbName + ".db");
            file.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            for (String name : mappings) {
                try {
                    table(Class.forName(name));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("litepal.xml maps a missing class " + name, e);
                }
            }
        }
        return database;
    }

    /** The table of the class, made when missing; columns a bundled table lacks are added. */
    private static synchronized String table(Class<?> modelClass) {
        SQLiteDatabase db = db();
        String table = modelClass.getSimpleName();
        // Missing columns are added on the first use of each class in this process, whatever
        // version litepal.xml gives, and no column is ever dropped or changed; LitePal instead
        // alters tables only when the configured version goes up.
        if (tablesReady.add(modelClass)) {
            StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                create.append(", ").append(column(field)).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(create.append(')').toString());
            Set<String> present = new HashSet<>();
            try (Cursor info = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (info.moveToNext()) {
                    present.add(info.getString(1).toLowerCase(Locale.ROOT));
                }
            }
            for (Field field : columns(modelClass)) {
                if (!present.contains(column(field))) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column(field) + " " + sqlType(field.getType()));
                }
            }
        }
        return table;
    }

    /** Stored fields of the class and its superclasses below LitePalSupport, without the id field. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null || "id".equalsIgnoreCase(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The model's own "id" field, if it declares one. */
    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ("id".equalsIgnoreCase(field.getName()) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    /**
     * Only int, long, their boxed forms and String map to columns; a field of any other type, such
     * as boolean, double or Date, is left out of the table without notice, whereas LitePal stores
     * those types too.
     */
    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class) {
            return "INTEGER";
        }
        return type == String.class ? "TEXT" : null;
    }

    /** The value at column index i as the given type (the column must not be NULL). */
    private static Object read(Cursor cursor, int i, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(i);
        if (type == long.class || type == Long.class) return cursor.getLong(i);
        return cursor.getString(i);
    }

    /** Zero of a numeric type (what max gives when no row matches); null for other types. */
    private static Object zero(Class<?> type) {
        if (type == int.class || type == Integer.class) return 0;
        if (type == long.class || type == Long.class) return 0L;
        return null;
    }

    /** A new model through its no-argument constructor, or else its shortest one given default arguments. */
    private static <T> T newModel(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> chosen = null;
        for (Constructor<?> ctor : modelClass.getDeclaredConstructors()) {
            if (chosen == null || ctor.getParameterCount() < chosen.getParameterCount()) {
                chosen = ctor;
            }
        }
        Class<?>[] types = chosen.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i].isPrimitive() ? zero(types[i]) : null;
        }
        chosen.setAccessible(true);
        return modelClass.cast(chosen.newInstance(args));
    }

    public static <T> List<T> query(Class<T> modelClass, String where, String[] whereArgs, String orderBy, String limit) {
        String table = table(modelClass);
        List<Field> fields = columns(modelClass);
        Field idField = idField(modelClass);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db().query(table, null, where, whereArgs, null, null, orderBy, limit)) {
            int idIndex = cursor.getColumnIndex("id");
            while (cursor.moveToNext()) {
                T model = newModel(modelClass);
                long id = cursor.getLong(idIndex);
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).baseObjId = id;
                }
                if (idField != null) {
                    idField.set(model, read(cursor, idIndex, idField.getType()));
                }
                for (Field field : fields) {
                    int i = cursor.getColumnIndex(column(field));
                    if (i < 0) continue;
                    if (cursor.isNull(i)) {
                        if (!field.getType().isPrimitive()) field.set(model, null);
                    } else {
                        field.set(model, read(cursor, i, field.getType()));
                    }
                }
                rows.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot fill " + modelClass.getName(), e);
        }
        return rows;
    }

    public static int count(Class<?> modelClass) {
        return (int) DatabaseUtils.queryNumEntries(db(), table(modelClass));
    }

    @SuppressWarnings("unchecked")
    public static <T> T max(Class<?> modelClass, String columnName, String where, String[] whereArgs, Class<T> columnType) {
        String table = table(modelClass);
        try (Cursor cursor = db().query(table, new String[]{"MAX(" + columnName + ")"}, where, whereArgs,
                null, null, null)) {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return (T) read(cursor, 0, columnType);
            }
        }
        return (T) zero(columnType);
    }

    static boolean save(LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        String table = table(modelClass);
        Field idField = idField(modelClass);
        try {
            ContentValues values = new ContentValues();
            for (Field field : columns(modelClass)) {
                String name = column(field);
                Object value = field.get(model);
                if (value == null) values.putNull(name);
                else if (value instanceof Integer) values.put(name, (Integer) value);
                else if (value instanceof Long) values.put(name, (Long) value);
                else values.put(name, (String) value);
            }
            long id = model.baseObjId;
            if (idField != null) {
                Object own = idField.get(model);
                id = own == null ? 0 : ((Number) own).longValue();
            }
            if (id == 0) {
                id = db().insert(table, null, values);
                if (id == -1) return false;
                if (idField != null) {
                    Class<?> type = idField.getType();
                    idField.set(model, type == int.class || type == Integer.class ? (Object) (int) id : (Object) id);
                }
            } else {
                db().update(table, values, "id = ?", new String[]{String.valueOf(id)});
            }
            model.baseObjId = id;
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
    }
}
