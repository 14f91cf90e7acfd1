package com.elvedex.common.events;

/**
 * The city list changed (added, removed, located). It names the city to select, if any, and
 * whether the drawer menu should close.
 */
public class ModifyCityEvent {
    private final String cityName;
    private final boolean location;
    private final boolean select;
    private final boolean closeMenu;

    public ModifyCityEvent(String cityName, boolean location, boolean select, boolean closeMenu) {
        this.cityName = cityName;
        this.location = location;
        this.select = select;
        this.closeMenu = closeMenu;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isLocation() {
        return location;
    }

    public boolean shouldSelect() {
        return select;
    }

    public boolean shouldCloseMenu() {
        return closeMenu;
    }
}
