/*
 * A named group with an id and code, plus a list of items created lazily. There is no setter for
 * the list, so callers fill it through the list getItems returns.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.weather.model;

import java.util.ArrayList;

public final class ForecastGroup {

    private int id;
    private String name;
    private String code;

    private ArrayList items;

    public ForecastGroup(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getCode() {
        return code;
    }

    /**
     * Created on the first call and returned as the same instance afterwards, so additions persist
     * across calls.
     */
    public final ArrayList getItems() {
        if (items == null) {
            items = new ArrayList();
        }
        return items;
    }

}
