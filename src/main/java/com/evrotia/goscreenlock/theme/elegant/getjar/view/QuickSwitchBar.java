package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;
import com.evrotia.goscreenlock.theme.elegant.getjar.switcher.SwitchActions;
import com.evrotia.goscreenlock.theme.elegant.getjar.switcher.handler.FlashlightOpenService;

/**
 * Six toggles. Each click broadcasts a switch code and flips its own icon at once.
 */
public final class QuickSwitchBar extends LinearLayout implements View.OnClickListener, Recyclable, PageSetupable {


    private BroadcastReceiver switchReceiver , clickableReceiver, failedReceiver;
    /**
     * All flags start false, matching the _off drawables set in the constructor.
     */
    boolean flightModeOn, flowOn, wifiOn, voiceOn, gpsOn, bluetoothOn;
	ImageView flightModeView, wifiView, bluetoothView, flowView, gpsView;
        ImageView voiceView;

	public QuickSwitchBar(Context context) {
		super(context);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
		flightModeView = new ImageView(context);
		flightModeView.setImageResource(R.drawable.flightmode_off);
		flightModeView.setOnClickListener(this);
		wifiView = new ImageView(context);
		wifiView.setImageResource(R.drawable.wifi_off);
		wifiView.setOnClickListener(this);
		bluetoothView = new ImageView(context);
		bluetoothView.setImageResource(R.drawable.bluetooth_off);
		bluetoothView.setOnClickListener(this);
		flowView = new ImageView(context);
		flowView.setImageResource(R.drawable.flow_off);
		flowView.setOnClickListener(this);
		gpsView = new ImageView(context);
		gpsView.setImageResource(R.drawable.gps_off);
		gpsView.setOnClickListener(this);
		voiceView = new ImageView(context);
		voiceView.setImageResource(R.drawable.voice_off);
		voiceView.setOnClickListener(this);
		addToggle(flightModeView);
		addToggle(wifiView);
		addToggle(bluetoothView);
		addToggle(flowView);
		addToggle(gpsView);
		addToggle(voiceView);
		 // After 200 ms, state 0 is broadcast once. Any exception is ignored, so a failure leaves
		 // every icon off.
		 postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
                   sendSwitchState(0);
				} catch (Exception e) {
				}
			}			
		}, 200L);
		registerReceivers(context);

	}

	private void addToggle(ImageView imageView) {
		if (imageView == null) {
			return;
		}

		// Width wraps the image and height is scaled from 85. Weight 1 shares the spare width.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				DimenUtil.scaleHeight(85), 1);

		imageView.setLayoutParams(params);
		this.addView(imageView);
	}
	/**
	 * Codes sent: 0 after construction, 1 wifi, 2 flow, 3 voice, 4 bluetooth, 7 gps, 8 flight
	 * mode.
	 */
	private void sendSwitchState(int state){
		Intent intent = new Intent("com.evrotia.goscreenlock.theme.elegant.getjar.switch");
        Bundle bundle = new Bundle();
        bundle.putInt("switch_state", state);
        intent.putExtras(bundle);
        getContext().sendBroadcast(intent);
		
	}

	private void registerReceivers(Context context) {

		IntentFilter filter = new IntentFilter();
		// The filter takes every entry of SwitchActions.actions. An empty array would leave the
		// receiver matching nothing.
		int size = SwitchActions.actions.length;
		for (int i = 0; i < size; i++) {
			filter.addAction(SwitchActions.actions[i]);
		}


		switchReceiver = new SwitchStateReceiver(this);	
		context.registerReceiver(switchReceiver, filter);
		
		IntentFilter failedfilter  = new IntentFilter();
		failedfilter.addAction("elegant_failed_wifi_change");
		failedfilter.addAction("elegant_failed_apn_change");
		failedfilter.addAction("elegant_failed_bluth_change");
		failedfilter.addAction("elegant_failed_ring_change");
		Intent intent = new Intent();	
		failedReceiver = new SwitchFailedReceiver(this, intent);
		context.registerReceiver(failedReceiver, failedfilter);
		
		IntentFilter clickfilter  = new IntentFilter();
		clickfilter.addAction("elegant_failed_wifi_clickable");
		clickfilter.addAction("elegant_failed_apn_clickable");
		clickfilter.addAction("elegant_failed_bluth_clickable");
		clickfilter.addAction("elegant_failed_ring_clickable");
		clickableReceiver  = new ClickableStateReceiver(this);
		context.registerReceiver(clickableReceiver, clickfilter);
	}

	/**
	 * Call exactly once per bar, because all three receivers were registered in the constructor. A
	 * repeat call throws IllegalArgumentException.
	 */
	@Override
	public final void recycleResources() {
		getContext().unregisterReceiver(switchReceiver);
		getContext().unregisterReceiver(failedReceiver);
		getContext().unregisterReceiver(clickableReceiver);

	}

	@Override
	public final void onClick(View v) {

		// The broadcast goes out before the flip, and the icon shows the tapped state without
		// waiting for any reply.
		if (v == flightModeView) {
			sendSwitchState(8);			
			flightModeOn = !flightModeOn;
			if (flightModeOn) {
				flightModeView.setImageResource(R.drawable.flightmode_on);
				
			} else{
				flightModeView.setImageResource(R.drawable.flightmode_off);
				
			}

		} else if (v == wifiView) {
            sendSwitchState(1);			
			wifiOn = !wifiOn;
			if (wifiOn) {
				wifiView.setImageResource(R.drawable.wifi_on);
			} else {
				wifiView.setImageResource(R.drawable.wifi_off);
			}

		} else if (v == bluetoothView) {
			sendSwitchState(4);
			bluetoothOn = !bluetoothOn;
			if (bluetoothOn) {
				bluetoothView.setImageResource(R.drawable.bluetooth_on);
			} else {
				bluetoothView.setImageResource(R.drawable.bluetooth_off);
			}

		} else if (v == flowView) {
			sendSwitchState(2);
			flowOn = !flowOn;
			if (flowOn) {
				flowView.setImageResource(R.drawable.flow_on);
			} else {
				flowView.setImageResource(R.drawable.flow_off);
			}

		} else if (v == gpsView) {
			sendSwitchState(7);
			gpsOn = !gpsOn;
			if (gpsOn) {
				gpsView.setImageResource(R.drawable.gps_on);
			} else {
				gpsView.setImageResource(R.drawable.gps_off);
			}

		} else if (v == voiceView) {
			sendSwitchState(3);

			voiceOn = !voiceOn;
			if (voiceOn) {
				voiceView.setImageResource(R.drawable.voice_on);
			} else {
				voiceView.setImageResource(R.drawable.voice_off);
			}
		} 

	}

	

	/**
	 * Starts FlashlightOpenService every time the page is set up.
	 */
	@Override
	public final void prepareView() {
	      Intent intent = new Intent();
	      intent.setClass(getContext(), FlashlightOpenService.class);
	      getContext().startService(intent);
	
	}
	

}
