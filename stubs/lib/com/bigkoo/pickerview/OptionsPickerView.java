// Stand-in for the option picker library's OptionsPickerView (com.bigkoo.pickerview), which no
// registry serves: a dialog showing the custom layout (if one is given) above a list of the items;
// a tap on an item closes the dialog and hands the item's index to the OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.lib.WheelView;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        /**
         * options1 is the picked item's index; this one-level picker passes 0 for options2 and
         * options3.
         */
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * Gets the inflated custom layout, to bind its own views.
     */
    public interface CustomListener {
        void customLayout(View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int textColorCenter = Color.BLACK;
        private int textColorOut = Color.GRAY;
        private int bgColor = Color.WHITE;
        private int dividerColor = Color.LTGRAY;
        private int selectOption;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /**
         * Text colour of the selected item.
         */
        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        /**
         * Text colour of the other items.
         */
        public Builder setTextColorOut(int color) {
            textColorOut = color;
            return this;
        }

        /**
         * The list's dividers always span the row, whatever the type.
         */
        public Builder setDividerType(WheelView.DividerType dividerType) {
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        /**
         * Index of the item shown as selected at first.
         */
        public Builder setSelectOptions(int option1) {
            selectOption = option1;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<?> items = new ArrayList<Object>();
    private int selected;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        this.selected = builder.selectOption;
    }

    public void setPicker(List<?> items) {
        this.items = items;
    }

    /**
     * The stand-in shows no animation, whatever the flag.
     */
    public void show(boolean animate) {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }

        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(builder.dividerColor));
        listView.setDividerHeight(1);
        listView.setAdapter(new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, new ArrayList<Object>(items)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(position == selected ? builder.textColorCenter : builder.textColorOut);
                return view;
            }
        });
        if (selected >= 0 && selected < items.size()) {
            listView.setSelection(selected);
        }
        // A tap on a row closes the dialog and fires the listener. The library instead scrolls
        // wheels and reports the choice only when its confirm action runs.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
                dialog.dismiss();
                builder.listener.onOptionsSelect(position, 0, 0, view);
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.show();
    }
}
