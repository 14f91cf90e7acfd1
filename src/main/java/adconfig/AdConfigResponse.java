/*
 * Serializable holder for one flavour's ad configuration; neither it nor the nested AdItem
 * declares any field.
 */
package adconfig;

import java.io.Serializable;

/**
 * Ad configuration of one app flavour. The app only needs that it loaded (AdConfigModel,
 * HomeActivity) and the type of an entry (GlobalCache.getAdItem), so no field is read from it.
 */
public class AdConfigResponse implements Serializable {

    public static class AdItem implements Serializable {
    }
}
