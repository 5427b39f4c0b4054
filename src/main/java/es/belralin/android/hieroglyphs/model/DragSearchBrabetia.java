/*
 * Holder for a BrabetiaDraw, given at construction and replaceable through setDrawBrabetia; it
 * adds no behaviour of its own.
 */
package es.belralin.android.hieroglyphs.model;

import app.glyph.render.BrabetiaDraw;

public class DragSearchBrabetia {

    private BrabetiaDraw drawBrabetia;

    public DragSearchBrabetia(BrabetiaDraw drawBrabetia) {
	this.drawBrabetia = drawBrabetia;
    }

    public BrabetiaDraw getDrawBrabetia() {
        return this.drawBrabetia;
    }

    public void setDrawBrabetia(BrabetiaDraw drawBrabetia) {
        this.drawBrabetia = drawBrabetia;
    }
}
