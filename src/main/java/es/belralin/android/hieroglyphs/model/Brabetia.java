/*
 * Abstract serializable base for a drawable item that carries a rotation and an integer scale;
 * subclasses supply their bounding boxes at a given position and base size, and their text.
 */
package es.belralin.android.hieroglyphs.model;

import android.graphics.RectF;

import app.brabetia.layout.BrabetiaNode;

import java.io.Serializable;

import org.simpleframework.xml.Root;

@Root
public abstract class Brabetia implements Serializable {
    
    private static final long serialVersionUID = 4350054031523672561L;

    /**
     * Null until setRotation is called.
     */
    protected BrabetiaNode.Orientation rotation;
    
    /**
     * Starts at 100 until setScale changes it; no range is enforced.
     */
    protected int scale = 100;

    public abstract RectF[] getBoundingBoxes(float x, float y, float baseSize);

    public BrabetiaNode.Orientation getRotation() {
        return this.rotation;
    }

    public int getScale() {
	return this.scale;
    }
    
    public abstract StringBuilder getText();
    
    public void setRotation(BrabetiaNode.Orientation rotation) {
        this.rotation = rotation;
    }

    public void setScale(int scale) {
          this.scale = scale;
    }
}
