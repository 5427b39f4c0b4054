/*
 * Keeps per-glyph answer counts for flashcard practice, split into four lists by Literal.Type and
 * read from or written to XML. updateStatistics picks the list for the given type and uses find to
 * look up an entry matching the literal. It then either creates that entry with its first answer
 * or raises its counts. Each Statistic is keyed by glyph and transliteration together, so the same
 * glyph with two readings gets two entries.
 */
package es.belralin.android.hieroglyphs.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class FlashStatistics implements Serializable {


    private static final long serialVersionUID = 6534577314424482228L;

    /**
     * One counter pair for a glyph and transliteration; as long as it is updated only through
     * updateStatistics, correct never exceeds total.
     */
    @Root
    public static class Statistic {

	@Attribute
	private Character brabetia;

	@Attribute
	private int correct;

	@Attribute
	private int total;

	@Attribute(required=false)
	private String transliteration;

	public int getCorrect() {
	    return this.correct;
	}

	public Character getBrabetia() {
	    return this.brabetia;
	}

	public int getTotal() {
	    return this.total;
	}

	/**
	 * @return the transliteration
	 */
	public String getTransliteration() {
	    return this.transliteration;
	}

	public void setCorrect(int correct) {
	    this.correct = correct;
	}

	public void setBrabetia(Character brabetia) {
	    this.brabetia = brabetia;
	}

	public void setTotal(int total) {
	    this.total = total;
	}

	/**
	 * @param transliteration the transliteration to set
	 */
	public void setTransliteration(String transliteration) {
	    this.transliteration = transliteration;
	}
    }

    /**
     * Each list is written as repeated elements named after the list, directly under the root; a
     * new object starts with empty lists.
     */
    @ElementList(entry="uniliterals", inline=true, required=false)
    private List<Statistic> uniliterals = new ArrayList<Statistic>();

    @ElementList(entry="biliterals", inline=true, required=false)
    private List<Statistic> biliterals = new ArrayList<Statistic>();

    @ElementList(entry="triliterals", inline=true, required=false)
    private List<Statistic> triliterals = new ArrayList<Statistic>();

    @ElementList(entry="multiliterals", inline=true, required=false)
    private List<Statistic> multiliterals = new ArrayList<Statistic>();

    /**
     * Null when the XML has no version attribute.
     */
    @Attribute(required=false)
    private Integer version;

    /**
     * Linear scan that returns the first entry whose brabetia is == to the literal's and whose
     * transliteration equals the literal's. It returns null when nothing matches, including when
     * the stored transliteration is null. The literal's transliteration must not be null.
     */
    private Statistic find(List<Statistic> statistics, Literal literal) {
	for (Statistic statistic : statistics) {
	    if (statistic.brabetia == literal.brabetia
		    && literal.getTransliteration().equals(statistic.getTransliteration())) {
		return statistic;
	    }
	}
	return null;
    }

    public List<Statistic> getBiliterals() {
	return this.biliterals;
    }

    public List<Statistic> getMultiliterals() {
	return this.multiliterals;
    }

    public List<Statistic> getTriliterals() {
	return this.triliterals;
    }

    public List<Statistic> getUniliterals() {
	return this.uniliterals;
    }

    public Integer getVersion() {
	return this.version;
    }

    public void setBiliterals(List<Statistic> biliterals) {
	this.biliterals = biliterals;
    }

    public void setMultiliterals(List<Statistic> multiliterals) {
	this.multiliterals = multiliterals;
    }

    public void setTriliterals(List<Statistic> triliterals) {
	this.triliterals = triliterals;
    }

    public void setUniliterals(List<Statistic> uniliterals) {
	this.uniliterals = uniliterals;
    }

    public void setVersion(Integer version) {
	this.version = version;
    }

    public void updateStatistics(Literal.Type type, Literal literal, boolean correct) {
	List<Statistic> statistics = null;
	// The type chooses which of the four lists the literal is counted in.
	switch(type) {
	case UNILITERAL:
	    statistics = this.uniliterals;
	    break;
	case BILITERAL:
	    statistics = this.biliterals;
	    break;
	case TRILITERAL:
	    statistics = this.triliterals;
	    break;
	case MULTILITERAL:
	    statistics = this.multiliterals;
	    break;
	}
	Statistic statistic = find(statistics, literal);
	// First answer for this glyph and reading: total starts at 1, and correct starts at 1 or 0.
	if (statistic == null) {
	    statistic = new Statistic();
	    statistic.setBrabetia(literal.brabetia);
	    statistic.setTransliteration(literal.getTransliteration());
	    statistic.setTotal(1);
	    statistic.setCorrect(correct ? 1 : 0);
	    statistics.add(statistic);
	}
	else {
	    // Example: an entry at total 3 and correct 2 becomes 4 and 3 after a right answer, or 4
	    // and 2 after a wrong one.
	    statistic.setTotal(statistic.getTotal()+1);
	    if (correct) {
		statistic.setCorrect(statistic.getCorrect()+1);
	    }
	}
    }
}
