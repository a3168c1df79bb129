/*
 * Restarts from the intro by clearing the accumulated steps and generic levels, then running a
 * fresh Cinematic from its first scene.
 */
package net.zenrerio.command;

import net.zenrerio.cinematic.Cinematic;
import net.zenrerio.game.Game;

/**
 * Start again the game from the cinematic.
 */
public class StartAgainCommand extends Command {

	@Override
	public void exec() {
		Game.resetGlobalSteps();
		Game.resetGenericLevels();
		
		Game.setCurrentCinematic(new Cinematic());
		Game.setCurrentState(Game.State.CINEMATICS);
	}
}
