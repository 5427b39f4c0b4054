/*
 * Keeps one process-wide list of five companion apps, each with a display name, package name and
 * icon id, and marks each entry as available when its package is installed. getInstance builds the
 * list on its first call, using the Context it is given. The constructor runs isAvailable once per
 * entry, and isAvailable asks the PackageManager through isPackageInstalled. Availability is fixed
 * at that moment, so packages installed or removed later are not reflected while this instance
 * lives.
 */
package es.belralin.android.hieroglyphs.launcher;

import android.content.Context;
import android.content.pm.PackageManager;

import app.res.DrawableIds;

import java.util.ArrayList;
import java.util.List;

public class AppRegistry {

    private List<AppEntry> apps = new ArrayList<AppEntry>();

    /**
     * When this equals an entry's package name, that entry counts as available without the
     * installed check; nothing in this class assigns it.
     */
    private String selectedPackage;

    private static AppRegistry instance;

    private AppRegistry(Context context) {
	this.apps.add(new AppEntry(context, "Flashcards", "es.belralin.android.brabetia.flashcards", DrawableIds.person));
	this.apps.add(new AppEntry(context, "Flashcards Words", "es.belralin.android.brabetia.flashcardswords", DrawableIds.person));
	this.apps.add(new AppEntry(context, "Pharaohs", "es.belralin.android.brabetia.pharaohs", DrawableIds.person));
	this.apps.add(new AppEntry(context, "Wallpaper", "es.belralin.android.brabetia.wallpaper", DrawableIds.person));
	this.apps.add(new AppEntry(context, "Unas tomb", "es.belralin.android.cardboard.unas", DrawableIds.person));
	for (AppEntry app : this.apps) {
	    app.setAvailable(isAvailable(context, app));
	}
    }

    /**
     * Only the first caller's Context is used; later contexts are ignored.
     */
    public static AppRegistry getInstance(Context context) {
	if (AppRegistry.instance == null) {
	    AppRegistry.instance = new AppRegistry(context);
	}
	return AppRegistry.instance;
    }

    private boolean isAvailable(Context context, AppEntry app) {
	PackageManager packageManager = context.getPackageManager();
	return app.getPackageName().equals(this.selectedPackage) || AppRegistry.isPackageInstalled(packageManager, app.getPackageName());
    }

    private static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
	try {
	    // getPackageInfo throws NameNotFoundException for a package that is not on the device, and
	    // the catch turns that into false.
	    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
	    return true;
	} catch (PackageManager.NameNotFoundException e) {
	    return false;
	}
    }

    public List<AppEntry> getApps() {
	// Returns a copy of the list, so callers can add or remove items without changing the
	// registry, though the AppEntry objects themselves are shared.
	ArrayList<AppEntry> apps = new ArrayList<AppEntry>();
	apps.addAll(this.apps);
	return apps;
    }
}
