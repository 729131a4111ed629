/*
 * Adds one page of praising roles to the floor detail screen, tracking paging by page number
 * rather than by cursor.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.PraiseRole;
import com.velnetro.api.response.PraiseGetListResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.LoadState;

import java.util.List;

class FloorPraiseLoadCallback extends ApiResponseListener<PraiseGetListResponse> {
	final TopicFloorDetailActivity activity;
	FloorPraiseLoadCallback(TopicFloorDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponse(PraiseGetListResponse response) {
		super.onResponse(response);
		
		activity.cheersRequested = false;
		if (response.isSuccess()) {
			// Only a full page of 10 or more advances cheersPage and keeps paging on. A null or
			// shorter list marks the end, so 9 results stop further loads.
			if (response.getPraiseInfos() != null && response.getPraiseInfos().size() >= 10) {
				activity.cheersPage++;
				activity.hasMorePraises = true;
				activity.footer.setState(LoadState.Idle);
			}
			else {
				activity.hasMorePraises = false;
				activity.footer.setState(LoadState.TheEnd, 500l);
			}
			List<PraiseRole> result = response.getPraiseInfos();
			// A null list is skipped, leaving the praises and adapter as they were.
			if (result != null) {
				activity.addPraises(result);
				activity.adapter.notifyDataSetChanged();	
			}
		}
		else {
			activity.footer.setState(LoadState.Idle);
		}
	}

}
