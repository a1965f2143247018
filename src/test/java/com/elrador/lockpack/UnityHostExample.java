// Plays Unity's part: the game hands over its activity and calls each Locky job.
package com.elrador.lockpack;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.WindowManager.LayoutParams;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	/**
	 * Installs each given name into the activity's shadow package manager, trimming it first and
	 * skipping blanks, so "a, ,b" installs only a and b.
	 */
	static void install(Activity activity, String... names) {
		for (String name : names) {
			if (name.trim().isEmpty()) continue;
			PackageInfo info = new PackageInfo();
			info.packageName = name.trim();
			Shadows.shadowOf(activity.getPackageManager()).installPackage(info);
		}
	}

	/**
	 * True when the window's keep-screen-on bit is set; other flags are masked off.
	 */
	static boolean screenOn(Activity activity) {
		return (activity.getWindow().getAttributes().flags & LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	@Test
	public void play() {
		// Sends captured log output to standard output so a manual run shows Locky's log lines.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With no packages property the split yields one empty name, which install skips.
		install(activity, System.getProperty("packages", "").split(","));
		Locky.quickLog(System.getProperty("log", ""));
		Locky.setContext(activity);
		Locky.setWakeLock();
		System.out.println("keep screen on: " + screenOn(activity));
		Locky.clearWakeLock();
		System.out.println("keep screen on: " + screenOn(activity));
		Locky.runGarbageCollector();
		System.out.println("packages: " + Locky.getPackages());
	}
}
