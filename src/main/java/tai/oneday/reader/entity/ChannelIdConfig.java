package tai.oneday.reader.entity;

import i.m;
import i.r.z;

import java.util.HashMap;

import jihe.oneday.reader.R;

import tai.oneday.reader.App;

/**
 * Maps the build's channel string to a numeric channel id.
 */
public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();
    private static final HashMap<String, Integer> values;

    private ChannelIdConfig() {
    }

    static {

        // Each key must match the channel resource string exactly, including the spelling
        // "tecent".
        values = z.e(
                m.a("huawei", 8),
                m.a("vivo", 9),
                m.a("xiaomi", 11),
                m.a("oppo", 12),
                m.a("tecent", 13),
                m.a("wandoujia", 14),
                m.a("three", 15),
                m.a("baidu",16),
                m.a("meizu", 17)
        );

    }

    /**
     * Returns null when the channel is not in the map, so callers unboxing it to an int would
     * throw.
     */
    public static  final Integer getValue() {
        String channel = App.a().getString(R.string.channel);
        return values.get(channel);
    }

}
