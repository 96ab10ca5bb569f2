/*
 * Checks the quick switch bar's wifi, bluetooth, flight mode and sound icons against the device
 * state at start. It also checks that taps turn wifi and bluetooth on, and that a refused wifi
 * change restores the icon and asks the host, by an unlock broadcast, to open wifi settings.
 * Robolectric only records started services, so start runs the FlashlightOpenService that the
 * theme asked for by hand, and idles before the bar is searched. tearDown destroys both the root
 * and the service.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;
import com.evrotia.goscreenlock.theme.elegant.getjar.switcher.handler.FlashlightOpenService;
import com.evrotia.goscreenlock.theme.elegant.getjar.util.ScreenMetrics;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class QuickSwitchBarTest {
	/**
	 * JUnit makes a new instance for each test, so these are fetched afresh each time.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	private final BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
	private RootView root;
	private ServiceController<FlashlightOpenService> service;

	/** Starts the theme as the host does and runs the switch service it starts. */
	private QuickSwitchBar start() {
		root = ThemeHost.start(new Bundle());
		// The oldest recorded start is taken; checking its class fails fast if the theme started a
		// different service first.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(FlashlightOpenService.class.getName(), started.getComponent().getClassName());
		// Flags 0 and start id 1 are what onStartCommand receives.
		service = Robolectric.buildService(FlashlightOpenService.class, started).create().startCommand(0, 1);
		idle();
		return ThemeHost.find(root, QuickSwitchBar.class).get(0);
	}

	private static void idle() {
		// Advances the clock 300 ms and runs main-looper work due within it; later work stays
		// queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	@After
	public void tearDown() {
		// Every test must call start, since root and service are set only there.
		root.onDestroy();
		service.destroy();
	}

	@Test
	public void startShowsRealStates() {
		// States are set before start because the bar's icons are checked right after it. Wifi
		// stays at the shadow's default, which the assertions expect to be on.
		shadowOf(bt).setEnabled(true);
		Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		QuickSwitchBar bar = start();
		assertEquals(R.drawable.wifi_on, ThemeHost.drawableId(bar.wifiView));
		assertEquals(R.drawable.bluetooth_on, ThemeHost.drawableId(bar.bluetoothView));
		assertEquals(R.drawable.flightmode_on, ThemeHost.drawableId(bar.flightModeView));
		assertEquals(R.drawable.voice_off, ThemeHost.drawableId(bar.voiceView));
		assertTrue(bar.wifiOn && bar.bluetoothOn && bar.flightModeOn);
	}

	@Test
	public void tapsChangeTheSettings() {
		// Wifi starts off so the first tap has to turn it on.
		wifi.setWifiEnabled(false);
		QuickSwitchBar bar = start();
		assertEquals(R.drawable.wifi_off, ThemeHost.drawableId(bar.wifiView));
		bar.wifiView.performClick();
		bar.bluetoothView.performClick();
		// Lets the changes made by the taps reach the icons before they are read.
		idle();
		assertTrue(wifi.isWifiEnabled());
		assertTrue(bt.isEnabled());
		assertEquals(R.drawable.wifi_on, ThemeHost.drawableId(bar.wifiView));
		assertEquals(R.drawable.bluetooth_on, ThemeHost.drawableId(bar.bluetoothView));
	}

	@Test
	public void refusedChangePutsIconBackAndOpensSettings() {
		// The shadow now refuses setWifiEnabled, so wifi stays on after the tap.
		shadowOf(wifi).setWifiModifiable(false);
		QuickSwitchBar bar = start();
		bar.wifiView.performClick();
		idle();
		assertTrue(wifi.isWifiEnabled());
		assertTrue(bar.wifiOn);
		assertEquals(R.drawable.wifi_on, ThemeHost.drawableId(bar.wifiView));
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The last broadcast is taken because others may be sent before the unlock request.
		Intent unlock = sent.get(sent.size() - 1);
		assertEquals(ScreenMetrics.ACTION_UNLOCK, unlock.getAction());
		Intent open = unlock.getParcelableExtra(ScreenMetrics.EXTRA_INTENT);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, open.getAction());
	}
}
