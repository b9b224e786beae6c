/*
 * Checks that the launcher activity, StatActivity, shows a full-screen, untitled splash and, after
 * exactly 3000 ms of main-looper time, starts MainActivity and finishes. A second test shows that
 * pressing back during the splash means the game is never started. Only create() is run, so the
 * posted delay is measured from creation.
 */
package com.belbedex.mcdd;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StatActivityTest {

	@Test
	public void launcherShowsTheSplashThenOpensTheGame() {
		Context context = RuntimeEnvironment.getApplication();
		// Resolving the manifest's launcher intent proves StatActivity is the entry point, not
		// just a class that happens to exist.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(StatActivity.class.getName(), launch.getComponent().getClassName());
		StatActivity activity = Robolectric.buildActivity(StatActivity.class, launch).create().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The splash is the background bitmap of the content frame's first child.
		Bitmap splash = ((BitmapDrawable) content.getChildAt(0).getBackground()).getBitmap();
		assertEquals(64, splash.getWidth());
		assertEquals(96, splash.getHeight());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		// 2999 ms starts nothing and one more millisecond starts the game, which pins the delay at
		// exactly 3000 ms.
		ShadowLooper.idleMainLooper(2999, MILLISECONDS);
		assertNull(shadowOf(activity).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1, MILLISECONDS);
		Intent game = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// Launching MainActivity from the very intent the splash sent shows that intent is enough
		// to start the game.
		Robolectric.buildActivity(MainActivity.class, game).setup();
	}

	@Test
	public void backDuringTheSplashOpensNoGame() {
		StatActivity activity = Robolectric.buildActivity(StatActivity.class).create().get();
		activity.onBackPressed();
		// Idling a full 3000 ms proves back cancelled the pending start rather than only delaying
		// it.
		ShadowLooper.idleMainLooper(3000, MILLISECONDS);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
