// Stand-in for LitePal's org.litepal.FluentQuery: the query built by LitePal.where / LitePal.order, with find,
// findFirst and max.
package org.litepal;

import java.util.Arrays;
import java.util.List;

import org.litepal.crud.TableStore;

public class FluentQuery {

    private final String where;
    private final String[] whereArgs;
    private final String orderBy;

    FluentQuery(String[] conditions, String orderBy) {
        if (conditions != null && conditions.length > 0) {
            this.where = conditions[0];
            this.whereArgs = Arrays.copyOfRange(conditions, 1, conditions.length);
        } else {
            this.where = null;
            this.whereArgs = null;
        }
        this.orderBy = orderBy;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return TableStore.query(modelClass, where, whereArgs, orderBy, null);
    }

    /** The first matching row, or null when none matches. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = TableStore.query(modelClass, where, whereArgs, orderBy, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The largest value of the column among the matching rows; 0 when no row matches. */
    public <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        return TableStore.max(modelClass, columnName, where, whereArgs, columnType);
    }
}
