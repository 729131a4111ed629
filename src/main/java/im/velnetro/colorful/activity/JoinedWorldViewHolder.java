/*
 * A plain holder for a row's name and join-state labels, with no logic.
 */
package im.velnetro.colorful.activity;

import android.widget.TextView;

/** Views of one joined-world row, kept as the row's tag. */
class JoinedWorldViewHolder {
    TextView interestName;
    TextView joinState;
}
