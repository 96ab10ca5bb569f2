/*
 * Holds current conditions behind plain setters, with getters only for description, code and the
 * two temperatures. Nothing is checked or converted. Text fields mostly start at "--" and numbers
 * at -10000, while code and icon start at 1.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.weather.model;

public final class CurrentWeather {

    /**
     * subtitle, updateTime and source start null, unlike the other text fields, which start at
     * "--".
     */
    private String subtitle;
    private String updateTime;
    private String source;
    private String humidityText = "--";
    private String description = "--";
    private String windText = "--";
    /**
     * code and icon start at 1, not the -10000 marker, so an instance that was never filled
     * reports code 1.
     */
    private int code = 1;
    /**
     * -10000 means a temperature was never set. 0 cannot serve for that because it is a valid
     * reading.
     */
    private float tempHigh = -10000;
    private float tempLow = -10000;
    private String weatherText = "--";
    private int icon = 1;
    private String iconName = "--";

    private float tempFeel = -10000;
    /**
     * tempFeel and humidityValue use the same -10000 marker but have setters only.
     */
    private int humidityValue = -10000;

    public final void setTempFeel(float tempFeel) {
        this.tempFeel = tempFeel;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setWindText(String windText) {
        this.windText = windText;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setTempHigh(float tempHigh) {
        this.tempHigh = tempHigh;
    }

    public final void setHumidityValue(int humidityValue) {
        this.humidityValue = humidityValue;
    }

    public final void setTempLow(float tempLow) {
        this.tempLow = tempLow;
    }

    public final String getDescription() {
        return description;
    }

    public final int getCode() {
        return code;
    }

    public final float getTempHigh() {
        return tempHigh;
    }

    public final float getTempLow() {
        return tempLow;
    }

    public final void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setUpdateTime(final String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setSource(String source) {
        this.source = source;
    }
}
