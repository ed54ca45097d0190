/*
 * Works like the plain filter adapter, but over a List, with the last element left out of the
 * count and an optional text style for the option label. The closed view colors the value gray and
 * omits the suffix when it matches any of six resource strings. Other values are shown orange with
 * the suffix. The drop-down appends the suffix by position instead, skipping position 0.
 */
package com.veldadex.pisos.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veldadex.pisos.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class FilterAdapterWithHint extends ArrayAdapter<String> {
    private LayoutInflater mInflater;

    private String mOption;
    private boolean formatNumbers;

    public static NumberFormat numberFormatter = NumberFormat.getNumberInstance(new Locale("es", "ES"));
    private String suffix = "";
    /**
     * -1 means no style was given, so the label keeps the style from the layout.
     */
    private int mOptionStyle = -1;

    public FilterAdapterWithHint(Context context, int textViewResourceId, List<String> objects, String option, boolean formatNumbers) {
        super(context, textViewResourceId, objects);

        mInflater = LayoutInflater.from(context);

        mOption = option;

        this.formatNumbers = formatNumbers;
    }

    public FilterAdapterWithHint(Context context, int textViewResourceId, List<String> objects, String option, boolean formatNumbers, int optionStyle) {
        super(context, textViewResourceId, objects);

        mInflater = LayoutInflater.from(context);

        mOption = option;
        mOptionStyle = optionStyle;
        this.formatNumbers = formatNumbers;
    }

    private String getFormattedValue(int position) {
        String n = super.getItem(position);

        if(formatNumbers && TextUtils.isDigitsOnly(n)) {
            n = numberFormatter.format(Integer.parseInt(n));
        }

        return n;
    }

    @Override
    public int getCount() {
        int count = super.getCount();

        // Reports one fewer than stored, so the last element never becomes a row. For example, 5
        // stored values give 4 rows, and an empty list stays at 0.
        return count > 0 ? count - 1 : count;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.simple_list_item_single_choice, parent, false);

        TextView v = convertView.findViewById(android.R.id.text1);
        v.setText(getFormattedValue(position) + (position > 0 ? suffix : ""));

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.filter, parent, false);
        }

        TextView option = convertView.findViewById(android.R.id.text1);
        option.setText(mOption);

        if (mOptionStyle != -1) {
            // Below API 23 only the Context overload exists; from M on the single-argument form is
            // used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                option.setTextAppearance(getContext(), mOptionStyle);
            } else {
                option.setTextAppearance(mOptionStyle);
            }
        }

        String value;
        try {
            value = getFormattedValue(position);
        } catch (Exception ex) {
            value = "";
        }

        TextView v = convertView.findViewById(android.R.id.text2);

        // The first two strings must match the whole value. The other four only need to appear
        // somewhere inside it.
        if (value.equals(getContext().getResources().getString(R.string.placekind_subtitle_start)) ||
                value.equals(getContext().getResources().getString(R.string.all)) ||
                value.contains(getContext().getResources().getString(R.string.minimum)) ||
                value.contains(getContext().getResources().getString(R.string.maximum)) ||
                value.contains(getContext().getResources().getString(R.string.report_error_options_title)) ||
                value.contains(getContext().getResources().getString(R.string.select))) {
            v.setTextColor(getContext().getResources().getColor(R.color.gray_text));
        } else {
            v.setTextColor(getContext().getResources().getColor(R.color.prim_orange_light));
            // The suffix is added only in this branch, so matched strings and failed formats never
            // get it, whatever the position.
            value = value + suffix;
        }

        v.setText(value);

        return convertView;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
