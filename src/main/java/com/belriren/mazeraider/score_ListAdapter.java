/*
 * Adapts a list of scoreBean rows to a ListView, with one score_listitem view per row showing
 * floor number, name and score. It keeps the list it is given by reference, so counts and rows are
 * read from that list on each call. Recycled row views carry a ViewHolder tag that caches their
 * three TextViews.
 */
package com.belriren.mazeraider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belriren.mazeraider.xml.scoreBean;

import java.util.List;

/*
 * Dialog listitem ListAdapter
 */
public class score_ListAdapter extends BaseAdapter {

	private List<scoreBean> mData;
	private LayoutInflater mInflater;
	private Context mContext;

	public score_ListAdapter(Context c, List<scoreBean> info) {

		super();
		mContext = c;
		mData = info;
	}

	public int getCount() {
		return mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	/**
	 * The row's position doubles as its id.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView when one is given and reads its cached holder. Otherwise it inflates a
	 * new row, looks up its TextViews once and stores them as the tag.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {

			// Inflated without a parent, so the root's layout attributes are dropped; the layout
			// params are set explicitly below.
			convertView = mInflater.inflate(R.layout.score_listitem, null);

			// 提供view採取lazy的方式new...還有儲存ㄧ些輕量級物件的方式
			holder = new ViewHolder();
			// 接下來定位我們的物件
			holder.name = (TextView) convertView
					.findViewById(R.id.listitem_name);
			holder.score = (TextView) convertView
					.findViewById(R.id.listitem_score);
			holder.floor = (TextView) convertView
					.findViewById(R.id.listitem_floor);

			// 這句話就把剛剛做好的holder給放到了我們view內部
			// 讓它住進去
			// 等於一開始先把房子蓋好~之後再慢慢的
			// 把綁物件這件事給完成掉
			// 這樣加速我們的listview
			// 不對他去findViewById()
			convertView.setTag(holder);
		} else {
			// 這邊就等於快取哪
			// 你就可以直接拿來用哪
			// 不用在去做綁物件這一件事哪
			holder = (ViewHolder) convertView.getTag();
		}
		// 設定第幾列

		holder.floor.setText(mData.get(position).getFloorNum());
		holder.name.setText(mData.get(position).getUsername());
		holder.score.setText(mData.get(position).getScore());

		// Full width and content height, applied on every call whether the view is new or
		// recycled.
		convertView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		return convertView;
	}

	private class ViewHolder {

		// 元件
		TextView name;
		TextView score;
		TextView floor;

	}

	/**
	 * A single holder field that each getView call overwrites; it only holds the current row's
	 * views during that call.
	 */
	ViewHolder holder;
}
