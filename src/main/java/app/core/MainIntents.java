/*
 * Builds an Intent that launches the main activity of the given component.
 */
package app.core;

import android.content.ComponentName;
import android.content.Intent;

class MainIntents {
  public static Intent makeMainIntent(ComponentName component) {
    return Intent.makeMainActivity(component);
  }
}
