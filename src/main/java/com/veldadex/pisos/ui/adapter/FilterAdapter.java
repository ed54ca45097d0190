/*
 * Adapts an array of strings to a spinner-style filter. The closed view shows a fixed option label
 * over the selected value, and the drop-down lists each value as a single-choice row. Plain digit
 * strings can be shown as Spanish-grouped numbers. Every position except 0 is followed by a suffix
 * set through setSuffix.
 */
package com.veldadex.pisos.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veldadex.pisos.R;

import java.text.NumberFormat;
import java.util.Locale;

public class FilterAdapter extends ArrayAdapter<String> {
    private LayoutInflater mInflater;

    private String mOption;
    private boolean formatNumbers;

    /**
     * Public and static, so it is shared by every instance. With Spanish grouping, "150000"
     * becomes "150.000".
     */
    public static NumberFormat numberFormatter = NumberFormat.getNumberInstance(new Locale("es", "ES"));

    private String suffix = "";

    public FilterAdapter(Context context, int textViewResourceId, String[] objects, String option) {
        this(context, textViewResourceId, objects, option, false);
    }

    public FilterAdapter(Context context, int textViewResourceId, String[] objects, String option, boolean formatNumbers) {
        super(context, textViewResourceId, objects);

        mInflater = LayoutInflater.from(context);

        mOption = option;

        this.formatNumbers = formatNumbers;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Ignores convertView and inflates a fresh row on every call.
        convertView = mInflater.inflate(R.layout.simple_list_item_single_choice, parent, false);

        TextView v = convertView.findViewById(android.R.id.text1);

        v.setText(getFormattedValue(position) + (position > 0 ? suffix : ""));

        return convertView;
    }

    public String getFormattedValue(int position) {
        String n = super.getItem(position);

        // Only digit-only values are parsed; other text passes through unchanged. A digit string
        // too large for an int makes parseInt throw.
        if(formatNumbers && TextUtils.isDigitsOnly(n)) {
            n = numberFormatter.format(Integer.parseInt(n));
        }

        return n;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.filter, parent, false);
        }

        TextView option = convertView.findViewById(android.R.id.text1);
        option.setText(mOption);

        String value;

        // Any failure while formatting, such as that overflow, shows an empty value instead of
        // breaking the view.
        try {
            value = getFormattedValue(position) + (position > 0 ? suffix : "");
        } catch (Exception ex) {
            value = "";
        }

        TextView v = convertView.findViewById(android.R.id.text2);
        v.setText(value);

        if (value.equals("Todos")) {
            v.setTextColor(getContext().getResources().getColor(R.color.gray_text));
        } else {
            v.setTextColor(getContext().getResources().getColor(R.color.prim_orange_light));
        }

        return convertView;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

}
