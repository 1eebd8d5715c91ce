/*
 * Binds a fixed array of option labels to list rows, one row per label, and reports the position
 * of a tapped row to one listener. getCount reads the array length, so the ArrayAdapter's own item
 * list is never filled. getView inflates a new row or reuses one, styles it, and attaches a new
 * click handler. The click handler calls the stored listener without a null check, so
 * setOnAboutOptionSelectListener must run before any row is tapped.
 */
package garsatra.de.src.legacy.view.about;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import garsatra.de.src.R;

class AboutOptionsAdapter extends ArrayAdapter
{

    private final Context   myContext;

    private final String [] myOptionsText;

    private OnAboutOptionSelectListener myOnAboutOptionSelectListener;

    public AboutOptionsAdapter(final Context context, final String[] optionsText)
    {
        // Resource id 0 is passed because getView inflates its own layout. The array is stored by
        // reference, so later edits to it show on the next redraw.
        super(context, 0);
        myContext = context;
        myOptionsText = optionsText;
    }

    @Override
    public int getCount()
    {
        return myOptionsText.length;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        AboutOptionsAdapter.ViewHolder holder;

        // A null convertView means no recycled row is available. The row is then inflated and its
        // two child views are cached in a ViewHolder tag, so later reuse skips findViewById.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(myContext).inflate(R.layout.action_text_list_item, parent, false);
            holder = new AboutOptionsAdapter.ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.action_list_item_text_tv);
            holder.actionIcon = (ImageView) convertView.findViewById(R.id.action_list_item_icon_img);

            convertView.setTag(holder);
        }
        else
        {
            holder = (AboutOptionsAdapter.ViewHolder) convertView.getTag();
        }

        // Color, bold style and icon are set again on every bind, whether the row is new or
        // recycled, so every row looks the same.
        holder.text.setTextColor(ContextCompat.getColor(myContext, R.color.content_primary_brand));
        holder.text.setTypeface(holder.text.getTypeface(), Typeface.BOLD);
        holder.text.setText(myOptionsText[position]);
        holder.actionIcon.setImageResource(R.drawable.ic_action_arrow);

        // A new listener is attached on each bind so that a recycled row reports its current
        // position, not the position it had when it was created.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v)
            {
                myOnAboutOptionSelectListener.onAboutOptionSelect(position);
            }
        });

        return convertView;
    }

    public void setOnAboutOptionSelectListener(final OnAboutOptionSelectListener onAboutOptionSelectListener)
    {
        myOnAboutOptionSelectListener = onAboutOptionSelectListener;
    }

    /**
     * Caches the label and icon views of one inflated row.
     */
    private static class ViewHolder
    {
        TextView text;
        ImageView actionIcon;
    }

    public interface OnAboutOptionSelectListener
    {
        void onAboutOptionSelect(int position);
    }

}
