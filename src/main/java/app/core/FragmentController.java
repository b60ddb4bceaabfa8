/*
 * Declares fragment operations that subclasses implement: add, insert, hide, show, remove and
 * replace each return a FragmentOps, while two methods report back-stack and fragment counts.
 */
package app.core;

import android.support.v4.app.Fragment;

import com.torleren.unifi.fragment.OrderDetailFragment;

public abstract class FragmentController {

    /**
     * Unlike the other operations, replacement takes only an OrderDetailFragment, placed by a
     * resource id rather than a tag.
     */
    public abstract FragmentOps replaceFragment(int resId, OrderDetailFragment orderDetailFragment);

    public abstract FragmentOps addFragment(Fragment fragment, String tag);

    public abstract FragmentOps hideFragment(Fragment fragment);

    public abstract FragmentOps insertFragment(Fragment fragment, String tag);

    public abstract int getBackStackCount();

    public abstract int getFragmentCount();

    public abstract FragmentOps removeFragment(Fragment fragment);

    public abstract FragmentOps showFragment(Fragment fragment);
}
