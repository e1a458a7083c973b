package com.dorlavia.android.util.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The images of one directory of the app's files, in name order, three to a row.
 */
public class GalleryView extends GridView {

	private static final int THUMBNAIL_SIZE = 256;

	/**
	 * All images are decoded up front and held until release.
	 */
	private final ArrayList<Bitmap> images = new ArrayList<Bitmap>();

	public GalleryView(Activity activity, String directoryName) {
		super(activity);
		setNumColumns(3);
		// listFiles gives null for a missing or unreadable directory, and the gallery is then
		// empty.
		File[] files = new File(activity.getFilesDir(), directoryName).listFiles();
		if (files != null) {
			// Files sort by path, which inside one directory is name order.
			Arrays.sort(files);
			for (File file : files) {
				Bitmap image = decode(file);
				// Files that are not images are left out.
				if (image != null) {
					images.add(image);
				}
			}
		}
		setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public Object getItem(int position) {
				return images.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row view is reused when one is handed in.
				ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
				view.setAdjustViewBounds(true);
				view.setImageBitmap(images.get(position));
				return view;
			}
		});
	}

	/**
	 * Decoded at a power-of-two reduction of no more than THUMBNAIL_SIZE pixels a side.
	 */
	private static Bitmap decode(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size, not the pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		options.inSampleSize = 1;
		// Halves until the longer side fits: 1000x600 goes 1000, 500, 250, so inSampleSize is 4.
		// Failed bounds give -1, which skips the loop.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > THUMBNAIL_SIZE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		// Gives null for a file that is not an image.
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	/**
	 * Frees the images; the view shows none afterwards.
	 */
	public void release() {
		for (Bitmap image : images) {
			// Recycled bitmaps cannot be drawn, so the adapter is dropped on the next lines.
			image.recycle();
		}
		images.clear();
		setAdapter(null);
	}
}
