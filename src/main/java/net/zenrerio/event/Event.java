package net.zenrerio.event;

import org.lwjgl.input.Keyboard;

public final class Event
{
	public enum Mode
	{
		MENU, LEVEL
	};
	
	private static KeySettings keySettings = new KeySettings();
	/**
	 * Indexed by raw keyboard codes. Key events update it, and isKeyPressed can clear it.
	 */
	private static boolean[] keyPressed = new boolean[256];
 	private static Mode mode = Mode.MENU;
	
 	public static Mode getMode()
 	{
 		return mode;
 	}
 	
 	public static void setMode(Mode mode)
 	{
 		Event.mode = mode;
 	}
 	
	public static void init()
	{
		// With repeat on, a held key keeps sending press events, so a menu key cleared on read
		// turns true again.
		Keyboard.enableRepeatEvents(true);
	}
	
	public static void update()
	{
		// Drains every queued event. The last event for a key decides its state.
		while(Keyboard.next())
			if(Keyboard.getEventKeyState())
				keyPressed[Keyboard.getEventKey()] = true;
			else		
				keyPressed[Keyboard.getEventKey()] = false;
	}
	
	/**
	 * Takes a game key from KeySettings, not a raw key code.
	 */
	public static boolean isKeyPressed(int key)
	{
		// Get the real key code.
		int keyCode = keySettings.getKey(key);
		
		if(keyPressed[keyCode])
		{
			// Prevent a key from being registered more than once in menus, but
			// under normal gameplay just ignore this, ie: the player is just
			// holding a key.
			if(mode == Mode.MENU)
				keyPressed[keyCode] = false;
			
			return true;
		}
		
		return false;
	}
}
