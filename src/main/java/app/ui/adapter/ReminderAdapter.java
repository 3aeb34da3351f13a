/*
 * Shows a mixed list of reminders and info cards in a RecyclerView. getItemViewType picks type 0
 * for ReminderModel items and type 1 for everything else. onCreateViewHolder builds the holder for
 * that type, and onBindViewHolder fills it from the same item in mValues. Each bind attaches a
 * fresh click listener that carries callBacks, the holder and the model. A short animation plays
 * when the position differs from the last one bound. mValues is the caller's list, shared by
 * reference.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.zenmevex.homegardeningapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.databinding.ListItemBinding;
import app.databinding.NoDataBinding;
import app.model.InfoModel;
import app.model.ReminderModel;
import app.ui.listener.HoverListener;
import kotlin.jvm.internal.Intrinsics;
import shared.view.anim.util.AnimationUtils;

public final class ReminderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = this.mValues.get(position);
        int itemViewType = getItemViewType(position);
        // Type 1 covers every item that is not a ReminderModel, so such items must be InfoModel,
        // or the cast below throws ClassCastException.
        if (itemViewType != 0) {
            if (itemViewType == 1) {
                InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                InfoModel infoModel = (InfoModel) item;
                // getIconId must be a drawable resource id. It is resolved against the adapter's
                // context on every bind.
                Drawable drawable = ContextCompat.getDrawable(this.context, infoModel.getIconId());
                infoViewHolder.binding.textNoDataTitle.setText(infoModel.getTitle());
                infoViewHolder.binding.textNoDataDetail.setText(infoModel.getDescription());
                infoViewHolder.binding.iconNoData.setImageDrawable(drawable);
                // setOnClickListener replaces the listener from the holder's previous item, so a
                // recycled row reports only its current model.
                infoViewHolder.binding.viewClickNoData.setOnClickListener(new InfoHolderClickListener(this.callBacks, infoViewHolder, infoModel));
            }
        } else {
            ReminderViewHolder reminderViewHolder = (ReminderViewHolder) holder;
            ReminderModel reminderModel = (ReminderModel) item;
            // Only a status equal to "status_complete" shows the done icon. Any other value shows
            // the alarm icon, including null, because areEqual is null-safe.
            Drawable statusIcon = ContextCompat.getDrawable(this.context, !Intrinsics.areEqual(reminderModel.getStatus(), "status_complete") ? R.drawable.ic_baseline_alarm_24 : R.drawable.ic_baseline_done_24);
            reminderViewHolder.binding.icon.setImageDrawable(statusIcon);
            // The reminder's title goes into the subtitle view, while the title view shows the
            // scheduled time.
            reminderViewHolder.binding.subtitle.setText(reminderModel.getTitle());
            // getScheduledOn is treated as epoch milliseconds. It is formatted in the default
            // locale and time zone as abbreviated month, two-digit day, four-digit year and
            // 24-hour hours and minutes.
            reminderViewHolder.binding.title.setText(new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault()).format(new Date(reminderModel.getScheduledOn())));
            reminderViewHolder.binding.viewClick.setOnClickListener(new ReminderHolderClickListener(this.callBacks, reminderViewHolder, reminderModel));
        }
        // Only the most recent bound position is kept. An item scrolled away and back animates
        // again, but an immediate rebind at the same position does not.
        // Animate an item only when it is bound at a new position
        if (position != this.lastPosition) {
            AnimationUtils.play(Techniques.RubberBand, 500L, holder.itemView);
            this.lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the shared list, so the caller must notify the adapter after
        // changing it.
        return this.mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.mValues.get(position) instanceof ReminderModel ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any nonzero type gets the no-data layout, matching the catch-all type 1 from
        // getItemViewType.
        if (viewType != 0) {
            NoDataBinding noDataBinding = NoDataBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new InfoViewHolder(noDataBinding);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_reminder, viewGroup, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.imageViewIcon;
        AppCompatImageView imageViewIcon = (AppCompatImageView) view.findViewById(R.id.imageViewIcon);
        if (imageViewIcon != null) {
            // Each found view moves missingId on to the next lookup, so the exception names the
            // first absent view. If textViewDetail is missing, it reports R.id.textViewDetail.
            missingId = R.id.textViewDetail;
            TextView textViewDetail = (TextView) view.findViewById(R.id.textViewDetail);
            if (textViewDetail != null) {
                missingId = R.id.textViewTitle;
                TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
                if (textViewTitle != null) {
                    missingId = R.id.viewClick;
                    View viewClick = view.findViewById(R.id.viewClick);
                    if (viewClick != null) {
                        // The layout's root must be a FrameLayout; any other root type fails this
                        // cast.
                        FrameLayout frameLayout = (FrameLayout) view;
                        ListItemBinding listItemBinding = new ListItemBinding(frameLayout, imageViewIcon, textViewDetail, textViewTitle, viewClick);
                        return new ReminderViewHolder(listItemBinding);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final class InfoViewHolder extends RecyclerView.ViewHolder {
        public final NoDataBinding binding;

        public InfoViewHolder(NoDataBinding noDataBinding) {
            super(noDataBinding.rootFrame);
            this.binding = noDataBinding;
        }
    }

    public final class ReminderViewHolder extends RecyclerView.ViewHolder {
        public final ListItemBinding binding;

        public ReminderViewHolder(ListItemBinding listItemBinding) {
            super(listItemBinding.rootView);
            this.binding = listItemBinding;
        }
    }

    public Context context;
    public HoverListener callBacks;
    /**
     * Assigned from the constructor argument without copying, so edits made by the caller show up
     * on the next count, type or bind call.
     */
    public ArrayList<Object> mValues;
    /**
     * Starts at -1, which matches no valid position, so the first bind at position 0 also
     * animates.
     */
    public int lastPosition;

    public ReminderAdapter(Context context, HoverListener hoverListener, ArrayList<Object> values) {
        this.context = context;
        this.callBacks = hoverListener;
        this.mValues = values;
        this.lastPosition = -1;
    }
}
