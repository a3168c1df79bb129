package net.zenrerio.menu;

import net.zenrerio.command.RestartCommand;
import net.zenrerio.command.StartAgainCommand;
import net.zenrerio.event.Event;
import net.zenrerio.event.KeySettings;
import net.zenrerio.game.Game;
import net.zenrerio.level.Level;

/**
 * Menu class - NextLevelMenu.java -
 * 
 * This menu will be shown when the player completes a level.
 * If nextLv is obtaining by parameter will not overwrite it, otherwise the current lvl will be + 1.
 * Displays three options:
 * 		"Press A to go to next level."
 * 		"Press R to restart level"
 * 		"Press Esc to start again from level 1"
 *
 */
public class NextLevelMenu extends Menu {

	/**
	 * When null, accepting moves on with Game.loadNextLevel instead of a fixed level.
	 */
	private Level nextLevel = null;
	
	public NextLevelMenu() {
		this(null);
	}
	
	public NextLevelMenu(Level nextLv) {
		nextLevel = nextLv;
		setBackground("res/menu_bg.png");
	}
	
	@Override
	public void update(int delta) {
		
		if (Event.isKeyPressed(KeySettings.KEY_RESTART)) {
			RestartCommand com = new RestartCommand();
			com.exec();
		}
		
		if (Event.isKeyPressed(KeySettings.KEY_EXIT)) {
			StartAgainCommand com = new StartAgainCommand();
			com.exec();
		}
		
		
		// The steps are added before the level changes, so getCurrentLevel still refers to the
		// finished level.
		if (Event.isKeyPressed(KeySettings.KEY_ACTION1)) {
			// Add player steps to global steps
			Game.incrementGlobalSteps(Game.getCurrentLevel().getPlayerSteps());
			
			if (nextLevel != null) {
				Game.setCurrentLevel(nextLevel);
				Game.setCurrentState(Game.State.LEVEL);
			} else {
				Game.loadNextLevel();
			}
		}
		
		// The base update still runs after a level change in this same frame; with no entries it
		// does nothing.
		super.update(delta);
	}
	
	@Override
	public void draw() {
		super.draw();
		
		regularFont.drawString(330, 150, "YOU SUCCEDED!");
		regularFont.drawString(225, 300, "Press 'A' to go to next level.");
		regularFont.drawString(250, 340, "Press 'R' to restart level.");
		regularFont.drawString(200, 380, "Press 'ESC' to start from level 1.");
	}
}
