package net.zenrerio.command;

/**
 * When an event occurs, what command will be executed
 */
public abstract class Command {
	/**
	 * Each call runs the action once.
	 */
	public abstract void exec();
}
