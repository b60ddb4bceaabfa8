/*
 * OK callback for a dialog shown from a ProfileFragment. It starts RegisterCardActivity from the
 * fragment's activity with the arguments 1 and an empty string, then dismisses the dialog.
 */
package app.core;

import android.support.v4.app.FragmentActivity;

import com.torleren.unifi.activity.RegisterCardActivity;
import com.torleren.unifi.fragment.ProfileFragment;

public final class ProfileRegisterListener
    implements DialogFactory.OkCallback
{

    public ProfileRegisterListener(ProfileFragment profilefragment)
    {
        fragment = profilefragment;
    }

    @Override
    public final void onOk(DialogController dialogcontroller)
    {
        FragmentActivity activity = fragment.getActivity();
        RegisterCardActivity.launch(activity, 1, "");
        dialogcontroller.dismiss();
    }

    private ProfileFragment fragment;
}
