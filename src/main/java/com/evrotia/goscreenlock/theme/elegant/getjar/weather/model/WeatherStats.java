/*
 * Setter-only holder for observed conditions: date text, humidity, wind, moon and sun text,
 * pressure, dew point, UV index and visibility. Numbers mostly start at -10000 and text at "--".
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.weather.model;

public final class WeatherStats {

    private String observedDate = "--";

    // humidity
    private int humidity = -10000;
    private float windSpeed = -10000;
    /**
     * Wind direction is an int and speed a float, and both start at -10000.
     */
    private int windDirection = -10000;

    private String moonText = "--";
    private String windLevel = "--";
    /**
     * pressure and uvIndex start at 1 rather than -10000, so an unset value looks like a reading
     * of 1.
     */
    private int pressure = 1;
    private String sunText = "--";

    private float dewPoint = -10000;

    private int uvIndex = 1;
    /**
     * visibility is an int here, unlike the float in WeatherData.
     */
    private int visibility = -10000;

    public final void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public final void setDewPoint(float dewPoint) {
        this.dewPoint = dewPoint;
    }

    public final void setObservedDate(String observedDate) {
        this.observedDate = observedDate;
    }

    public final void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    public final void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public final void setMoonText(String moonText) {
        this.moonText = moonText;
    }

    public final void setWindSpeed(float windSpeed) {
        this.windSpeed = windSpeed;
    }

    public final void setWindDirection(int windDirection) {
        this.windDirection = windDirection;
    }

    public final void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

    public final void setVisibility(int visibility) {
        this.visibility = visibility;
    }

}
