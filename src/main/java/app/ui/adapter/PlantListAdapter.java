/*
 * Lists plants in a RecyclerView and shows an info card for any item that is not a Plant2.
 * getItemViewType returns 0 for a Plant2 and 1 otherwise; onCreateViewHolder inflates the matching
 * generated binding, and onBindViewHolder casts the item and passes it, together with the shared
 * context and SwipeListener, to that holder's bind. Both holders attach a click listener that
 * carries the SwipeListener, the holder and the item. lastAnimatedPosition plays a rubber-band
 * animation whenever a position other than the last bound one is bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.squareup.picasso.Picasso;
import com.zenmevex.homegardeningapp.R;

import app.databinding.NoDataBinding;
import app.databinding.PlantItemBinding;
import app.image.loader.FileCacheUtils;
import app.image.loader.ThumbnailLoadCallback;
import app.image.loader.ThumbnailLoader;
import app.model.InfoModel;
import app.model.Plant2;
import app.ui.listener.SwipeListener;

import java.io.File;
import java.util.ArrayList;

public final class PlantListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SwipeListener callbacks;
    public Context context;
    /**
     * Stored by reference and read again on every count, type and bind call; anything that is not
     * a Plant2 must be an InfoModel.
     */
    public ArrayList<Object> items;
    /**
     * Starts at -1 so the first bind animates, whatever its position.
     */
    public int lastAnimatedPosition;

    public PlantListAdapter(final Context context, final SwipeListener callbacks, final ArrayList<Object> items) {
        this.context = context;
        this.callbacks = callbacks;
        this.items = items;
        this.lastAnimatedPosition = -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        RecyclerView.ViewHolder viewHolder;

        if (viewType == 0) { // plant
            viewHolder = new PlantViewHolder(PlantItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false));
        } else { // others
            viewHolder = new InfoViewHolder(NoDataBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false));
        }

        return viewHolder;
    }

    /**
     * The type is recomputed from the item, so type 1 always gets the InfoViewHolder built for it;
     * a non-InfoModel there throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        Object object = items.get(position);

        final int type = getItemViewType(position);

        if (type == 0) { // plant
            PlantViewHolder plantHolder = (PlantViewHolder) holder;
            plantHolder.bind(context, callbacks, (Plant2) object);
        } else { // others
            InfoViewHolder infoHolder = (InfoViewHolder) holder;
            infoHolder.bind(context, callbacks, (InfoModel) object);
        }

        // Binding positions 2, 2, 5 animates the first and third binds only, since just an
        // immediate repeat is skipped.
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
     * Null or any other class returns 1.
     */
    @Override
    public int getItemViewType(final int position) {
        Object object = items.get(position);

        if (object instanceof Plant2)
            return 0;
        else
            return 1;
    }

    // -------------------------
    //  Plant View holder
    // -------------------------
    public final class PlantViewHolder extends RecyclerView.ViewHolder {
        public final PlantItemBinding mBinding;

        public PlantViewHolder(final PlantItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public void bind(
                Context context,
                SwipeListener mCallBacks,
                Plant2 plantModel
        ) {

            // Same thumbnail rule as the detail header: "user_id_all" plants go through
            // ThumbnailLoader by global id, and other plants load the file built from their
            // creation time.
            if ("user_id_all".equals(plantModel.getUserId())) {
                ThumbnailLoader.loadThumbnail(
                        context,
                        mBinding.icon,
                        mBinding.progressBar,
                        plantModel.getGlobalId(),
                        plantModel.getThumbnail(),
                        R.drawable.ic_launcher_round
                );
            } else {
                // user-created plant: load the thumbnail from its local file
                AppCompatImageView imageView = mBinding.icon;
                ProgressBar progressBar = mBinding.progressBar;
                String thumbnailPath = FileCacheUtils.helper.getImagePath(context, plantModel.getCreatedOn());
                File file = new File(thumbnailPath);
                Picasso.get().load(file).into(imageView, new ThumbnailLoadCallback(
                        progressBar,
                        plantModel.getThumbnail(),
                        imageView,
                        context,
                        R.drawable.ic_launcher_round
                ));
            }


            mBinding.title.setText(plantModel.getTitle());
            mBinding.detail.setText(plantModel.getDescription());

            // A new listener is set on every bind, so a recycled row always reports its current
            // plant.
            mBinding.clickArea.setOnClickListener(new PlantClickListener2(mCallBacks, this, plantModel));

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

        public void bind(Context context, SwipeListener mCallBacks, InfoModel infoModel) {

            Drawable drawable = ContextCompat.getDrawable(context, infoModel.getIconId());

            mBinding.textNoDataTitle.setText(infoModel.getTitle());
            mBinding.textNoDataDetail.setText(infoModel.getDescription());
            mBinding.iconNoData.setImageDrawable(drawable);

            // The listener carries this holder and the InfoModel shown in it.
            mBinding.viewClickNoData.setOnClickListener(new CategoryInfoClickListener(mCallBacks, this, infoModel));

        }
    }


}
