/*
 * Runnable posted by LoadingFooter.setStateDelayed that applies the captured state when it runs.
 */
package im.velnetro.colorful.widget;

class StateChangeTask implements Runnable {
    final LoadingFooter footer;
    final LoadState state;

    StateChangeTask(LoadingFooter this$0, LoadState state) {
        super();
        footer = this$0;
        this.state = state;
    }

    public void run() {
        // Goes through setState, so nothing happens if the footer is already in this state.
        footer.setState(state);
    }
}
