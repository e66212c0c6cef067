/*
 * Drives the unlock icons, quake effects, icon counters, spider and tree through touches on
 * RootView. It reads back launched intents, vibrator state, drawn canvases and one private field.
 * Drag distances are measured from each icon's rest position.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Vibrator;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;

/**
 * On the full 720x1280 screen the icons rest at home (380, 1000), phone (130, 1100) and sms
 * (590, 1100); a drag counts beyond 200 px up.
 */
@RunWith(RobolectricTestRunner.class)
public class HalloweenEveViewTest {

	/**
	 * JUnit makes a new instance for every test, so each test gets a freshly started full-screen
	 * scene with 3 calls and 12 messages.
	 */
	private RootView root = Scene.start(Scene.settings("isfullscreen", true, "isquake", true,
			"call", 3, "sms", 12));

	private final Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication()
			.getSystemService(Context.VIBRATOR_SERVICE);

	/**
	 * One gesture: down at the icon, one move to toY, then the given end action (ACTION_UP or
	 * ACTION_CANCEL) at the same point.
	 */
	private void drag(int x, int fromY, int toY, int end) {
		Scene.touch(root, MotionEvent.ACTION_DOWN, x, fromY);
		Scene.touch(root, MotionEvent.ACTION_MOVE, x, toY);
		Scene.touch(root, end, x, toY);
	}

