/*
 * Stand-in for the browser's Java plug-in, the host the applet start was written for: a window
 * holding the applet in an 800x600 area, calling init() and start(), and stop(), destroy() when
 * the window is closed. Run it with Java's source-file launcher on the project's class path.
 */
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import net.zenrerio.dist.LeaveMeAlone;

public class AppletHost {
	public static void main(String[] args) {
		Frame frame = new Frame();
		LeaveMeAlone applet = new LeaveMeAlone();
		applet.setSize(800, 600);
		// pack() sizes the frame from the preferred size, so without this line the applet area
		// would not be 800x600.
		applet.setPreferredSize(applet.getSize());
		frame.add(applet);
		frame.pack();
		frame.setVisible(true);
		applet.init();
		applet.start();

		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Same order as the plug-in: stop, then destroy, and only after that the window
				// goes.
				applet.stop();
				applet.destroy();
				frame.dispose();
			}
		});
	}
}
