/*
 * One weather observation: condition, temperatures, wind, pressure, visibility, UV, sun and moon
 * text, humidity, cloud cover, precipitation and the observation date split into parts. Numbers
 * start at -10000 to mark "not set", text starts at "--", and weatherCode and iconIndex start at
 * 1. Setters store whatever they are given. Getters exist only for the two temperatures, the
 * weather code and wind speed.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.weather.model;

public final class WeatherData {
    /**
     * Public, with no default, so it stays null until a caller assigns it.
     */
    public LocationInfo location;
    private String conditionText = "--";
    /**
     * Starts at 1 rather than -10000, so an unfilled instance reports code 1 from getWeatherCode.
     */
    private int weatherCode = 1;
    /**
     * Wind speed is a float and direction an int, and both start at -10000.
     */
    private float windSpeed = -10000;
    private int windDirection = -10000;
    /**
     * -10000 marks an unset temperature, since 0 is a real reading. getTempMax and getTempMin
     * return it as is when nothing was set.
     */
    private float tempMax = -10000;

    private float tempMin = -10000;
    private float dewPoint = -10000;

    private float pressure = -10000;
    private float visibility = -10000;
    private float uvIndex = -10000;

    private String sunrise = "--";
    private String sunset = "--";

    private int humidity = -10000;

    private float cloudCover = -10000;
    private String moonPhase = "--";

    private String windLevel = "--";
    /**
     * Starts at 1 like weatherCode, not at the numeric marker.
     */
    private int iconIndex = 1;

    private float feelsLike = -10000;
    private float precipitation = -10000;
    /**
     * A separate value from weatherCode, with a different default (-10000 against 1).
     */
    private int weatherId = -10000;

    // date

    private int hour = -10000;
    private int minute = -10000;
    private int day = -10000;
    private int month = -10000;
    private int year = -10000;

    /**
     * No range check: any int is stored, so hour 25 or month 13 is kept as given.
     */
    public final void setHour(int hour) {
        this.hour = hour;
    }

    public final void setMinute(int minute) {
        this.minute = minute;
    }

    public final void setDay(int day) {
        this.day = day;
    }

    public final void setMonth(int month) {
        this.month = month;
    }

    public final void setYear(int year) {
        this.year = year;
    }

    public final void setFeelsLike(float feelsLike) {
        this.feelsLike = feelsLike;
    }

    public final void setIconIndex(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    public final void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public final void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public final void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public final void setCloudCover(float cloudCover) {
        this.cloudCover = cloudCover;
    }

    public final void setMoonPhase(String moonPhase) {
        this.moonPhase = moonPhase;
    }

    public final void setDewPoint(float dewPoint) {
        this.dewPoint = dewPoint;
    }

    public final float getTempMax() {
        return tempMax;
    }

    public final void setTempMax(float tempMax) {
        this.tempMax = tempMax;
    }

    public final float getTempMin() {
        return tempMin;
    }

    public final void setTempMin(float tempMin) {
        this.tempMin = tempMin;
    }

    public final int getWeatherCode() {
        return weatherCode;
    }

    public final void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    /**
     * Returns -10000 when setWindSpeed was never called.
     */
    public final float getWindSpeed() {
        return windSpeed;
    }

    public final void setWindSpeed(float windSpeed) {
        this.windSpeed = windSpeed;
    }

    public final void setWindDirection(int windDirection) {
        this.windDirection = windDirection;
    }

    public final void setPressure(float pressure) {
        this.pressure = pressure;
    }

    public final void setConditionText(String conditionText) {
        this.conditionText = conditionText;
    }

    public final void setVisibility(float visibility) {
        this.visibility = visibility;
    }

    public final void setUvIndex(float uvIndex) {
        this.uvIndex = uvIndex;
    }

    public final void setPrecipitation(float precipitation) {
        this.precipitation = precipitation;
    }

    public final void setWeatherId(int weatherId) {
        this.weatherId = weatherId;
    }
}
