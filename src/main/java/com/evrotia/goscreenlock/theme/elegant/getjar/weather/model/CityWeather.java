/*
 * Mutable record of one city's weather: name, code, timestamps, a current WeatherData and four
 * lists that the constructor creates empty. The fields are volatile, so a thread reading them sees
 * the latest reference assigned. -10000 serves as the unset time value, and parseTimestamp also
 * returns it when parsing fails.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.weather.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CityWeather {
    // basic info
    public volatile String cityName;
    public volatile String cityCode;
    public volatile long updateTime = 0;
    public volatile long observedTime;
    /**
     * The constructor runs after field initializers, so expireTime and observedTime end up at
     * -10000, while updateTime ends at 0.
     */
    public volatile long expireTime = 0;
    public volatile int utcOffset = -10000;

    // the weather model
    public volatile WeatherData currentWeather;
    /**
     * volatile covers only the list reference. Adding to a list from one thread while another
     * reads it gets no extra guarding from it.
     */
    public volatile List dailyForecasts;
    public volatile List hourlyForecasts;
    public volatile List alerts;
    public volatile List indexes;

    // data source
    private String sourceUrl;
    private String sourceName;

    public CityWeather(String cityName, String cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        updateTime = 0;
        observedTime = -10000;
        expireTime = -10000;
        currentWeather = new WeatherData();
        dailyForecasts = new ArrayList();
        hourlyForecasts = new ArrayList();
        alerts = new ArrayList();
        indexes = new ArrayList();
    }

    /**
     * The id is the city code, not the name.
     */
    public final String getCityId() {
        return cityCode;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Expects text matching "yyyy/MM/dd HH:mm Z" and returns epoch milliseconds. If parsing fails
     * it prints the trace and returns -10000. A new SimpleDateFormat is made on every call, so
     * callers on different threads share no formatter.
     */
    public static long parseTimestamp(String source) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm Z");
        long time = -10000;
        try {
            Date date = sdf.parse(source);
            // The Z field gives the zone, so the date is already the moment in UTC.
            time = date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }
}
