/*
 * Holds one LazyInstance, created when its nested holder class is first loaded. The constructor is
 * private.
 */
package app.core;

public final class LazyInstance {

	private LazyInstance() {
	}

	static final class InstanceHolder {
		static final LazyInstance INSTANCE = new LazyInstance();
	}
}
