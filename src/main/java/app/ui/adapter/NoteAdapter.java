/*
 * Feeds a RecyclerView with a mixed list in which each Note becomes a note row and every other
 * entry is shown as an InfoModel notice. getItemViewType picks the row kind from the item's
 * runtime class, onCreateViewHolder builds the matching holder, and onBindViewHolder casts the
 * item and lets that holder fill its views and attach a click listener carrying the shared
 * EnabledListener. Rows play a rubber-band animation when bound at a position other than the
 * previous one.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.zenmevex.homegardeningapp.R;

import java.util.ArrayList;

import app.databinding.NoteItemBinding;
import app.databinding.NoDataBinding;
import app.model.InfoModel;
import app.model.Note;
import app.ui.listener.EnabledListener;

public final class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Kept by reference; every element that is not a Note is cast to InfoModel when bound, so only
     * those two classes may appear.
     */
    public ArrayList<Object> values;
    public EnabledListener callbacks;
    /**
     * Starts at -1 so the first bind always animates, position 0 included.
     */
    public int lastPosition;

    public NoteAdapter(Context context, EnabledListener callbacks, ArrayList<Object> values) {
        this.context = context;
        this.callbacks = callbacks;
        this.values = values;
        lastPosition = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Binds the item_list_note views by hand and fails on the first missing one.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_note, parent, false);
            // Each missingId update comes right before its lookup, so the exception names exactly
            // the first view that was not found.
            int missingId = R.id.imageViewIcon;
            RoundedImageView imageViewIcon = (RoundedImageView) view.findViewById(R.id.imageViewIcon);
            if (imageViewIcon != null) {
                missingId = R.id.textViewDetail;
                TextView textViewDetail = (TextView) view.findViewById(R.id.textViewDetail);
                if (textViewDetail != null) {
                    missingId = R.id.textViewTitle;
                    TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
                    if (textViewTitle != null) {
                        missingId = R.id.viewClick;
                        View viewClick = view.findViewById(R.id.viewClick);
                        if (viewClick != null) {
                            NoteItemBinding noteItemBinding =
                                    new NoteItemBinding(
                                            (FrameLayout) view,
                                            imageViewIcon,
                                            textViewDetail,
                                            textViewTitle,
                                            viewClick
                                    );
                            return new NoteViewHolder(noteItemBinding);
                        }
                    }
                }
            }
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // Every viewType other than 0 falls through to the no-data row.
        NoDataBinding noDataBinding =
                NoDataBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                );
        return new InfoViewHolder(noDataBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = values.get(position);

        // The type is recomputed from the item, so each cast below matches the holder created for
        // that type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
                noteViewHolder.bindTo(context, callbacks, (Note) item);
                break;

            case 1:
                InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                infoViewHolder.bindTo(context, callbacks, (InfoModel) item);
                break;

            default:
                break;
        }

        View itemView = holder.itemView;

        // Compares only with the last bound position: scrolling back to a row already seen still
        // animates it, while binding the same position twice in a row does not.
        if (position != lastPosition) {
            YoYo.with(Techniques.RubberBand).duration(500L).playOn(itemView);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A Note gives type 0, any other object type 1.
        return values.get(position) instanceof Note ? 0 : 1;
    }

    public final class InfoViewHolder extends RecyclerView.ViewHolder {
        public final NoDataBinding binding;

        public InfoViewHolder(NoDataBinding binding) {
            super(binding.rootFrame);
            this.binding = binding;
        }

        public final void bindTo(Context context, EnabledListener mCallBacks, InfoModel infoModel) {
            // getIconId must name a drawable resource, otherwise getDrawable throws.
            Drawable icon = context.getDrawable(infoModel.getIconId());

            binding.textNoDataTitle.setText(infoModel.getTitle());
            binding.textNoDataDetail.setText(infoModel.getDescription());
            binding.iconNoData.setImageDrawable(icon);

            // Replaces any listener from the holder's earlier item, so a recycled row reports its
            // current model.
            binding.viewClickNoData.setOnClickListener(new InfoClickListener5(mCallBacks, this, infoModel));
        }
    }

    public final class NoteViewHolder extends RecyclerView.ViewHolder {
        public final NoteItemBinding binding;

        public NoteViewHolder(NoteItemBinding binding) {
            super(binding.rootFrame);
            this.binding = binding;
        }

        public final void bindTo(Context context, EnabledListener mCallBacks, Note noteModel) {
            binding.textTitle.setText(noteModel.getTitle());
            binding.textDetail.setText(noteModel.getDescription());

            // The listener captures this holder and the current Note, so a tap reports the note
            // bound most recently.
            binding.clickView.setOnClickListener(new NoteClickListener2(mCallBacks, this, noteModel));
        }
    }
}
