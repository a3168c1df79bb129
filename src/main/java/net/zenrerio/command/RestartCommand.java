package net.zenrerio.command;

import net.zenrerio.game.Game;

/**
 * Restart the level from the beginning
 */
public class RestartCommand extends Command {

	@Override
	public void exec() {
		// Resets the current level in place rather than creating a new one.
		Game.getCurrentLevel().init();
		Game.setCurrentState(Game.State.LEVEL);	
	}
}
