/*
 * Posted by setData; checks the list's first item when the queue runs it.
 */
package app.core;

final class SelectFirstItemTask implements Runnable {
    private PaymentListView list;

    SelectFirstItemTask(PaymentListView list) {
        this.list = list;
    }

    public final void run() {
        this.list.setChecked(0);
    }
}
