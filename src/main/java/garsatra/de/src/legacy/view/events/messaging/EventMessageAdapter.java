/*
 * Renders an event conversation as list rows, with one layout for the signed-in user's messages
 * and another for everyone else's. getItemViewType picks the type by comparing each message's user
 * with the current user. getView inflates the matching layout, caches its child views in a
 * ViewHolder tag, then fills in the name, time and text. loadUserAvatar shows a disk-cached avatar
 * or a placeholder while Picasso fetches the image, and writes each fetched avatar back to that
 * cache.
 */
package garsatra.de.src.legacy.view.events.messaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.model.Message;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.ImageProcessingUtil;

import java.io.File;
import java.util.List;

class EventMessageAdapter extends ArrayAdapter {

    private final Context myContext;
    /**
     * The list passed to the constructor is kept, not copied, so replaceMessages clears and
     * refills the caller's list as well.
     */
    private List<Message> myConversation;
    private int myParticipantMsgContainerId;
    private int myUserMsgContainerId;

    private static final String MESSAGE_IMAGE_CONTENT = "{{image}}";

    static private class ViewHolder {
        LinearLayout container;
        ImageView image;
        TextView name;
        TextView date;
        TextView text;
        ImageView messageImage;
    }

    public EventMessageAdapter(final Context context, int participantMsgContainerId, int userMsgContainerId, List<Message> conversation) {
        // Resource id 0 is never used, because getView inflates its own layouts and getCount reads
        // myConversation instead of the ArrayAdapter's internal storage.
        super(context, 0);

        myContext = context;
        myConversation = conversation;
        myParticipantMsgContainerId = participantMsgContainerId;
        myUserMsgContainerId = userMsgContainerId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        View messageContainerView = convertView;
        ViewHolder holder = null;

        int viewType = getItemViewType(position);
        // Type 1 marks the signed-in user's own messages, and any other sender gets the
        // participant layout.
        int containerId = (viewType == 1) ? myUserMsgContainerId : myParticipantMsgContainerId;

        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // views are looked up once. Recycled rows reuse the holder stored in the tag. This reuse
        // relies on getViewTypeCount reporting two types, so the list only hands back a row
        // inflated for the same type.
        if (messageContainerView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(myContext);
            messageContainerView = layoutInflater.inflate(containerId, container, false);
            holder = new ViewHolder();
            holder.container = (LinearLayout) messageContainerView.findViewById(R.id.message_container);
            holder.image = (ImageView) messageContainerView.findViewById(R.id.user_image);
            holder.name = (TextView) messageContainerView.findViewById(R.id.user_name);
            holder.date = (TextView) messageContainerView.findViewById(R.id.msg_date_tv);
            holder.text = (TextView) messageContainerView.findViewById(R.id.msg_text_tv);
            holder.messageImage = (ImageView) messageContainerView.findViewById(R.id.msg_img_view);
            messageContainerView.setTag(holder);
        } else {
            holder = (ViewHolder) messageContainerView.getTag();
        }

        Message message = myConversation.get(position);

        holder.name.setText(message.getUser().getFirstName() + " " + message.getUser().getLastName());
        // The date line is the hour and minute followed by the event-style date, both taken from
        // the message's creation date.
        holder.date.setText(DateFormatUtil.getHourAndMinuteString(message.getCreatedDate()) + " " + EventUtil.getEventDateString(message.getCreatedDate()));
        // Visibility is reset on every bind, so a recycled row that was switched to image mode
        // shows text again.
        holder.messageImage.setVisibility(View.GONE);
        holder.text.setVisibility(View.VISIBLE);
        holder.text.setText(message.getMessage());

        loadUserAvatar(holder, message);

        return messageContainerView;
    }

    @Override
    public int getViewTypeCount() {
        // ArrayAdapter reports one type by default, so this yields two, matching the values 0 and
        // 1 from getItemViewType. Without it the list could recycle a user row as a participant
        // row.
        return super.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on the user type's equals. A null current user from DataManager makes every
        // message a participant message.
        if (myConversation.get(position).getUser().equals(DataManager.getInstance().getUser()))
            return 1;
        else
            return 0;
    }


    @Override
    public int getCount() {
        return myConversation.size();
    }

    public void replaceMessages(List<Message> messages) {
        // Clears then adds, so the adapter keeps the same list object, and notifyDataSetChanged
        // makes the list rebind its rows.
        myConversation.clear();
        myConversation.addAll(messages);
        notifyDataSetChanged();
    }

    private void loadUserAvatar(final ViewHolder holder, Message message) {
        final String userId = message.getUser().getUserId();
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                holder.image.setImageBitmap(bitmap);
                // The fetched bitmap is written under the same cache file name that onPrepareLoad
                // reads, so a later bind can show it before the network load finishes.
                String cacheFileName = ImageProcessingUtil.getUserProfileCachedImageFileName(userId);
                ImageProcessingUtil.saveImageToDiskCache(App.getInstance(), cacheFileName, bitmap);
                // Clearing the tag records that no load is pending, so a later bind has nothing to
                // cancel.
                holder.image.setTag(null);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // On failure the image keeps whatever onPrepareLoad showed, either the cached
                // avatar or the placeholder.
                holder.image.setTag(null);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // Picasso calls this before fetching when the image is not in its memory cache.
                // The cached file is decoded with a 400 by 400 request size, matching the resize
                // asked for below.
                File imageFile = new File(App.getInstance().getFilesDir() + File.separator +
                        ImageProcessingUtil.getUserProfileCachedImageFileName(userId));

                if (imageFile.exists()) {
                    Bitmap bitmap = ImageProcessingUtil.decodeSampledBitmap(imageFile.getAbsolutePath(), 400, 400);
                    holder.image.setImageBitmap(bitmap);
                } else {
                    holder.image.setImageResource(R.drawable.empty_profile_image);
                }
            }
        };

        // A recycled row may still have a load running for its previous user; cancel it first.
        Object previousTarget = holder.image.getTag();
        if (previousTarget instanceof Target) {
            Picasso.with(App.getInstance()).cancelRequest((Target) previousTarget);
        }

        // Keep a strong reference to the target so it is not collected before loading finishes
        holder.image.setTag(target);

        // resize with onlyScaleDown shrinks larger avatars to a centre-cropped 400 by 400 but
        // leaves smaller ones at their own size.
        Picasso.with(App.getInstance())
                .load(ImageProcessingUtil.getUserAvatarUrl(message.getUser()))
                .resize(400, 400)
                .onlyScaleDown()
                .centerCrop()
                .into(target);
    }

    private void loadAttachmentMsg(final ViewHolder holder, Message message) {
        // Switches the row to image mode, the reverse of the reset that getView applies on each
        // bind.
        holder.messageImage.setVisibility(View.VISIBLE);
        holder.text.setVisibility(View.GONE);
    }
}
