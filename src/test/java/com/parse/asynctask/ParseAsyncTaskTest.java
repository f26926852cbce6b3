/*
 * Checks ParseAsyncTask under Robolectric with a task that blocks in the background until the test
 * releases it. The task records its worker thread name, its result and the thread the result is
 * delivered on. Tests cover running only once, delivery on the main looper and cancellation.
 */
package com.parse.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParseAsyncTaskTest {
	static final class Task extends ParseAsyncTask<Void, Void, String> {
		final CountDownLatch release = new CountDownLatch(1);
		final CountDownLatch finished = new CountDownLatch(1);
		volatile String worker;
		String result;
		Thread deliveredOn;
		boolean cancelled;

		@Override
		protected String doInBackground() {
			worker = Thread.currentThread().getName();
			try {
				release.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				return "interrupted";
			} finally {
				finished.countDown();
			}
			return "done";
		}

		@Override
		protected void onPostExecute(String result) {
			this.result = result;
			deliveredOn = Thread.currentThread();
		}

		@Override
		protected void onCancelled() {
			cancelled = true;
		}
	}

	private static void deliver() throws InterruptedException {
		// Posted results run only when the main looper is idled; 100 rounds of 10 ms give the
		// worker about a second.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void runsInThePoolAndDeliversOnTheMainThreadOnce() throws Exception {
		Task task = new Task();
		task.execute();
		try {
			// A second execute while running throws IllegalStateException, as does one after
			// finishing.
			task.execute();
			throw new AssertionError("a running task executed again");
		} catch (IllegalStateException expected) {
		}
		task.release.countDown();
		assertTrue(task.finished.await(5, TimeUnit.SECONDS));
		deliver();
		assertTrue(task.worker.startsWith("ParseAsyncTask #"));
		assertEquals("done", task.result);
		assertEquals(Looper.getMainLooper().getThread(), task.deliveredOn);
		assertFalse(task.cancelled);
		try {
			task.execute();
			throw new AssertionError("a finished task executed again");
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void cancelEndsInOnCancelled() throws Exception {
		Task task = new Task();
		task.execute();
		// Cancelling while the task blocks returns true, and onCancelled runs while onPostExecute
		// never does.
		assertTrue(task.cancel());
		deliver();
		assertTrue(task.cancelled);
		assertNull(task.result);
	}
}
