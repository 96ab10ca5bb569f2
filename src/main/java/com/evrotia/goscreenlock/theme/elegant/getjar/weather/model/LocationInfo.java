/*
 * Setter-only holder for a place: city, province, country and district names, coordinates, postal
 * code and time zone.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.weather.model;

public final class LocationInfo {
    private String cityName;
    private String provinceName;
    private String countryName;
    private String districtName;
    /**
     * Latitude and longitude are kept as text, so setting them does no parsing or range check.
     */
    private String latitude;

    private String longitude;

    private String postalCode;
    private String timezone;

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public final void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public final void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

}
