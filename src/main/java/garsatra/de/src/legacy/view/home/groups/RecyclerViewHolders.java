/*
 * Holds one grid cell's circular image and title views, looked up once at construction so that
 * each rebind in the adapter reuses them without further findViewById calls.
 */
package garsatra.de.src.legacy.view.home.groups;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import garsatra.de.src.R;

public class RecyclerViewHolders extends RecyclerView.ViewHolder {
    public CircleImageView groupsImage;
    public TextView groupsTitle;
    /**
     * This field shadows ViewHolder's own itemView; both refer to the same view.
     */
    public View itemView;

    public RecyclerViewHolders(View itemView){
        super(itemView);
        this.itemView = itemView;
        groupsImage = (CircleImageView)itemView.findViewById(R.id.group_image);
        groupsTitle = (TextView)itemView.findViewById(R.id.group_title);
    }
}
