/*
 * Hosts the applet in an AWT frame and waits until its game thread reaches the intro. It then
 * checks that stop followed by destroy leaves that thread no longer alive.
 */
package net.zenrerio.dist;

import static org.junit.Assert.assertFalse;

import java.awt.Frame;

import net.zenrerio.game.Game;

import org.junit.Test;

public class AppletTest {

	@Test(timeout = 60000)
	public void appletThreadBringsTheIntroAndDestroyEndsIt() throws Exception {
		Frame frame = new Frame();
		LeaveMeAlone applet = new LeaveMeAlone();
		applet.setSize(800, 600);
		applet.setPreferredSize(applet.getSize());
		frame.add(applet);
		frame.pack();
		frame.setVisible(true);
		applet.init();
		applet.start();

		// Polls every 50 ms; the test timeout ends the wait if the intro never starts.
		while (Game.getCurrentState() != Game.State.CINEMATICS) {
			Thread.sleep(50);
		}
		Thread.sleep(500);
		Thread gameThread = applet.gameThread;

		applet.stop();
		applet.destroy();
		assertFalse(gameThread.isAlive());
		frame.dispose();
	}
}
