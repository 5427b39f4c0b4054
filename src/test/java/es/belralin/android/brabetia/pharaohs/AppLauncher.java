package es.belralin.android.brabetia.pharaohs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its host would: the manifest's launcher activity, the main looper run through
 * the splash, and each activity that the front one asks for. The test writes a screenshot of the
 * front screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	/** Starts the launcher activity and follows the activities it starts; returns the front one. */
	public static Activity start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return follow(intent);
	}

	/** Starts the activity of the intent, then each activity that the front one starts. */
	public static Activity follow(Intent intent) throws Exception {
		Activity front = startActivity(intent);
		// At most 200 rounds of 100 ms looper time, so about 20 s of app time before the front
		// activity is returned as it stands.
		for (int step = 0; step < 200; step++) {
			// the looper runs the screens' animations, the background loads post back to it
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// Real time for background threads, whose results only reach the screen when posted
			// back to the main looper.
			Thread.sleep(10);
			Intent next = shadowOf(front).getNextStartedActivity();
			// A newly started activity becomes the front one, and the count of quiet rounds is not
			// reset.
			if (next != null) {
				front = startActivity(next);
			} else if (!front.isFinishing() && step > 20) {
				break;
			}
		}
		// Runs whatever was posted for the current moment, so the returned screen has settled.
		shadowOf(Looper.getMainLooper()).idle();
		return front;
	}

	private static Activity startActivity(Intent intent) throws Exception {
		// Only explicit intents can be followed: an intent without a component gives null here and
		// throws.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
		return controller.setup().get();
	}

	/** The front screen drawn into a bitmap. */
	public static Bitmap screenshot(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		// The decor has a size only after setup has laid it out; createBitmap throws on a zero
		// width or height.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void launch() throws Exception {
		Activity front = start();
		// The target directory must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screenshot(front).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Front activity: " + front.getClass().getName());
	}
}
