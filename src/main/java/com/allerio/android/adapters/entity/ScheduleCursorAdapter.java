/*
 * Binds schedule rows from a cursor into a list grouped by day, with a header row per distinct day
 * taken from the date part of runningTime_from. populateSectionNames re-collects the distinct day
 * labels whenever a cursor is given at construction, change or swap. That count then decides
 * whether section rows become inflated headers or bare empty Views, which get a view type of their
 * own. Each item view is filled from the row's columns. Its tag carries the track, which
 * setMeetingBackground reads, so the tag must be set before the background is chosen.
 */
package com.allerio.android.adapters.entity;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerio.android.R;
import com.allerio.android.adapters.base.EntityAdaptorUtils;
import com.allerio.android.ui.help.SessionHelper;
import com.allerio.android.utils.Log;
import com.allerio.android.utils.constants.IfDefs;
import com.allerio.android.utils.help.dateutils.ScheduleUtils;
import com.twotoasters.sectioncursoradapter.SectionCursorAdapter;

import java.sql.Date;
import java.util.ArrayList;

import uk.co.gardaza.easycursor.EasyCursor;
import uk.co.gardaza.easycursor.sqlcursor.EasySqlCursor;

public class ScheduleCursorAdapter extends SectionCursorAdapter {

	public static final String IS_SECTION_VIEW = "IS_SECTION_VIEW";
	private final static int FAVOURITE_ASSET = R.drawable.ic_action_blue_important;

	private final int mItemLayout;
	private final LayoutInflater mInflater;
	private final boolean mDisplayFav;
	private final boolean mShowEntityId;
	private final Context mContext;
	private final int mColorTransparent;

	/**
	 * Distinct day labels in first-seen order; only its size is used, and a size above one
	 * switches section rows from blank placeholders to real headers.
	 */
	ArrayList<String> sectionNames;

	/**
	 * @param displayFavIndicator
	 *            will show an icon in case the item is set as favourite
	 */
	public ScheduleCursorAdapter(Context context, Cursor c, int flags, boolean displayFavIndicator, int itemLayout) {
		super(context, c, flags);
		if (c != null) {
			Log.info(" SCH CURSOR COUNT" + Integer.toString(c.getCount()));
		}
		mDisplayFav = displayFavIndicator;
		mContext = context;
		mItemLayout = itemLayout;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mColorTransparent = context.getResources().getColor(android.R.color.transparent);

		mShowEntityId = IfDefs.isShowEntityIdsEnabled();

		sectionNames = new ArrayList<String>();
		populateSectionNames(c);
	}

	/**
	 * Walks every row, so the cursor is left past the last row afterwards. A null cursor leaves
	 * the old list untouched, while an empty cursor clears it to size zero, which makes every
	 * section a placeholder.
	 */
	private void populateSectionNames(Cursor c) {
		if (c != null) {
			c.moveToFirst();
			this.sectionNames.clear();
			if (c.getCount() > 0) {
				String section;
				do {
					section = getSectionFromCursor(c);
					if (!(sectionNames.contains(section))) {
						sectionNames.add(section);
					}
				} while (c.moveToNext());
			}
		}
	}

	@Override
	public void changeCursor(Cursor c) {
		super.changeCursor(c);
		populateSectionNames(c);
	}

	@Override
	public Cursor swapCursor(Cursor c) {
		populateSectionNames(c);
		return super.swapCursor(c);
	}

	/**
	 * Reads the track from the view tag, so callers set the tag first. A status of 2 or 5 selects
	 * the confirmed drawable and 0 the pending one. Any other status, a missing status or a
	 * non-meeting track falls back to the default selector.
	 */
	public void setMeetingBackground(View view, EasyCursor ec) {

		int resId;

		if (SessionHelper.getScheduleItemType((String) view.getTag()) == SessionHelper.ScheduleItemType.MEETING) {
			// Dig out the status
			Integer status = ec.optIntAsWrapperType("status");

			if (status != null) {
				if (status == 2 || status == 5) {
					resId = R.drawable.list_item_background_meeting_confirmed;
				} else if (status == 0) {
					resId = R.drawable.list_item_background_meeting_pending;
				} else {
					resId = R.drawable.list_item_background_selector;
				}
			} else {
				resId = R.drawable.list_item_background_selector;
			}
		} else {
			resId = R.drawable.list_item_background_selector;
		}
		view.setBackgroundResource(resId);
	}

