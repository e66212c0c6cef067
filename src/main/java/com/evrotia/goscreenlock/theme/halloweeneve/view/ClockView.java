/*
 * Builds a right-aligned vertical stack of clock widgets: a time row with a 12-hour marker and the
 * time, a date line, a next-alarm row, and a battery row with a drawn BatteryView and a
 * percentage. Every size is scaled from a 720 by 1280 reference using RootView's static screen
 * size, read once when the view is constructed. Settings arrive through applySettings and live
 * changes through handleEvent, while updateDisplay and hide start and stop the battery animation.
 * A TickReceiver is registered in the constructor and stays registered until release.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.halloweeneve.R;
import com.evrotia.goscreenlock.theme.halloweeneve.util.ThemeSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ClockView extends LinearLayout implements ThemeWidget {

	/**
	 * BatteryView reads and writes the battery fields and visible while drawing; displayLevel is
	 * the animated level it shows while charging.
	 */
	int batteryState;
	int batteryLevel;
	boolean visible;
	int displayLevel;
	Paint strokePaint = new Paint();	
	public Typeface typeface = null;
	Handler handler = new Handler();
	
	/**
	 * Read when the view is built, so RootView must have set its screen size first; otherwise
	 * every scaled size below is 0.
	 */
	private int width = RootView.screenWidth;
	private int height = RootView.screenHeight;
	
	private String dateFormat;	
	private boolean time24;
	private boolean displayDate;
	private int callState;
	private int smsState;
	private BroadcastReceiver timeTickReceiver = null;
	
	private LinearLayout timeRow;
	private TextView hourView;
	private TextView timeView;
	private TextView dateView;
	private LinearLayout alarmRow;
	private ImageView alarmIcon;
	private TextView alarmText;
	private LinearLayout batteryRow;	
	private ImageView batteryView;
	private TextView batteryText;
	
	public ClockView(Context context) {
		super(context);
		typeface =	Typeface.createFromAsset(getContext().getAssets(),
					"font/nitemare.ttf");
		
		setOrientation(LinearLayout.VERTICAL);		
		setGravity(Gravity.RIGHT);
		
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A negative top margin pulls a row upward: -10 px at width 720, -15 at 1080. The time,
		// alarm and battery rows all share this params object.
		params.topMargin = -10 * width / 720;
		LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		timeRow = new LinearLayout(getContext());
		timeRow.setOrientation(LinearLayout.HORIZONTAL);
		timeRow.setGravity(Gravity.BOTTOM);
		addView(timeRow, params);
		
		hourView = new TextView(getContext());
		hourView.getPaint().setAntiAlias(true);
		hourView.setTypeface(typeface);
		// Time-row text scales with height: at 1280 px the marker is 50 px and the time 150 px.
		hourView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50 * height / 1280);
		hourView.setTextColor(ThemeColors.textColor);
		hourView.setIncludeFontPadding(false);
		timeRow.addView(hourView, params2);
		
		timeView = new TextView(getContext());
		timeView.getPaint().setAntiAlias(true);
		timeView.setTypeface(typeface);
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 150 * height / 1280);
		timeView.setTextColor(ThemeColors.textColor);
		timeView.setIncludeFontPadding(false);
		timeRow.addView(timeView, params2);
	
		LayoutParams dateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Pulls the date 40 px (at width 720) up under the large time digits.
		dateParams.topMargin = -40 * width / 720;
		
		dateView = new TextView(getContext());		
		dateView.getPaint().setAntiAlias(true);
		dateView.setTypeface(typeface);		
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * width / 720);
		dateView.setTextColor(ThemeColors.textColor);
		dateView.setIncludeFontPadding(false);
		addView(dateView, dateParams);
		
		alarmRow = new LinearLayout(getContext());
		alarmRow.setOrientation(LinearLayout.HORIZONTAL);
		alarmRow.setGravity(Gravity.CENTER_VERTICAL);
		addView(alarmRow, params);
		
		alarmIcon = new ImageView(getContext());
		alarmIcon.setImageResource(R.drawable.halloweeneve_alarm);
		// The alarm icon is 35 by 35 at the reference size, with a right gap of one fifth of its
		// width, 7 px.
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(35 * width / 720, 35 * height / 1280);
		params3.rightMargin = params3.width / 5;
		alarmRow.addView(alarmIcon, params3);
		
		alarmText = new TextView(getContext());		
		alarmText.getPaint().setAntiAlias(true);
		alarmText.setTypeface(typeface);
		alarmText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * width / 720);
		alarmText.setTextColor(ThemeColors.textColor);
		alarmText.setIncludeFontPadding(false);
		alarmRow.addView(alarmText, params2);
		
		batteryRow = new LinearLayout(getContext());
		batteryRow.setOrientation(LinearLayout.HORIZONTAL);
		batteryRow.setGravity(Gravity.CENTER_VERTICAL);
		addView(batteryRow, params);		
		
		// Set before the BatteryView exists, because that view draws every bar and the fill with
		// this shared paint.
		strokePaint.setColor(ThemeColors.textColor);
		strokePaint.setStyle(Style.FILL);
		batteryView = new BatteryView(this, getContext());
		// The battery icon is 50 by 25 at width 720, with both sides taken from width so its shape
		// stays fixed; its height sets BatteryView's bar thickness.
		params3 = new LinearLayout.LayoutParams(50 * width / 720, 25 * width / 720);
		params3.rightMargin = params3.width / 5;
		batteryRow.addView(batteryView, params3);
		
		batteryText = new TextView(getContext());
		batteryText.getPaint().setAntiAlias(true);		
		batteryText.setTypeface(typeface);
		batteryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * height / 1280);
		batteryText.setTextColor(ThemeColors.textColor);
		batteryText.setIncludeFontPadding(false);
		batteryRow.addView(batteryText, params2);
		
		// ACTION_TIME_TICK is broadcast once a minute; only release undoes this registration.
		timeTickReceiver = new TickReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		getContext().registerReceiver(timeTickReceiver, filter);		
	}
	
	public void applySettings(Bundle extras) {
		// The time and date fields take effect on the next refreshTime, while the battery fields
		// repaint at once. istime24 is an int where 1 means 24-hour.
		dateFormat = extras.getString("dateformat");		
		time24 = extras.getInt("istime24") == 1;
		displayDate = extras.getBoolean("isdisplaydate");
		callState = extras.getInt("call");
		smsState = extras.getInt("sms");
		batteryState = extras.getInt("batterystate");
		batteryLevel = extras.getInt("batterylevel");
		
		batteryView.invalidate();
		batteryText.setText(batteryLevel + "%");
		// isdisplaydate toggles the date line. INVISIBLE keeps its space in the layout.
		dateView.setVisibility(displayDate ? View.VISIBLE : View.INVISIBLE);
	}
	
	public void updateDisplay() {
		// Setting visible before invalidating lets a charging BatteryView resume its redraw loop.
		visible = true;
		if (batteryView != null)
			batteryView.invalidate();
		refreshTime();
		alarmText.setText(getNextAlarm());
		String nextAlarm = getNextAlarm();
		// Shown only for a non-null string longer than two characters; otherwise GONE, so the row
		// takes no space.
		alarmRow.setVisibility(nextAlarm != null && !nextAlarm.equals("") && nextAlarm.length() > 2 ? View.VISIBLE : View.GONE);
	}
	
	public void hide() {
		// Clearing this stops BatteryView's charging loop after its next frame.
		visible = false;
	}

	public void onStop() {
		
	}
	
	public void release() {
		getContext().unregisterReceiver(timeTickReceiver);
	}

	public void handleEvent(Bundle extras) {
		// The event kind is in type and its value in param; unknown kinds are ignored. Battery
		// changes repaint at once.
		String type = extras.getString("type");
		if(type.equals("call")) {
			callState = extras.getInt("param");
		}else if(type.equals("sms")) {
			smsState = extras.getInt("param");
		}else if(type.equals("batterystate")) {
			batteryState = extras.getInt("param");
			batteryView.invalidate();
		}else if(type.equals("batterylevel")) {
			batteryLevel = extras.getInt("param");
			batteryView.invalidate();
			batteryText.setText(batteryLevel + "%");
		}
	}
	
	private String getNextAlarm() {
		if (getContext() == null)
			return null;
		// Reads the system's formatted next-alarm string, which may be null or empty when no alarm
		// is set.
		return Settings.System.getString(getContext().getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED);
	}
	
	final void refreshTime() {
		if (hourView != null) {
			// Pattern a gives the AM/PM marker, which is hidden in 24-hour mode.
			hourView.setText(ThemeSettings.formatNow("a", getContext()));
			hourView.setVisibility(time24 ? View.GONE : View.VISIBLE);
		}
		if (timeView != null) {
			Date now = new Date();

	        // Locale.US keeps the digits ASCII; h:mm shows 9:05 where HH:mm shows 21:05.
	        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
	        sdf.applyPattern(time24 ? "HH:mm" : "h:mm");

	        timeView.setText(sdf.format(now));
		}
		if (dateView != null) {
			// The weekday is always prefixed: dateFormat MM/dd gives the pattern E, MM/dd, while
			// null or default falls back to E, yyyy-MM-dd.
			dateView.setText(ThemeSettings.formatNow("E, " + (dateFormat == null || dateFormat.equals("default") ? "yyyy-MM-dd" : dateFormat), getContext()));
		}
	}
}
