/*
 * Shows a detail screen as one RecyclerView list of mixed rows: a plant header, titled description
 * blocks, reminder groups, note groups and info cards. getItemViewType picks a code from 0 to 4
 * from each item's class, onCreateViewHolder inflates and checks the layout for that code, and
 * onBindViewHolder casts the item and passes it to the matching inner holder's bind, together with
 * the shared context and ValueListener. Reminder and note holders build one child row per list
 * entry and attach a click listener to each row that carries the ValueListener, the holder and the
 * entry. lastAnimatedPosition is shared across binds, so a rubber-band animation runs whenever a
 * different position is bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.codesgood.views.JustifiedTextView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.squareup.picasso.Picasso;
import com.zenmevex.homegardeningapp.R;
import com.wefika.flowlayout.FlowLayout;

import app.databinding.ContainerItemBinding;
import app.databinding.InfoCardBinding;
import app.databinding.JustifiedItemBinding2;
import app.databinding.NoDataBinding;
import app.databinding.ProgressItemBinding;
import app.image.loader.FileCacheUtils;
import app.image.loader.ThumbnailLoadCallback;
import app.image.loader.ThumbnailLoader;
import app.model.DonationHeaderModel;
import app.model.HeaderModel;
import app.model.InfoModel;
import app.model.Note;
import app.model.NoteListModel;
import app.model.Plant2;
import app.model.ReminderListModel;
import app.model.ReminderModel;
import app.ui.listener.ValueListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ValueListener callbacks;
    public Context context;
    /**
     * The constructor stores the caller's list reference, so later changes to it show up in
     * getItemCount and binding; each element's runtime class decides its row type.
     */
    public ArrayList<Object> items;
    /**
     * Holds the position bound most recently; it starts at -1 so the first bind animates whatever
     * position it is.
     */
    public int lastAnimatedPosition;

    public DetailListAdapter(final Context context, final ValueListener callbacks, final ArrayList<Object> items) {
        this.context = context;
        this.callbacks = callbacks;
        this.items = items;
        this.lastAnimatedPosition = -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        // Required views are looked up in order, and missingId is moved forward just before each
        // lookup, so if one is absent the exception names the first missing ID; the header
        // layout's root is cast to LinearLayout.
        if (viewType == 0) { // header
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_detail_header, parent, false);
            int missingId = R.id.imageViewHeader;
            ImageView imageView = view.findViewById(R.id.imageViewHeader);
            if (imageView != null) {
                missingId = R.id.progressBarHeader;
                ProgressBar progressBar = view.findViewById(R.id.progressBarHeader);
                if (progressBar != null) {
                    missingId = R.id.textViewHeaderTitle;
                    TextView textView = view.findViewById(R.id.textViewHeaderTitle);
                    if (textView != null) {
                        return new HeaderViewHolder(new ProgressItemBinding(
                                (LinearLayout) view,
                                imageView,
                                progressBar,
                                textView));
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns missingId into its
            // full resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        // Description rows follow the same check-in-order pattern, with a FrameLayout root and a
        // JustifiedTextView holding the body text.
        if (viewType == 1) { // item
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_detail_item, parent, false);
            int missingId = R.id.imageViewItemIcon;
            ImageView imageView = view.findViewById(R.id.imageViewItemIcon);
            if (imageView != null) {
                missingId = R.id.justifiedTextViewDetail;
                JustifiedTextView justifiedTextView = view.findViewById(R.id.justifiedTextViewDetail);
                if (justifiedTextView != null) {
                    missingId = R.id.textViewTitle;
                    TextView textView = view.findViewById(R.id.textViewTitle);
                    if (textView != null) {
                        return new ItemViewHolder(new JustifiedItemBinding2(
                                (FrameLayout) view,
                                imageView,
                                justifiedTextView,
                                textView));
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        // Reminder groups need a LinearLayout container, which ReminderViewHolder.bind later fills
        // with one row per reminder.
        if (viewType == 2) { // reminders
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_detail_reminder, parent, false);
            int missingId = R.id.imageViewItemIcon;
            ImageView imageView = view.findViewById(R.id.imageViewItemIcon);
            if (imageView != null) {
                missingId = R.id.linearLayoutDetailReminder;
                LinearLayout linearLayout = view.findViewById(R.id.linearLayoutDetailReminder);
                if (linearLayout != null) {
                    missingId = R.id.textViewTitle;
                    TextView textView = view.findViewById(R.id.textViewTitle);
                    if (textView != null) {
                        return new ReminderViewHolder(new InfoCardBinding(
                                (FrameLayout) view,
                                imageView,
                                linearLayout,
                                textView));
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        // Note groups check the same three kinds of view as reminder groups, but in their own
        // layout with a separate container ID.
        if (viewType == 3) { // notes
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_detail_note, parent, false);
            int missingId = R.id.imageViewItemIcon;
            ImageView imageView = view.findViewById(R.id.imageViewItemIcon);
            if (imageView != null) {
                missingId = R.id.linearLayoutDetailNote;
                LinearLayout linearLayout = view.findViewById(R.id.linearLayoutDetailNote);
                if (linearLayout != null) {
                    missingId = R.id.textViewTitle;
                    TextView textView = view.findViewById(R.id.textViewTitle);
                    if (textView != null) {
                        return new NoteViewHolder(new ContainerItemBinding(
                                (FrameLayout) view,
                                imageView,
                                linearLayout,
                                textView));
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        // others
        return new InfoViewHolder(NoDataBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false));
    }

    /**
     * Recomputes the view type from the item and casts both the holder and the item by that type,
     * so it relies on the same getItemViewType that chose the holder in onCreateViewHolder; any
     * item that is not one of the four named classes must be an InfoModel, or the last cast throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        Object object = items.get(position);

        final int type = getItemViewType(position);

        if (type == 0) { // header
            HeaderViewHolder header = (HeaderViewHolder) holder;
            header.bind(context, callbacks, (HeaderModel) object);
        } else if (type == 1) { // item
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.bind(context, callbacks, (DonationHeaderModel) object);
        } else if (type == 2) { // reminders
            ReminderViewHolder reminderHolder = (ReminderViewHolder) holder;
            reminderHolder.bind(context, callbacks, (ReminderListModel) object);
        } else if (type == 3) { // notes
            NoteViewHolder noteHolder = (NoteViewHolder) holder;
            noteHolder.bind(context, callbacks, (NoteListModel) object);

        } else { // others
            InfoViewHolder infoHolder = (InfoViewHolder) holder;
            infoHolder.bind(context, callbacks, (InfoModel) object);
        }

        // Only a repeat of the immediately preceding position is skipped: binding positions 3, 4,
        // 4 animates the first two binds, not the third, and scrolling back to 3 later animates
        // again.
        if (position != lastAnimatedPosition) {
            YoYo.with(Techniques.RubberBand).duration(500L).playOn(holder.itemView);
            lastAnimatedPosition = position;
        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Checks run in this order; an object matching none of the four classes, null included, gets 4
     * and is shown as an info card.
     */
    @Override
    public int getItemViewType(final int position) {
        Object object = items.get(position);

        if (object instanceof HeaderModel)
            return 0;
        else if (object instanceof DonationHeaderModel)
            return 1;
        else if (object instanceof ReminderListModel)
            return 2;
        else if (object instanceof NoteListModel)
            return 3;
        else
            return 4;
    }

    // -------------------------
    //  Header View holder
    // -------------------------
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final ProgressItemBinding mBinding;

        public HeaderViewHolder(final ProgressItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * The ValueListener is not used here, so header rows get no click handler. A plant whose
         * user id equals "user_id_all" is loaded through ThumbnailLoader with its global id and
         * stored thumbnail; any other plant loads a file whose path FileCacheUtils builds from its
         * creation time.
         */
        void bind(Context context, ValueListener mCallBacks, HeaderModel headerModel) {


            Plant2 plant = headerModel.getPlantModel();
            if ("user_id_all".equals(plant.getUserId())) {
                ThumbnailLoader.loadThumbnail(
                        context,
                        mBinding.iconImage,
                        mBinding.progressBar,
                        plant.getGlobalId(),
                        plant.getThumbnail(),
                        R.drawable.ic_launcher_round
                );
            } else {
                // user-created plant: load the thumbnail from its local file
                ImageView imageView = mBinding.iconImage;
                ProgressBar progressBar = mBinding.progressBar;
                String thumbnailPath = FileCacheUtils.helper.getImagePath(context, plant.getCreatedOn());
                File file = new File(thumbnailPath);
                // Picasso loads the file into the image view; the callback gets the progress bar,
                // the stored thumbnail value, the view, the context and the same launcher icon
                // resource that the other branch passes.
                Picasso.get().load(file).into(imageView, new ThumbnailLoadCallback(
                        progressBar,
                        plant.getThumbnail(),
                        imageView,
                        context,
                        R.drawable.ic_launcher_round
                ));
            }

            mBinding.textTitle.setText(plant.getTitle());

        }
    }

    // -------------------------
    //  Item View holder
    // -------------------------
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final JustifiedItemBinding2 mBinding;

        public ItemViewHolder(final JustifiedItemBinding2 binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * Description rows only set their title and text; the listener is not used, so they get no
         * click handler.
         */
        void bind(Context context, ValueListener mCallBacks, DonationHeaderModel itemModel) {
            mBinding.textTitle.setText(itemModel.getTitle());
            mBinding.textJustified.setText(itemModel.getDescription());
        }
    }

    // -------------------------
    //  Reminder View holder
    // -------------------------
    public final class ReminderViewHolder extends RecyclerView.ViewHolder {
        public final InfoCardBinding mBinding;

        public ReminderViewHolder(final InfoCardBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * Rebuilds the container from scratch on every bind, one inflated row per reminder, in the
         * order the list returns them.
         */
        void bind(Context context, ValueListener mCallBacks, ReminderListModel remindersListModel) {
            mBinding.textTitle.setText(remindersListModel.getTitle());
            // Holders are recycled across positions, so without clearing, rows from the previous
            // binding would pile up under the new ones.
            mBinding.containerLayout.removeAllViews();

            // loop through all reminders and add a row for each to the container
            for (ReminderModel remindersModel : remindersListModel.getList()) {

                // Reminder rows reuse the note row layout; inflating with a null parent gives the
                // row no layout params, so they are set before it is added.
                View view = LayoutInflater.from(context).inflate(R.layout.item_include_note, null);

                ((TextView) view.findViewById(R.id.textViewTitle)).setText(remindersModel.getTitle());

                // A new formatter is made for each reminder; getScheduledOn is passed to
                // Date(long), so it is read as milliseconds since the epoch and shown as
                // abbreviated month, two-digit day, four-digit year and 24-hour time in the
                // default locale.
                String date = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault()).format(new Date(remindersModel.getScheduledOn()));
                ((TextView) view.findViewById(R.id.textViewDetail)).setText(date);

                // Each row's listener captures this holder and its own reminder, so a click
                // reports exactly the reminder of that row.
                view.findViewById(R.id.viewClick).setOnClickListener(new ReminderClickListener2(mCallBacks, this, remindersModel));

                // Full width with the height wrapping the content, applied explicitly because the
                // row was inflated without a parent.
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                mBinding.containerLayout.addView(view);

            }

        }


    }

    // -------------------------
    //  Note View holder
    // -------------------------
    public final class NoteViewHolder extends RecyclerView.ViewHolder {
        public final ContainerItemBinding mBinding;

        public NoteViewHolder(final ContainerItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * Works like the reminder bind, but fills each row's detail text with the note description
         * instead of a formatted date.
         */
        void bind(
                Context context,
                ValueListener mCallBacks,
                NoteListModel notesListModel
        ) {

            mBinding.textTitle.setText(notesListModel.getTitle());
            mBinding.containerLayout.removeAllViews();

            List<Note> list = notesListModel.getList();
            for (Note note : list) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_include_note, null);

                ((TextView) view.findViewById(R.id.textViewTitle)).setText(note.getTitle());
                ((TextView) view.findViewById(R.id.textViewDetail)).setText(note.getDescription());

                // The listener captures this holder and the note of this row.
                view.findViewById(R.id.viewClick).setOnClickListener(new FeatureNoteClickListener(mCallBacks, this, note));

                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                mBinding.containerLayout.addView(view);
            }
        }
    }

    // -------------------------
    //  Info View holder
    // -------------------------
    public final class InfoViewHolder extends RecyclerView.ViewHolder {
        public final NoDataBinding mBinding;

        public InfoViewHolder(final NoDataBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * getIconId must be a valid drawable resource ID for this context; the ValueListener is
         * used only for the click area.
         */
        void bind(Context context, ValueListener mCallBacks, InfoModel infoModel) {

            Drawable drawable = ContextCompat.getDrawable(context, infoModel.getIconId());

            mBinding.textNoDataTitle.setText(infoModel.getTitle());
            mBinding.textNoDataDetail.setText(infoModel.getDescription());
            mBinding.iconNoData.setImageDrawable(drawable);

            // The listener captures this holder and the InfoModel, so a recycled holder gets a
            // fresh listener on every bind.
            mBinding.viewClickNoData.setOnClickListener(new FeatureInfoClickListener(mCallBacks, this, infoModel));

        }
    }


}
