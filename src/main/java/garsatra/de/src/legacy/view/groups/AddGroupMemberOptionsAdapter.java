package garsatra.de.src.legacy.view.groups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import garsatra.de.src.R;

/**
 * Row adapter for the add-member options. Icons and texts are paired by index, and the row count
 * comes from the texts, so the icon array needs at least as many entries as the text array.
 */
class AddGroupMemberOptionsAdapter extends ArrayAdapter {

    private final Context myContext;
    private final int[]  myOptionsIcons;
    private final String[] myOptionsText;

    private OnMemberOptionSelectListener myOnMemberOptionSelectListener;

    /**
     * Constructor
     * @param c The current context.
     * @param list The list of resource Ids that are available for icons.
     * @param optionsText The texts of the options, one per icon
     */
    public AddGroupMemberOptionsAdapter(Context c, int[] list, String[] optionsText) {
        // The resource id 0 and the empty base list are never used, because getCount and getView
        // are overridden to read the two arrays instead.
        super(c, 0);
        this.myContext         = c;
        this.myOptionsIcons = list;
        this.myOptionsText  = optionsText;
    }

    /*****************************************************************************
     * Overridden methods of the base class
     *****************************************************************************/

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View thisView;

        ViewHolder holder;
        // Inflate only when there is no recycled row. A recycled row already carries its
        // ViewHolder as its tag.
        if (convertView == null){
            thisView = LayoutInflater.from(myContext).inflate(R.layout.icon_text_list_item, parent, false);
            // Cache the inner view components in a ViewHolder object associated with the row view
            holder = new ViewHolder();
            holder.icon = (ImageView) thisView.findViewById(R.id.icon_list_item_icon_img);
            holder.text = (TextView) thisView.findViewById(R.id.icon_list_item_text_tv);
            holder.actionIcon = (ImageView) thisView.findViewById(R.id.icon_list_item_action_icon_img);
            thisView.setTag(holder);
        } else {
            thisView = convertView;
            holder = (ViewHolder) thisView.getTag();
        }

        // The same position indexes both arrays. An icon array shorter than the text array throws
        // ArrayIndexOutOfBoundsException here.
        holder.icon.setImageResource(myOptionsIcons[position]);
        holder.text.setText(myOptionsText[position]);

        // Arrow action icon
        holder.actionIcon.setImageResource(R.drawable.ic_action_arrow);

        // On option clicked
        thisView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh listener is set on each bind, so a recycled row reports its current
                // position. The listener must be set before the first click, or this throws
                // NullPointerException.
                myOnMemberOptionSelectListener.onMemberOptionSelect(position);
            }
        });

        return thisView;
    }

    @Override
    public int getCount(){
        // The row count follows the texts only.
        return myOptionsText.length;
    }

    /*****************************************************************************
     * Listener
     *****************************************************************************/
    public void setOnMemberOptionSelectListener(OnMemberOptionSelectListener listener) {
        myOnMemberOptionSelectListener = listener;
    }

    public interface OnMemberOptionSelectListener {
        void onMemberOptionSelect(int position);
    }

    /*****************************************************************************
     * "ViewHolder" design pattern. Separates the view components (widgets) in
     * local class variables associated with the row view as a tag,
     * thereby avoiding expensive view lookups each time getView is called.
     *****************************************************************************/
    private static class ViewHolder{
        ImageView icon;
        TextView  text;
        ImageView actionIcon;
    }
}
