/*
 * Stand-in for FlycoDialog's list dialogs (FlycoDialog is not served to this build): the items in
 * a ListView under the title; a tap on an item goes to the OnOperItemClickL.
 */
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

@SuppressWarnings("unchecked")
public abstract class ListBaseDialog<T extends ListBaseDialog<T>> extends BaseDialog<T> {

    protected final ListView listView;
    private int itemTextColor = 0xFF303030;
    private float itemTextSize = 16;

    protected ListBaseDialog(Context context, String[] items) {
        super(context);
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setTextColor(itemTextColor);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
                return item;
            }
        });
        root.addView(listView);
    }

    public T itemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return (T) this;
    }

    public T itemTextSize(float itemTextSize) {
        this.itemTextSize = itemTextSize;
        return (T) this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        listView.setOnItemClickListener(listener::onOperItemClick);
    }
}
