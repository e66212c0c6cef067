/*
 * Covers when RootView starts NotiService and what one tick after expiry ends. It also checks how
 * RootView's pause, resume and destroy control redrawing and the tick receiver. Static state
 * survives between tests in the sandbox, so the expiry time and the disabled flag are restored
 * after each test.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.halloweeneve.ThemeSetProvider;
import com.evrotia.goscreenlock.theme.halloweeneve.util.ThemeSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class NotiServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Saved per instance before a test changes it. The default expiry is already past when the
	 * tests run, and firstTickAfterExpiryEndsTheTheme relies on that.
	 */
	private final long expireTime = NotiService.expireTime;

	/** The sandbox keeps static state between tests: undo what a test's expiry left behind. */
	@After
	public void enableTheThemeAgain() throws Exception {
		NotiService.expireTime = expireTime;
		// The flag has no public reset, so reflection writes false into the private static field.
		Field disabled = ThemeSettings.class.getDeclaredField("disabled");
		disabled.setAccessible(true);
		disabled.setBoolean(null, false);
	}

	private Intent startedService() {
		// Building a RootView is what starts the service; this pops that start, or returns null
		// when none was made.
		new RootView(app);
		return shadowOf(app).getNextStartedService();
	}

	private Notification[] notifications() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications().toArray(new Notification[0]);
	}

	@Test
	public void rootViewStartsTheServiceUnlessCoffinIsInstalledOrTheThemeHasEnded() throws Exception {
		assertEquals(NotiService.class.getName(), startedService().getComponent().getClassName());

		// With this package installed no service starts; it is removed again so the later steps
		// test only the expiry.
		PackageInfo coffin = new PackageInfo();
		coffin.packageName = "com.evrotia.goscreenlock.theme.coffin";
		shadowOf(app.getPackageManager()).installPackage(coffin);
		assertNull(startedService());
		shadowOf(app.getPackageManager()).deletePackage(coffin.packageName);

		ThemeSettings.cleanUp();
		assertNull(startedService());
		// Re-enables the theme between steps, so the last null comes from the stored state 1
		// alone.
		enableTheThemeAgain();
		ThemeSetProvider.onExpired(app);
		assertNull(startedService());
	}

	@Test
	public void firstTickAfterExpiryEndsTheTheme() {
		ServiceController<NotiService> controller = Robolectric.buildService(NotiService.class, startedService()).create();
		NotiService service = controller.get();
		assertEquals(1, notifications().length);
		// The title comes from the app_name string.
		assertEquals("Halloween Eve", notifications()[0].extras.getString(Notification.EXTRA_TITLE));

		Scene.tick();
		// One tick after expiry cancels the notification, stores state 1, disables the theme and
		// stops the service.
		assertEquals(0, notifications().length);
		assertEquals(1, ThemeSetProvider.getState(app));
		assertTrue(ThemeSettings.isDisabled());
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertNull(NotiService.current);
		// A second destroy finds expireReceiver null and does nothing; after it, a new RootView no
		// longer starts the service.
		controller.destroy();
		assertNull(startedService());
	}

	@Test
	public void tickBeforeExpiryChangesNothing() {
		// One day ahead is 24 * 60 * 60 * 1000 = 86,400,000 ms, so the tick finds the theme still
		// running.
		NotiService.expireTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
		NotiService service = Robolectric.buildService(NotiService.class, startedService()).create().get();

		Scene.tick();
		assertEquals(1, notifications().length);
		assertEquals(0, ThemeSetProvider.getState(app));
		assertFalse(ThemeSettings.isDisabled());
		assertFalse(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void pauseStopsTheRedrawingResumeRestartsItAndDestroyEndsTheSession() {
		RootView root = Scene.start(Scene.settings("batterystate", BatteryView.BATTERY_STATE_CHARGING));
		View scene = Scene.scene(root);
		View battery = Scene.clockPart(root, 3, 0);
		root.onResume();
		Scene.frame(root);
		// While resumed, each frame leaves both views dirty, so they keep asking for the next
		// frame.
		assertTrue(scene.isDirty() && battery.isDirty());

		root.onPause();
		Scene.frame(root);
		// While paused, a frame leaves nothing dirty, so redrawing stops.
		assertFalse(scene.isDirty() || battery.isDirty());

		root.onResume();
		Scene.frame(root);
		assertTrue(scene.isDirty() && battery.isDirty());

		root.onDestroy();
		// Destroy stops the service and unregisters the clock's tick receiver, so a later tick
		// leaves the cleared time unchanged.
		assertEquals(NotiService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		TextView time = (TextView) Scene.clockPart(root, 0, 1);
		time.setText("");
		Scene.tick();
		assertEquals("", time.getText().toString());
	}
}
