/*
 * One forecast entry that keeps every value, including date and temperatures, as strings. Nothing
 * is parsed or unit-checked here. It can be built whole through the six-argument constructor or
 * filled through setters.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.weather.model;

public final class ForecastItem {

    private String date;
    private String description;
    private String tempHigh;
    private String icon;
    private String tempLow;
    private String wind;
    private String note;

    /**
     * Sets everything except note, which stays null until setNote is called.
     */
    public ForecastItem(String date, String description, String tempHigh, String icon,
            String tempLow, String wind) {
        this.date = date;
        this.description = description;
        this.tempHigh = tempHigh;
        this.icon = icon;
        this.tempLow = tempLow;
        this.wind = wind;
    }

    /**
     * Leaves every field null. wind has no setter, so an item built this way keeps a null wind.
     */
    public ForecastItem() {
    }

    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getIcon() {
        return icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getTempHigh() {
        return tempHigh;
    }

    public final void setTempHigh(String tempHigh) {
        this.tempHigh = tempHigh;
    }

    public final String getTempLow() {
        return tempLow;
    }

    public final void setTempLow(String tempLow) {
        this.tempLow = tempLow;
    }

    public final String getWind() {
        return wind;
    }

    /**
     * note has a setter but no getter here.
     */
    public final void setNote(String note) {
        this.note = note;
    }

}
