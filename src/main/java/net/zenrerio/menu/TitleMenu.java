package net.zenrerio.menu;

import net.zenrerio.event.Event;
import net.zenrerio.event.KeySettings;
import net.zenrerio.game.Game;
import net.zenrerio.level.FirstLevel;
import net.zenrerio.sound.Sound;

/**
 * Menu class - TitleMenu.java -
 * 
 * This menu will be shown at game loading.
 * Displays only one option:
 * 		"Press A to start"
 * 
 */
public class TitleMenu extends Menu {
	
	public TitleMenu() {
		setBackground("res/title_screen.png");
	}
	
	/**
	 * The base update is not called, so only the start key is handled here.
	 */
	@Override
	public void update(int delta) {
		if (Event.isKeyPressed(KeySettings.KEY_ACTION1)) {
			// A new first level is built on each start, so nothing is carried over from an earlier
			// run.
			Game.setCurrentLevel(new FirstLevel());
			Game.setCurrentState(Game.State.LEVEL);
			Sound.playStart();
		}
	}
	
	@Override
	public void draw() {
		super.draw();
		
		regularFont.drawString(550, 50, "Press 'A' to start");
	}
}
