/*
 * Stand-in for a progress hook of the simple-xml build this app was written against; the served
 * simple-xml 2.7.1 has none. BrabetiaRepository passes it to simple-xml's VisitorStrategy, which
 * calls progress() once for each object of getProgressClass() that it reads.
 */
package org.simpleframework.xml;

public interface SerializerProgress {
	/** The class whose objects are counted while reading. */
	Class<?> getProgressClass();

	/** Called once for each object of that class. */
	void progress();
}
