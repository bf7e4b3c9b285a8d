/*
 * Displays a full-screen, swipeable gallery of images whose URLs come from an ImagePagerModelView
 * passed in the fragment arguments. onCreate reads the model, and onViewCreated looks up the close
 * button, share button and ViewPager. onActivityCreated runs after both; it wires the buttons and
 * attaches an adapter that inflates one page per URL and loads its image. The close button
 * dismisses the dialog, while the share button's listener does nothing.
 */
package com.prirazo.yourdigitalcar.view.dialog.generic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.view.dialog.abstracts.AFullScreenDialogFragment;
import com.prirazo.yourdigitalcar.view.modelview.dialog.ImagePagerModelView;

import java.util.List;

public class ImagePagerDialogFragment extends AFullScreenDialogFragment {

	private View closeButton;
	private View shareButton;
	private ViewPager viewPager;

	private ImagePagerModelView modelView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks on the share button are consumed without action
			}
		});
		// Relies on onViewCreated having assigned viewPager and on onCreate having read modelView;
		// the activity serves as the adapter's context for inflation and image loading.
		viewPager.setAdapter(new ImagePagerAdapter(getActivity(), modelView.getImgUrlList()));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The model arrives as a Parcelable argument under the model_view key, and its
		// getImgUrlList supplies the pages.
		modelView = getArguments().getParcelable("model_view");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_image_pager, container, false);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		closeButton = view.findViewById(R.id.dialog_image_pager_btn_close);
		shareButton = view.findViewById(R.id.dialog_image_pager_btn_share);
		viewPager = (ViewPager) view.findViewById(R.id.dialog_image_view_pager);
	}

	/**
	 * Creates a page view for each URL on demand and removes it when the ViewPager discards it;
	 * the page view itself is the key object returned from instantiateItem.
	 */
	private static class ImagePagerAdapter extends PagerAdapter {
		private final Context context;
		private final LayoutInflater inflater;

		private List<String> imageUrls;

		public ImagePagerAdapter(Context context, List<String> imageUrls) {
			this.context = context;
			this.inflater = LayoutInflater.from(this.context);
			this.imageUrls = imageUrls;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			// The page count equals the URL list size, so an empty list gives a pager with no
			// pages.
			return imageUrls.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// attachToRoot is false, so the layout comes back unattached and is then added
			// explicitly, which keeps a reference to return.
			ViewGroup imageLayout = (ViewGroup) inflater.inflate(R.layout.item_pager_image, view, false);
			view.addView(imageLayout);
			String imgUrl = imageUrls.get(position);

			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.item_pager_image_img);
			// An image load starts each time a page is instantiated, so swiping back to a
			// destroyed page loads its URL again.
			ImageLoaderUtils.newImageLoader(context).loadUrl(imgUrl).setImageView(imageView).show();

			return imageLayout;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the ViewPager recreate every page on notifyDataSetChanged
			// instead of keeping the existing views.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Works because instantiateItem returns the page view itself as the key.
			return view == object;
		}
	}
}
