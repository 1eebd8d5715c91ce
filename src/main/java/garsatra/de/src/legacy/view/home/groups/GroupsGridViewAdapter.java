/*
 * Binds a list of LoopingGroup items into RecyclerView grid cells, each showing the group's name,
 * a border in the group's colour and an image. Public groups whose grid image starts with "http"
 * load through Glide. Every other group loads through Picasso into a Target, which first shows a
 * disk-cached file or a bundled drawable and then writes the downloaded bitmap back to that cache.
 * Picasso targets are kept per holder so that rebinding a recycled holder can cancel its old
 * request. Taps go to an optional callback with code 4 for group id "-1" and 2 for any other
 * group.
 */
package garsatra.de.src.legacy.view.home.groups;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.ImageProcessingUtil;
import garsatra.de.src.legacy.view.home.OnRequestStartActivityCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupsGridViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

    private List<LoopingGroup> myGroups;
    private Context myContext;
    private OnRequestStartActivityCallback myOnRequestStartActivityCallback;
    /**
     * Keeps a strong reference to each holder's current Picasso Target, which Picasso itself holds
     * only weakly; without this, a target could be collected before its callbacks run, and the
     * next bind could not cancel it.
     */
    private final Map<RecyclerViewHolders, Target> myTargets = new HashMap<>();


    public GroupsGridViewAdapter(Context context, List<LoopingGroup> itemList) {
        this.myContext = context;
        this.myGroups = itemList;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout_ attributes are not resolved
        // against the RecyclerView.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_list_item, null);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {
        final LoopingGroup currentGroup = myGroups.get(position);
        String groupName;
        // The member count is appended only when members is non-null, the group is not public and
        // its id is not "-1"; for example, a group "Maths" with 3 members shows "Maths (3)".
        if(currentGroup.getMembers()!=null && currentGroup.getType() != LoopingGroup.GROUP_TYPE_PUBLIC && !currentGroup.getGroupId().equals("-1")) {
            groupName = currentGroup.getName() + " (" + currentGroup.getMembers().size() + ")";
        }else
            groupName = currentGroup.getName();
        // Color.parseColor throws if the string is not a colour format it accepts, so every group
        // must carry a parseable colour.
        holder.groupsImage.setBorderColor(Color.parseColor(currentGroup.getColour()));
        holder.groupsTitle.setText(groupName);
        // The listener is replaced on every bind and captures the group for this position, so a
        // recycled view never reports its previous group.
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Until setOnRequestStartActivityCallback has been called, taps are ignored.
                if(myOnRequestStartActivityCallback!=null){
                    if(currentGroup.getGroupId().equals("-1"))
                        myOnRequestStartActivityCallback.onRequestStartActivityCallback(4, currentGroup);
                    else
                        myOnRequestStartActivityCallback.onRequestStartActivityCallback(2, currentGroup);
                }

            }
        });
        // A recycled holder may still have a pending load from its previous position in either
        // library, so both are cancelled before the new load; otherwise a late result could draw
        // the wrong image.
        Target previousTarget = myTargets.remove(holder);
        if (previousTarget != null)
            Picasso.with(App.getInstance()).cancelRequest(previousTarget);
        Glide.with(App.getInstance()).clear(holder.groupsImage);
        if(currentGroup.getType() == LoopingGroup.GROUP_TYPE_PUBLIC && currentGroup.getGridImage() != null && currentGroup.getGridImage().startsWith("http")){
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .fallback(R.drawable.ic_block_grey_24dp)
                    .placeholder(R.drawable.ic_image_grey_24dp);
            Glide.with(App.getInstance())
                    .load(currentGroup.getGridImage())
                    .apply(options)
                    .into(holder.groupsImage);
        }else {
            // Picasso calls onPrepareLoad first, then onBitmapLoaded or onBitmapFailed, so the
            // cached or default image shows until the download arrives.
            Target loadtarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap loadedBitmap, Picasso.LoadedFrom from) {
                    holder.groupsImage.setImageBitmap(loadedBitmap);
                    // The downloaded bitmap is cached under a file name derived from the group id,
                    // which is the file onPrepareLoad looks for on later binds.
                    String groupImageFileName = ImageProcessingUtil.getGroupCachedImageFileName(currentGroup.getGroupId());
                    ImageProcessingUtil.saveImageToDiskCache(myContext, groupImageFileName, loadedBitmap);
                }
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    File watchedGroupImageFile = new File(myContext.getFilesDir() + File.separator + ImageProcessingUtil.getGroupCachedImageFileName(currentGroup.getGroupId()));
                    if (watchedGroupImageFile.exists()) {
                        // The file is decoded sampled to 400x400, the same bound as the Picasso
                        // request, so cached and downloaded images match in size.
                        holder.groupsImage.setImageBitmap(ImageProcessingUtil.decodeSampledBitmap(watchedGroupImageFile.getAbsolutePath(), 400, 400));
                    } else {
                        // With no cached file, id "-1" gets the public-groups image, school
                        // timetable groups get the timetable image and all others get the default
                        // group image.
                        if (currentGroup.getGroupId().equals("-1"))
                            holder.groupsImage.setImageResource(R.drawable.public_groups_image);
                        else
                            holder.groupsImage.setImageResource((currentGroup.getType() == LoopingGroup.GROUP_TYPE_SCHOOL_TIMETABLE) ? R.drawable.student_timetable : R.drawable.default_group_image);
                    }
                }

                // On failure the image set in onPrepareLoad stays in place.
                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }
            };
            // The target is stored before the request starts, so it is already strongly held when
            // Picasso calls it back.
            myTargets.put(holder, loadtarget);
            // onlyScaleDown keeps images smaller than 400x400 at their size, while larger ones are
            // shrunk and centre-cropped to fill.
            Picasso.with(App.getInstance()).load(ImageProcessingUtil.getGroupImageUrl(currentGroup)).resize(400, 400).onlyScaleDown().centerCrop().into(loadtarget);
        }
    }



    @Override
    public int getItemCount() {
        return this.myGroups.size();
    }

    public void setOnRequestStartActivityCallback(OnRequestStartActivityCallback callback){
        this.myOnRequestStartActivityCallback = callback;
    }

    /**
     * Mutates the list given to the constructor, so the caller's list changes as well; if
     * newGroups is that same list, clear empties it first and the adapter ends with no items.
     */
    public void replaceGroups(List<LoopingGroup> newGroups){
        myGroups.clear();
        myGroups.addAll(newGroups);
        notifyDataSetChanged();
    }
}
