/*
 * Tests MainActivity under Robolectric, each test starting from a fresh activity that has been
 * taken through setup in launch. MainActivity's static entry points post their work to the main
 * looper, so every test idles the looper before it reads the latest dialog or toast. A purchase is
 * checked by what buy captures from System.err while the buy button's click runs. payingSdk swaps
 * the activity's private mSdkPay for a billing object that records each pay code and succeeds at
 * once, so it must run after launch and before the purchase.
 */
package com.belbedex.mcdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.fdgame.tall_sdk.pay.PayCallBack;
import com.fdgame.tall_sdk.pay.SdkPay;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	/**
	 * Pay codes the swapped-in billing object received, in call order; JUnit builds a new test
	 * instance per test, so it starts empty each time.
	 */
	private final List<String> paid = new ArrayList<>();

	@Before
	public void launch() {
		// setup() takes the activity through create, start, post-create, resume and visible, so
		// every test meets it already running.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void showsTheGameViewThroughItsLifecycle() {
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		// The engine's view has to be the first child of the content frame.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		controller.pause().stop().destroy();
		assertTrue(controller.get().isDestroyed());
	}

	@Test
	public void buyCoinTellsTheGameWhatThePaymentGave() throws Exception {
		// Until payingSdk runs, the activity keeps its own mSdkPay, whose payment fails, so the
		// game hears only the failure word.
		AlertDialog dialog = offers(true);
		assertEquals(7, shadowOf(dialog).getItems().length);
		assertEquals("buyCoinFaild", buy(dialog, 1));

		payingSdk();
		// Offer index maps to coin amount and to pay code index + 1; for example, item 2 tells the
		// game "buyCoinSuccess 4000" and pays with code "3".
		int[] coins = {10, 1000, 4000, 6000, 8000, 10000, 15000};
		for (int item = 0; item < coins.length; item++) {
			// Each purchase opens a new dialog, because buy leaves the old one used.
			assertEquals("buyCoinSuccess " + coins[item], buy(offers(true), item));
		}
		assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7"), paid);
	}

	@Test
	public void tenCoinOfferSellsOnceAndCancelResetsTheChoice() throws Exception {
		payingSdk();
		// With coin10 false, the 10-coin offer at index 0 is refused: nothing reaches the game, a
		// toast says it can be bought only once, and billing is never called.
		assertEquals("", buy(offers(false), 0));
		assertEquals("该商品只能购买一次", ShadowToast.getTextOfLatestToast());
		assertTrue(paid.isEmpty());

		AlertDialog dialog = offers(true);
		// Choosing item 3 first shows that cancel puts the static select back to 0, not merely
		// leaves it untouched.
		shadowOf(dialog).clickOnItem(3);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(0, MainActivity.select);
	}

	@Test
	public void uploadSuccessOpensNoOffers() {
		MainActivity.uploadSuccess();
		idle();
		// Robolectric clears shadow dialog state between tests, so null here means uploadSuccess
		// itself opened no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void exitGameAsksAndCancelCloses() {
		MainActivity.exitGame();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确定退出游戏？", shadowOf(dialog).getTitle());
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// Cancel must dismiss the question without closing the activity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void screenshotIsNoticedToTheAlbum() {
		String path = MainActivity.getScreenshotPath();
		String pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
		// The path is quoted so its slashes and dots match literally, followed by mcqy_, exactly
		// fourteen digits and .jpg.
		assertTrue(path, path.matches(Pattern.quote(pictures) + "/mcqy_\\d{14}\\.jpg"));
		MainActivity.noticeAlbum();
		idle();
		assertEquals("截图已保存到" + path, ShadowToast.getTextOfLatestToast());
		// Robolectric's media scanner shadow records every path it was asked to scan.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
	}

	private static void idle() {
		// Posted work runs only when the test idles the main looper, so helpers call this after
		// each action.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog offers(boolean coin10) {
		MainActivity.buyCoin(coin10);
		idle();
		// buyCoin shows its offers asynchronously, hence the idle before reading the latest
		// dialog.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Picks the offer, presses 购买 and returns what the native game was told. */
	private static String buy(AlertDialog dialog, int item) {
		shadowOf(dialog).clickOnItem(item);
		PrintStream err = System.err;
		ByteArrayOutputStream told = new ByteArrayOutputStream();
		// Autoflush makes each println land in the buffer at once.
		System.setErr(new PrintStream(told, true));
		try {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
		} finally {
			// Restored in finally so a throwing click leaves later tests with the real stream.
			System.setErr(err);
		}
		// trim drops the trailing newline; an empty string means the game was told nothing.
		return told.toString().trim();
	}

	private void payingSdk() throws Exception {
		// Reflection reaches the private field of the activity built in launch, so this swap
		// affects only that instance.
		Field sdkPay = MainActivity.class.getDeclaredField("mSdkPay");
		sdkPay.setAccessible(true);
		sdkPay.set(controller.get(), new SdkPay() {
			@Override
			public void toPay(Activity activity, PayCallBack callBack, String payCode) {
				paid.add(payCode);
				// Success is reported synchronously, inside toPay, so the reply is printed before
				// buy's idle returns.
				callBack.paySuccess(payCode);
			}
		});
	}
}
