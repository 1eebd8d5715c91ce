/*
 * Binds a group's members to list rows, each showing a round profile picture, the member's name,
 * an inviter or creator line and an options button. Pictures load through Picasso into a Target
 * made on each bind; the Target is stored in the image view's tag so a later bind of a recycled
 * row can cancel it. While a load runs, the row shows a copy saved earlier on disk, and every
 * finished load saves a fresh copy there. Taps on the options button reach an optional listener,
 * and replaceMembers swaps the whole data set.
 */
package garsatra.de.src.legacy.view.groups;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.model.GroupMember;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.GroupUtil;
import garsatra.de.src.legacy.util.ImageProcessingUtil;

import java.io.File;
import java.util.List;

/**
 * RecyclerView.Adapter class for the list of group members
 */
public class GroupMembersRecyclerViewAdapter extends RecyclerView.Adapter<GroupMembersRecyclerViewAdapter.ViewHolder> {
    /**
     * Taken from the group at construction; rows index into it by adapter position, and
     * replaceMembers edits this list in place, which is why the field can stay final.
     */
    private final List<GroupMember> myMembers;
    private final Context myContext;
    private final LoopingGroup myGroup;
    /**
     * Stays null until setOnMemberSelectListener is called; taps on the options button are then
     * ignored.
     */
    private OnMemberSelectListener myOnMemberSelectListener;

    /**
     * Default constructor
     *
     * @param context the context
     * @param group the Group object
     *
     */
    public GroupMembersRecyclerViewAdapter(Context context, LoopingGroup group) {
        myContext = context;
        myGroup = group;
        myMembers = group.getMembers();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_member_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The Target is made anew for every bind and captures this holder and member, so its
        // callbacks update the row that started the load.
        final GroupMember member = myMembers.get(position);
        Target target = new Target() {
            @Override
            public void onBitmapFailed(Drawable arg0) {
                // Dropping the tag on failure releases the finished Target; the row keeps whatever
                // onPrepareLoad put there.
                holder.profileImgView.setTag(null);
            }
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom arg1) {
                holder.profileImgView.setImageBitmap(bitmap);
                // The cache file name comes from the member id, the same name onPrepareLoad looks
                // for, so the next bind of this member can show this bitmap at once.
                String fileName = ImageProcessingUtil.getUserProfileCachedImageFileName(member.getMemberId());
                ImageProcessingUtil.saveImageToDiskCache(myContext, fileName, bitmap);
                holder.profileImgView.setTag(null);
            }
            @Override
            public void onPrepareLoad(Drawable arg0) {
                // Looks for the saved picture in the app's files directory; a member shown before
                // gets the last saved picture while the network load runs, anyone else gets the
                // empty profile placeholder.
                File cachedImage = new File(myContext.getFilesDir() + File.separator + ImageProcessingUtil.getUserProfileCachedImageFileName(member.getMemberId()));
                if (cachedImage.exists()) {
                    // Decoded at the same 400 by 400 size the Picasso request below asks for.
                    holder.profileImgView.setImageBitmap(ImageProcessingUtil.decodeSampledBitmap(cachedImage.getAbsolutePath(), 400, 400));
                } else {
                    holder.profileImgView.setImageResource(R.drawable.empty_profile_image);
                }
            }
        };

        // Drop any load still running for the member this row showed before
        Object previousTarget = holder.profileImgView.getTag();
        // The instanceof check skips rows that are new or whose last load already finished, since
        // both leave the tag null.
        if (previousTarget instanceof Target) {
            Picasso.with(App.getInstance()).cancelRequest((Target) previousTarget);
        }
        // Add tag that makes sure it won't be released prematurely
        holder.profileImgView.setTag(target);
        // onlyScaleDown keeps avatars smaller than 400 pixels at their own size, and centerCrop
        // fills the square before the circular view clips it.
        Picasso.with(App.getInstance())
                .load(ImageProcessingUtil.getUserAvatarUrl(member.getMember()))
                .resize(400, 400)
                .onlyScaleDown()
                .centerCrop()
                .into(target);

        // member name
        if (GroupUtil.isMemberUser(member)) {
            // The signed-in user's own row gets the "you" string appended in brackets after the
            // full name.
            holder.memberNameTv.setText(GroupUtil.getMemberFullName(member) + " (" + myContext.getString(R.string.text_you) + ")");
        } else {
            holder.memberNameTv.setText(GroupUtil.getMemberFullName(member));
        }
        // set inviter name and show "Group Creator" label if necessary
        String inviterLabel;
        // The creator check wins, so the creator's row shows the creator label and never an
        // inviter name.
        if (GroupUtil.isGroupCreator(myGroup, member)) {
            inviterLabel = myContext.getString(R.string.text_group_creator);
            holder.inviterNameTv.setText(inviterLabel);
        } else {
            inviterLabel = myContext.getString(R.string.text_invited_by) + " " + GroupUtil.getInviterFullName(member);
            holder.inviterNameTv.setText(inviterLabel);
        }
        // Stored on the holder so the click handler reads the member bound at click time, not at
        // the time the listener was set.
        holder.item = member;
        // The options button is hidden on the user's own row, so no select callback is sent for
        // the user's own entry.
        holder.optionsImgView.setVisibility(GroupUtil.isMemberUser(member) ? View.GONE : View.VISIBLE);
        holder.optionsImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnMemberSelectListener != null)
                    myOnMemberSelectListener.onSelectMember(holder.item, holder.optionsImgView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myMembers.size();
    }

    /**
     * Update the data of the list
     *
     * @param members the new members
     */
    public void replaceMembers(List<GroupMember> members) {
        // Clears before adding, then asks for a full rebind since no per-item change is tracked.
        myMembers.clear();
        myMembers.addAll(members);
        notifyDataSetChanged();
    }

    public interface OnMemberSelectListener {
        void onSelectMember(GroupMember member, View anchorView);
    }

    public void setOnMemberSelectListener(OnMemberSelectListener onMemberSelectedListener) {
        this.myOnMemberSelectListener = onMemberSelectedListener;
    }

    /**
     * View holder class which holds the Group Member item instance and the views
     */
    class ViewHolder extends RecyclerView.ViewHolder implements Target {
        public final View view;
        public final CircleImageView profileImgView;
        public final TextView memberNameTv;
        public final TextView inviterNameTv;
        public final ImageView optionsImgView;
        public GroupMember item;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            profileImgView = (CircleImageView) view.findViewById(R.id.group_member_profile_img);
            memberNameTv = (TextView) view.findViewById(R.id.group_member_name_tv);
            inviterNameTv = (TextView) view.findViewById(R.id.group_member_inviter_tv);
            optionsImgView = (ImageView) view.findViewById(R.id.group_member_options_img);
        }

        @Override
        public String toString() {
            // Includes the displayed name and inviter text, so a logged holder shows which member
            // it is bound to.
            return super.toString() + ", member: " + memberNameTv.getText() + ", invitee: " + inviterNameTv.getText();
        }

        @Override
        public void onBitmapFailed(Drawable arg0) {
        }
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom arg1) {
        }
        @Override
        public void onPrepareLoad(Drawable arg0) {
        }
    }

}
