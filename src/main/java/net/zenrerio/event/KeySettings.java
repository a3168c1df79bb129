/*
 * Maps numbered game actions 0 to 8 to LWJGL key codes, starting from a default layout of Escape,
 * R, the four arrow keys, and A, S and D. Looking up an out-of-range action yields KEY_INVALID.
 * setKey refuses any key code that is already bound, so a key never triggers two actions.
 */
package net.zenrerio.event;

import net.zenrerio.logger.Logger;

import org.lwjgl.input.Keyboard;

public class KeySettings
{
    // Game keys:
    public static int NUM_KEYS = 9;

    public static int KEY_INVALID = -1;
    public static int KEY_EXIT = 0;
    public static int KEY_RESTART = 1;
    public static int KEY_UP = 2;
    public static int KEY_DOWN = 3;
    public static int KEY_LEFT = 4;
    public static int KEY_RIGHT = 5;
    public static int KEY_ACTION1 = 6;
    public static int KEY_ACTION2 = 7;
    public static int KEY_ACTION3 = 8;
    
	private int[] mapping;

	public KeySettings()
	{
		mapping = new int[NUM_KEYS];
		setDefaultMapping();
	}
	
	public void setDefaultMapping()
	{
		mapping[KEY_EXIT] = Keyboard.KEY_ESCAPE;
		mapping[KEY_RESTART] = Keyboard.KEY_R;		
		
		mapping[KEY_UP] = Keyboard.KEY_UP;
		mapping[KEY_DOWN] = Keyboard.KEY_DOWN;
		mapping[KEY_LEFT] = Keyboard.KEY_LEFT;
		mapping[KEY_RIGHT] = Keyboard.KEY_RIGHT;
		
		mapping[KEY_ACTION1] = Keyboard.KEY_A;
		mapping[KEY_ACTION2] = Keyboard.KEY_S;
		mapping[KEY_ACTION3] = Keyboard.KEY_D;
	}
	
	public int getKey(int key)
	{
		if(isValidGameKey(key))
			return mapping[key];
		else
			return KEY_INVALID;
	}
	
	public boolean setKey(int gameKey, int keyCode)
	{
		if(!isValidGameKey(gameKey))
		{
			Logger.printErr("Invalid game key: " + gameKey + ".");
			return false;
		}
		
		int gameKeyUsed;
		
		// The scan also matches gameKey's own binding, so rebinding an action to the key it
		// already has returns false.
		if((gameKeyUsed = getGameKey(keyCode)) != KEY_INVALID)
		{
			Logger.printErr("Key code (" + keyCode + ") for game key <" + gameKey +
					        "> is already being used for game key <" + gameKeyUsed + ">.");
			return false;			 
		}
		
		mapping[gameKey] = keyCode;
		return true;
	}
	
	private boolean isValidGameKey(int key)
	{
		if(key >= 0 && key < NUM_KEYS)
			return true;
		
		return false;
	}
	
	// Returns the game key mapped to the given key code, or KEY_INVALID if none is.
	private int getGameKey(int key)
	{
		// The scan is linear over all nine slots, and the lowest matching action wins.
		for(int i = 0; i < NUM_KEYS; i++)
			if(mapping[i] == key)
				return i;
		
		return KEY_INVALID;
	}
}
