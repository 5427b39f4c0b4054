/*
 * Root of the gods document: the God elements listed directly under it, returned as read by
 * getGods.
 */
package es.belralin.android.hieroglyphs.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Gods implements Serializable {


    private static final long serialVersionUID = 1348344229492167526L;

    @ElementList(inline=true)
    private List<God> gods;

    public List<God> getGods() {
        return this.gods;
    }

    public void setGods(List<God> gods) {
	this.gods = gods;
    }
}
