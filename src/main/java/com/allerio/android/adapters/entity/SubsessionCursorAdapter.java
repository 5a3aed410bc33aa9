/*
 * Shows sub-session rows grouped by day in the same way as ScheduleCursorAdapter. The distinct day
 * labels are recomputed on every new cursor, and their count picks headers or blank placeholder
 * rows with their own view type. getItemId maps a list position back to the underlying row's id
 * column, and item binding tolerates layouts without a name view or a favourite star.
 */
package com.allerio.android.adapters.entity;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerio.android.R;
import com.allerio.android.adapters.base.EntityAdaptorUtils;
import com.allerio.android.utils.Log;
import com.allerio.android.utils.constants.IfDefs;
import com.allerio.android.utils.help.dateutils.ScheduleUtils;
import com.twotoasters.sectioncursoradapter.SectionCursorAdapter;

import java.sql.Date;
import java.util.ArrayList;

import uk.co.gardaza.easycursor.sqlcursor.EasySqlCursor;

class SubsessionCursorAdapter extends SectionCursorAdapter {

	private final int mItemLayout;
	private final LayoutInflater mInflater;
	private final boolean mShowEntityId;

	/**
	 * Distinct day labels; a size above one enables real section headers.
	 */
	private ArrayList<String> sectionNames;
	private final Context mContext;

	@SuppressWarnings("deprecation")
	public SubsessionCursorAdapter(Context context, Cursor c, int flags, boolean displayFavIndicator,
			int itemLayout) {
		super(context, c, flags);
		mContext = context;
		mItemLayout = itemLayout;
		mShowEntityId = IfDefs.isShowEntityIdsEnabled();

		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.sectionNames = new ArrayList<String>();
		// Must run after the list is created, since populateSectionNames clears and fills it.
		this.populateSectionNames(c);

	}

	/**
	 * Scans all rows from the first, leaving the cursor past the end. A null cursor keeps the
	 * previous labels; an empty one clears them.
	 */
	private void populateSectionNames(Cursor c) {
		if (c != null) {
			c.moveToFirst();
			this.sectionNames.clear();
			if (c.getCount() > 0) {
				String section;
				do {
					section = getSectionFromCursor(c);
					if (!(this.sectionNames.contains(section))) {
						this.sectionNames.add(section);
					}
				} while (c.moveToNext());
			}
		}
	}

	@Override
	public long getItemId(int position) {
		// Skips the section rows before the position, so with headers at 0 and 2 position 3 reads
		// the id of cursor row 1. Position 0, or a position with no matching row, falls back to the
		// default id.
		if (position > 0) {
			final Cursor c = this.getCursor();
			if (c.moveToPosition(getCursorPositionWithoutSections(position))) {
				final int idColumn = c.getColumnIndex("id");
				return c.getLong(idColumn);
			}
		}
		return super.getItemId(position);
	}

	@SuppressWarnings("deprecation")
	@Override
	public Cursor swapCursor(Cursor cursor) {
		populateSectionNames(cursor);
		return super.swapCursor(cursor);
	}

	@Override
	public void changeCursor(Cursor cursor) {

		// Labels are rebuilt before the superclass sees the new cursor.
		this.populateSectionNames(cursor);
		super.changeCursor(cursor);

	}

	private View setUpContentToView(View view, Cursor c) {

		final EasySqlCursor ec = new EasySqlCursor(c);
		final TextView nameTextView = view.findViewById(R.id.name);
		// A layout without a name view is left entirely unbound, including times and the star.
		if (nameTextView != null) {

			if (mShowEntityId) {
				nameTextView.setText(EntityAdaptorUtils.joinIdAndName(ec.getLong("id"), ec
						.getString("name")));
			} else {
				nameTextView.setText(ec.getString("name"));
			}

			ScheduleUtils.mapListTextView(mContext, view.findViewById(R.id.start), ec
					.getString("runningTime_from"));
			ScheduleUtils.mapListTextView(mContext, view.findViewById(R.id.end), ec
					.getString("runningTime_to"));

			final View favouriteView = view.findViewById(R.id.favourite_star);
			if (favouriteView != null) {
				// The favourite column may be missing; treat it as not favourite
				int fav = 0;
				try {
					fav = ec.getInt("isFavourite");
				} catch(IllegalArgumentException e) {
				}
				
				// Only exactly 1 shows the star; a missing column stays at 0 and hides it.
				if (fav == 1) {
					favouriteView.setVisibility(View.VISIBLE);
				} else {
					favouriteView.setVisibility(View.GONE);
				}
			}
		}
		return view;
	}

	@Override
	protected String getSectionFromCursor(Cursor c) {
		Log.info(" SCH CURSOR getSectionFromCursor");
		String s;
		final EasySqlCursor ec = new EasySqlCursor(c);
		Date d;
		String dtPattern;

		// Date part of the running time from
		s = ec.getString("runningTime_from");
		// Takes the date before the first space; a value not in yyyy-mm-dd form makes Date.valueOf
		// throw.
		s = s.split(" ")[0];

		d = Date.valueOf(s);
		dtPattern = "EEEE, dd MMM, yyyy";
		return (String) DateFormat.format(dtPattern, d);
	}

	@Override
	protected void bindItemView(View view, Context context, Cursor c) {
		this.setUpContentToView(view, c);
	}

	@Override
	protected void bindSectionView(View view, Context context, int position, Object item) {
		Log.info(" SCH CURSOR bindSectionView");
		// Placeholders are plain Views without tvSection, so headers are only bound when more than
		// one day exists.
		if (this.sectionNames.size() > 1) {
			TextView tv = view.findViewById(R.id.tvSection);
			tv.setText((String) item);
			tv.setClickable(false);
		}
	}

	@Override
	protected View newItemView(Context context, Cursor c, ViewGroup parent) {
		Log.info(" SCH CURSOR newItemView");
		View view;

		// No parent is passed, so the item layout's root layout params are not applied.
		view = mInflater.inflate(mItemLayout, null);
		this.setUpContentToView(view, c);

		return view;
	}

	@Override
	protected View newSectionView(Context context, Object item, ViewGroup parent) {
		View view;
		// With one day or none, a zero-content View stands in for the header.
		if (this.sectionNames.size() > 1) {
			Log.info(" SCH CURSOR newSectionView");
			view = mInflater.inflate(R.layout.section_layout, parent, false);
			view.setClickable(false);
		} else {
			view = new View(context);
		}
		return view;
	}

	@Override
	public int getItemViewType(int position) {
		// The bare placeholder of a single day is a view type of its own, so a list never hands it
		// back as a day header once the rows span several days, nor the reverse.
		if (isSection(position) && this.sectionNames.size() <= 1) {
			return VIEW_TYPE_ITEM + 1;
		}
		return super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		// Leaves room for the placeholder type VIEW_TYPE_ITEM + 1.
		return VIEW_TYPE_ITEM + 2;
	}

	@Override
	public int getCount() {
		int ret;
		ret = super.getCount();

		Log.info(" SCH CURSOR COUNT: " + Integer.toString(ret));

		return ret;
	}
}
