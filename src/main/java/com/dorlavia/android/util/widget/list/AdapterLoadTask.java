/*
 * Loads the adapter's items in doInBackground through loadItems, then applies them to the adapter
 * in onPostExecute. The adapter's pendingView is captured at construction, and the result is
 * dropped if that view has changed since then. In NONE and PAGINATION mode the loaded list
 * replaces the items and hasMore turns false. In ENDLESS mode the items are appended, pageCount
 * grows, and hasMore stays true only when a full page came back. On failure the pending row is
 * hidden and onLoadError receives the error.
 */
package com.dorlavia.android.util.widget.list;

import android.view.View;

import com.dorlavia.android.util.widget.AndroidWorker;

import java.util.List;

final class AdapterLoadTask extends AndroidWorker {

	private PListAdapter adapter;

	/**
	 * Passed on to onLoadError.
	 */
	private final boolean forceUpdate;

	/**
	 * The adapter's pending view when this load started; a reset drops it, and the result with it.
	 */
	private final View pendingView;

	public AdapterLoadTask(PListAdapter adapter, boolean forceUpdate) {
		this.adapter = adapter;
		this.forceUpdate = forceUpdate;
		this.pendingView = adapter.pendingView;
	}

	private List<?> fetchItems() {
		return adapter.loadItems();
	}

	@Override
	protected final Object doInBackground() {
		return fetchItems();
	}

	@Override
	protected final void onPostExecute() {
		// This compares identity: reset sets pendingView to null, so the result of a load started
		// before that reset is ignored.
		if (pendingView != adapter.pendingView) {
			return;
		}
		try {
			List<?> response = (List<?>) get();
			if (response != null) {
				// Notification is off so that clear and appendItems cause a single
				// notifyDataSetChanged at the end.
				adapter.setNotifyOnChange(false);
				switch (adapter.mode) {
				case PAGINATION:
				case NONE:
					adapter.hasMore.set(false);
					break;
				case ENDLESS:
					adapter.pageCount++;
					// With pageSize 50, a response of 50 items keeps hasMore true, while 30 items
					// ends paging.
					boolean hasMore = response != null
							&& response.size() >= adapter.pageSize;
					adapter.hasMore.set(hasMore);
				}
				switch (adapter.mode) {
				case PAGINATION:
				case NONE:
					adapter.clear();
				}
				adapter.appendItems(response);
				switch (adapter.mode) {
				case PAGINATION:
				case ENDLESS:
				case NONE:
					// The pending view is passed as the convert view for its position before the
					// reference is released.
					if (adapter.pendingView != null) {
						adapter.pendingView.clearAnimation();
						View view = adapter.getItemView(adapter.pendingPosition,
								adapter.pendingView);
						view.refreshDrawableState();
						adapter.pendingView = null;
					}
					adapter.pendingPosition = -1;
					break;
				}
				adapter.setNotifyOnChange(true);
				adapter.notifyDataSetChanged();
			}
		} catch (Throwable e) {
			adapter.setNotifyOnChange(true);
			adapter.hasMore.set(false);
			if (adapter.pendingView != null) {
				adapter.pendingView.clearAnimation();
				adapter.pendingView.setVisibility(View.INVISIBLE);
			}
			adapter.notifyDataSetInvalidated();
			adapter.onLoadError(e, forceUpdate);
		}
	}
}
