/*
 * Plays a two-scene intro. Each scene fades in from black, then shows a dialog overlay until the
 * action key is pressed, then fades out and holds black before the next scene starts or the title
 * menu takes over. update advances this state machine once per call and ignores delta, so speeds
 * are per update, not per millisecond. draw renders the current scene around the screen centre and
 * then lays a black quad whose opacity is fadeDegree over everything. init must run before a
 * dialog is drawn, because draw uses the font it loads.
 */
package net.zenrerio.cinematic;

import net.zenrerio.event.Event;
import net.zenrerio.event.KeySettings;
import net.zenrerio.game.Game;
import net.zenrerio.graphic.Graphic;
import net.zenrerio.image.Sprite;
import net.zenrerio.menu.TitleMenu;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;
import org.newdawn.slick.TrueTypeFont;

public class Cinematic {

	// General controls
	private int sceneNumber = 0;
	
	/**
	 * Opacity of the black overlay: 1 is fully black and 0 shows the scene unchanged.
	 */
	private float fadeDegree	= 1.0f;
	private boolean fadeOut 	= false;
	/**
	 * Changed per update, so 0.01 takes about 100 updates to fade in from 1 to 0.
	 */
	private float fadeSpeed 	= 0.01f;
	private int timeoutWait		= 0;
	/**
	 * Number of updates to hold full black after a fade-out before the scene changes.
	 */
	private final static int WAIT_TIMEOUT = 55;
	
	private boolean dialogs1 	= false;
	private boolean dialogs2 	= false;
	
	// Scenes
	private Sprite scene1 = new Sprite();
	private Sprite scene11 = new Sprite();
	private Sprite scene2 = new Sprite();
	private Sprite scene21 = new Sprite();
	
	// Texts
	private TrueTypeFont regularFont	= null;
	
	/**
	 * Default constructor.
	 */
	public Cinematic() {
		// Init scenes
		scene1.setTexture("res/scene1.png");
		scene1.setAnimationMode(Sprite.Mode.NO_ANIMATION);
		
		scene11.setTexture("res/scene11.png");
		scene11.setAnimationMode(Sprite.Mode.NO_ANIMATION);
		
		scene21.setTexture("res/scene21.png");
		scene21.setAnimationMode(Sprite.Mode.NO_ANIMATION);
		
		scene2.setTexture("res/scene2.png");
		scene2.setAnimationMode(Sprite.Mode.NO_ANIMATION);
	}

