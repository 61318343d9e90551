// Stand-in for Anko's AnkoInternals (org.jetbrains.anko, not served): starts an activity with the
// given pairs as intent extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kotlin.Pair;

public final class AnkoInternals {

    /**
     * Each pair becomes an extra under its name. Values are String or Long; any other type is
     * refused.
     */
    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity,
                                             Pair<String, Object>[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair<String, Object> param : params) {
            Object value = param.getSecond();
            if (value instanceof String) {
                intent.putExtra(param.getFirst(), (String) value);
            } else if (value instanceof Long) {
                intent.putExtra(param.getFirst(), (Long) value);
            } else {
                // Anko also puts Int, Boolean, Serializable and other values; this stub refuses
                // them.
                throw new IllegalArgumentException("Intent extra " + param.getFirst() + " has wrong type "
                        + (value == null ? null : value.getClass().getName()));
            }
        }
        ctx.startActivity(intent);
    }
}
