/*
 * Feeds a KeyValueArray to a Spinner and shows each entry's value in both the closed view and the
 * drop-down list. Both views turn a position into a key with getKeyByIndex and then look up the
 * value by that key. setData swaps the array and asks the spinner to redraw.
 */
package com.veldadex.pisos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.model.KeyValueArray;
import com.veldadex.pisos.ui.view.font.FontTextView;

public class SimpleEntryArrayListAdapter extends BaseAdapter implements SpinnerAdapter {


    private Context context;
    private KeyValueArray data;
    /**
     * Layout resource for the closed view. 0 means a LinearLayout holding a FontTextView is built
     * in code instead.
     */
    private int layout;


    public SimpleEntryArrayListAdapter(Context context, int layout, KeyValueArray data) {
        this.context = context;
        this.data = data;
        this.layout = layout;
    }


    @Override
    public int getCount() {
        return data.size();
    }


    /**
     * Inflates a fresh single-choice row on every call, ignoring convertView, and returns that
     * row's text1 view.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.simple_list_item_single_choice, parent, false);
        TextView mText = view.findViewById(android.R.id.text1);

        String key = data.getKeyByIndex(position);
        mText.setText(data.get(key));
        return mText;
    }


    @Override
    public Object getItem(int position) {
        return data.get(position);
    }


    @Override
    public long getItemId(int position) {
        return -1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new holder is made per call and is never stored as a view tag, so it only carries the
        // text view reference.
        ViewHolder holder = new ViewHolder();

        if(layout != 0) {
            View rootView = LayoutInflater.from(context).inflate(layout, null, false);
            holder.text = rootView.findViewById(android.R.id.text1);
        } else {
            ViewGroup rootView = new LinearLayout(context);
            holder.text = new FontTextView(context);
            rootView.addView(holder.text);
        }

        String key = data.getKeyByIndex(position);
        // A null key leaves the text empty.
        if(key != null) holder.text.setText(data.get(key));

        // With a layout, the text1 view itself is returned. Without one, its LinearLayout parent
        // is returned.
        return layout != 0 ? holder.text : (View) holder.text.getParent();
    }


    public class ViewHolder {
        TextView text;
    }

    public void setData(KeyValueArray data) {
        this.data = data;
        notifyDataSetChanged();
    }


}
