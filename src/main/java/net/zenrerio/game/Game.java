/*
 * Runs the game as one static state machine: init fills the ordered list of level images and runs
 * a StartAgainCommand, then start loops until exit() or a window close. Each pass of that loop
 * measures the elapsed milliseconds, then updates and draws whichever of menu, level or cinematic
 * the current State selects. Levels advance through loadNextLevel, which walks the image list and
 * then loads a FinalLevel. All state lives in static fields, so there is one game per process and
 * the private constructor stops instantiation.
 */
package net.zenrerio.game;

import java.util.ArrayList;

import net.zenrerio.cinematic.Cinematic;
import net.zenrerio.command.StartAgainCommand;
import net.zenrerio.event.Event;
import net.zenrerio.graphic.Graphic;
import net.zenrerio.level.FinalLevel;
import net.zenrerio.level.GenericLevel;
import net.zenrerio.level.Level;
import net.zenrerio.logger.Logger;
import net.zenrerio.menu.Menu;

import org.lwjgl.Sys;
import org.lwjgl.opengl.Display;

public class Game {

    public static enum State {
        MENU,
        LEVEL,
        CINEMATICS
    }
    /**
     * Image paths in play order; loadNextLevel reads them by position, so the order of the adds in
     * init is the level order.
     */
    private static ArrayList<String> levelPath = new ArrayList<String>();
    /**
     * Position of the last loaded generic level; it only has meaning once loadedFirstGenericLevel
     * is true.
     */
    private static int indexCurrentLevel = 0;
    private static boolean loadedFirstGenericLevel = false;
    private static State currentState = State.MENU;
    private static Menu currentMenu = null;
    private static Level currentLevel = null;
    private static Cinematic currentCinematic = null;
    private static long globalSteps = 0l;
    /**
     * Millisecond timestamp of the previous getDelta call, zero until init primes it.
     */
    private static long lastFrameTime = 0l;
    private static int currentFrame = 0;
    private static int fps = 0;
    private static long lastFPS = 0l;
    private static boolean exitRequested = false;

    private Game() {
    }

    public static State getCurrentState() {
        return currentState;
    }

    /**
     * Switching to MENU calls init on the stored menu, so setCurrentMenu must have been given a
     * non-null menu first or a NullPointerException follows.
     */
    public static void setCurrentState(State state) {
        Game.currentState = state;

        switch (state) {
            case MENU:
                Event.setMode(Event.Mode.MENU);
                currentMenu.init();
                break;
            case LEVEL:
                Event.setMode(Event.Mode.MENU);
                break;
            case CINEMATICS:
                Event.setMode(Event.Mode.MENU);
                break;
        }
    }

    public static void setCurrentMenu(Menu menu) {
        Game.currentMenu = menu;
    }

    public static void setCurrentLevel(Level level) {
        Game.currentLevel = level;

        if (level != null) {
            Game.currentLevel.init();
        }
    }

    public static Level getCurrentLevel() {
        return Game.currentLevel;
    }

    public static void setCurrentCinematic(Cinematic cinematic) {
        Game.currentCinematic = cinematic;

        if (cinematic != null) {
            Game.currentCinematic.init();
        }
    }

    public static long getGlobalSteps() {
        return globalSteps;
    }

    public static void resetGlobalSteps() {
        globalSteps = 0l;
    }

    public static void incrementGlobalSteps(long inc) {
        globalSteps += inc;
    }

    public static void init() {
        // Primes lastFrameTime so the first frame's delta is the short gap since init rather than
        // the whole timer value.
        getDelta();
        lastFPS = getTime();
        globalSteps = 0l;
        levelPath.add("lvl/easy.png");
        levelPath.add("lvl/fast.png");
        levelPath.add("lvl/careful.png");
        levelPath.add("lvl/spiral.png");
        levelPath.add("lvl/complicated.png");
        levelPath.add("lvl/complicated2.png");
        levelPath.add("lvl/complicated3.png");
        levelPath.add("lvl/complicated4.png");
        StartAgainCommand com = new StartAgainCommand();
        com.exec();
    }

    public static void resetGenericLevels() {
        loadedFirstGenericLevel = false;
        indexCurrentLevel = 0;
    }

    /**
     * With the eight paths below, calls one to eight load positions 0 to 7; the ninth and every
     * later call loads a FinalLevel, and the index stays at 7 until resetGenericLevels.
     */
    public static void loadNextLevel() {
        if (!loadedFirstGenericLevel) {
            loadedFirstGenericLevel = true;
            loadLevel(levelPath.get(0));
        } else {
            if ((indexCurrentLevel + 1) < levelPath.size()) {
                ++indexCurrentLevel;
                loadLevel(levelPath.get(indexCurrentLevel));
            } else {
                loadLevel(new FinalLevel());
            }
        }
    }

    private static void loadLevel(String path) {
        loadLevel(new GenericLevel(path));
    }

    /**
     * The level is initialised before the state switches, so its first update in the loop sees a
     * ready level.
     */
    private static void loadLevel(Level level) {
        currentLevel = level;
        currentLevel.init();
        setCurrentState(State.LEVEL);
    }

    public static void start() {
        // Order per frame: measure delta, push the previous frame to the window, update, clear,
        // draw, then wait to cap the rate at the configured FPS.
        while (!exitRequested && !Display.isCloseRequested()) {
            int delta = getDelta();
            Graphic.update();
            update(delta);
            Graphic.clear();
            draw();
            Graphic.sync();
        }

        Graphic.destroy();
    }

    /**
     * Only the branch for the current state runs, and the matching object must be non-null because
     * none of these calls is guarded.
     */
    public static void update(int delta) {
        Event.update();

        if (currentState == State.CINEMATICS) {
            currentCinematic.update(delta);
        }

        if (currentState == State.MENU) {
            currentMenu.update(delta);
        }

        if (currentState == State.LEVEL) {
            currentLevel.update(delta);
        }


    }

    public static void draw() {
        // The level stays visible in MENU state and is drawn first, so the menu is painted over
        // it; cinematics hide it.
        if (currentLevel != null && currentState != State.CINEMATICS) {
            currentLevel.draw();
        }

        if (currentMenu != null && currentState == State.MENU) {
            currentMenu.draw();
        }

        if (currentCinematic != null && currentState == State.CINEMATICS) {
            currentCinematic.draw();
        }
    }

    public static void exit() {
        exitRequested = true;
    }

    // get the current framerate
    public static int getFPS() {
        return fps;
    }

    // calculate the FPS and log it
    public static void updateFPS() {
        // Adding exactly 1000 instead of resetting to now keeps the one-second windows aligned, so
        // a late check does not stretch the next window.
        if (getTime() - lastFPS > 1000l) {
            fps = currentFrame;
            currentFrame = 0;
            lastFPS += 1000l;
            Logger.printInfo("Current FPS: " + fps + ".");
        }
        currentFrame++;
    }

    // get the time since last frame
    public static int getDelta() {
        long time = getTime();
        int delta = (int) (time - lastFrameTime);
        lastFrameTime = time;

        return delta;
    }

    // get the system time in milliseconds
    private static long getTime() {
        // Multiplying before dividing keeps sub-second precision: 5,000,000 ticks at a resolution
        // of 1,000,000 per second give 5000 ms.
        return Sys.getTime() * 1000 / Sys.getTimerResolution();
    }
}
