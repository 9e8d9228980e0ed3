/*
 * Runs an interactive session: main runs the nested Session test through JUnitCore, so that
 * Robolectric builds the Android environment. Session then reads commands from standard input,
 * passes them to a GameDriver and prints the screen after each one. The exit status is 0 only when
 * the session finishes without failure, and the stack traces of failures go to standard error.
 */
package info.mygames888.hauntedroom;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import adstub.BannerView;
import adstub.OptionalAd;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity under Robolectric and plays the device's part. Reads one
 * command a line (tap X Y, swipe X1 Y1 X2 Y2, wait MS, restart, quit; camera coordinates, 320 x 480)
 * and prints what the screen shows after each, the banner while it is in the window, and a line each
 * time the optional ad is shown. Not a test: the test run leaves it out.
 */
public class Play {
	public static void main(final String[] pArgs) {
		// The Robolectric runner only sets the app up around a test method, which is why the
		// session is written as a test and run here.
		final Result result = new JUnitCore().run(Session.class);
		for (final Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Session {
		@Test
		public void play() throws IOException {
			final GameDriver driver = new GameDriver().launch();
			print(driver);
			final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while ((line = in.readLine()) != null) {
				// Trimming and splitting on runs of whitespace; an empty line gives one empty word
				// and gets the usage text.
				final String[] word = line.trim().split("\\s+");
				// The word count is checked before parsing, but a word that is not a number
				// throws, and that ends the session as a failure.
				if (word[0].equals("tap") && word.length == 3) {
					driver.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				} else if (word[0].equals("swipe") && word.length == 5) {
					driver.swipe(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4]));
				} else if (word[0].equals("wait") && word.length == 2) {
					driver.waitMillis(Long.parseLong(word[1]));
				} else if (word[0].equals("restart")) {
					driver.restart();
				} else if (word[0].equals("quit")) {
					break;
				} else {
					System.out.println("commands: tap X Y | swipe X1 Y1 X2 Y2 | wait MS | restart | quit");
					// Skips the echo and the screen print, so an unknown command prints only the
					// usage text.
					continue;
				}
				System.out.println("> " + line.trim());
				print(driver);
			}
			// Reached both on quit and at the end of input.
			driver.quit();
		}

		/**
		 * How many ad showings have already been printed. OptionalAd's count only grows, so
		 * print() reports each new showing once.
		 */
		private int mAdsShown;

		private void print(final GameDriver pDriver) {
			for (; mAdsShown < OptionalAd.getShownCount(); mAdsShown++) {
				System.out.println("optional ad shown");
			}
			System.out.print(pDriver.screen());
			// Checked on every print, so "banner Ad" repeats for as long as the banner stays in
			// the window.
			if (pDriver.view(BannerView.class) != null) {
				System.out.println("banner Ad");
			}
		}
	}
}
