/*
 * Fetches a static map image off the UI thread using the first request's location, size and zoom,
 * then shows it in the given view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bramenix.client.widget.MapImageView;

public final class MapImageLoadTask extends AsyncTask<StaticMapRequest, Integer, Bitmap> {
	final MapImageView imageView;
	
	public MapImageLoadTask(MapImageView imageView) {
		this.imageView = imageView;
	}


	/**
	 * Only params[0] is read; any further requests are ignored.
	 */
	protected Bitmap loadMapBitmap(StaticMapRequest... params) {
		return StaticMaps.fetchMapImage(params[0].location, 
				params[0].width, params[0].height, params[0].zoom);
	}

	/**
	 * A null bitmap leaves the view unchanged. On success, the request stored on the view is set
	 * to null before the image is set.
	 */
	protected void showBitmap(Bitmap result) {
		if (result != null) {
			MapImageView.setMapRequest(imageView,null);
			
			imageView.setImageBitmap(result);
		}
	}

	@Override
	protected Bitmap doInBackground(StaticMapRequest... params) {
		return loadMapBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}
}
