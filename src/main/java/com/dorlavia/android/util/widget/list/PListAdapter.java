package com.dorlavia.android.util.widget.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dorlavia.android.util.widget.AnimationFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

/**
 * Adapter that shows a pending row while an AdapterLoadTask fetches items through loadItems.
 */
public abstract class PListAdapter extends ArrayAdapter {

	public enum Mode {
		NONE, PAGINATION, ENDLESS
	}

	protected static final Logger logger = Logger.getLogger(PListAdapter.class
			.getName());

	int pageSize;
	View pendingView = null;
	/**
	 * -1 means no load is in progress.
	 */
	int pendingPosition = -1;

	/**
	 * Atomic because the load task sets it when it publishes a result.
	 */
	AtomicBoolean hasMore = new AtomicBoolean(true);
	int pageCount = 0;

	Mode mode = Mode.NONE;

	public PListAdapter(Context context) {
		this(context, new ArrayList());
	}

	private PListAdapter(Context context, List items) {
		super(context, 0);
		if (items != null) {
			appendItems(items);
		}
		resetPaging(50);
	}

	/*
	 * The view that shows the spinning icon in the ListView as long as the
	 * async worker is updating the response list.
	 */
	private View createPendingView() {
		PendingView pendingView = new PendingView(getContext());
		pendingView.startAnimation(AnimationFactory.create());
		return pendingView;
	}

	/*
	 * Number of loaded items, without the pending row.
	 */
	private int getItemCount() {
		return super.getCount();
	}

	private View resolveView(int position, View convertView, boolean forceUpdate) {

		switch (mode) {
		case PAGINATION:
			// 1. Bind the pending view, queue up for more data.
			if ((position == 0) && hasMore.get()) {
				// The null check starts at most one load at a time; later binds reuse the same
				// pending view.
				if (pendingView == null) {
					pendingView = createPendingView();
					pendingPosition = 0;
					new AdapterLoadTask(this, forceUpdate).execute();
				}
				return pendingView;
			}
			break;
		case ENDLESS:
			// 1. Bind the pending view, queue up for more data.
			if (position == getItemCount() && hasMore.get()) {
				if (pendingView == null) {
					pendingView = createPendingView();
					pendingPosition = position;
					new AdapterLoadTask(this, forceUpdate).execute();
				}
				return pendingView;
			}
			break;
		case NONE:
			// 1. Bind the pending view, queue up for more data.
			if ((position == 0) && hasMore.get()) {
				if (pendingView == null) {
					pendingView = createPendingView();
					pendingPosition = 0;
					new AdapterLoadTask(this, forceUpdate).execute();
				}
				return pendingView;
			}
			break;
		default:
			// do nothing, just show the list item view.
			break;
		}

		// 2. Bind the data.
		return getItemView(position, convertView);
	}

	/**
	 * Positions outside the loaded range, such as the pending row's slot, yield an empty view.
	 */
	protected final View getItemView(int position, View convertView) {
		Object item;
		if ((position >= 0) && (position < getItemCount())) {
			item = getItem(position);
		} else {
			item = null;
		}
		return resolveItemView(item, convertView);
	}

	private View resolveItemView(Object item, View convertView) {
		View view;
		if (item == null) {
			if (convertView == null) {
				view = new EmptyView(getContext());
			} else {
				// A recycled view is hidden rather than replaced when there is no item.
				convertView.setVisibility(View.INVISIBLE);
				view = convertView;
			}
		} else {
			// A fresh view is built for every item, so convertView is not reused here.
			view = createItemView(item);
		}
		return view;
	}

	protected View createItemView(Object item) {
		DefaultView itemView = new DefaultView(getContext());
		itemView.setObject(item);
		return itemView;
	}

	/*
	 * Resets the page size, the pending position and the pagination state
	 * (hasMore).
	 */
	private void resetPaging(final int pageSize) {
		// The argument is not used; the page size is always 50, and pageCount is the current count
		// divided by 50.
		this.pageSize = 50;
		pendingPosition = -1;
		hasMore.set(true);
		this.pageCount = getCount() / 50;
	}

	protected abstract List loadItems();

	protected abstract void onLoadError(Throwable error, boolean forceUpdate);

	public final void appendItems(List items) {
		for (Object item : items) {
			super.add(item);
		}
	}

	/**
	 * pendingPosition is not reset here; a new load sets it when the pending view is created
	 * again. A load still running is dropped with its pending view.
	 */
	public void reset() {
		pageCount = 0;
		pendingView = null;
		hasMore.set(true);
		clear();
	}

	/**
	 * Triggers a load with forceUpdate true, which is passed on to onLoadError; this happens only
	 * if hasMore is set and no pending view exists.
	 */
	public final void refresh() {
		resolveView(0, null, true);
	}

	/**
	 * While hasMore is true, one extra row is counted for the pending view in every mode.
	 */
	@Override
	public int getCount() {
		if (hasMore.get()) {
			switch (mode) {
			case PAGINATION:
			case ENDLESS:
			case NONE:
				return getItemCount() + 1;
			}
		}
		return getItemCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return resolveView(position, convertView, false);
	}

}
