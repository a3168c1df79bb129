package net.zenrerio.command;

/**
 * Command do-nothing.
 */
public class DoNothing extends Command {

	/**
	 * Used where an event needs a command but should have no effect.
	 */
	@Override
	public void exec() {
		// Do nothing
	}
}
