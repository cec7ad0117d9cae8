/*
 * Builds the emoji panel in code as a GridView of TextView cells, one per emoji from EmojiUtil
 * plus a final delete cell. onAttach takes the host as the click listener. onCreateView sizes the
 * grid to hold every row and sends a tapped position to onEmojiClick, or to onEmojiDelete for the
 * last cell. Without a listener, taps are ignored.
 */
package com.velneto.ui.util.emoji;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.velneto.R;

import java.util.List;

/**
 * The emoji panel: a grid of the emojis of EmojiUtil plus a delete key at the end. Clicks go to
 * the hosting activity, which must implement OnEmojiClickListener.
 */
public class FaceFragment extends Fragment {

    /**
     * Also sets the number of rows used for the grid's height.
     */
    private static final int COLUMNS = 7;

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);
    }

    private OnEmojiClickListener listener;

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, and taps are then
        // dropped.
        if (context instanceof OnEmojiClickListener) {
            listener = (OnEmojiClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same list backs the adapter and the click handler, so a grid position maps to the
        // same emoji in both.
        final List<Emoji> emojis = EmojiUtil.getEmojiList();
        // One cell size in pixels sets both each cell's height and the grid's total height, so the
        // rows fill the grid exactly.
        final int cell = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        GridView grid = new GridView(getActivity());
        grid.setId(R.id.id_gridview);
        grid.setNumColumns(COLUMNS);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // Rounds the cell count up to whole rows: 27 emojis plus the delete key make 28 cells, (28
        // + 6) / 7 = 4 rows, so the grid is 4 × 44dp high.
        int rows = (emojis.size() + 1 + COLUMNS - 1) / COLUMNS;
        // A fixed height shows every row even where the container measures its children unbounded.
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rows * cell));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // The delete cell has no item.
                return position < emojis.size() ? emojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every property is set again on a reused cell, so it cannot keep the delete key
                // or another emoji.
                TextView tv = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cell));
                // The last cell is the delete key.
                tv.setText(position < emojis.size() ? emojis.get(position).getUnicode() : "\u232B");
                return tv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                if (position < emojis.size()) {
                    listener.onEmojiClick(emojis.get(position));
                } else {
                    listener.onEmojiDelete();
                }
            }
        });
        return grid;
    }
}
