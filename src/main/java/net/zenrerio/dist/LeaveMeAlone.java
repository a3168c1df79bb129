/*
 * Runs the game inside an applet. init puts a canvas over the whole applet. When the canvas gets
 * its native peer, a game thread creates the LWJGL display inside it, initialises the subsystems
 * and runs Game.start. When the canvas is removed, Game.exit is called, the applet waits for that
 * thread, and sound is destroyed. start and stop do nothing, so the canvas peer alone controls the
 * game's lifetime.
 */
package net.zenrerio.dist;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Canvas;

import net.zenrerio.event.Event;
import net.zenrerio.game.Game;
import net.zenrerio.graphic.Graphic;
import net.zenrerio.sound.Sound;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;

/**
 * Applet main class
 */
public class LeaveMeAlone extends Applet {

	private static final long serialVersionUID = 5723013060725671298L;

	Canvas parentDisplay;
	Thread gameThread;
	
	/**
	 * Thread controler
	 */
	public void startGameThread() {
		gameThread = new Thread() {
			public void run() {
				try {
					// The display is created on the game thread, so its OpenGL context belongs to
					// the thread that later runs initSystems and the loop.
					Display.setParent(parentDisplay);
					Display.create();
					
					// If display creation throws, the thread ends without initialisation or loop.
					initSystems();
				} catch (LWJGLException e) {
					e.printStackTrace();
					return;
				}

				gameLoop();
			}
		};
		
		gameThread.start();
	}
	
	private void initSystems() {
		Event.init();
		Graphic.init();
		Graphic.initOpenGL();
		Sound.init();
		Game.init();
	}
	
	private void stopGameThread() {
		// This is called before join, which waits until run returns.
		Game.exit();
		
		try {
			gameThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// Sound is released only after the join, so the game thread has finished with it.
		Sound.destroy();
	}
	
	/**
	 * Applet interface
	 */
	public void start() {
    }
 
	/**
	 * Applet interface
	 */
    public void stop() {
    }
 
    /**
     * Applet interface
     */
    public void destroy() {
        remove(parentDisplay);
        super.destroy();
    }
 
    /**
     * Initialisation method
     */
    public void init() {
        setLayout(new BorderLayout());
        try {
            parentDisplay = new Canvas() {
            	private static final long serialVersionUID = 8203281475986895880L;

            	// Starting the thread here ensures the canvas has a native peer for
            	// Display.setParent to attach to.
            	public final void addNotify() {
                    super.addNotify();
                    
                    startGameThread();
                }
                public final void removeNotify() {
                	// The game is stopped before super.removeNotify releases the peer that the
                	// display is parented to.
                	stopGameThread();
                	
                    super.removeNotify();
                }
            };
            
            parentDisplay.setSize(getWidth(), getHeight());
            add(parentDisplay);
            parentDisplay.setFocusable(true);
            parentDisplay.requestFocus();
            // AWT repaints are ignored because the game thread draws the canvas.
            parentDisplay.setIgnoreRepaint(true);

            setVisible(true);
        } catch (Exception e) {
            System.err.println(e);
            throw new RuntimeException("Unable to create display");
        }
    }
 
    /**
     * Game Loop method 
     */
    public void gameLoop() {
    	Game.start();
    }
}
