/*
 * Fills CreateTopicActivity.typeOptions with the topic types the server returns. Each Subject
 * becomes one ChooseItem built from its id, title and images, in the order of the response list.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.Subject;
import com.velnetro.api.response.SubjectGettypesResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.dialog.ChooseItem;

class CreateTopicTypesCallback extends ApiResponseListener<SubjectGettypesResponse> {

	/**
	 * The screen whose typeOptions list receives the new items.
	 */
	final CreateTopicActivity activity;

	CreateTopicTypesCallback(CreateTopicActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponse(SubjectGettypesResponse response) {
		super.onResponse(response);
		// Items are appended to typeOptions, which is not cleared here; a failed or empty response
		// leaves it unchanged.
		if (response.isSuccess() && response.getSubjects() != null) {
			for (Subject subject : response.getSubjects()) {
				ChooseItem item = new ChooseItem(subject.getId(), subject.getTitle(), subject.getImages());
				activity.typeOptions.add(item);
			}
		}
	}
}
