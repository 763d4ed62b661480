/*
 * Drives the idol activity under Robolectric, with ShadowIdol recording what idol passes to its
 * native methods and supplying the value getScreen returns. Each test launches through launch with
 * a preset music volume. It then checks the shown view, requested orientation, stream volume,
 * restart intent, command delivery or language index.
 */
package org.cocos2dx.idol;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
import static android.media.AudioManager.STREAM_MUSIC;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IdolTest {
	private ActivityController<idol> controller;
	private AudioManager audio;

	/**
	 * ShadowIdol's fields are static and outlive each test, so they are zeroed first.
	 */
	@Before
	public void resetNativeSide() {
		ShadowIdol.reset();
	}

	/**
	 * Sets the volume before setup() runs the activity's lifecycle, so create and resume see the
	 * preset level; controller and audio are kept for later assertions.
	 */
	private idol launch(int volume) {
		controller = Robolectric.buildActivity(idol.class);
		audio = (AudioManager) controller.get().getSystemService(idol.AUDIO_SERVICE);
		audio.setStreamVolume(STREAM_MUSIC, volume, 0);
		return controller.setup().get();
	}

	@Test
	public void launchShowsTheGame() throws Exception {
		idol activity = launch(1);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(1, Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
		assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		// A launch at volume 1 is expected to leave the music stream at 7.
		assertEquals(7, audio.getStreamVolume(STREAM_MUSIC));
	}

	@Test
	public void launchKeepsAVolumeOfTwoAndFollowsAnotherScreen() {
		// A screen value of 1 is expected to give reverse portrait at launch.
		ShadowIdol.screen = 1;
		idol activity = launch(2);
		assertEquals(SCREEN_ORIENTATION_REVERSE_PORTRAIT, activity.getRequestedOrientation());
		// Here a volume of 2 is expected to stay as it is.
		assertEquals(2, audio.getStreamVolume(STREAM_MUSIC));
	}

	@Test
	public void destroyPutsTheVolumeBack() {
		launch(1);
		controller.pause().stop().destroy();
		// Destroying is expected to restore the volume from before launch, here 1.
		assertEquals(1, audio.getStreamVolume(STREAM_MUSIC));
	}

	@Test
	public void rotaScreenFlipsPortrait() {
		idol activity = launch(5);
		activity.rotaScreen();
		assertEquals(SCREEN_ORIENTATION_REVERSE_PORTRAIT, activity.getRequestedOrientation());
		activity.rotaScreen();
		assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void restartApplicationRelaunchesTheGame() {
		idol activity = launch(5);
		activity.restartApplication();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(idol.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void aHeardCommandReachesTheGameOnTheUiThread() throws Exception {
		launch(5);
		Thread decoder = new Thread(() -> idol.displayer.getCommand(1, 9));
		decoder.start();
		decoder.join();
		// The value is still 0 after the thread ends, so the command only arrives once the main
		// looper idles, here as 9.
		assertEquals(0, ShadowIdol.command);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(9, ShadowIdol.command);
	}

	@Test
	public void languageFollowsTheDevice() {
		// Chinese maps to index 0, while English and French both map to 1.
		assertLanguage("zh", 0);
		assertLanguage("en", 1);
		assertLanguage("fr", 1);
	}

	private void assertLanguage(String qualifiers, int index) {
		RuntimeEnvironment.setQualifiers(qualifiers);
		launch(5);
		// Set to -1 so a passing check proves languageTarget wrote the index.
		ShadowIdol.language = -1;
		idol.languageTarget();
		assertEquals(index, ShadowIdol.language);
		assertEquals(index, idol.languageInit());
	}
}
