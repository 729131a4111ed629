/*
 * Caches the views of a three-slot interest row for InterestAdapter. Each slot is a panel with an
 * image, a badge image, a check view and a text. Each child is found inside its own panel, so its
 * id must sit under the matching panel. Unlike ChooseInterestViewHolder it keeps the check views,
 * which a target such as InterestMaskTarget can show or hide.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.company.juncai.R;

class ThreePanelViewHolder {
    final InterestAdapter owner;
    FrameLayout panel1;
    FrameLayout panel2;
    FrameLayout panel3;

    ImageView image1;
    ImageView image2;
    ImageView image3;

    ImageView tag1;
    ImageView tag2;
    ImageView tag3;

    View check1;
    View check2;
    View check3;

    TextView text1;
    TextView text2;
    TextView text3;

    public ThreePanelViewHolder(InterestAdapter owner, View view) {
        this.owner = owner;
        this.panel1 = (FrameLayout) view.findViewById(R.id.interestPanel);
        this.panel2 = (FrameLayout) view.findViewById(R.id.interestPanel2);
        this.panel3 = (FrameLayout) view.findViewById(R.id.interestPanel3);

        this.image1 = (ImageView) panel1.findViewById(R.id.imageView);
        this.image2 = (ImageView) panel2.findViewById(R.id.imageView2);
        this.image3 = (ImageView) panel3.findViewById(R.id.imageView3);

        this.tag1 = (ImageView) panel1.findViewById(R.id.tagImg);
        this.tag2 = (ImageView) panel2.findViewById(R.id.tagImg2);
        this.tag3 = (ImageView) panel3.findViewById(R.id.tagImg3);

        // Check views are typed as plain View, so the layout may use any view type for them.
        this.check1 = panel1.findViewById(R.id.ivCheck);
        this.check2 = panel2.findViewById(R.id.ivCheck2);
        this.check3 = panel3.findViewById(R.id.ivCheck3);

        this.text1 = (TextView) panel1.findViewById(R.id.textView);
        this.text2 = (TextView) panel2.findViewById(R.id.textView2);
        this.text3 = (TextView) panel3.findViewById(R.id.textView3);
    }
}
