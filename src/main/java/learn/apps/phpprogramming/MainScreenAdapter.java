/*
 * Supplies the grid cells of a chapter menu from three parallel string-array resources: titles,
 * URLs and serial numbers. The constructor builds one Item per title, pairing it with the URL at
 * the same index. getView reads the title and number straight from the arrays by position rather
 * than from the Items, so all three arrays must stay aligned. It then styles heading rows
 * differently from ordinary rows.
 */
package learn.apps.phpprogramming;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class MainScreenAdapter extends BaseAdapter {

    private Context context;
    private final String[] menu_main_Item;
    private final String[] menu_main_url;
    private ArrayList<Item> itemArrayList = new ArrayList<>();
    private final String[] sno;

    public MainScreenAdapter(Context context) {
        this.context = context;

        this.menu_main_Item = context.getResources().getStringArray(R.array.chapter_menu);
        this.menu_main_url = context.getResources().getStringArray(R.array.chapter_url);
        this.sno = context.getResources().getStringArray(R.array.sno);

        for (String name : menu_main_Item) {

            Item item = new Item();
            // The id is taken from the list size before adding, so each id equals its index; the
            // third title gets id 2.
            item.id = itemArrayList.size();
            item.title = name;
            // The URL array must have at least as many entries as the title array, or this throws
            // ArrayIndexOutOfBoundsException.
            item.url = menu_main_url[item.id];

            itemArrayList.add(item);
        }
    }

    @Override
    public int getCount() {
        return itemArrayList.size();
    }

    @Override
    public Item getItem(int i) {
        return itemArrayList.get(i);
    }

    @Override
    public long getItemId(int i){
        // Returning the position keeps this id equal to Item.id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view is reused as is, so every branch below must reset the styling it
        // changes.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_single_layout, null);
        }
        TextView textViewCodeName = convertView.findViewById(R.id.grid_item_label);
        TextView textViewNumber = convertView.findViewById(R.id.textViewNumberChapter);
        String name = menu_main_Item[position];
        // The number array must also cover every title position.
        String number = sno[position];

        textViewNumber.setText(number);

        textViewCodeName.setText(name);

        // Chapter headings are highlighted and show no number
        if (name.startsWith("Chapter")) {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            textViewCodeName.setTextColor(ContextCompat.getColor(context, R.color.icons));
            textViewNumber.setVisibility(View.INVISIBLE);
        } else {
            // Restores the number that a recycled heading cell had hidden.
            textViewNumber.setVisibility(View.VISIBLE);
            // A transparent background clears a highlight left on a recycled heading cell.
            convertView.setBackgroundColor(Color.TRANSPARENT);
            textViewCodeName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        return convertView;
    }
}