	/**
	 * Fade the screen.
	 * @param degree with what value will fade.
	 */
	private void fadeScreen(float degree) {	
		// With constant alpha blending, each pixel becomes degree times black plus (1 - degree)
		// times what is already drawn. For example, 0.25 darkens the scene by a quarter.
		GL14.glBlendColor(0.0f, 0.0f, 0.0f, degree);

		GL11.glBlendFunc(GL11.GL_CONSTANT_ALPHA, GL11.GL_ONE_MINUS_CONSTANT_ALPHA);
		
		GL11.glBegin(GL11.GL_QUADS);
	    {
	        GL11.glColor4f(0.0f, 0.0f, 0.0f, degree);
	        // The quad reaches 5 units past each edge of a 0..800 by 0..600 area, so it covers
	        // that whole area in untranslated coordinates.
	        GL11.glVertex3f(-5.0f, 605.0f, 1.0f); // Left-Bottom vertex
	        GL11.glColor4f(0.0f, 0.0f, 0.0f, degree);
	        GL11.glVertex3f(805.0f, 605.0f, 1.0f); // Right-Bottom vertex 
	        GL11.glColor4f(0.0f, 0.0f, 0.0f, degree);
	        GL11.glVertex3f(805.0f, -5.0f, 1.0f); // Right-Top vertex
	        GL11.glColor4f(0.0f, 0.0f, 0.0f, degree);
	        GL11.glVertex3f(-5.0f, -5.0f, 1.0f); // Left-Top vertex
	    }
	    GL11.glEnd();

	    // Back to the normal blend that the rest of the drawing expects.
	    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);		
	}
	
	/**
	 * Initialise the cinematic elements.
	 */
	public void init() {
		regularFont = Graphic.getRegularFont(20);
	}
	
	/**
	 * Update the Cinematic elements.
	 * @param delta the elapsed time.
	 */
	public void update(int delta) {
		
		// Fading only runs while no dialog is open, so the screen stays at degree 0 while text is
		// shown.
		if (!dialogs1 && !dialogs2) {
			if (!fadeOut) {
				
				fadeDegree -= fadeSpeed;
				
				if (fadeDegree < 0.0f) {
					fadeDegree = 0.0f;
					
					// Reaching full transparency opens the dialog of whichever scene is showing.
					if (sceneNumber == 0) {
						dialogs1 = true;
					} else if (sceneNumber == 1) {
						dialogs2 = true;
						// The final fade-out to the menu is faster: 1.0 / 0.1 is about 10 updates
						// instead of about 100.
						fadeSpeed = 0.1f;
					}
				}
			}
			
			// This branch does not run during the hold, so fadeDegree stays clamped at 1 while
			// timeoutWait counts down.
			if (fadeOut && timeoutWait == 0) {
				
				fadeDegree += fadeSpeed;
				
				if (fadeDegree > 1.0f) {
					fadeDegree = 1.0f;
					// This starts a 55-update hold on black, which the block below consumes.
					timeoutWait = WAIT_TIMEOUT;
				}
			}
		
			// Timeout: the fade out is completed. So we wait until the wait is over.
			if (timeoutWait != 0) {
				timeoutWait --;
				
				// Wait over. Now set the new scene and fade in.
				if (timeoutWait == 0) {
					// Clearing fadeOut lets the next update fade the new scene in from 1.
					fadeOut = false;

					if (sceneNumber == 0) {
						sceneNumber = 1;
					} else {
						exit();
					}
				}
			}
		}

		// The exit key ends the game at any moment of the intro.
		if (Event.isKeyPressed(KeySettings.KEY_EXIT)) {
			Game.exit();
		}
		
		if (Event.isKeyPressed(KeySettings.KEY_ACTION1)) {
			if (dialogs1) {
				dialogs1 = false;
			}
			if (dialogs2) {
				dialogs2 = false;
			}
			
			// Any action press starts a fade-out, even if no dialog is open yet.
			fadeOut = true;
		}
	}

	/**
	 * Draw the Cinematic elements.
	 */
	public void draw() {
		GL11.glPushMatrix();
		// Sprites and text below are placed relative to the screen centre, for example -325 and
		// -235 from it.
		GL11.glTranslatef(400, 300, 0);
		
		if(sceneNumber == 0) {
			scene1.draw();
			
			if (dialogs1) {
				scene11.draw();
				
				regularFont.drawString(-325, -235, "I hate this. I really do.");
				regularFont.drawString(-325, -205, "Can't stand the false superiority");
				regularFont.drawString(-325, -175, "of teachers nor the boredom of");
				regularFont.drawString(-325, -145, "studying.");
				regularFont.drawString(-325, -85, "All I want is to burn...");
				regularFont.drawString(233, 227, "Press 'A'");
			}
			
		} else {
			scene2.draw();
			
			if (dialogs2) {
				scene21.draw();
				
				regularFont.drawString(-5, 68, "In this house is the same feeling.");
				regularFont.drawString(-5, 98, "My parents don't understand me.");
				regularFont.drawString(-5, 128, "Don't understand the need.");
				regularFont.drawString(-5, 188, "I just want them to...");
				regularFont.drawString(-305, -215, "Press 'A'\t");
			}
		}
		
		GL11.glTranslatef(-400, -300, 0);
		GL11.glPopMatrix();
		
		// This is drawn after the pop, in untranslated coordinates, so the overlay covers the
		// scene and its text.
		fadeScreen(fadeDegree);
	}
	
	/**
	 * Change to the title menu.
	 */
	private void exit() {
		Game.setCurrentMenu(new TitleMenu());
		Game.setCurrentState(Game.State.MENU);		
	}
}
