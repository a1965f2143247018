/*
 * Robolectric tests that call each static Locky job once, assert it returns 1, and check either
 * the log entries captured under the "Unity Locky" tag or the activity's keep-screen-on flag.
 */
package com.elrador.lockpack;

import static com.elrador.lockpack.UnityHostExample.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.util.Log;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LockyTest {
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	List<ShadowLog.LogItem> logs() {
		return ShadowLog.getLogsForTag("Unity Locky");
	}

	@Before
	public void setUp() {
		Locky.setContext(activity);
		// Cleared after setContext so that index 0 in each test is that test's own first log
		// entry.
		ShadowLog.clear();
	}

	@Test
	public void quickLogWritesInfo() {
		assertEquals(1, Locky.quickLog("hi"));
		assertEquals(Log.INFO, logs().get(0).type);
		assertEquals("hi", logs().get(0).msg);
	}

	@Test
	public void wakeLockSetsAndClearsFlag() {
		assertEquals(1, Locky.setWakeLock());
		assertTrue(screenOn(activity));
		assertEquals(1, Locky.clearWakeLock());
		assertFalse(screenOn(activity));
	}

	@Test
	public void garbageCollectorLogs() {
		assertEquals(1, Locky.runGarbageCollector());
		assertEquals("Running gc.", logs().get(0).msg);
		assertEquals("Running gc complete.", logs().get(1).msg);
	}

	@Test
	public void getPackagesListsEachOnceWithComma() {
		install(activity, "com.example.one", "org.example.two");
		// A limit of -1 keeps the trailing empty string, so "a,b," splits into a, b and "" and the
		// test can require the trailing comma.
		List<String> names = Arrays.asList(Locky.getPackages().split(",", -1));
		assertEquals("", names.get(names.size() - 1));
		Set<String> once = new HashSet<>(names.subList(0, names.size() - 1));
		assertEquals(activity.getPackageManager().getInstalledPackages(0).size(), once.size());
		// Equal sizes mean no name appeared twice.
		assertEquals(names.size() - 1, once.size());
		assertTrue(once.containsAll(Arrays.asList("com.example.one", "org.example.two")));
	}
}
