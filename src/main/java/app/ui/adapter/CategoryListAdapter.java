/*
 * Feeds a RecyclerView from a mixed list in which each CategoryModel becomes a category row and
 * every other entry is treated as an InfoModel row. getItemViewType picks the type from the
 * entry's class. onCreateViewHolder builds the matching holder and binding, and onBindViewHolder
 * fills it and attaches a click listener that carries the shared PressListener. Category
 * thumbnails come either from ThumbnailLoader or from a cached file loaded with Picasso. A bounce
 * animation plays as rows are bound, tracked through lastAnimatedPosition.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zenmevex.homegardeningapp.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import app.databinding.IconItemBinding;
import app.databinding.NoDataBinding;
import app.image.loader.FileCacheUtils;
import app.image.loader.ThumbnailLoadCallback;
import app.image.loader.ThumbnailLoader;
import app.model.CategoryModel;
import app.model.InfoModel;
import app.ui.listener.PressListener;

public final class CategoryListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public PressListener callBacks;
    /**
     * This is the caller's list itself, not a copy. Entries must be CategoryModel or InfoModel,
     * since any other type reaches the InfoModel cast in onBindViewHolder.
     */
    public ArrayList<Object> values;
    /**
     * Position of the most recently animated row; it starts at -1 so the first bind at position 0
     * still animates.
     */
    public int lastAnimatedPosition;

    @Override
    public int getItemCount() {
        return this.values.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        Object object = this.values.get(position);

        int viewType = getItemViewType(position);

        if (viewType == 0) {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) viewHolder;
            CategoryModel categoryModel = (CategoryModel) object;
            // Categories whose user id is "user_id_all" load their thumbnail through
            // ThumbnailLoader, keyed by global id. All others load a local image file whose path
            // is derived from the creation time, with ThumbnailLoadCallback given the progress
            // bar, the thumbnail string and the launcher icon resource.
            if ("user_id_all".equals(categoryModel.getUserId())) {
                final AppCompatImageView imageViewIcon = categoryHolder.binding.iconImage;
                final ProgressBar progressBarIcon = categoryHolder.binding.progressBar;
                ThumbnailLoader.loadThumbnail(this.context, imageViewIcon, progressBarIcon, categoryModel.getGlobalId(), categoryModel.getThumbnail(), R.drawable.ic_launcher_round);
            }
            else {
                final AppCompatImageView imageViewIcon = categoryHolder.binding.iconImage;
                final ProgressBar progressBarIcon = categoryHolder.binding.progressBar;
                final long createdOn = categoryModel.getCreatedOn();
                final String thumbnail = categoryModel.getThumbnail();
                final String imagePath = FileCacheUtils.helper.getImagePath(this.context, createdOn);
                final File file = new File(imagePath);
                Picasso.get().load(file).into(imageViewIcon, new ThumbnailLoadCallback(progressBarIcon, thumbnail, imageViewIcon, this.context, R.drawable.ic_launcher_round));
            }
            categoryHolder.binding.textTitle.setText(categoryModel.getTitle());
            // A new listener is attached on every bind, so a recycled holder always reports the
            // model at its current position.
            categoryHolder.binding.viewClick.setOnClickListener(new CategoryClickListener(this.callBacks, categoryHolder, categoryModel));
        } else if (viewType == 1) {
            InfoViewHolder infoHolder = (InfoViewHolder) viewHolder;
            InfoModel infoModel = (InfoModel) object;
            final Drawable drawable = this.context.getDrawable(infoModel.getIconId());
            infoHolder.binding.textNoDataTitle.setText(infoModel.getTitle());
            infoHolder.binding.textNoDataDetail.setText(infoModel.getDescription());
            infoHolder.binding.iconNoData.setImageDrawable(drawable);
            infoHolder.binding.viewClickNoData.setOnClickListener(new InfoClickListener(this.callBacks, infoHolder, infoModel));
        }

        final View itemView = viewHolder.itemView;
        // animate an item each time a position other than the last one is bound
        if (position != lastAnimatedPosition) {
            YoYo.with(Techniques.RubberBand).duration(500L).playOn(itemView);
            lastAnimatedPosition = position;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_category, viewGroup, false);
            // bind the child views by hand; the id of the first missing one is reported
            int missingId = R.id.imageViewIcon;
            AppCompatImageView imageViewIcon = (AppCompatImageView) view.findViewById(R.id.imageViewIcon);
            if (imageViewIcon != null) {
                missingId = R.id.progressBarIcon;
                ProgressBar progressBarIcon = (ProgressBar) view.findViewById(R.id.progressBarIcon);
                if (progressBarIcon != null) {
                    missingId = R.id.textViewItemTitle;
                    TextView textViewItemTitle = (TextView) view.findViewById(R.id.textViewItemTitle);
                    if (textViewItemTitle != null) {
                        missingId = R.id.viewClickItem;
                        View viewClickItem = view.findViewById(R.id.viewClickItem);
                        if (viewClickItem != null) {
                            // The inflated root is cast to FrameLayout, so item_list_category
                            // needs a FrameLayout root.
                            IconItemBinding binding = new IconItemBinding((FrameLayout) view, imageViewIcon, progressBarIcon, textViewItemTitle, viewClickItem);

                            return new CategoryViewHolder(binding);
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        NoDataBinding binding = NoDataBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        return new InfoViewHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for a CategoryModel and 1 for anything else, null entries included.
        return this.values.get(position) instanceof CategoryModel ? 0 : 1;
    }

    public CategoryListAdapter(Context context, PressListener callBacks, ArrayList<Object> values) {
        super();
        this.context = context;
        this.callBacks = callBacks;
        this.values = values;
        lastAnimatedPosition = -1;


    }

    /**
     * Keeps the IconItemBinding so bind code reaches the child views without further lookups.
     */
    public final class CategoryViewHolder
            extends RecyclerView.ViewHolder {
        public final IconItemBinding binding;

        public CategoryViewHolder(final IconItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Keeps the NoDataBinding for info rows; its root becomes itemView.
     */
    public final class InfoViewHolder
            extends RecyclerView.ViewHolder {
        public final NoDataBinding binding;

        public InfoViewHolder(final NoDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
