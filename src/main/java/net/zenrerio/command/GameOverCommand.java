package net.zenrerio.command;

import net.zenrerio.game.Game;
import net.zenrerio.menu.GameOverMenu;

/**
 * Load the GAME OVER menu. It means the game is completed.
 */
public class GameOverCommand extends Command {
	@Override
	public void exec() {
		// The menu is set before the state, so the MENU state never sees a stale menu.
		Game.setCurrentMenu(new GameOverMenu());		
		Game.setCurrentState(Game.State.MENU);
	}
}
