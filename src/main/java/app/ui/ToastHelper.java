package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import es.belralin.android.brabetia.pharaohs.R;

public class ToastHelper {

  /**
   * Shows a centred toast raised 100 pixels from the middle of the screen.
   */
  public static void show(Activity activity, String text) {
    showWithGravity(activity, text, Gravity.CENTER, 0, -100);
  }

  /**
   * Display a toast with the custom toast layout, or a standard toast when the theme's text color is black.
   *
   * @param activity The activity to display the toast in
   * @param text The text to put in the toast
   * @param gravity The gravity of the toast
   * @param xOffset The horizontal offset of the toast
   * @param yOffset The vertical offset of the toast
   */
  public static void showWithGravity(Activity activity, String text, int gravity, int xOffset, int yOffset) {
    // Stays null only until one of the two branches below assigns it, so the gravity and show
    // calls always have a toast.
    Toast toast = null;
    TypedValue tv = new TypedValue();
    // Resolves the theme's text colour; a resolved value equal to opaque black selects the
    // platform's stock toast.
    activity.getTheme().resolveAttribute(R.attr.text_color, tv, true);
    // Any other colour, including a theme without the attribute, gets the custom layout.
    if (tv.data != Color.BLACK) {
      LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // The activity's toast_layout view, or null when absent, is passed only as the parent; the
      // inflated view is not attached to it.
      View layout = inflater.inflate(R.layout.toast, (ViewGroup)activity.findViewById(R.id.toast_layout));
      TextView txtText = (TextView)layout.findViewById(R.id.toast_text);
      txtText.setText(text);
      toast = new Toast(activity);
      toast.setDuration(Toast.LENGTH_SHORT);
      toast.setView(layout);
    } else {
      toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
    }
    // Gravity and offsets apply to both branches, so callers position either kind of toast the
    // same way.
    toast.setGravity(gravity, xOffset, yOffset);
    toast.show();
  }
}
