package es.belralin.android.hieroglyphs.launcher;

import android.content.Context;

/**
 * A companion app: its name, package, icon and whether it is installed.
 */
public class AppEntry {
	private final String name;
	private final String packageName;
	private final int icon;
	/**
	 * False until setAvailable(true) is called. The constructor does not check whether the app is
	 * installed.
	 */
	private boolean available;

	public AppEntry(Context context, String name, String packageName, int icon) {
		this.name = name;
		this.packageName = packageName;
		this.icon = icon;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}
}
