/*
 * Footer view for a list that shows one of three load states: Loading, TheEnd or Idle. The
 * constructor inflates the layout, sets the Idle visibility by hand and registers a
 * FooterClickListener. Callers add getFooterView() to their list and then drive it through
 * setState. The delayed variants post a StateChangeTask on the footer view, and that task calls
 * setState later on the UI thread.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import im.velnetro.company.juncai.R;

public class LoadingFooter {

    /**
     * Starts as Idle, so the constructor's setState(Idle) call returns early without touching any
     * view.
     */
    protected LoadState state = LoadState.Idle;
    protected View footerView;
    private View contentView;
    private ProgressBar progressBar;
    protected TextView textView;
    /**
     * Read from the system's short animation time in milliseconds.
     */
    private long animDuration;

    public LoadingFooter(Context context) {
        footerView = LayoutInflater.from(context).inflate(R.layout.loading_footer, null);
        contentView = footerView.findViewById(R.id.content);
        footerView.setOnClickListener(new FooterClickListener(this));
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
        textView = (TextView) contentView.findViewById(R.id.textView);

        //取系统shortAnimTime
        animDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);

        // These two lines apply the Idle look directly, because setState(Idle) below is a no-op
        // while state is already Idle.
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        setState(LoadState.Idle);
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * Changes visibility only when the state actually changes. Repeating the current state does
     * nothing.
     */
    public void setState(LoadState state) {
        if (this.state == state) return;

        this.state = state;
        switch (state) {
            case Loading:
                contentView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case TheEnd:
                // Hides the whole content area but leaves the progress bar's own visibility as it
                // was. A later Loading or Idle call sets it again explicitly.
                contentView.setVisibility(View.GONE);
                break;
            case Idle:
                contentView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Nothing changes until the posted task runs after delayMillis. A direct setState in the
     * meantime can be overwritten when the task fires.
     */
    public void setStateDelayed(final LoadState state, long delayMillis) {
        StateChangeTask task = new StateChangeTask(this, state);
        footerView.postDelayed(task, delayMillis);
    }

    /** Callers' name for setStateDelayed. */
    public void setState(LoadState state, long delayMillis) {
        setStateDelayed(state, delayMillis);
    }

    public LoadState getState() {
        return state;
    }
}
