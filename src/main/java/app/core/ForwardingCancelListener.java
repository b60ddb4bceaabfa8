package app.core;

final class ForwardingCancelListener implements DismissListener {

	private DismissListener delegate;
	
	ForwardingCancelListener(final DismissListener delegate) {
		this.delegate = delegate;
	}
	
	/**
	 * Passes every dismiss straight to the delegate without changing it.
	 */
	@Override
	public final void onDismiss(DialogController controller) {
		delegate.onDismiss(controller);
	}

}
