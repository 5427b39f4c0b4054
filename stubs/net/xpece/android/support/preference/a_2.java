/*
 * Stand-in for an unpublished preference base class that PreferencesActivity extends; no library
 * publishes it. It is the framework's PreferenceActivity, whose members PreferencesActivity uses.
 */
package net.xpece.android.support.preference;

import android.preference.PreferenceActivity;

public class a_2 extends PreferenceActivity {
}
