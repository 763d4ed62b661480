// Stand-in for the game's native libraries (GPComAir5Lib, cocos2dcpp) under Robolectric: it implements
// idol's native methods by keeping what they are given; tests call reset() before each test.
package org.cocos2dx.idol;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(idol.class)
public class ShadowIdol extends ShadowActivity {
	public static int command;
	public static int language;
	public static int screen;

	@Implementation
	protected void comAir5Call(int y) {
		command = y;
	}

	@Implementation
	protected static void setLanguage(int i) {
		language = i;
	}

	@Implementation
	protected static int getScreen() {
		return screen;
	}

	public static void reset() {
		command = 0;
		language = 0;
		screen = 0;
	}
}
