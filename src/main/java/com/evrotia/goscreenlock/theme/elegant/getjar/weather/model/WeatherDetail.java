/*
 * Setter-only holder for extra conditions: sun and moon times, visibility, pressure, wind, dew
 * point, UV, hour of day and cloud cover. It mixes strings with ints. Unlike the sibling models it
 * sets no placeholder defaults, so strings start null and ints start at 0.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.weather.model;

public final class WeatherDetail {

    private String sunriseTime;
    private String sunsetTime;

    private String moonPhase;

    private String visibility;
    private String pressure;
    /**
     * windSpeed, hourOfDay and cloudCover default to 0. An unset value cannot be told apart from a
     * real 0.
     */
    private int windSpeed;
    /**
     * Direction is text while speed is an int, so no conversion links the two.
     */
    private String windDirection;

    private String dewPoint;
    private int hourOfDay;

    private String uvIndex;
    private int cloudCover;

    public final void setSunriseTime(String sunriseTime) {
        this.sunriseTime = sunriseTime;
    }

    public final void setSunsetTime(String sunsetTime) {
        this.sunsetTime = sunsetTime;
    }

    public final void setMoonPhase(String moonPhase) {
        this.moonPhase = moonPhase;
    }

    public final void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public final void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public final void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public final void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public final void setDewPoint(String dewPoint) {
        this.dewPoint = dewPoint;
    }

    public final void setHourOfDay(int hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    public final void setUvIndex(String uvIndex) {
        this.uvIndex = uvIndex;
    }

    public final void setCloudCover(int cloudCover) {
        this.cloudCover = cloudCover;
    }

}
