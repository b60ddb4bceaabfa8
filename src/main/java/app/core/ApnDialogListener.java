package app.core;

/**
 * Answer of the APN check dialog: 0 opens the APN settings again, 1 (the APN is set) enables the
 * toolbar button that completes the guide.
 */
public final class ApnDialogListener implements DialogFactory.ChoiceCallback {
  private ApnCheckActivity activity;

  public ApnDialogListener(ApnCheckActivity activity) {
    this.activity = activity;
  }

  @Override public final void onChoice(int choice) {
    if (choice == 0) {
      ApnCheckActivity.openApnSettings(activity);
    } else if (choice == 1) {
      activity.rightText.setEnabled(true);
    }
  }
}
