/*
 * Drives the first-run guide under Robolectric. firstLaunch zeroes the stored start count so the
 * launcher hands over to GuideActivity. tapDot and swipe move the guide's pager, and page reads
 * back which dot is marked and which page the pager rests on. Every check goes through page, which
 * first advances the clock and draws so that a pending scroll has finished. The tests also cover
 * leaving the guide by its start button or the back key; each finishes the guide and starts
 * FileManagerActivity.
 */
package com.teltator.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltator.filemanager.db.SharedPreferencesHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideTest extends AppTestSupport {

	/** First launch of the launcher: it hands over to the guide. */
	private GuideActivity firstLaunch() {
		// A start count of 0 makes the launcher treat this as a first launch and start the guide
		// instead of showing files; the assertion below fails otherwise.
		new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).putValue("start_count", 0);
		FileManagerActivity first = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
		Intent intent = shadowOf(first).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
		// The guide is built from the intent the launcher recorded, so it starts with exactly what
		// the launcher sent.
		return Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
	}

	/** The marked (disabled) dot and the page the pager rests on, once its scroll has run. */
	private static String page(GuideActivity guide) {
		// Advancing the main looper clock by a second lets a scroll started by a tap or swipe
		// reach its end before the draw below applies it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Robolectric draws no frames by itself: a draw runs the pager's computeScroll at the advanced clock.
		View content = guide.findViewById(android.R.id.content);
		content.draw(new Canvas(Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888)));
		LinearLayout dots = guide.findViewById(R.id.llayout);
		String marked = "";
		for (int i = 0; i < dots.getChildCount(); i++) {
			// An enabled dot reads o and the disabled, current one reads *, so three dots on the
			// middle page read o*o.
			marked += dots.getChildAt(i).isEnabled() ? "o" : "*";
		}
		View pager = guide.findViewById(R.id.ScrollLayout);
		// A scroll offset that is not a whole number of pager widths means the pager stopped
		// between pages; with a width of 320, scrollX 640 passes and reads page 2.
		assertEquals(0, pager.getScrollX() % pager.getWidth());
		return marked + " page " + pager.getScrollX() / pager.getWidth();
	}

	private static void tapDot(GuideActivity guide, int i) {
		((LinearLayout) guide.findViewById(R.id.llayout)).getChildAt(i).performClick();
	}

	/** A quick swipe (100 ms) over the pager from x0 to x1 (down, moves, up). */
	private static void swipe(GuideActivity guide, float x0, float x1) {
		View pager = guide.findViewById(R.id.ScrollLayout);
		long t = SystemClock.uptimeMillis();
		// All events share the down time t; y stays at 200 and meta state at 0, so only x changes.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 200, 0));
		for (int i = 1; i <= 4; i++) {
			// Four moves 20 ms apart each cover a quarter of the distance, so 110 to 210 passes
			// 135, 160, 185 and 210 before the up at 100 ms.
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, 200, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, 200, 0));
	}

	@Test
	public void firstLaunchGuidePagesAndStartIntoFileManager() {
		GuideActivity guide = firstLaunch();
		assertEquals("*oo page 0", page(guide));
		tapDot(guide, 2);
		assertEquals("oo* page 2", page(guide));
		// A drag to the right of 100 px steps back one page, from 2 to 1.
		swipe(guide, 110, 210);
		assertEquals("o*o page 1", page(guide));

		guide.findViewById(R.id.startlayout).performClick();
		assertTrue(guide.isFinishing());
		Intent fm = shadowOf(guide).getNextStartedActivity();
		assertEquals(FileManagerActivity.class.getName(), fm.getComponent().getClassName());
		// The second launch goes straight to the file manager.
		FileManagerActivity second = startFileManager(fm);
		assertNull(shadowOf(second).getNextStartedActivity());
		assertFalse(second.isFinishing());
		assertEquals(sd.getPath(), ((TextView) second.findViewById(R.id.file_manager_path)).getText().toString());

		// A guide built with no intent also hands over to the file manager when back is pressed
		// and released, just as the start button does.
		GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
		assertEquals(FileManagerActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void dotsIgnoreTheMarkedPageAndSwipesPastEitherEnd() {
		GuideActivity guide = firstLaunch();
		// Tapping the dot of the page already shown changes nothing, and a drag right on the first
		// page or left on the last page leaves the pager where it is.
		tapDot(guide, 0);
		assertEquals("*oo page 0", page(guide));
		swipe(guide, 60, 260);
		assertEquals("*oo page 0", page(guide));
		swipe(guide, 260, 60);
		assertEquals("o*o page 1", page(guide));
		tapDot(guide, 2);
		tapDot(guide, 2);
		assertEquals("oo* page 2", page(guide));
		swipe(guide, 260, 60);
		assertEquals("oo* page 2", page(guide));
		// Dot 0 jumps straight from the last page to the first, not one page at a time.
		tapDot(guide, 0);
		assertEquals("*oo page 0", page(guide));
	}
}
