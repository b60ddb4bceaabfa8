package app.core;

import android.support.v4.app.FragmentTransaction;

/** A batch of fragment operations: the support library's transaction. */
public abstract class FragmentOps extends FragmentTransaction {
}
