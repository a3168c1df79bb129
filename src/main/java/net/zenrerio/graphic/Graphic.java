/*
 * Holds the process-wide display settings and fonts and wraps the LWJGL display calls that the
 * game loop uses. init must run first: it loads the font and fills the settings with an 800 by 600
 * window at 60 frames per second, and the other methods read those settings. initOpenGL then maps
 * one OpenGL unit to one pixel with the origin at the top left. update, sync and destroy push
 * frames, cap the frame rate and close the window.
 */
package net.zenrerio.graphic;

import java.awt.Font;

import net.zenrerio.logger.Logger;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;
import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.util.ResourceLoader;

public final class Graphic {    
    private static Font regularFont = null;
    private static Font titleFont = null;
    private static GraphicSettings settings = null;
       
    private Graphic(){}
    
    public static void init(){
        try{
            // A failed font load is logged, and Java's own Dialog font is used instead.
            regularFont = Font.createFont(Font.TRUETYPE_FONT, ResourceLoader.getResourceAsStream("res/pixel.ttf"));            
        }
        catch (Exception e){
            Logger.printErr("Unable to load regular font: \"res/pixel.ttf\"");
            e.printStackTrace();
            regularFont = new Font(Font.DIALOG, Font.PLAIN, 1);
        }
        // The game ships one font, so titles use it too.
        titleFont = regularFont;
        
        settings = new GraphicSettings();
        settings.setHeight(600);
        settings.setWidth(800);
        settings.setFullscreen(false);
        settings.setVSync(false);
        settings.setFPS(60);
        // A plain 800x600 mode is stored first so that findDisplayMode, whose fallback paths
        // return settings.getDisplayMode(), has a non-null mode to fall back on.
        settings.setDisplayMode(new DisplayMode(800, 600));
        settings.setDisplayMode(findDisplayMode());
    }
    
    public static void initOpenGL() {
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // Dark grey clear colour; blending by source alpha lets transparent texture pixels show
        // what lies beneath.
        GL11.glClearColor(0.2f, 0.2f, 0.2f, 0.2f);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glViewport(0, 0, settings.getWidth(), settings.getHeight());
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Bottom and top are given as height and 0, so y grows downward, matching window pixel
        // coordinates.
        GL11.glOrtho(0, settings.getWidth(), settings.getHeight(), 0, 1, -1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
    }
    
    public static void clear(){
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
    }
    
    public static GraphicSettings getSettings(){
        return settings;
    }
    
    public static Vector2f getDisplayResolution(){       
        return new Vector2f(settings.getWidth(), settings.getHeight());
    }
    
    public static int getDisplayWidth(){
        return settings.getWidth();
    }
    
    public static int getDisplayHeight(){
        return settings.getHeight();
    }
    
    public static void sync(){
        Display.sync(settings.getFPS());
    }
    
    public static void update(){
        Display.update();
    }
    
    public static void destroy() {
        Display.destroy();
    }
    
    public static TrueTypeFont getRegularFont(float size){
        // The loaded font has size 1, so deriveFont scales it to the requested size; each call
        // builds a new antialiased TrueTypeFont from it.
        return new TrueTypeFont(regularFont.deriveFont(size), true);
    }
    
    public static TrueTypeFont getTitleFont(float size){
        return new TrueTypeFont(titleFont.deriveFont(size), true);
    }
    
    public static DisplayMode findDisplayMode(){
        int width = settings.getWidth();
        int height = settings.getHeight();
        boolean fullscreen = settings.getFullscreen();
        
        // If the live display already has the requested size and fullscreen flag, the stored mode
        // is reused without querying the hardware.
        if (Display.getDisplayMode().getWidth() == width &&
            Display.getDisplayMode().getHeight() == height &&
            Display.isFullscreen() == fullscreen) {
            return settings.getDisplayMode();
        }
        
        try {
            DisplayMode targetDM = null;
            
            if (fullscreen) {
                DisplayMode[] mode = Display.getAvailableDisplayModes();
                int freq = 0;

                for (int i=0;i<mode.length;i++) {
                    DisplayMode current = mode[i];

                    // Among modes of the requested size, a later one replaces the pick when its
                    // frequency is at least the best so far and its colour depth is higher: 32 bpp
                    // at 60 Hz replaces an earlier 16 bpp at 60 Hz, but 32 bpp at 75 Hz does not
                    // replace an earlier 32 bpp at 60 Hz.
                    if ((current.getWidth() == width) && (current.getHeight() == height)) {
                        if ((targetDM == null) || (current.getFrequency() >= freq)) {
                            if ((targetDM == null) || (current.getBitsPerPixel() > targetDM.getBitsPerPixel())) {
                                targetDM = current;
                                freq = targetDM.getFrequency();
                            }
                        }

                        // a mode matching the desktop's bpp and frequency is taken at once
                        if ((current.getBitsPerPixel() == Display.getDesktopDisplayMode().getBitsPerPixel()) &&
                            (current.getFrequency() == Display.getDesktopDisplayMode().getFrequency())) {
                            targetDM = current;
                            break;
                        }
                    }
                }
            } else {
                // A window needs no hardware match, so the requested size is used as given.
                targetDM = new DisplayMode(width,height);
            }

            // No available mode has that size, so the error is logged and the stored mode is kept.
            if (targetDM == null) {
                Logger.printErr("Failed to find the requested display mode:" +
                                width + "x" + height + " (fullscreen: " + 
                                fullscreen + ")");
                
                return settings.getDisplayMode();
            }

            return targetDM;
        } catch (LWJGLException e) {
            Logger.printErr("Failed to find the requested display mode:" +
                            width + "x" + height + " (fullscreen: " + 
                            fullscreen + ")");
            e.printStackTrace();
        }
        
        return settings.getDisplayMode();
    }
}
