/*
 * Passes each dialog dismissal straight to the wrapped DismissListener with the same controller.
 */
package app.core;

final class ForwardingDismissListener implements DismissListener {

	private DismissListener delegate;
	
	ForwardingDismissListener(final DismissListener delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public final void onDismiss(DialogController controller) {
		delegate.onDismiss(controller);
	}

}
