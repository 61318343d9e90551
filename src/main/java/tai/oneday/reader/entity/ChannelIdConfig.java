/*
 * Maps the channel name from the app's string resource to an integer id through a fixed table
 * built once at class load.
 */
package tai.oneday.reader.entity;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import jihe.oneday.reader.R;

import tai.oneday.reader.App;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();
    private static final HashMap<String, Integer> values;

    private ChannelIdConfig() {
    }

    static {

        // Keys must equal the channel string exactly, since HashMap lookup is case-sensitive.
        values = MapsKt.hashMapOf(
                TuplesKt.to("huawei", 8),
                TuplesKt.to("vivo", 9),
                TuplesKt.to("xiaomi", 11),
                TuplesKt.to("oppo", 12),
                TuplesKt.to("tecent", 13),
                TuplesKt.to("wandoujia", 14),
                TuplesKt.to("three", 15),
                TuplesKt.to("baidu",16),
                TuplesKt.to("meizu", 17)
        );

    }

    /**
     * Returns null when the channel string is not a key, so unboxing the result would throw.
     */
    public static  final Integer getValue() {
        String channel = App.getInstance().getString(R.string.channel);
        return values.get(channel);
    }

}
