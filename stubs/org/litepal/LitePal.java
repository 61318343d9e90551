// Stand-in for LitePal's org.litepal.LitePal (ORM entry point): initialize, where, order, find, findAll, count, max,
// backed by android.database.sqlite through org.litepal.crud.TableStore.
package org.litepal;

import android.content.Context;

import java.util.List;

import org.litepal.crud.TableStore;

public class LitePal {

    /** Remembers the context; the database named in assets/litepal.xml is opened on first use. */
    public static void initialize(Context context) {
        TableStore.init(context);
    }

    /** conditions[0] is the WHERE clause, the rest are its '?' arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions, null);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery(null, column);
    }

    /** The row with this id, or null when there is none. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> rows = TableStore.query(modelClass, "id = ?", new String[]{String.valueOf(id)}, null, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Every row, or only the rows with the given ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) {
            return TableStore.query(modelClass, null, null, null, null);
        }
        StringBuilder where = new StringBuilder("id IN (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        return TableStore.query(modelClass, where.append(")").toString(), args, null, null);
    }

    public static int count(Class<?> modelClass) {
        return TableStore.count(modelClass);
    }

    public static <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        return TableStore.max(modelClass, columnName, null, null, columnType);
    }
}
