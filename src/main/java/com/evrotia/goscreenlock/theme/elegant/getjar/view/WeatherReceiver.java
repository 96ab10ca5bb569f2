/*
 * Listens for one weather broadcast action and ignores all others. It copies the weather extras
 * into a fresh Bundle, converting the three temperatures depending on the unit setting and locale,
 * and adding a degree sign as the unit. The bundle goes to the root view only when the broadcast
 * reports success.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.elegant.getjar.weather.convert.TemperatureConverter;
import com.evrotia.goscreenlock.theme.elegant.getjar.weather.util.WeatherSettings;

import java.util.Locale;

final class WeatherReceiver extends BroadcastReceiver {
    final RootView rootView;

    WeatherReceiver(RootView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!"com.evrotia.goscreenlock.theme.elegant.getjar.weatherdfilter".equals(action)) {
            return;
        }

        boolean isSucced = intent.getExtras().getBoolean("issucced");
        String msg = intent.getExtras().getString("msg");
        String cityname = intent.getExtras().getString("cityname");
        int type = intent.getExtras().getInt("type");
        float curr = intent.getExtras().getFloat("curr");
        float high = intent.getExtras().getFloat("high");
        float low = intent.getExtras().getFloat("low");

        // convert temperature unit
        int tempUnit = WeatherSettings.getTempUnit(rootView.getContext());
        // && binds tighter than ||, so this reads as unit 2, or unit 0 with a non-English
        // language. Unit 0 under a German locale converts, unit 0 under English does not, and unit
        // 1 never converts.
        if ((tempUnit == 2)
                || tempUnit == 0
                && !Locale.getDefault().getLanguage().equalsIgnoreCase("en")) {
            // All three temperatures pass through the same converter, so current, high and low
            // stay in one unit.
            curr = TemperatureConverter.convert(curr);
            high = TemperatureConverter.convert(high);
            low = TemperatureConverter.convert(low);
        }

        // rebuild the weather extras for the root view
        Bundle data = new Bundle();
        data.putBoolean("issucced", isSucced);
        data.putString("msg", msg);
        data.putString("cityname", cityname);
        data.putInt("type", type);
        data.putFloat("curr", curr);
        data.putFloat("high", high);
        data.putFloat("low", low);
        // The unit is always the bare degree sign, whether or not conversion ran.
        data.putString("unit", "\u00b0");

        Bundle extras = intent.getExtras();
        // The "preivew" key is used as spelled and must match the sender. It is copied only when
        // present, so otherwise the key is absent from data.
        byte[] byteArray = extras.getByteArray("preivew");
        if (byteArray != null) {
            data.putByteArray("preivew", byteArray);
        }

        // A failed update still goes through all the steps above, but nothing is sent to the root
        // view.
        if (isSucced) {
            rootView.dispatchToPanel(data);
        }
    }
}
