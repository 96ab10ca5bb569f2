package com.evrotia.goscreenlock.theme.elegant.getjar.weather.convert;

/**
 * Weather is kept in Fahrenheit; callers convert when the unit setting asks for Celsius.
 */
public final class TemperatureConverter {

	public static float convert(float fahrenheit) {
		return (fahrenheit - 32F) * 5F / 9F;
	}
}