	@Override
	protected void bindItemView(View view, Context context, Cursor c) {
		Log.info(" SCH CURSOR bindItemView");
		this.setUpContentToView(view, c);
	}

	@Override
	protected void bindSectionView(View view, Context context, int position, Object item) {
		Log.info(" SCH CURSOR bindSectionView");
		// Placeholder views are plain Views without a tvSection child, so they are only bound when
		// headers are actually in use.
		if (this.sectionNames.size() > 1) {
			TextView tv = view.findViewById(R.id.tvSection);
			tv.setText((String) item);
			tv.setClickable(false);
		}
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
		// Keeps only the text before the first space, so a date followed by a time yields just the
		// date. Date.valueOf accepts only yyyy-[m]m-[d]d and throws IllegalArgumentException
		// otherwise.
		s = s.split(" ")[0];

		d = Date.valueOf(s);
		// Gives the full weekday name, a two-digit day, the short month name and the year; equal
		// dates map to equal labels, which is what groups rows.
		dtPattern = "EEEE, dd MMM, yyyy";
		return (String) DateFormat.format(dtPattern, d);
	}

	@Override
	protected View newItemView(Context context, Cursor c, ViewGroup parent) {
		Log.info(" SCH CURSOR newItemView");
		View view;

		// Inflating without a parent drops the root layout params from the item layout.
		view = mInflater.inflate(mItemLayout, null);
		setUpContentToView(view, c);

		return view;
	}

	private View setUpContentToView(View view, Cursor c) {

		final EasySqlCursor ec = new EasySqlCursor(c);
		Log.info(" SCH CURSOR setUpContentToView " + ec.getString("name"));

		if (mShowEntityId) {
			((TextView) view.findViewById(R.id.name)).setText(EntityAdaptorUtils.joinIdAndName(ec
					.getLong("id"), ec.getString("name")));
		} else {
			((TextView) view.findViewById(R.id.name)).setText(ec.getString("name"));
		}

		ScheduleUtils.mapListTextView(mContext, view.findViewById(R.id.location), ec
				.getString("location"));
		ScheduleUtils.mapListTextView(mContext, view.findViewById(R.id.start), ec
				.getString("runningTime_from"));
		ScheduleUtils.mapListTextView(mContext, view.findViewById(R.id.end), ec
				.getString("runningTime_to"));

		// Colour
		ScheduleUtils
				.mapListTextView(mContext, view.findViewById(R.id.color_indicator), ec.getString("colour"));

		// Favourites icon
		ImageView favouriteView = view.findViewById(R.id.favourite_star);

		String track = ec.getString("track");

		// Must precede setMeetingBackground, which reads the tag. The favourite branch below may
		// overwrite it with a label only after the background is chosen.
		view.setTag(track); // Save the track on the view

		// Meetings get a background depending on their status, others the default selector
		setMeetingBackground(view, ec);

		if (mDisplayFav) {
			final int isFavourite = ec.getInt("isFavourite");

			// Only a value of exactly 1 counts as favourite; the star is hidden for anything else
			// and whenever favourites are not displayed.
			if (isFavourite == 1) {
				final SessionHelper.ScheduleItemType scheduleItemType = SessionHelper.getScheduleItemType(track);

				switch (scheduleItemType) {
				case MEETING:
					view.setTag("My Meetings");
					favouriteView.setImageResource(SessionHelper.getMeetingIcon(mContext, ec));
					break;
				case ADHOC:
					view.setTag("My Ad hoc Meetings");
					favouriteView.setImageResource(R.drawable.meeting_adhoc);
					break;
				default:
					favouriteView.setImageResource(FAVOURITE_ASSET);
					break;
				}
				favouriteView.setVisibility(View.VISIBLE);
			} else {
				favouriteView.setVisibility(View.GONE);
			}
		} else {
			favouriteView.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	protected View newSectionView(Context context, Object item, ViewGroup parent) {
		View view;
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
			// One past the superclass item type, so it stays within the count given by
			// getViewTypeCount.
			return VIEW_TYPE_ITEM + 1;
		}
		return super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		// Reserves VIEW_TYPE_ITEM + 1 for the single-day placeholder returned by getItemViewType.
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
