/*
 * Runs CommentFragment's replyTo step, skipping it while the input field has not been created yet.
 */
package im.velnetro.colorful.fragment;

/**
 * Opened as a reply: moves the focus to the input, hinted with the reply target.
 */
class ReplyFocusRunnable implements Runnable {
    final CommentFragment fragment;

    ReplyFocusRunnable(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.inputEdit != null) {
            fragment.replyTo();
        }
    }
}
