/*
 * Placeholder page holding one button that asks the parent fragment to show hot comments. Clicking
 * does nothing unless the parent is an ArticeInfoFragment. The view is inflated with the inflater
 * field that BaseFragment supplies, not the method parameter.
 */
package im.velnetro.colorful.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import im.velnetro.company.juncai.R;

public class EmptyHotFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if(getParentFragment() instanceof ArticeInfoFragment){
            ((ArticeInfoFragment)getParentFragment()).showHotComment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflating with attachToRoot set to false leaves attachment to the fragment manager; the
        // root is returned.
        View result = this.inflater.inflate(R.layout.fragment_emptyhot,container,false);
        View viewById = result.findViewById(R.id.show_hot_comment);
        viewById.setOnClickListener(this);
        return result;
    }
}
