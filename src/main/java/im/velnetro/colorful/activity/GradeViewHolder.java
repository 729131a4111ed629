/*
 * Caches a row's text and image views, looked up once in the constructor, so recycled list rows
 * can be refilled directly.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.company.juncai.R;

class GradeViewHolder {

    GradeViewHolder(View view) {
        gradeText = (TextView)view.findViewById(R.id.tvGrade);
        gradeIcon = (ImageView)view.findViewById(R.id.ivGrade);
    }

    TextView gradeText;
    ImageView gradeIcon;
}
