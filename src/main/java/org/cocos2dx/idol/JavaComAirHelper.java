/*
 * Reads the device locale's language code through a static Context that initContext must set
 * first.
 */
package org.cocos2dx.idol;

import android.content.Context;

public class JavaComAirHelper {
	private static Context context;

	public static void initContext(Context c) {
		context = c;
	}

	public static String getLanguage() {
		return context.getResources().getConfiguration().locale.getLanguage();
	}
}
