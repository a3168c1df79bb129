package net.zenrerio.command;

import net.zenrerio.game.Game;
import net.zenrerio.menu.NextLevelMenu;

/**
 * Changes to load the next level.
 */
public class LoadNextLevelCommand extends Command {

	@Override
	public void exec() {
		// Change to the next menu state and go to the next level scene.
		Game.setCurrentMenu(new NextLevelMenu(null));		
		Game.setCurrentState(Game.State.MENU);
	}
}
