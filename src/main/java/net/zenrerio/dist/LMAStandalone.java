package net.zenrerio.dist;

import net.zenrerio.event.Event;
import net.zenrerio.game.Game;
import net.zenrerio.graphic.Graphic;
import net.zenrerio.logger.Logger;
import net.zenrerio.sound.Sound;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;

/**
 * Can be executed from the command line or with a double-click.
 */
public class LMAStandalone {
	/**
	 * Initialisation method.
	 */
	public void start() {

		// Graphic.init runs first because the display mode comes from its settings.
		Graphic.init();
		
		// If creation fails, the error is logged and the program ends with status 1.
		try {
			Display.setDisplayMode(Graphic.getSettings().getDisplayMode());	
			Display.create();
		} catch (LWJGLException e) {
			Logger.printErr("Unable to create the display.");
			Logger.printErr(">> resolution: " + Graphic.getSettings().getWidth() + "x" + Graphic.getSettings().getHeight());
			Logger.printErr(">> fullscreen: " + Graphic.getSettings().getFullscreen());
			Logger.printErr(">> vsync: " + Graphic.getSettings().getVSync());
			
			e.printStackTrace();
			System.exit(1);
		}
		
		Event.init();
		Game.init();
		// OpenGL setup needs a created display, so it must come after Display.create.
		Graphic.initOpenGL();
		Sound.init();
		// This blocks until the game loop ends. Sound is destroyed only after that.
		Game.start();
		Sound.destroy();
	}

	/**
	 * Main method
	 * 
	 * @param args extra arguments not used
	 */
	public static void main(String[] args) {

		LMAStandalone p = new LMAStandalone();
		p.start();
		// Forces the JVM to stop even if other threads are still running.
		System.exit(0);
	}
}
