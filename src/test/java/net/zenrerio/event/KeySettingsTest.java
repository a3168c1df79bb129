/*
 * Checks KeySettings without starting the game: the default codes of several game keys, rebinding
 * one, and refusing either an out-of-range game key or a code that another key already has.
 */
package net.zenrerio.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class KeySettingsTest {

	@Test
	public void gameKeysMapToKeyCodesAndCanBeRebound() {
		KeySettings keys = new KeySettings();
		assertEquals(Keyboard.KEY_ESCAPE, keys.getKey(KeySettings.KEY_EXIT));
		assertEquals(Keyboard.KEY_R, keys.getKey(KeySettings.KEY_RESTART));
		assertEquals(Keyboard.KEY_UP, keys.getKey(KeySettings.KEY_UP));
		assertEquals(Keyboard.KEY_RIGHT, keys.getKey(KeySettings.KEY_RIGHT));
		assertEquals(Keyboard.KEY_A, keys.getKey(KeySettings.KEY_ACTION1));

		assertTrue(keys.setKey(KeySettings.KEY_ACTION1, Keyboard.KEY_SPACE));
		assertEquals(Keyboard.KEY_SPACE, keys.getKey(KeySettings.KEY_ACTION1));
	}

	@Test
	public void invalidGameKeyAndKeyCodeInUseAreRefused() {
		KeySettings keys = new KeySettings();
		// setKey refuses NUM_KEYS as a game key, and getKey answers KEY_INVALID for it.
		assertFalse(keys.setKey(KeySettings.NUM_KEYS, Keyboard.KEY_Q));
		assertEquals(KeySettings.KEY_INVALID, keys.getKey(KeySettings.NUM_KEYS));

		// R is the restart key by default, so binding R to UP is refused and UP keeps its code.
		assertFalse(keys.setKey(KeySettings.KEY_UP, Keyboard.KEY_R));
		assertEquals(Keyboard.KEY_UP, keys.getKey(KeySettings.KEY_UP));
	}
}
