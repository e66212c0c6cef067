/*
 * Draws a battery outline and a fill bar, taking its state and paint from the ClockView that owns
 * it. The fill follows the clock's batteryLevel. While charging, each draw instead steps the
 * clock's displayLevel by one and requests another draw, which makes the bar fill repeatedly.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

final class BatteryView extends ImageView {
	
	final ClockView clockView;

	BatteryView(ClockView clockHolder, Context context) {
        super(context);
        clockView = clockHolder;
    }
	
	static final int BATTERY_STATE_CHARGING = 1;
	private int barWidth;
	private int halfBar;
	
	@Override
	protected final void onDraw(Canvas canvas) {
		// Bar thickness is a sixth of the height, at least 2 px. At height 25 it is 4, so halfBar
		// is 2. Each line is placed halfBar in from its edge because the stroke is centred on the
		// coordinate, which keeps the whole stroke inside the view.
		barWidth = getHeight() / 6;
		barWidth = barWidth < 2 ? 2 : barWidth;
		halfBar = (barWidth >> 1);
		clockView.strokePaint.setStrokeWidth(barWidth);
		
		//left bar
		canvas.drawLine(halfBar, getHeight() / 3, halfBar, getHeight() * 2 / 3, clockView.strokePaint);
		
		//inner bar
		canvas.drawLine(barWidth + halfBar, 0, barWidth + halfBar, getHeight(), clockView.strokePaint);
		//right bar
		canvas.drawLine(getWidth() - halfBar, 0, getWidth() - halfBar, getHeight(), clockView.strokePaint);
		//top bar
		canvas.drawLine(2 * barWidth, halfBar, getWidth() - barWidth, halfBar, clockView.strokePaint);
		//bottom bar
		canvas.drawLine(2 * barWidth, getHeight() - halfBar, getWidth() - barWidth, getHeight() - halfBar, clockView.strokePaint);
		
		if(clockView.batteryState != BATTERY_STATE_CHARGING) {
			clockView.displayLevel = clockView.batteryLevel;
		}else {
			// Counts 0 to 100 and then wraps to 0, one step per frame.
			clockView.displayLevel = (clockView.displayLevel + 1) % 101;//smooth charging state
		}
		
		// The fill grows leftward from a fixed right edge. With width 50 and bar 4, its left edge
		// is 10 + (100 - level) * 30 / 100, so level 50 starts at 25.
		canvas.drawRect(2 * barWidth + halfBar + (100 - clockView.displayLevel) * (getWidth() - 5 * barWidth) / 100, barWidth + halfBar, getWidth() - barWidth - halfBar, getHeight() - barWidth - halfBar, clockView.strokePaint);
		
		// Redraws again only while charging and shown; hide() clearing visible ends the loop.
		if (clockView.visible && clockView.batteryState == BATTERY_STATE_CHARGING) {
			invalidate();
		}
	}
}
