/*
 * Draws an animated Halloween lock screen: a clock child view, then scenery painted over it in
 * dispatchDraw (bats, a glowing arrow, a skull, an owl, a spider on a thread, falling leaves, a
 * pumpkin glow) and three draggable unlock icons. Every animation is computed from
 * System.currentTimeMillis, and the draw pass invalidates the areas it painted while attached is
 * set, so frames keep coming until hide clears it. onTouchEvent picks a target on ACTION_DOWN,
 * moves it on ACTION_MOVE and decides on lift whether to launch, while handleSwipe keeps
 * quakeCount, which the draw reads for highlights and to start the bat flight. updateDisplay,
 * applySettings, hide, onStop, release and handleEvent pass on to ThemeWidget children.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.halloweeneve.R;
import com.evrotia.goscreenlock.theme.halloweeneve.unlock.ThemeSettings;

import java.util.Random;

public final class HalloweenEveView extends FrameLayout implements ThemeWidget {
	/**
	 * 屏幕的宽高
	 */
	private int screenHeight, screenWidth;

	/**
	 * All sizes and positions are scaled from a 720 x 1280 layout; for example, batWidth on a
	 * 1080-wide screen is 1080 * 40 / 720 = 60. RootView.screenWidth and screenHeight must already
	 * hold the real size. A zero size makes createScaledBitmap and random.nextInt throw
	 * IllegalArgumentException, and owlHeight (width * 12 / 720) is above zero only from a width
	 * of 60.
	 */
	public HalloweenEveView(Context context) {
		super(context);
		screenWidth = RootView.screenWidth;
		screenHeight = RootView.screenHeight;
		batWidth = screenWidth * 40 / 720;
		batHeight = screenWidth * 30 / 720;
		// The four frames play as a1, a2, a3, a2, so indexing by time modulo the length gives a
		// flap that goes forward and back without a reversed loop.
		batFrontBitmaps = new Bitmap[] {
				loadBatBitmap(R.drawable.halloweeneve_bat_a1),
				loadBatBitmap(R.drawable.halloweeneve_bat_a2),
				loadBatBitmap(R.drawable.halloweeneve_bat_a3),
				loadBatBitmap(R.drawable.halloweeneve_bat_a2) };
		/**
		 * 预加载蝙蝠正面动画帧图片
		 */
		batBackBitmaps = new Bitmap[] {
				loadBatBitmap(R.drawable.halloweeneve_bat_b1),
				loadBatBitmap(R.drawable.halloweeneve_bat_b2),
				loadBatBitmap(R.drawable.halloweeneve_bat_b3),
				loadBatBitmap(R.drawable.halloweeneve_bat_b2) };
		/**
		 * 预加载蝙蝠背面动画帧图片
		 */
		
		batPosition = new Point();
		// flyPosition is recomputed on every draw from flyStartTime, so its starting value is
		// never shown.
		flyPosition = new Point();
		/**
		 * 蝙蝠绘制在屏幕中的位置
		 */
		random = new Random();
		/**
		 * 生成随机数
		 */
		batStartHeight = random.nextInt(5) + 5;
		// batStartHeight (5 to 9) and batDrift (0 to 7) set the bat's vertical path in tenths of
		// the screen width; dispatchDraw picks new ones as the bat reaches the right edge.
		batDrift = random.nextInt(8);
		/**
		 * 根据batStartHeight和batDrift随机生成蝙蝠上下浮动参数
		 */
		homeIconWidth = screenWidth * 53 / 720;
		homeIconHeight = screenWidth * 81 / 720;
		homeIconBitmaps = new Bitmap[] {
				loadScaledBitmap(R.drawable.halloweeneve_unlock_home,
						homeIconWidth, homeIconHeight),
				loadScaledBitmap(R.drawable.halloweeneve_unlock_home_light,
						homeIconWidth, homeIconHeight) };
		/**
		 * 主屏幕图标的宽高以及预加载主屏幕图标的 正常和高亮 图片
		 */
		phoneIconWidth = screenWidth * 149 / 720;
		phoneIconHeight = screenWidth * 165 / 720;
		phoneIconBitmaps = new Bitmap[] {
				loadScaledBitmap(R.drawable.halloweeneve_unlock_phone,
						phoneIconWidth, phoneIconHeight),
				loadScaledBitmap(R.drawable.halloweeneve_unlock_phone_scale,
						phoneIconWidth, phoneIconHeight) };
		// The SMS bitmaps reuse the phone size, and every later SMS rectangle is computed from
		// phoneIconWidth and phoneIconHeight.
		smsIconBitmaps = new Bitmap[] {
				loadScaledBitmap(R.drawable.halloweeneve_unlock_sms,
						phoneIconWidth, phoneIconHeight),
				loadScaledBitmap(R.drawable.halloweeneve_unlock_sms_scale,
						phoneIconWidth, phoneIconHeight) };
		/**
		 * 电话和短信图标的宽高以及预加载图标图片
		 */
		settle = false;
		phoneReleased = false;
		smsReleased = false;
		unlocked = false;
		countPaint = new Paint();
		fadePaint = new Paint();
		// The clock is the only child; super.dispatchDraw paints it before the scenery, so all
		// custom drawing lands on top of it. Its typeface is reused for the count badges.
		ClockView clockView = new ClockView(getContext());
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP
				| Gravity.CENTER_HORIZONTAL);
		layoutParams.topMargin = (130 * screenHeight / 1280);
		layoutParams.rightMargin = (20 * screenWidth / 1280);
		addView(clockView, layoutParams);
		/**
		 * 时钟显示的初始位置
		 */
		pumpkinWidth = screenWidth * 453 / 720;
		pumpkinHeight = screenHeight * 263 / 1280;
		pumpkinX = screenWidth * 120 / 720;
		pumpkinY = screenHeight * 970 / 1280;
		// The glow rectangle's top-left is placed 150 layout pixels right of and 115 below the
		// pumpkin's corner, and the pumpkin bitmap is painted over it afterwards.
		pumpkinPosition = new Point(pumpkinX + 150 * screenWidth / 720, pumpkinY + screenHeight * 115 / 1280);
		/**
		 * 南瓜宽高以及南瓜在屏幕中的位置
		 * 最后一行是南瓜上灯笼的位置
		 */
		glowWidth = screenWidth * 200 / 720;
		glowHeight = screenHeight * 95 / 1280;
		pumpkinBitmap = loadScaledBitmap(R.drawable.halloweeneve_pumpkin,
				pumpkinWidth, pumpkinHeight);
		colorDark = Color.parseColor("#6a1a00");
		glowColors = new int[] { Color.parseColor("#fff33a"),
				Color.parseColor("#feffbb") }; 
		/**
		 * 灯光从上到下的渐变颜色
		 */
		 glowShader = new LinearGradient(glowWidth/2,0.0F,glowWidth/2,glowHeight
				,this.glowColors,null,Shader.TileMode.CLAMP);
		// glowPaint is given either a flat colour or glowShader on every frame in dispatchDraw.
		glowPaint = new Paint();
		leafWidth = screenWidth * 41 / 720;
		leafHeight = screenWidth * 35 / 720;
		leafBitmap = loadScaledBitmap(R.drawable.halloweeneve_leaf_2,
				leafWidth, leafHeight);
		leafOrigins = new Point[] {
				new Point(14 * screenWidth / 720, screenHeight * 580 / 1280),
				new Point(100 * screenWidth / 720, screenHeight * 680 / 1280),
				new Point(80 * screenWidth / 720, screenHeight * 735 / 1280),
				new Point(165 * screenWidth / 720, screenHeight * 720 / 1280),
				new Point(65 * screenWidth / 720, screenHeight * 835 / 1280) };
		// These are copies, not the origin points themselves, so updateDisplay can put each leaf
		// back at its origin after a fall.
		leafPositions = new Point[] { new Point(leafOrigins[0]),
				new Point(leafOrigins[1]), new Point(leafOrigins[2]),
				new Point(leafOrigins[3]), new Point(leafOrigins[4]) };
		// Scale and angle are indexed like leafOrigins; each leaf is rotated and scaled about its
		// own centre.
		leafScales = new float[] { 1.0F, 0.7F, 1.0F, 0.5F, 0.8F };
		leafAngles = new float[] { -145.0F, -80.0F, 0.0F, -30.0F, 80.0F };
		// Index 0 is the first falling group and index 1 the second. leafGroupSize, picked in 1 to
		// 4, puts that many leaves in the first group, which leaves at least one of the five for
		// the second.
		treeShaking = new boolean[2];
		treeShakeStart = new long[2];
		treeShakeElapsed = new long[2];
		/**
		 * 树叶宽高以及树叶位置和树叶的缩放比例和树叶旋转角度
		 */
		leafGroupSize = random.nextInt(4) + 1;
		spiderWidth = screenWidth * 144 / 720;
		spiderHeight = screenWidth * 89 / 720;
		spiderPosition = new Point(screenWidth * 650 / 720, screenHeight * 500 / 1280);
		/**
		 * 第一次掉落的树叶数量和蜘蛛宽高和蜘蛛绘制位置
		 */
		webTop = screenHeight * 290 / 1280;
		webBottom = screenHeight * 1000 / 1280;
		// The thread's midpoint is both the centre of the spider's swing and the point a dropped
		// spider eases back to.
		webRest = (webTop + webBottom) / 2;
		spiderBitmaps = new Bitmap[] {
				loadScaledBitmap(R.drawable.halloweeneve_spider_1,
						spiderWidth, spiderHeight),
				loadScaledBitmap(R.drawable.halloweeneve_spider_2,
						spiderWidth, spiderHeight),
				loadScaledBitmap(R.drawable.halloweeneve_spider_3,
						spiderWidth, spiderHeight),
				loadScaledBitmap(R.drawable.halloweeneve_spider_4,
						spiderWidth, spiderHeight) };
		/**
		 * 蜘蛛丝的上下端位置
		 * 蜘蛛静止时的位置
		 */
		webPaint = new Paint();
		owlPosition = new Point(screenWidth * 530 / 720,
				screenHeight * 270 / 1280);
		owlIndex = 1;
		owlWidth = screenWidth * 30 / 720;
		owlHeight = screenWidth * 12 / 720;
		owlBitmaps = new Bitmap[] {
				loadScaledBitmap(R.drawable.halloweeneve_owl_1,
						owlWidth, owlHeight),
				loadScaledBitmap(R.drawable.halloweeneve_owl_2,
						owlWidth, owlHeight) };
		/**
		 * 猫头鹰绘制在屏幕中的位置和猫头鹰的宽高
		 */
		skullWidth = screenWidth * 50 / 720;
		skullHeight = screenHeight * 34 / 1280;
		skullBitmap = loadScaledBitmap(R.drawable.halloweeneve_skull,
				skullWidth, skullHeight);
		skullPaint = new Paint();
		skullPosition = new Point(screenWidth * 145 / 720,
				screenHeight * 935 / 1280);
		/**
		 * 骷髅宽高以及加载骷髅位图
		 * 骷髅在屏幕中的位置
		 */
		maskPaint = new Paint();
		// DST_IN keeps the layer's pixels only where the arrow bitmap is opaque, so drawing the
		// arrow again with maskPaint clips the moving light to the arrow's shape.
		maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
		/**
		 * 箭头的宽高以及箭头高亮图片的高度
		 */
		arrowWidth = screenWidth * 38 / 720;
		// The light strip is 40 layout pixels high against the arrow's 81, so a band of light
		// passes through the arrow.
		arrowLightHeight = screenWidth * 40 / 720;
		arrowHeight = screenWidth * 81 / 720;
		arrowBitmaps = new Bitmap[] {
				loadScaledBitmap(R.drawable.halloweeneve_arrow, arrowWidth,
						arrowHeight),
				loadScaledBitmap(R.drawable.halloweeneve_arrow_light,
						arrowWidth, arrowLightHeight) };
		arrowX = screenWidth / 2;
		arrowY = screenHeight * 800 / 1280;
		// Each of the five flying bats gets a fixed offset within three bat widths and heights of
		// the flock point. dispatchDraw multiplies that offset by the bat's scale, so smaller bats
		// also sit closer together.
		Point[] offsets = new Point[5];
		offsets[0] = new Point(random.nextInt(3 * batWidth), random
				.nextInt(3 * batHeight));
		offsets[1] = new Point(random.nextInt(3 * batWidth), random
				.nextInt(3 * batHeight));
		offsets[2] = new Point(random.nextInt(3 * batWidth), random
				.nextInt(3 * batHeight));
		offsets[3] = new Point(random.nextInt(3 * batWidth), random
				.nextInt(3 * batHeight));
		offsets[4] = new Point(random.nextInt(3 * batWidth), random
				.nextInt(3 * batHeight));
		batOffsets = offsets;
		float[] scales = new float[5];
		// Scales fall in 0.2 up to under 0.7. The same scale sets the flap period to 100 times
		// scale milliseconds, from 20 to 69, so the divisor in dispatchDraw cannot be zero.
		scales[0] = (0.2F + random.nextFloat() / 2.0F);
		scales[1] = (0.2F + random.nextFloat() / 2.0F);
		scales[2] = (0.2F + random.nextFloat() / 2.0F);
		scales[3] = (0.2F + random.nextFloat() / 2.0F);
		scales[4] = (0.2F + random.nextFloat() / 2.0F);
		batScales = scales;
		batPaint = new Paint();
		webPaint.setColor(Color.BLACK);
		webPaint.setStrokeWidth(1.0F);
		// An icon counts as swiped once its centre is more than 200 layout pixels above its
		// anchor; on a 1920-high screen that is 300 pixels.
		swipeThreshold = screenHeight*200/1280;
		touchTarget = ScreenType.NONE;
		released = false;
		/**
		 * 判断当前触摸到哪个组件
		 */
		quakeCount = 0;
		quakeTriggered = false;
		// Anchors are the rest positions of the icon centres. The icon points start at 0,0, and
		// the first draw with nothing held snaps them onto the anchors.
		homeAnchor = new Point(380 * screenWidth / 720, screenHeight * 1000 / 1280);
		phoneAnchor = new Point(130 * screenWidth / 720, screenHeight * 1100 / 1280);
		smsAnchor = new Point(590 * screenWidth / 720, screenHeight * 1100 / 1280);
		homeIconPosition = new Point();
		phoneIconPosition = new Point();
		smsIconPosition = new Point();
		phoneTarget = new Point();
		smsTarget = new Point();
		/**
		 * 解锁图标的初始位置以及图标当前位置;
		 */
		touchRadius = 100 * screenWidth / 720;
		/**
		 * 触摸范围的半径;
		 */
		countPaint.setAntiAlias(true);
		// The badge digits use the clock's typeface.
		countPaint.setTypeface(clockView.typeface);
		countPaint.setTextSize(screenWidth * 30 / 720);
		countPaint.setColor(ThemeColors.textColor);
		maskPaint.setXfermode(maskXfermode);
		glowPaint.setStyle(Paint.Style.FILL);
		batPaint.setAntiAlias(true);
		// The background drawable is painted before the children and before the drawing in
		// dispatchDraw, so it sits under everything.
		setBackgroundResource(R.drawable.halloweeneve_foreground);
		/**
		 * 设置背景
		 */
	}

	@Override
	protected final void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The bat crosses the screen once every screenWidth times 20 ms (14.4 s at 720 wide), then
		// wraps to the left edge.
		batPosition.x = (int) (System.currentTimeMillis() / 20L % screenWidth);
		batProgress = (float) batPosition.x / screenWidth;
		/**
		 * 根据时间获取蝙蝠的位置;
		 */
		if (batProgress > 0.99D) {
			// Above 0.99 the bat is within its last few pixels before wrapping. This branch runs
			// on every frame in that strip, and only the last roll carries into the next crossing.
			batStartHeight = (random.nextInt(5) + 5);
			batDrift = (random.nextInt(8));
		}
		// For example, start height 7 and drift 4 at progress 0.5 give swing 5, so y is half the
		// screen width, 360 on a 720-wide screen; a nonzero drift makes the bat climb as it moves
		// right.
		float swing = batStartHeight - batProgress * batDrift;
		batPosition.y = ((int) (swing * screenWidth / 10.0F));
		/**
		 * 根据蝙蝠的进度获取蝙蝠上下浮动绘制位置
		 */
		int i = canvas.save();
		canvas.translate(batPosition.x, batPosition.y);
		// The bat shrinks from full size at the left edge to half size at the right.
		canvas.scale(1.0F - batProgress / 2.0F, 1.0F - batProgress / 2.0F);
		int j = batFrontBitmaps.length;
		// Two bats share this transform. One flaps on 100 ms frames; the other, drawn one bat
		// width up and left in the scaled canvas, flaps on 80 ms frames, so the two fall out of
		// step.
		int k = (int) (System.currentTimeMillis() / 100L % j);
		canvas.drawBitmap(batFrontBitmaps[k], 0.0F, 0.0F, null);
		k = (int) (System.currentTimeMillis() / 80L % j);
		canvas.drawBitmap(batFrontBitmaps[k], -batWidth, -batWidth, null);
		canvas.restore();
		// Invalidating what was drawn asks for the next frame there, which keeps the animation
		// going; once hide clears attached nothing is requested and the picture stops changing.
		if (attached) {
			invalidateBat(batPosition.x, batPosition.y,
					1.0F - batProgress / 2.0F, 0);
			invalidateBat(batPosition.x, batPosition.y,
					1.0F - batProgress / 2.0F, -batWidth);
		}
		// flyStartTime stays 0 until handleSwipe sets it, so flyProgress is very large and the
		// flock is skipped until a drag crosses the threshold. The flight then lasts 4.5 s, until
		// progress reaches 3.
		flyProgress = ((System.currentTimeMillis() - flyStartTime) / 1500.0F);
		// The flock point moves from mid-screen at progress 0 to the left edge at 2 and a quarter
		// width past it at 3, while y rises from 700 to 250 layout pixels.
		flyPosition.x = ((int) ((1.0F - flyProgress / 2.0F) * screenWidth / 2.0F));
		flyPosition.y = ((int) ((700.0F - 300.0F * flyProgress / 2.0F)
				* screenHeight / 1280.0F));
		if (flyProgress < 3.0F) {
			for (int index = 0; index < batOffsets.length; index++) {
				canvas.save();
				canvas.translate(flyPosition.x + batOffsets[index].x * batScales[index],
						flyPosition.y + batOffsets[index].y * batScales[index]);
				// Bats grow as they fly, from their own scale to four times it at the end.
				canvas.scale((1.0F + flyProgress) * batScales[index],
						(1.0F + flyProgress) * batScales[index]);
				canvas.drawBitmap(
						batBackBitmaps[(int) (System.currentTimeMillis() / (int) (100.0F * batScales[index]) % 4L)],
						0.0F, 0.0F, batPaint);
				canvas.restore();
				if (attached) {
					invalidateBat(
							flyPosition.x + (int) (batOffsets[index].x * batScales[index]), 
							flyPosition.y + (int) (batOffsets[index].y * batScales[index]), 
							1.0F + flyProgress, 0);
				}
			}
		}else {
			// Clearing quakeTriggered after the flight lets the next crossing start another one.
			quakeTriggered = false;
		}
		/**
		 * 画箭头，高亮图片在箭头形状内滚动
		 */
		i = canvas.saveLayer(arrowX, arrowY,
				arrowWidth + arrowX, arrowHeight + arrowY, null,
				Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		// The saved layer is bounded to the arrow's rectangle, so the DST_IN pass below only
		// affects the arrow, the light and anything already beneath them there.
		canvas.translate(arrowX, arrowY);
		canvas.drawBitmap(arrowBitmaps[0], 0.0F, 0.0F, null);
		// The light's top moves up from arrowHeight by screenWidth/5000 pixels per ms and wraps
		// after 3 * arrowHeight. At 720 wide that is 144 px/s over 243 px, about 1.7 s per pass,
		// with the band outside the arrow for part of it.
		canvas.drawBitmap(
				arrowBitmaps[1],
				0.0F,
				arrowHeight
						- System.currentTimeMillis() * screenWidth / 5000L
						% (3 * arrowHeight), null);
		canvas.drawBitmap(arrowBitmaps[0], 0.0F, 0.0F, maskPaint);
		canvas.restoreToCount(i);
		if ((this.attached)) {
			invalidate(arrowX, arrowY,
					arrowWidth + arrowX, arrowHeight + arrowY);
		}
		/**
		 * 绘制骷髅
		 */
		drawSkull(canvas);
		/**
		 * 绘制猫头鹰。
		 */
		i = System.currentTimeMillis() / 200L % 20L > 1L ? 1 : 0;
		canvas.drawBitmap(owlBitmaps[i], owlPosition.x, owlPosition.y, null);
		/**
		 * 刷新猫头鹰位置
		 */
		if ((this.attached)) {
			invalidate(owlPosition.x, owlPosition.y, owlPosition.x + owlWidth,
					owlPosition.y + owlHeight);
		}
		/**
		 * 再次绘制骷髅
		 */
		drawSkull(canvas);
		/**
		 * 更新蜘蛛网的动画效果的位置参数
		 */
		if (touchTarget != ScreenType.SPIDER) {
			// While nothing holds it, a dropped spider halves its distance to webRest on every
			// frame. With 1280 high, rest is 645, and from 900 it goes 772, 708, 676, 660, 652,
			// 648, 646.
			if (spiderReleased) {
				spiderPosition.y = ((spiderPosition.y + webRest) / 2);
				// The one-pixel tolerance is needed because integer halving can stall below the
				// target: from 644 toward 645, (644 + 645) / 2 stays 644.
				if (Math.abs(spiderPosition.y - webRest) <= 1) {
					// Restarting the swing clock starts the sine at 0, so the swing picks up at
					// webRest without a jump.
					spiderSwingStart = System.currentTimeMillis();
					spiderReleased = false;
				}
			} else {
				this.spiderSwingElapsed = (System.currentTimeMillis() - this.spiderSwingStart);
				// The amplitude is half the thread span, so the spider reaches webTop and
				// webBottom; one degree per 100 ms gives a 36 s period.
				spiderPosition.y = webRest
						+ (int) ((webBottom - webTop) / 2 * 
								Math.sin(this.spiderSwingElapsed / 100L 
										* Math.PI / 180.0D));
			}
		}
		canvas.drawLine(spiderPosition.x, webTop, spiderPosition.x,
				spiderPosition.y, webPaint);
		/**
		 * 绘制蜘蛛
		 */
		i = spiderBitmaps.length;
		k = (int) (System.currentTimeMillis() / 100L % i);
		canvas.drawBitmap(spiderBitmaps[k],
				spiderPosition.x - spiderWidth / 2, spiderPosition.y
						- spiderHeight / 2, null);
		invalidateSpider();
		/**
		 * 树叶掉落，第一次掉落，第二次掉落。
		 */
		if (treeShaking[0] != false) {
			treeShakeElapsed[0] = (System.currentTimeMillis() - treeShakeStart[0]);
			i = 0;
			for (; i < leafGroupSize; i++) {
				leafPositions[i].x = (leafOrigins[i].x + 
						(int) (leafWidth / 2 * Math.sin(treeShakeElapsed[0] / 2L 
								* Math.PI / 180.0D)));
				leafPositions[i].y = (leafOrigins[i].y + 
						(int) (treeShakeElapsed[0] / 3000.0F * (screenHeight / 2)));
			}
		}
		//第二次掉落
		if (treeShaking[1] != false) {
			// Group 1 moves the remaining leaves, from leafGroupSize to the end, on its own clock.
			treeShakeElapsed[1] = (System.currentTimeMillis() - treeShakeStart[1]);
			i = leafGroupSize;
			for (; i < leafOrigins.length; i++) {
				leafPositions[i].x = (leafOrigins[i].x + 
						(int) (leafWidth / 2 * Math.sin(treeShakeElapsed[1] / 2L 
								* Math.PI / 180.0D)));
				leafPositions[i].y = (leafOrigins[i].y + 
						(int) ((System.currentTimeMillis() - treeShakeStart[1]) / 3000.0F * 
								(screenHeight / 2)));
			}
		}
		/**
		 * 绘制树叶
		 */
		for (i = 0; i < leafOrigins.length; i++) {
			// Every leaf is drawn on every frame, falling or not.
			canvas.save();
			canvas.translate(leafPositions[i].x, leafPositions[i].y);
			canvas.rotate(leafAngles[i], leafWidth / 2, leafHeight / 2);
			canvas.scale(leafScales[i], leafScales[i], leafWidth / 2, leafHeight / 2);
			canvas.drawBitmap(leafBitmap, 0.0F, 0.0F, null);
			canvas.restore();
			if (attached) {
				invalidate(leafPositions[i].x, leafPositions[i].y,
						leafPositions[i].x + leafWidth, leafPositions[i].y + leafHeight);
			}
		}
		canvas.save();
		// The glow is painted before the pumpkin bitmap, which is drawn over it.
		canvas.translate(pumpkinPosition.x, pumpkinPosition.y);
		/**
		 * 绘制南瓜灯光
		 */
		if (quakeCount == 0) {
			// quakeCount 0 means no icon is held past the threshold, which gives the flat dark
			// fill; otherwise the yellow gradient is used.
			glowPaint.setColor(this.colorDark);
			// The shader must be cleared because the other branch leaves it on the shared paint,
			// and a shader overrides the paint colour.
			glowPaint.setShader(null);
			canvas.drawRect(0.0F, 0.0F, glowWidth, glowHeight, glowPaint);
		}else {
			glowPaint.setShader(this.glowShader);
			canvas.drawRect(0.0F, 0.0F, glowWidth, glowHeight, glowPaint);
		}
		canvas.restore();
		canvas.drawBitmap(pumpkinBitmap, pumpkinX, pumpkinY, null);
		// settle is set on lift: icons ease halfway toward their anchors on every frame, and a
		// launched phone or SMS icon rises toward its target instead.
		if (settle) {
			// Invalidating before and after moving repaints both the old and the new icon areas.
			invalidateIcons();
			// Once unlocked, the home icon stays where it was dropped.
			if (unlocked != true) {
				homeIconPosition.x = ((this.homeIconPosition.x + 
						this.homeAnchor.x) / 2);
				homeIconPosition.y = ((this.homeIconPosition.y + 
						this.homeAnchor.y) / 2);
			}
			if (phoneReleased) {
				phoneIconPosition.y = Math.floorDiv(this.phoneIconPosition.y + 
						phoneTarget.y, 2);
				// From 255 the fade goes 127, 63, 31 and so on. Both icons share fadePaint, so if
				// both are rising it halves twice per frame.
				fadePaint.setAlpha(fadePaint.getAlpha() / 2);
				// Rounding down, the halving lands exactly on the target, also above the top edge:
				// 500 toward 300 goes 400, 350, 325, 312, 306, 303, 301, 300. A target above the
				// top edge launched on release already.
				if (phoneIconPosition.y == phoneTarget.y) {
					phoneReleased = false;
					// Arrival ends settling for all three icons at once.
					settle = false;
					if (phoneTarget.y >= 0)
						ThemeSettings.launch(getContext(), "phone");
					unlocked = true;
				}
			}else {
				phoneIconPosition.x = ((this.phoneIconPosition.x + 
						this.phoneAnchor.x) / 2);
				phoneIconPosition.y = ((this.phoneIconPosition.y + 
						this.phoneAnchor.y) / 2);
			}
			if (smsReleased) {
				smsIconPosition.y = Math.floorDiv(this.smsIconPosition.y + 
						this.smsTarget.y, 2);
				fadePaint.setAlpha(fadePaint.getAlpha() / 2);
				if (smsIconPosition.y == smsTarget.y) {
					smsReleased = false;
					settle = false;
					if (smsTarget.y >= 0)
						ThemeSettings.launch(getContext(), "sms");
					unlocked = true;
				}
			}else {
				smsIconPosition.x = ((this.smsIconPosition.x + 
						this.smsAnchor.x) / 2);
				smsIconPosition.y = ((this.smsIconPosition.y + 
						this.smsAnchor.y) / 2);
			}
			invalidateIcons();
			// Anchors are eased with truncating division, which can stop one pixel short: 100
			// toward 101 gives 201 / 2 = 100 on every frame, so being within one pixel counts as
			// settled.
			if ((Math.abs(homeIconPosition.x - homeAnchor.x) <= 1) 
				&& (Math.abs(homeIconPosition.y - this.homeAnchor.y) <= 1)
				&& (Math.abs(phoneIconPosition.x - phoneAnchor.x) <= 1)
				&& (Math.abs(phoneIconPosition.y - phoneAnchor.y) <= 1)
				&& (Math.abs(smsIconPosition.x - smsAnchor.x) <= 1) 
				&& (Math.abs(smsIconPosition.y - smsAnchor.y) <= 1)) {
				settle = false;
			}
		}else {
			// With no settling under way, every icon other than the held one sits on its anchor;
			// with nothing held all three snap back unless unlocked, which keeps a launched icon
			// where it ended.
			switch (touchTarget) {
				case PHONE:
					this.homeIconPosition.x = this.homeAnchor.x;
					this.homeIconPosition.y = this.homeAnchor.y;
					this.smsIconPosition.x = this.smsAnchor.x;
					this.smsIconPosition.y = this.smsAnchor.y;
					break;
				case SMS:
					this.homeIconPosition.x = this.homeAnchor.x;
					this.homeIconPosition.y = this.homeAnchor.y;
					this.phoneIconPosition.x = this.phoneAnchor.x;
					this.phoneIconPosition.y = this.phoneAnchor.y;
					break;
				case HOME:
					this.phoneIconPosition.x = this.phoneAnchor.x;
					this.phoneIconPosition.y = this.phoneAnchor.y;
					this.smsIconPosition.x = this.smsAnchor.x;
					this.smsIconPosition.y = this.smsAnchor.y;
					break;
				default:
					if (this.unlocked == false) {
						this.homeIconPosition.x = this.homeAnchor.x;
						this.homeIconPosition.y = this.homeAnchor.y;
						this.phoneIconPosition.x = this.phoneAnchor.x;
						this.phoneIconPosition.y = this.phoneAnchor.y;
						this.smsIconPosition.x = this.smsAnchor.x;
						this.smsIconPosition.y = this.smsAnchor.y;
					}
			}
		}
		// Home switches to its light bitmap while quakeCount is nonzero, which is whenever any
		// held icon is past the threshold.
		canvas.drawBitmap(homeIconBitmaps[(this.quakeCount == 0 ? 0
				: 1)], homeIconPosition.x - homeIconWidth / 2,
				homeIconPosition.y - this.homeIconHeight / 2, null);
		// A rising icon uses its second bitmap and fadePaint; after unlock fadePaint is kept, and
		// a null paint draws the bitmap fully opaque.
		canvas.drawBitmap(phoneIconBitmaps[(this.phoneReleased ? 1 : 0)],
				phoneIconPosition.x - this.phoneIconWidth / 2, 
				phoneIconPosition.y - this.phoneIconHeight / 2, 
				((!phoneReleased) && (!unlocked) ? null : this.fadePaint));

		canvas.drawBitmap(smsIconBitmaps[(smsReleased ? 1 : 0)],
				smsIconPosition.x - this.phoneIconWidth / 2,
				smsIconPosition.y - this.phoneIconHeight / 2,
				((!smsReleased) && (!unlocked) ? null : fadePaint));
		int smsCountX = 0;
		if ((this.touchTarget != ScreenType.PHONE) 
				&& (this.callCount != 0) 
				&& (this.phoneReleased == false)) {
			if ((this.unlocked == false)) {
				// With the paint's default left alignment, the call count starts at the icon
				// centre, on the centre line as its baseline.
				canvas.drawText("" + this.callCount,
						phoneIconPosition.x, phoneIconPosition.y,
						this.countPaint);
			}
		}
		if (touchTarget != ScreenType.SMS) {
			if (smsCount != 0) {
				if ((this.smsReleased == false) & (this.unlocked == false)) {
					// Two-digit counts start 8 layout pixels left of centre and single digits 4
					// right of it; at 720 wide, 12 starts at x - 8 and 3 at x + 4.
					if (smsCount > 9) {
						smsCountX = smsIconPosition.x + -8*screenWidth/720 ;
					} else {
						smsCountX = smsIconPosition.x+4*screenWidth/720;
					}
					canvas.drawText("" + smsCount, smsCountX, smsIconPosition.y,countPaint);
				}
			}
		}
	}
	
	/**
	 * 刷新解锁图标区域
	 */
	private void invalidateIcons() {
		// Each rectangle is centred on the icon's current point; the SMS one uses the phone size
		// because its bitmaps were scaled to it.
		if (attached) {
			invalidate(homeIconPosition.x - homeIconWidth / 2,
					homeIconPosition.y - homeIconHeight / 2,
					homeIconPosition.x + homeIconWidth / 2,
					homeIconPosition.y + homeIconHeight / 2);
			invalidate(phoneIconPosition.x - phoneIconWidth / 2,
					phoneIconPosition.y - phoneIconHeight / 2,
					phoneIconPosition.x + phoneIconWidth / 2,
					phoneIconPosition.y + phoneIconHeight / 2);
			invalidate(smsIconPosition.x - phoneIconWidth / 2,
					smsIconPosition.y - phoneIconHeight / 2,
					smsIconPosition.x + phoneIconWidth / 2,
					smsIconPosition.y + phoneIconHeight / 2);
		}
	}
	
	/**
	 * 刷新蜘蛛区域
	 */
	private void invalidateSpider() {
		if (attached) {
			invalidate(spiderPosition.x - spiderWidth / 2, spiderPosition.y
					- spiderHeight / 2, spiderPosition.x + spiderWidth / 2,
					spiderPosition.y + spiderHeight / 2);
		}
	}
	/**
	 * 绘制透明度变化的骷髅
	 */
	private void drawSkull(Canvas canvas) {
		// Alpha stays in 50 to 250; the angle moves one degree per 20 ms, one pulse every 7.2 s.
		skullPaint.setAlpha((int) (100.0D * Math.sin(System
				.currentTimeMillis() / 20L * Math.PI / 180.0D)) + 150);
		canvas.drawBitmap(skullBitmap, skullPosition.x, skullPosition.y,
				skullPaint);
		if (attached) {
			invalidate(skullPosition.x, skullPosition.y, skullPosition.x
					+ skullWidth, skullPosition.y + skullHeight);
		}
	}
	
	/**
	 * 刷新蝙蝠所在区域
	 * @param left 蝙蝠的左边位置
	 * @param top 蝙蝠的上边位置
	 * @param scale 蝙蝠的缩放比例
	 * @param offset 缩放前的偏移量
	 */
	private void invalidateBat(int left, int top, float scale, int offset) {
		if (attached) {
			// For example, at 720 wide (batWidth 40, batHeight 30), offset -40 and scale 0.75 give
			// a 30 by 22 rectangle starting 30 up and left of the point. That matches a bitmap
			// drawn at -batWidth in a canvas scaled by 0.75.
			invalidate(left + (int) (offset * scale),
					top + (int) (offset * scale),
					left + (int) (offset * scale)
							+ (int) (this.batWidth * scale),
					top + (int) (offset * scale)
							+ (int) (batHeight * scale));
		}
	}
	
	/**
	 * 返回是否处理触摸方法
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// The touch point is stored for every action before the switch.
		touchX = ((int) event.getX());
		touchY = ((int) event.getY());
		//touchX,touchY表示目前用户的手势在屏幕中的位置
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				//抬起手势时才允许解锁
				released = true;
			// ACTION_UP falls through to here after setting released. A cancel arrives with
			// released still false from ACTION_DOWN, so it only sends icons back without
			// launching.
			case MotionEvent.ACTION_CANCEL:
				//判断哪一个图标被拖动
				switch (touchTarget) {
					case HOME:
						// Only height gained counts; sideways movement is ignored.
						if ((homeAnchor.y - homeIconPosition.y > swipeThreshold) && (released)) {
							ThemeSettings.launch(getContext(), null);
							unlocked = true;
						}
						settle = true;
						break;
					case PHONE:
						if ((phoneAnchor.y - phoneIconPosition.y > swipeThreshold) && (released)) {
							// The fade restarts from opaque, and the target is two icon heights
							// above the drop point. If that is above the top edge the app is
							// launched now, since the draw only launches for targets at or below
							// 0. For example, at 1280 high a drop at 300 with height 165 gives
							// -30.
							fadePaint.setAlpha(255);
							phoneReleased = true;
							phoneTarget.x = phoneIconPosition.x;
							phoneTarget.y = (phoneIconPosition.y - 2 * phoneIconHeight);
							if (phoneTarget.y < 0) {
								ThemeSettings.launch(getContext(), "phone");
							}
						}
						settle = true;
						break;
					case SMS:
						if ((smsAnchor.y - smsIconPosition.y > swipeThreshold) && (released)) {
							fadePaint.setAlpha(255);
							smsReleased = true;
							smsTarget.x = smsIconPosition.x;
							smsTarget.y = (smsIconPosition.y - 2 * phoneIconHeight);
							if (smsTarget.y < 0) {
								ThemeSettings.launch(getContext(), "sms");
							}
						}
						settle = true;
						break;
					default:
						break;
				}
				// Marking the spider released lets the draw ease it back to webRest.
				if (touchTarget == ScreenType.SPIDER) {
					spiderReleased = true;
				}
				// Clearing the target and invalidating the whole view lets the next draw start
				// settling.
				touchTarget = ScreenType.NONE;
				invalidate();
				break;
			case MotionEvent.ACTION_DOWN:
				downX = ((int) event.getX());
				downY = ((int) event.getY());
				/**
				* 当用户按住屏幕，判断当前是选中了哪个锁屏图标，或者蜘蛛网
				*/
				int x = this.downX;
				int y = this.downY;
				//x,y是用户手势的位置；
				//下面是判断当用户按住屏幕的时候，
				//手势是否在哪个锁屏图标的触摸范围内（当前设置的半径），如果添加更多图标，在下面添加判断
				//就行。
				if ((x - this.homeAnchor.x) 
						* (x - this.homeAnchor.x) 
						+ (y - this.homeAnchor.y) 
						* (y - this.homeAnchor.y) < this.touchRadius * touchRadius) {
					this.touchTarget = ScreenType.HOME;
				} else if ((x - this.phoneAnchor.x) 
						* (x - this.phoneAnchor.x) 
						+ (y - this.phoneAnchor.y) 
						* (y - this.phoneAnchor.y) < this.touchRadius 
						* this.touchRadius) {
					this.touchTarget = ScreenType.PHONE;
				} else if ((x - this.smsAnchor.x) 
						* (x - this.smsAnchor.x) 
						+ (y - this.smsAnchor.y) 
						* (y - this.smsAnchor.y) < touchRadius * touchRadius) {
					this.touchTarget = ScreenType.SMS;
				} else if ((x - this.spiderPosition.x) 
						* (x - this.spiderPosition.x) 
						+ (y - this.spiderPosition.y) 
						* (y - this.spiderPosition.y) < this.touchRadius 
						* touchRadius) {
					this.touchTarget = ScreenType.SPIDER;
				} else if ((x < this.screenWidth / 4) 
						&& (y > this.screenHeight / 2) 
						&& (y < this.screenHeight * 3 / 4)) {
					this.touchTarget = ScreenType.TREE;
				} else {
					this.touchTarget = ScreenType.NONE;
				}
				// Returning false on ACTION_DOWN tells Android this view declines the gesture, so
				// no MOVE or UP for it arrives here.
				if (this.touchTarget == ScreenType.NONE) {
					return false;
				}
				if (this.touchTarget == ScreenType.TREE) {
					// The first tree tap starts group 0 and the second starts group 1; later taps
					// do nothing until updateDisplay clears both.
					if (!this.treeShaking[0]) {
						this.treeShaking[0] = true;
						this.treeShakeStart[0] = System
								.currentTimeMillis();
					}else if (!this.treeShaking[1]) {
						this.treeShaking[1] = true;
						this.treeShakeStart[1] = System
								.currentTimeMillis();
					}
				}
				// released stays false until ACTION_UP, so only a real lift can launch.
				released = false;
				break;
			case MotionEvent.ACTION_MOVE:
				switch (touchTarget) {
					case HOME: 
						// The icon centre follows the finger on both axes, but only the vertical
						// rise is passed on.
						this.homeIconPosition.x = this.touchX;
						this.homeIconPosition.y = this.touchY;
						handleSwipe(this.homeAnchor.y - this.homeIconPosition.y);
						invalidate();
						break;
					case PHONE: 
						this.phoneIconPosition.x = this.touchX;
						this.phoneIconPosition.y = this.touchY;
						handleSwipe(this.phoneAnchor.y - this.phoneIconPosition.y);
						invalidate();
						break;
					case SMS: 
						this.smsIconPosition.x = this.touchX;
						this.smsIconPosition.y = this.touchY;
						handleSwipe(this.smsAnchor.y - this.smsIconPosition.y);
						invalidate();
						break;
					case SPIDER: 
						// The spider moves only vertically, so it stays on its thread.
						this.spiderPosition.y = this.touchY;
						invalidateSpider();
						break;
					default: 
						break;
				}
				break;
			default:
				break;
		}
		return true;
	}
	/**
	 * 根据拖动距离更新计数，首次超过阈值时震动并放出蝙蝠
	 * @param distance 图标向上拖动的距离
	 */
	private void handleSwipe(int distance)
	{
// With a threshold of 200, the first move at distance 210 with quakeCount 0 vibrates (if quake is
// on) and starts a flight unless one is under way. Later moves only count up. Dropping to 200 or
// below resets the count, so the next crossing vibrates again.
if (distance > this.swipeThreshold)
{
  if (this.quakeEnabled) {
    if (this.quakeCount == 0)
    {
      ThemeSettings.vibrate(getContext());
      if (!this.quakeTriggered)
      {
        this.flyStartTime = System.currentTimeMillis();
        this.quakeTriggered = true;
      }
    }
  }
  // The count rises even with quake off, so the home highlight and the pumpkin glow still follow
  // the drag.
  this.quakeCount += 1;
}
else
{
  this.quakeCount = 0;
}
	}
	
	//以下方法同时通知所有子控件
	/**
	 * 显示时重置状态并刷新所有的控件
	 */
	@Override
	public final void updateDisplay() {
		int i = 0;
		// Setting attached and then invalidating restarts the chain of frames that hide stopped.
		attached = true;
		unlocked = false;
		treeShaking[0] = false;
		treeShaking[1] = false;
		// Leaves return to their origins so the tree can be shaken again.
		for (int index = 0; index < leafOrigins.length; index++) {
			leafPositions[index].x = leafOrigins[index].x;
			leafPositions[index].y = leafOrigins[index].y;	
		}
		invalidate();
		for (int count = getChildCount(); i < count; i++) {
			View child = getChildAt(i);
			if (!(child instanceof ThemeWidget))
				continue;
			((ThemeWidget) child).updateDisplay();
		}
	}

	/**
	 * 更新APP里面的设置参数
	 */
	@Override
	public final void applySettings(Bundle bundle) {
		
		// A missing key reads as false or 0. Nothing is invalidated here; the new counts show on
		// the next frame.
		this.quakeEnabled = bundle.getBoolean("isquake");
		callCount = bundle.getInt("call");
		smsCount = bundle.getInt("sms");
		int i = 0;
		for (int count = getChildCount(); i < count; i++) {
			View child = getChildAt(i);
			if (!(child instanceof ThemeWidget))
				continue;
			((ThemeWidget) child).applySettings(bundle);
		}
	}

	
	/**
	 * 页面隐藏时停止刷新
	 */
	@Override
	public final void hide() {
		// With attached cleared, the draw pass stops asking for the next frame.
		this.attached = false;
		int i = 0;
		for (int count = getChildCount(); i < count; i++) {
			View child = getChildAt(i);
			if (!(child instanceof ThemeWidget))
				continue;
			((ThemeWidget) child).hide();
		}
	}

	@Override
	public final void onStop() {
		// Only passes the call on to ThemeWidget children.
		int i = 0;
		for (int count = getChildCount(); i < count; i++) {
			View child = getChildAt(i);
			if (!(child instanceof ThemeWidget))
				continue;
			((ThemeWidget) child).onStop();
		}
	}

	@Override
	public final void release() {
		// Only passes the call on to ThemeWidget children.
		int i = 0;
		for (int count = getChildCount(); i < count; i++) {
			View child = getChildAt(i);
			if (!(child instanceof ThemeWidget))
				continue;
			((ThemeWidget) child).release();
		}
	}

	@Override
	public final void handleEvent(Bundle bundle) {
		// "call" and "sms" update the badge counts; every event, of any type, is also passed on to
		// ThemeWidget children.
		String type = bundle.getString("type");
		if (type.equals("call")) {
			callCount = bundle.getInt("param");
			if (attached)
				invalidate();
		} else if (type.equals("sms")) {
			smsCount = bundle.getInt("param");
			if (attached) {
				invalidate();
			}
		}
		int i = 0;
		for (int count = getChildCount(); i < count; i++) {
			View child = getChildAt(i);
			if (!(child instanceof ThemeWidget))
				continue;
			((ThemeWidget) child).handleEvent(bundle);
		}
	}
	/**
	 * 加载蝙蝠图片资源
	 * 
	 * @param bitmapresid 图片资源id
	 * @return 缩放到蝙蝠大小的图片
	 */
	private Bitmap loadBatBitmap(int bitmapresid) {
		// batWidth and batHeight must already be set, which the constructor does before the first
		// call.
		return loadScaledBitmap(bitmapresid, batWidth, batHeight);
	}
	/**
	 * 加载资源图片并缩放到指定大小
	 * 
	 * @param bitmapresid 图片资源id
	 * @return 缩放后的图片
	 */
	private Bitmap loadScaledBitmap(int bitmapresid, int width, int height) {
		Bitmap source = BitmapFactory.decodeResource(getResources(),
				bitmapresid);
		// The decoded bitmap is scaled to the exact size with filtering, ignoring its aspect
		// ratio.
		return Bitmap.createScaledBitmap(source, width, height, true);
	}
	/**
	 * 第一次掉落的树叶数量
	 */
	private int leafGroupSize;
	/**
	 * 南瓜在屏幕中的位置
	 */
	private int pumpkinX;
	private int pumpkinY;
	private int pumpkinWidth;
	private int pumpkinHeight;
	private Bitmap pumpkinBitmap;
	private Point pumpkinPosition;
	private long[] treeShakeElapsed;
	/**
	 * Stays 0 until handleSwipe starts a flight; dispatchDraw measures flyProgress from it.
	 */
	private long flyStartTime;
	private Point homeAnchor;
	private Point phoneAnchor;
	private Point smsAnchor;
	private Point homeIconPosition;
	private Point phoneIconPosition;
	private Point smsIconPosition;
	private Paint countPaint;
	private int homeIconWidth;
	private int homeIconHeight;
	private Bitmap[] homeIconBitmaps;
	private Point phoneTarget;
	private Point smsTarget;
	private Paint fadePaint;
	private int swipeThreshold;
	private ScreenType touchTarget;
	/**
	 * True from a lift until all icons are back within one pixel of their anchors or a rising icon
	 * arrives.
	 */
	private boolean settle;
	private boolean released;
	/**
	 * Set by a launch; it keeps icons where they ended and hides the badges until updateDisplay
	 * clears it.
	 */
	private boolean unlocked;
	private int touchX;
	private int touchY;
	private int touchRadius;
	private boolean phoneReleased;
	private int phoneIconWidth;
	private int phoneIconHeight;
	private Bitmap[] phoneIconBitmaps;
	private Bitmap[] smsIconBitmaps;
	private boolean smsReleased;
	/**
	 * Number of consecutive moves past the threshold; 0 means below it.
	 */
	private int quakeCount;
	/**
	 * Guards the bat flight so one runs at a time; the draw clears it when the flight ends.
	 */
	private boolean quakeTriggered;
	private Point[] leafOrigins;
	private Point[] leafPositions;
	private float[] leafScales;
	private float[] leafAngles;
	/**
	 * 两组树叶开始掉落的时间
	 */
	private long[] treeShakeStart;
	private Paint glowPaint;
	private float batProgress;
	private float flyProgress;
	private int leafWidth;
	private int leafHeight;
	private Bitmap leafBitmap;
	private int spiderWidth;
	private int spiderHeight;
	private Bitmap[] spiderBitmaps;
	private Point spiderPosition;
	private int webTop;
	private int webBottom;
	private int webRest;
	/**
	 * 蜘蛛丝画笔
	 */
	private Paint webPaint;
	/**
	 * 蜘蛛开始摆动的时间
	 */
	private long spiderSwingStart;
	/**
	 * 蜘蛛已摆动的时间
	 */
	private long spiderSwingElapsed;
	/**
	 * 蜘蛛被松开后正在回到静止位置
	 */
	private boolean spiderReleased;
	private int callCount;
	private int smsCount;
	private Point owlPosition;
	private int owlIndex;
	private int owlWidth;
	private int owlHeight;
	private Bitmap[] owlBitmaps;
	private int skullWidth;
	private int skullHeight;
	private Bitmap skullBitmap;
	private Paint skullPaint;
	private Point skullPosition;
	private PorterDuffXfermode maskXfermode;
	private Paint maskPaint;
	private boolean quakeEnabled;
	private int arrowX;
	private int arrowY;
	/**
	 * 箭头的宽高
	 */
	private int arrowWidth;
	private int arrowLightHeight;
	private int arrowHeight;
	private Bitmap[] arrowBitmaps;
	private float[] batScales;
	private int downX;
	private int downY;
	private Point batPosition;
	private Paint batPaint;
	private int batWidth;
	private int batHeight;
	private Bitmap[] batFrontBitmaps;
	private Bitmap[] batBackBitmaps;
	/**
	 * Gates every invalidate in the draw pass; set by updateDisplay and cleared by hide.
	 */
	private boolean attached;
	private Random random;
	private int batStartHeight;
	private int batDrift;
	private boolean[] treeShaking;
	private int glowWidth;
	private int glowHeight;
	private Shader glowShader;
	private int colorDark;
	private int[] glowColors;
	private Point[] batOffsets;
	private Point flyPosition;
}
