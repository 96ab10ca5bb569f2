/*
 * A selectable group with an id, name and code, plus separate hourly and daily item lists that are
 * each created on first access. selected starts false and is changed only through setSelected.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.weather.model;

import java.util.ArrayList;

public final class WeatherGroup {

    private int id;
    private String name;
    private String code;
    private boolean selected;

    private ArrayList hourlyItems;
    private ArrayList dailyItems;

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public WeatherGroup(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public final int getId() {
        return id;
    }

    public final String getCode() {
        return code;
    }

    /**
     * The same list comes back on every later call, so items added through one call are seen by
     * the next. The hourly list follows the same rule.
     */
    public final ArrayList getDailyItems() {
        if (dailyItems == null) {
            dailyItems = new ArrayList();
        }
        return dailyItems;
    }

    public final ArrayList getHourlyItems() {
        if (hourlyItems == null) {
            hourlyItems = new ArrayList();
        }
        return hourlyItems;
    }

}
