/*
 * Builds the channel map once, at class load. LinkedHashMap keeps the insertion order for the
 * tabs, and the unmodifiable wrapper makes any put on CHANNELS throw.
 */
package channels;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The news tab's channels: title shown in the tab bar to the content feed's channel id, in tab
 * order.
 */
public class ChannelRegistry {
    public static final Map<String, Integer> CHANNELS;

    static {
        Map<String, Integer> channels = new LinkedHashMap<>();
        channels.put("推荐", 1022);
        channels.put("娱乐", 1001);
        channels.put("体育", 1002);
        channels.put("财经", 1006);
        channels.put("汽车", 1007);
        CHANNELS = Collections.unmodifiableMap(channels);
    }
}
