/*
 * Runs the app from its launcher and records the first screen after the splash. A local content
 * server serves a fixed folder, and the manifest's launcher activity is resolved and built. The
 * test then polls the main looper until that activity starts another, builds the started activity
 * and prints its visible texts depth first. It draws the decor view into a bitmap saved as a PNG,
 * and the finally block stops the server even when a step throws.
 */
package cz.jalmevel.duslo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric is the phone. The host's part only: start the content
 * server stand-in on the address that the packaged database names, launch the manifest's launcher
 * activity, follow the activity that it starts, print what that screen shows and save a picture
 * of it to target/start.png. The phone has a common phone's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// Fixed port 8765 rather than 0, since the address comes from the app's packaged data and
		// cannot follow a randomly chosen port.
		ContentServer server = ContentServer.start(new File("stubs/content"), 8765);
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			// Takes the first activity matching the launcher intent; if none matches, get(0)
			// throws.
			ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
			Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
			Activity splash = Robolectric.buildActivity(launcherClass, launch).setup().get();

			Intent next = null;
			// Background work posts results to the main looper, so each pass sleeps 50 ms and then
			// runs it; 600 passes allow about 30 s. If nothing starts in that time, next stays
			// null and the following line throws.
			for (int i = 0; i < 600 && next == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(splash).getNextStartedActivity();
			}
			Class<? extends Activity> mainClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			Activity main = Robolectric.buildActivity(mainClass, next).setup().get();
			// Runs whatever setup posted, such as fragment transactions, before the screen is
			// read.
			shadowOf(Looper.getMainLooper()).idle();

			View decor = main.getWindow().getDecorView();
			System.out.println("== " + main.getClass().getSimpleName() + " (" + main.getTitle() + ")");
			printTexts(decor);
			// The decor has a measured size from the w411dp-h891dp qualifiers, and native graphics
			// mode makes draw produce real pixels.
			Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bmp));
			try (FileOutputStream out = new FileOutputStream("target/start.png")) {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("== picture: target/start.png");
		} finally {
			server.stop();
		}
	}

	private static void printTexts(View view) {
		// A hidden view hides its whole subtree, so its children are skipped as well; empty texts
		// are not printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
