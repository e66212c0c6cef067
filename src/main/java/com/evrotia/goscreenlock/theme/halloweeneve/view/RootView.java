/*
 * Root FrameLayout of the lock-screen theme, driven by host lifecycle calls. Constructing it may
 * start NotiService. onStart sets the static screen size that other views scale against, builds
 * the moon, its glow and the scene view, and then hands the settings bundle to each widget. Later
 * lifecycle calls and onMonitor events go to direct children that implement ThemeWidget, and the
 * glow pulses only while the battery is charging and the view is resumed.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.halloweeneve.R;
import com.evrotia.goscreenlock.theme.halloweeneve.ThemeSetProvider;
import com.evrotia.goscreenlock.theme.halloweeneve.util.ResourceHolder;
import com.evrotia.goscreenlock.theme.halloweeneve.util.ThemeSettings;
import com.evrotia.goscreenlock.theme.halloweeneve.util.ThemeUtils;

public class RootView extends FrameLayout {

	/**
	 * Written only by onStart and read by other views when they are built, so it must be set
	 * before those views exist.
	 */
	public static int screenWidth;
	public static int screenHeight;
	
	/**
	 * Together with batteryState, decides whether the moon glow shows.
	 */
	private boolean resumed;
	private int batteryState;
	private ImageView moonLightView;
	private AlphaAnimation moonAnimation;
	
	private Intent serviceIntent;

	public RootView(Context context) {
		super(context);
		resumed = false;
		
		startNotificationService(context);
	}
	
	public RootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		resumed = false;
		
		startNotificationService(context);
	}
	
	private void startNotificationService(Context context) {
		// The service is not started when theme settings are disabled, when the listed package is
		// installed, or when ThemeSetProvider reports state 1.
		ThemeUtils.init(context);
		if (!ThemeSettings.isDisabled()) {
			if (ThemeSettings.isPackageInstalled(getContext(),
					"com.evrotia.goscreenlock.theme.coffin")) {
				return;
			}
			if(ThemeSetProvider.getState(context) != 1){
				serviceIntent = new Intent();
				serviceIntent.setClass(getContext(), NotiService.class);
				context.startService(serviceIntent);
			}
		}
	}
	
	public void onMonitor(Bundle extras) {
		int childCount = getChildCount();
		for(int i=0; i<childCount; i++) {
			View child = getChildAt(i);
			// Only direct children are checked; widgets nested deeper receive no events.
			if (child instanceof ThemeWidget) {
				((ThemeWidget)child).handleEvent(extras);
			}
		}
		
		// Once the widgets have the event, only a battery state change affects the root itself, by
		// updating the glow.
		String type = extras.getString("type");
		if(type.equals("call")) {
			int call = extras.getInt("param");
		}else if(type.equals("sms")) {
			int sms = extras.getInt("param");
		}else if(type.equals("batterystate")) {
			batteryState = extras.getInt("param");
			updateMoonLight();
		}else if(type.equals("batterylevel")) {
			int batteryLevel = extras.getInt("param");
		}else if(type.equals("weather")) {
		}
	}
	
	public void onStart(Bundle extras) {
		// With no bundle nothing is built, and the screen size keeps its earlier value.
		if(extras == null) return;
		
		extras.getBoolean("isdisplaydate");
		String dateFormat = extras.getString("dateformat");	
		boolean isopenlocksound = extras.getBoolean("islocksound");
		boolean isopenunlocksound = extras.getBoolean("isunlocksound");
		boolean quake = extras.getBoolean("isquake");	
		extras.getString("name");
		int time24 = extras.getInt("istime24");
		extras.getInt("call");
		extras.getInt("sms");
		batteryState = extras.getInt("batterystate");
		extras.getInt("batterylevel");
		
		
		int lockbg = extras.getInt("lockbg");
		boolean isFullScreen = extras.getBoolean("isfullscreen");
		boolean isweatherserviceopened = extras.getBoolean("isweatherserviceopened");
		
		// Without full screen the status bar height is subtracted, so scaled layouts fit below it.
		if(isFullScreen){
			screenWidth = ThemeUtils.screenWidth;
			screenHeight = ThemeUtils.screenHeight;
		}else{
			screenWidth = ThemeUtils.screenWidth;
			screenHeight =  ThemeUtils.screenHeight - ThemeUtils.getStatusBarHeight(getContext());
		}
		
		
		// The moon is square and scaled from width: 422 px at width 720, placed 130 px from the
		// top at height 1280.
		int moonWidth = 422 * screenWidth / 720;
		ImageView moonView = new ImageView(getContext());
		moonView.setImageResource(R.drawable.halloweeneve_moon);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(moonWidth, moonWidth, Gravity.CENTER_HORIZONTAL | Gravity.TOP);	
		params.topMargin = 130 * screenHeight / 1280;
		addView(moonView, params);
		
		
		int moonLightWidth = 550 * screenWidth / 720;
		int moonLightHeight = 550 * screenWidth / 720;
		
		moonLightView = new ImageView(getContext());
		moonLightView.setImageResource(R.drawable.halloweeneve_moon_light);
		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(moonLightWidth, moonLightHeight, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		// Centres the glow on the moon and raises it by 8 reference px: at 720 by 1280, 130 - (550
		// - 422) / 2 - 8 = 58.
		params2.topMargin = params.topMargin - (moonLightHeight-moonWidth)/2 - 8 * screenHeight / 1280;
		addView(moonLightView, params2);
				
		// Fades from transparent to opaque over 5 seconds, then back again, forever;
		// updateMoonLight starts or clears it.
		moonAnimation= new AlphaAnimation(0, 1);
		moonAnimation.setDuration(5*1000);
		moonAnimation.setRepeatCount(AlphaAnimation.INFINITE);
		moonAnimation.setRepeatMode(AlphaAnimation.REVERSE);
		updateMoonLight();
		
		final HalloweenEveView sceneView = new HalloweenEveView(getContext());
		sceneView.setLayoutParams(new FrameLayout.LayoutParams(
		            ViewGroup.LayoutParams.FILL_PARENT,
		            ViewGroup.LayoutParams.FILL_PARENT));
		// Added last, so it draws above the moon and the glow.
		addView(sceneView);
		
		// Runs after all children are added, so every direct widget child receives the bundle.
		int N = getChildCount();
		for(int i=0; i<N; i++) {
			View v = getChildAt(i);
			if (v instanceof ThemeWidget) {
				((ThemeWidget)v).applySettings(extras);
			}
		}
		
		// Any lockbg other than 0 leaves the background unchanged.
		if(lockbg==0){
			setBackgroundResource(R.drawable.bg);
		}
	}
	
	/**
	 * Shown and animated only while charging and resumed. Otherwise the animation is cleared so it
	 * does not run while hidden. Before onStart has built the glow there is nothing to update.
	 */
	private void updateMoonLight() {
		if(moonLightView == null) return;
		if (batteryState == BatteryView.BATTERY_STATE_CHARGING && resumed) {
			moonLightView.setVisibility(View.VISIBLE);
			moonLightView.startAnimation(moonAnimation);
		} else {
			moonLightView.clearAnimation();
			moonLightView.setVisibility(View.GONE);
		}
	}
	
	public void onResume() {
		// Set before updateMoonLight so the glow can start if the battery is charging.
		resumed = true;
		
		updateMoonLight();
		
		int N = getChildCount();
		for(int i=0; i<N; i++) {
			View v = getChildAt(i);
			if (v instanceof ThemeWidget) {
				((ThemeWidget)v).updateDisplay();
			}
		}
	}
	
	public void onPause() {
		// Cleared first so updateMoonLight stops and hides the glow.
		resumed = false;
		
		updateMoonLight();
		
		int N = getChildCount();
		for(int i=0; i<N; i++) {
			View v = getChildAt(i);
			if (v instanceof ThemeWidget) {
				((ThemeWidget)v).hide();
			}
		}
	}
	
	public void onStop() {
		int N = getChildCount();
		for(int i=0; i<N; i++) {
			View v = getChildAt(i);
			if (v instanceof ThemeWidget) {
				((ThemeWidget)v).onStop();
			}
		}
	}	
	
	public void onDestroy() {
		// Shared resources are released before each widget releases its own, such as ClockView's
		// tick receiver.
		ResourceHolder.getInstance().release();
		int N = getChildCount();
		for(int i=0; i<N; i++) {
			View v = getChildAt(i);
			if (v instanceof ThemeWidget) {
				((ThemeWidget)v).release();
			}
		}
		
		// Stops NotiService by class, whether or not this view started it.
		serviceIntent = new Intent();
		serviceIntent.setClass(getContext(), NotiService.class);
		getContext().stopService(serviceIntent);
	}	
}
