package ca.zalbezo.userapp.vdp.controller;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ca.zalbezo.uiutils.ImageLoader;
import ca.zalbezo.userapp.legacy.network.asyntasks.vdp.VdpInDemandAsyncTask;
import ca.zalbezo.userapp.legacy.ui.widget.SlideInView;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.InDemand;
import ca.zalbezo.userapp.vdp.fragment.VDPTransparencyFragment;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads and animates the InDemand pop up.
 */
public class InDemandController {

	Fragment fragment;
	ATVehicle vehicle;
	VdpInDemandAsyncTask loadTask;
	InDemandControllerListener listener;
	Runnable showRunnable;

	public InDemandController(VDPTransparencyFragment fragment, ATVehicle v, InDemandControllerListener listener) {
		this.fragment = fragment;
		this.vehicle = v;
		this.listener = listener;
	}

	/**
	 * Fills the popup views and schedules it to slide in after the delay, staying for the given
	 * duration. It does nothing once the fragment is gone or when the title or description is
	 * empty.
	 */
	private void showPopup(final InDemand demand, final long delayBeforeShowMillis, final long durationToDismissMillis) {
		if (AndroidUtils.isFragmentInGoodStatus(fragment) == false) {
			return;
		}

		// Don't display pop up, if an item or description is null or empty.
		if (demand == null || StringHelper.isEmpty(demand.getTitle()) || StringHelper.isEmpty(demand.getDesc())) {
			ATLog.e(getClass().getSimpleName(), "show: InDemand contains null or empty fields. Not displayed. " + demand);
			return;
		}

		final SlideInView view = fragment.getView().findViewById(ca.zalbezo.userapp.R.id.in_demand_popup);
		view.setDirection(1);

		TextView titleText = view.findViewById(ca.zalbezo.userapp.R.id.title);
		titleText.setText(Html.fromHtml(demand.getTitle()));
		TextView descText = view.findViewById(ca.zalbezo.userapp.R.id.desc);
		descText.setText(Html.fromHtml(demand.getDesc()));
		final ImageView icon = view.findViewById(ca.zalbezo.userapp.R.id.icon);
		// The icon stays hidden unless the image loads, so a failed or missing image leaves no
		// empty space.
		icon.setVisibility(View.GONE);

		// Load the image if url exists.
		if(StringHelper.isNotEmpty(demand.getImageUrl())){
			ImageLoader.loadImage(fragment, demand.getImageUrl(), icon, vehicle.getCategory().getDefaultImgResId(), new RequestListener<Drawable>() {
				@Override
				public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					icon.setVisibility(View.GONE);
					return false;
				}

				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					icon.setVisibility(View.VISIBLE);
					return false;
				}
			});
		}

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Clears the show runnable still pending from an earlier call, so only the latest show is
		// scheduled. Other callbacks on the view's handler are left untouched.
		if(showRunnable != null) {
			view.removeCallbacks(showRunnable);
		}
		showRunnable = new Runnable() {
			@Override
			public void run() {
				view.show(durationToDismissMillis);
			}
		};
		view.postDelayed(showRunnable, delayBeforeShowMillis);
	}

	/**
	 * Dismiss the In demand pop up
	 */
	public void dismiss() {
		// dismiss can run from a click after the fragment is detached, so the view is looked up
		// only while the fragment is in good status.
		if (AndroidUtils.isFragmentInGoodStatus(fragment) == false) {
			return;
		}

		SlideInView view = fragment.getView().findViewById(ca.zalbezo.userapp.R.id.in_demand_popup);
		//dismiss any runnable that is posted.
		if(showRunnable != null){
			view.removeCallbacks(showRunnable);
		}
		// hide the pop up
		view.dismiss();
	}

	/**
	 * Load In Demand asynchronously
	 * @param delayBeforeShowMillis      delay in millisecond before showing the element
	 * @param durationToDismissMillis    Time inside which the view should be shown to user, after which dismiss animation starts.
	 */
	public void load(final long delayBeforeShowMillis, final long durationToDismissMillis) {
		// Check if the task is running already.
		if(ATAsyncTask.isTaskAlive(loadTask)){
			return;
		}

		// Execute the new task.
		loadTask = new VdpInDemandAsyncTask(String.valueOf(vehicle.getForeignID()), String.valueOf(vehicle.getSourceID()), new VdpInDemandAsyncTask.VdpInDemandAsyncTaskListener() {
			@Override
			public void onSuccess(InDemand demand) {
				// Verify if demand is valid.
				if (demand != null && !StringHelper.isEmpty(demand.getTitle()) && !StringHelper.isEmpty(demand.getDesc()) ) {

					// Process it for display
					showPopup(demand, delayBeforeShowMillis, durationToDismissMillis);

					// Trigger onLoad callback
					if(listener != null){
						listener.onLoaded(demand);
					}
				}else{
					ATLog.e(getClass().getSimpleName(), "onSuccess: InDemand contains null or empty. " + demand);
				}
			}

			@Override
			public void onError(String error) {

			}
		});
		loadTask.execute();
	}

	/**
	 * Listener interface is required to notify another component
	 * about the fact the data is already loaded
	 */
	public interface InDemandControllerListener{
		/**
		 * Trigger the callback when the data is loaded.
		 *
		 * @param demand represent loaded model.
		 */
		void onLoaded(InDemand demand);
	}

}
