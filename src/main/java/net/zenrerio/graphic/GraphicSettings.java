/*
 * Holds display settings as plain mutable fields with getters and setters, and checks no value it
 * is given. Each instance starts with zero sizes and frame rate, both flags false and no display
 * mode.
 */
package net.zenrerio.graphic;

import org.lwjgl.opengl.DisplayMode;

/**
 * The display settings that Graphic fills in and reads back.
 */
public class GraphicSettings {
    private int width = 0;
    private int height = 0;
    private boolean fullscreen = false;
    private boolean vSync = false;
    private int fps = 0;
    /**
     * Stays null until set. GameHarness.start passes it straight to Display.setDisplayMode after
     * Graphic.init, so the harness relies on Graphic.init having set it by then.
     */
    private DisplayMode displayMode = null;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean getFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public boolean getVSync() {
        return vSync;
    }

    public void setVSync(boolean vSync) {
        this.vSync = vSync;
    }

    public int getFPS() {
        return fps;
    }

    public void setFPS(int fps) {
        this.fps = fps;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }
}
