package net.zenrerio.command;

import net.zenrerio.game.Game;
import net.zenrerio.menu.WinMenu;

/**
 * When a level is completed successfully
 */
public class WinCommand extends Command {

	@Override
	public void exec() {
		// Collect the global steps.
		Game.incrementGlobalSteps(Game.getCurrentLevel().getPlayerSteps());
		
		// The menu receives the total steps so far, not just this level's steps.
		Game.setCurrentMenu(new WinMenu(Game.getGlobalSteps()));		
		Game.setCurrentState(Game.State.MENU);
	}
}
