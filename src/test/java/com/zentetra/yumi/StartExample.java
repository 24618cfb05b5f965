/*
 * Launches the home activity under Robolectric with native graphics and prints what it shows:
 * title and subtitle, each book in the list (or the empty-list text) and the floating button's
 * description. It then lays the whole window out at 480×800 pixels and saves it as
 * target/home.png. Nothing is asserted; the output is for a person to read.
 */
package com.zentetra.yumi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way Android does (README: the start command): Robolectric creates
 * CriminalApplication and launches the launcher activity; the home screen is printed and drawn to
 * target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
	@Test
	public void start() throws Exception {
		// setup takes the activity through create, start and resume.
		CrimeListActivity activity = Robolectric.buildActivity(CrimeListActivity.class).setup().get();
		// Idling the main looper runs the work queued at startup before the screen is read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Title: " + activity.getTitle() + " | subtitle: " + activity.getActionBar().getSubtitle());
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		for (int i = 0; i < list.getCount(); i++) {
			// The cast requires the list adapter to hold BookInfo items.
			BookInfo book = (BookInfo) list.getItemAtPosition(i);
			System.out.println("Book: " + book.getTitle() + " - " + book.getDetails());
		}
		if (list.getCount() == 0) {
			System.out.println("List: " + ((TextView) activity.findViewById(android.R.id.empty)).getText());
		}
		System.out.println("Floating button: " + activity.findViewById(R.id.actionMore).getContentDescription());

		View root = activity.getWindow().getDecorView();
		// Measuring with EXACTLY and then laying out gives the window a 480×800 size; without
		// these steps the draw would fill nothing.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/home.png");
		// The target folder must already exist, or FileOutputStream throws FileNotFoundException;
		// try-with-resources closes the stream even if compress fails.
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + png.getAbsolutePath());
	}
}
