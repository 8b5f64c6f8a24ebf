package com.bradeno.ljemotion.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bradeno.ljemotion.adapter.EmotionAdapter;
import com.bradeno.ljemotion.utils.EmotionManager;
import com.bradeno.ljemotion.utils.EmotionUtils;

/**
 * 一页表情格子，最后一格是删除.
 */
public class EmotionListFragment extends Fragment implements AdapterView.OnItemClickListener {

    static final String ARG_TYPE = "type";
    private static final int COLUMNS = 7;

    private EmotionAdapter adapter;
    private int type = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE, 1);
        }
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(COLUMNS);
        adapter = new EmotionAdapter(getActivity(), EmotionUtils.getEmotionNames(type), COLUMNS, type);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        return grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EmotionManager manager = EmotionManager.getInstance(getActivity());
        if (position == adapter.getCount() - 1) {
            manager.deleteBeforeCursor();
        } else {
            manager.insertEmotion(type, adapter.getEmotion(position));
        }
    }
}
