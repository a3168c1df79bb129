package net.zenrerio;

import java.awt.Robot;
import java.awt.event.KeyEvent;

import net.zenrerio.event.Event;
import net.zenrerio.game.Game;
import net.zenrerio.graphic.Graphic;
import net.zenrerio.sound.Sound;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;

/**
 * Sets the game up as LMAStandalone.start does, then drives its frames one by one instead of
 * Game.start's endless loop, and presses keys for real through the X server.
 */
public final class GameHarness {
	private static Robot robot;

	private GameHarness() {
	}

	public static void start() throws Exception {
		Graphic.init();
		// Graphic.init must come first, since the display mode is read from its settings.
		Display.setDisplayMode(Graphic.getSettings().getDisplayMode());
		Display.create();
		Event.init();
		Game.init();
		Graphic.initOpenGL();
		Sound.init();
		robot = new Robot();
		// Keys go to the window under the pointer.
		robot.mouseMove(Display.getX() + 400, Display.getY() + 300);
		frames(2);
	}

	public static void frame() {
		Graphic.update();
		// Always the fixed value 16, so a given number of frames advances the game by the same
		// amount, however long each frame really takes.
		Game.update(16);
		Graphic.clear();
		Game.draw();
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	/**
	 * Holds the key until a frame has seen it down, then releases it until a frame has seen it up.
	 */
	public static void press(int lwjglKey) {
		// Key events arrive outside the frame loop, so each edge is waited for by running frames
		// until the keyboard state agrees.
		int awtKey = awtKey(lwjglKey);
		robot.keyPress(awtKey);
		waitForKey(lwjglKey, true);
		robot.keyRelease(awtKey);
		waitForKey(lwjglKey, false);
	}

	/**
	 * Presses U, D, L, R as the cursor keys, A, r as R, and E as ESC, each followed by the given
	 * number of frames.
	 */
	public static void keys(String keys, int framesAfter) {
		for (char c : keys.toCharArray()) {
			// Any other character, not only E, presses ESC.
			press(c == 'U' ? Keyboard.KEY_UP : c == 'D' ? Keyboard.KEY_DOWN : c == 'L' ? Keyboard.KEY_LEFT
					: c == 'R' ? Keyboard.KEY_RIGHT : c == 'A' ? Keyboard.KEY_A : c == 'r' ? Keyboard.KEY_R
					: Keyboard.KEY_ESCAPE);
			frames(framesAfter);
		}
	}

	/**
	 * From the start of the intro to the title screen.
	 */
	public static void playIntro() {
		frames(120);
		keys("A", 270);
		keys("A", 80);
	}

	private static void waitForKey(int lwjglKey, boolean down) {
		// Gives up after five seconds without failing, so a key the window never gets only slows
		// the test. The do-while runs at least one frame even when the key is already in that
		// state.
		long end = System.currentTimeMillis() + 5000;
		do {
			frame();
		} while (Keyboard.isKeyDown(lwjglKey) != down && System.currentTimeMillis() < end);
	}

	/**
	 * Maps only the codes keys() produces; any other code becomes ESC.
	 */
	private static int awtKey(int lwjglKey) {
		switch (lwjglKey) {
			case Keyboard.KEY_UP: return KeyEvent.VK_UP;
			case Keyboard.KEY_DOWN: return KeyEvent.VK_DOWN;
			case Keyboard.KEY_LEFT: return KeyEvent.VK_LEFT;
			case Keyboard.KEY_RIGHT: return KeyEvent.VK_RIGHT;
			case Keyboard.KEY_A: return KeyEvent.VK_A;
			case Keyboard.KEY_R: return KeyEvent.VK_R;
			default: return KeyEvent.VK_ESCAPE;
		}
	}
}
