/*
 * Draws one frame of a horizontal sprite strip loaded from a PNG as a textured quad centred on the
 * current origin, and steps through the frames under one of four animation modes. The texture sets
 * the default quad and frame size, and setFrameWidth and setNumFrames then carve the image into
 * frames. Each update call either counts down the skip counter or moves cFrame on through
 * getNextFrame. draw maps cFrame to a slice of texture coordinates and mirrors it when facing
 * left.
 */
package net.zenrerio.image;

import java.io.IOException;

import net.zenrerio.logger.Logger;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;
import org.newdawn.slick.Color;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.ResourceLoader;

public class Sprite {
    
    public static enum Mode {
        NO_ANIMATION,
        LOOP,
        PING_PONG,
        ONCE
    }
    
    /**
     * Tint bound before the texture; white leaves the image colours unchanged.
     */
    private Color bgColor = Color.white;
    
    // Image data
    private Texture tex = null;
    
    private Vector2f quadSize = new Vector2f(0f, 0f);
    private float frameWidth = 0f;   
    private int cFrame = 0;
    private int numFrames = 1;
    /**
     * Number of update calls skipped between frame changes; cFrameSkip counts them down.
     */
    private int frameSkip = 0;
    private int cFrameSkip = 0;
    
    private Mode animationMode = Mode.NO_ANIMATION;
    /**
     * Direction flag used only by PING_PONG; true while frames run backward.
     */
    private boolean frameReversed;
    
    public Sprite() {
    }
    
    public Sprite(String imagePath) {
        this();
        setTexture(imagePath);
    }

    public Texture getTexture() {
        return tex;
    }

    /**
     * If loading fails, the error is logged and the sprite keeps its texture and sizes. By default
     * one frame spans the whole image width.
     */
    public void setTexture(String imagePath){
        try {
            tex = TextureLoader.getTexture("PNG",
        		ResourceLoader.getResourceAsStream(imagePath));
        } catch (IOException e) {
            Logger.printErr("Unable to load texture: " + imagePath);
            e.printStackTrace();
            return;
        }
        
        quadSize.set(tex.getImageWidth(), tex.getImageHeight());
        frameWidth = quadSize.getX();
    }

    public Color getBgColor() {
        return bgColor;
    }

    public void setBgColor(Color bgColor) {
        this.bgColor = bgColor;
    }

    public Vector2f getQuadSize() {
        return quadSize;
    }

    public void setQuadSize(Vector2f quadSize) {
        this.quadSize = quadSize;
    }

    public float getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(float frameWidth) {
        this.frameWidth = frameWidth;
        // The quad width follows the frame width so a single frame is not stretched across the
        // whole image width; the height is left as it was.
        this.quadSize.setX(frameWidth);
    }
    
    public int getNumFrames() {
        return numFrames;
    }

    /**
     * Without a texture the request is kept as it is. Example: a 100 px image with 30 px frames
     * caps a request of 5 at floor(100/30) = 3.
     */
    public void setNumFrames(int numFrames) {
        if(tex != null && ((numFrames * frameWidth) / tex.getImageWidth()) > 1) {
            this.numFrames = (int)Math.floor(tex.getImageWidth() / frameWidth);
            Logger.printWarn("Selected number of frames with current frame width exceed image width. Using numFrames = " + this.numFrames + ".");
        } else {
            this.numFrames = numFrames;
        }
    }
    
    public int getNumSkipFrames() {
        return frameSkip;
    }

    public void setNumSkipFrames(int numSkipFrames) {
        this.frameSkip = numSkipFrames;
    }

    public Mode getAnimationMode() {
        return animationMode;
    }

    public void setAnimationMode(Mode animationMode) {
        // Changing the mode keeps cFrame and the ping-pong direction, so the new mode continues
        // from the current frame unless resetAnimation is called.
        if(this.animationMode != animationMode) {
            this.animationMode = animationMode;
        }
    }
    
    public void resetAnimation() {
        // Only the frame index is reset; the skip countdown and the ping-pong direction carry
        // over.
        cFrame = 0;
    }
    
    public void draw(){
        draw(false);
    }

    public void draw(boolean isFacingLeft){               
        if (getTexture() != null){       
            float beginX;
            float endX;
            
            bgColor.bind();
            getTexture().bind();
            
            // tex.getWidth() is the share of the padded power-of-two texture that the image fills,
            // so pixel offsets become texture coordinates: a 100 px image in a 128 px texture with
            // 25 px frames gives frame 1 the range 0.195 to 0.391.
            beginX = (cFrame * frameWidth / tex.getImageWidth()) * tex.getWidth();
            endX = ((cFrame + 1) * frameWidth / tex.getImageWidth()) * tex.getWidth();
            
            // Swapping the two edges mirrors the frame horizontally without needing a second
            // texture.
            if (isFacingLeft) {
                float temp = beginX;
                beginX = endX;
                endX = temp;
            }
            
            // Texture row 0 goes to the negative-y edge, which is the top of the screen under
            // Graphic's projection, so the image appears upright.
            GL11.glBegin(GL11.GL_QUADS);
                GL11.glTexCoord2f(beginX, 0);
                GL11.glVertex2f(-quadSize.getX() / 2,-quadSize.getY() / 2);

                GL11.glTexCoord2f(beginX, tex.getHeight());
                GL11.glVertex2f(-quadSize.getX() / 2,quadSize.getY() / 2);

                GL11.glTexCoord2f(endX, tex.getHeight());
                GL11.glVertex2f(quadSize.getX() / 2,quadSize.getY() / 2);

                GL11.glTexCoord2f(endX, 0);
                GL11.glVertex2f(quadSize.getX() / 2,-quadSize.getY() / 2);
            GL11.glEnd();
        }
    }
    
    /**
     * delta is not used; timing counts calls. With frameSkip 2 the frame changes on the first
     * call, then on the fourth, the seventh and so on, once every three calls.
     */
    public void update(int delta){
        if (cFrameSkip == 0) {
            cFrameSkip = frameSkip;
            cFrame = getNextFrame();
        } else {
            --cFrameSkip;
        }
    }
    
    private int getNextFrame() {
        int nextFrame = 0;
        
        // NO_ANIMATION falls through to frame 0. PING_PONG stays inside the strip, so with
        // numFrames 1 it holds frame 0.
        switch(animationMode) {
            // LOOP wraps to 0 after the last frame, so numFrames must be positive for the modulo.
            case LOOP:
                nextFrame = (cFrame + 1) % numFrames;
                break;
            case PING_PONG:
                // With numFrames 3 the sequence from frame 0 is 1, 2, 1, 0, 1, 2; the flag flips
                // each time an end frame is reached.
                if(!frameReversed) {
                    nextFrame = Math.min(cFrame + 1, numFrames - 1);
                } else {
                    nextFrame = Math.max(cFrame - 1, 0);
                }

                if(nextFrame == 0) {
                    frameReversed = false;
                }
                if(nextFrame == numFrames - 1) {
                    frameReversed = true;
                }
                break;
            case ONCE:
                // ONCE climbs to the last frame and then stays there until resetAnimation.
                nextFrame = cFrame + 1;
                
                if(nextFrame > numFrames - 1) {
                    nextFrame = numFrames - 1;
                }
                
                break;
        }
        
        return nextFrame;
    }
}