	private static Intent launched() {
		// Pops the next started-activity intent, so each start is seen once and a later call
		// returns null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			Scene.frame(root);
		}
	}

	private static void assertLaunched(Intent intent, String action, String category) {
		assertNotNull(intent);
		assertEquals(action, intent.getAction());
		// A null category means the intent must carry no categories at all, as with ACTION_DIAL.
		assertTrue(category == null ? intent.getCategories() == null : intent.hasCategory(category));
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void draggingHomeUpAndReleasingGoesHomeAtOnce() {
		// Going from 1000 to 700 is 300 px up, past the 200 px threshold, and home launches on
		// release.
		drag(380, 1000, 700, MotionEvent.ACTION_UP);
		assertLaunched(launched(), Intent.ACTION_MAIN, Intent.CATEGORY_HOME);
	}

	@Test
	public void releasedPhoneRisesAndFadesThenOpensTheDialer() {
		drag(130, 1100, 800, MotionEvent.ACTION_UP);
		// The dialer waits for the rise-and-fade animation: 20 frames are enough, and 5 more start
		// nothing new.
		assertNull(launched());

		frames(20);
		assertLaunched(launched(), Intent.ACTION_DIAL, null);
		frames(5);
		assertNull(launched());
	}

	@Test
	public void smsWhoseTargetLiesAboveTheScreenOpensMessagingAtOnce() {
		// This is 800 px up; the target lies above the screen, so the launch happens on release
		// and no scaled sms icon is drawn later.
		drag(590, 1100, 300, MotionEvent.ACTION_UP);
		assertLaunched(launched(), Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING);
		frames(20);
		assertNull(launched());
		assertFalse(shadowOf(Scene.frame(root)).getDescription().contains("unlock_sms_scale"));
	}

	@Test
	public void shortDragOrCancelSettlesBackAndLaunchesNothing() {
		// A 100 px drag stays under the threshold, and a cancel even 400 px up launches nothing,
		// so only ACTION_UP commits.
		drag(380, 1000, 900, MotionEvent.ACTION_UP);
		frames(20);
		drag(130, 1100, 700, MotionEvent.ACTION_CANCEL);
		frames(20);
		assertNull(launched());

		// A good drag afterwards still launches, so the failed gestures left no stuck state.
		drag(590, 1100, 300, MotionEvent.ACTION_UP);
		assertLaunched(launched(), Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING);
	}

	@Test
	public void quakeVibratesOnceLightsThePumpkinAndSendsTheFlock() {
		Scene.touch(root, MotionEvent.ACTION_DOWN, 380, 1000);
		Scene.touch(root, MotionEvent.ACTION_MOVE, 380, 700);
		// The first move past the threshold vibrates; the next frame draws the pumpkin with a
		// shader and draws the bat flock.
		assertTrue(shadowOf(vibrator).isVibrating());
		ShadowCanvas frame = shadowOf(Scene.frame(root));
		assertNotNull(frame.getLastDrawnRect().paint.getShader());
		assertTrue(frame.getDescription().contains("halloweeneve_bat_b"));

		// The vibration is cancelled by hand so a new one would show; a further move in the same
		// drag must not start one.
		vibrator.cancel();
		Scene.touch(root, MotionEvent.ACTION_MOVE, 380, 690);
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void withoutQuakeNoVibrationAndNoFlock() {
		// Replaces this test's scene with one that has quake off.
		root = Scene.start(Scene.settings("isfullscreen", true, "isquake", false));
		Scene.touch(root, MotionEvent.ACTION_DOWN, 380, 1000);
		Scene.touch(root, MotionEvent.ACTION_MOVE, 380, 700);

		assertFalse(shadowOf(vibrator).isVibrating());
		assertFalse(shadowOf(Scene.frame(root)).getDescription().contains("halloweeneve_bat_b"));
	}

	/**
	 * Collects every string drawn in one frame, so the counts on the icons can be found.
	 */
	private List<String> texts() {
		ShadowCanvas frame = shadowOf(Scene.frame(root));
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < frame.getTextHistoryCount(); i++) {
			texts.add(frame.getDrawnTextEvent(i).text);
		}
		return texts;
	}

	@Test
	public void callAndSmsEventsChangeTheCountsOnTheIcons() {
		root.onResume();
		assertTrue(texts().contains("3"));
		assertTrue(texts().contains("12"));

		root.onMonitor(Scene.settings("type", "call", "param", 0));
		root.onMonitor(Scene.settings("type", "sms", "param", 5));
		// A call count of 0 draws no number, and the sms count 5 replaces 12.
		assertFalse(texts().contains("3"));
		assertFalse(texts().contains("12"));
		assertTrue(texts().contains("5"));
	}

	private float spiderY() {
		Canvas frame = Scene.frame(root);
		// The last line drawn in a frame is the spider's thread; its stopY is taken as the
		// spider's height.
		return shadowOf(frame).getDrawnLine(shadowOf(frame).getLinePaintHistoryCount() - 1).stopY;
	}

	@Test
	public void spiderFollowsAVerticalDragAndEasesBackToRest() {
		// Rest is midway between 290 and 1000: (290 + 1000) / 2 = 645.
		int rest = (290 + 1000) / 2;
		Scene.touch(root, MotionEvent.ACTION_DOWN, 650, (int) spiderY());
		// The move also shifts x by 50, but the spider follows only the y and lands exactly on
		// 400.
		Scene.touch(root, MotionEvent.ACTION_MOVE, 600, 400);
		assertEquals(400, spiderY(), 0);

		Scene.touch(root, MotionEvent.ACTION_UP, 600, 400);
		// Right after release the spider is still away from 645. Each spiderY call draws one
		// frame, so the loop counts frames until it is within 1 px, allowing at most 19.
		assertNotEquals(rest, spiderY(), 1);
		int frames = 0;
		while (Math.abs(spiderY() - rest) > 1) {
			assertTrue(++frames < 20);
		}
	}

	private Point[] leaves() throws Exception {
		// Reads HalloweenEveView's private leafPositions by reflection; leaves 0 and 4 are copied
		// so later frames cannot change the saved values.
		java.lang.reflect.Field field = HalloweenEveView.class.getDeclaredField("leafPositions");
		field.setAccessible(true);
		Point[] leaves = (Point[]) field.get(Scene.scene(root));
		return new Point[] { new Point(leaves[0]), new Point(leaves[4]) };
	}

	@Test
	public void firstTapOnTheTreeDropsTheFirstLeavesAndTheSecondTheRest() throws Exception {
		Point[] resting = leaves();
		Scene.touch(root, MotionEvent.ACTION_DOWN, 100, 700);
		Scene.touch(root, MotionEvent.ACTION_UP, 100, 700);
		// Ensures at least 50 ms pass between the tap and the frame that is checked.
		Thread.sleep(50);
		Scene.frame(root);
		assertTrue(leaves()[0].y > resting[0].y);
		// Leaf 4 has not moved after the first tap; only the second tap drops it.
		assertEquals(resting[1], leaves()[1]);

		Scene.touch(root, MotionEvent.ACTION_DOWN, 100, 700);
		Scene.touch(root, MotionEvent.ACTION_UP, 100, 700);
		Thread.sleep(50);
		Scene.frame(root);
		assertTrue(leaves()[1].y > resting[1].y);
	}
}
