package net.zenrerio.menu;

import net.zenrerio.command.RestartCommand;
import net.zenrerio.command.StartAgainCommand;
import net.zenrerio.event.Event;
import net.zenrerio.event.KeySettings;

/**
 * Menu class - GameOverMenu.java -
 * 
 * This menu will be shown when the player dies.
 * Displays two options:
 * 		"Press R to restart level"
 * 		"Press Esc to start again from level 1"
 * 
 */
public class GameOverMenu extends Menu {
	
	public GameOverMenu() {
		setBackground("res/menu_bg.png");
	}
	
	@Override
	public void update(int delta) {
		
		// Both keys are checked every frame, so if restart and exit are pressed together both
		// commands run, restart first.
		if (Event.isKeyPressed(KeySettings.KEY_RESTART)) {
			RestartCommand com = new RestartCommand();
			com.exec();
		}
		
		if (Event.isKeyPressed(KeySettings.KEY_EXIT)) {
			StartAgainCommand com = new StartAgainCommand();
			com.exec();
		}
		
		// The base update runs after the key checks; with no entries added it does nothing here.
		super.update(delta);
	}
	
	@Override
	public void draw() {
		super.draw();
		
		regularFont.drawString(330, 150, "GAME OVER!");
		regularFont.drawString(250, 300, "Press 'R' to restart level.");
		regularFont.drawString(200, 340, "Press 'ESC' to start from level 1.");
	}
}
