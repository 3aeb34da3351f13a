/*
 * Shows search results in a RecyclerView that mixes three row kinds: plants, a block of tags and
 * info cards. getItemViewType maps PlantInfo to 0, TagsList to 1 and anything else to 2.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it from the same
 * mValues item. Plant thumbnails come either from ThumbnailLoader or from a locally cached file
 * through Picasso, chosen by the item's user id. Every clickable part gets a new listener carrying
 * callBacks, so clicks reach the LoadListener. Rows bound at a new position play a short
 * animation.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.zenmevex.homegardeningapp.R;
import com.squareup.picasso.Picasso;
import com.wefika.flowlayout.FlowLayout;

import java.io.File;
import java.util.ArrayList;

import app.databinding.FlowLayoutBinding;
import app.databinding.NoDataBinding;
import app.databinding.PlantItemBinding;
import app.image.loader.FileCacheUtils;
import app.image.loader.ThumbnailLoadCallback;
import app.image.loader.ThumbnailLoader;
import app.model.InfoModel;
import app.model.PlantInfo;
import app.model.Tag;
import app.model.TagsList;
import app.ui.listener.LoadListener;
import kotlin.jvm.internal.Intrinsics;
import shared.view.anim.util.AnimationUtils;

public final class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = this.mValues.get(position);
        int itemViewType = getItemViewType(position);
        if (itemViewType != 0) {
            // Type 2 is the catch-all, so an item that is neither PlantInfo nor TagsList must be
            // an InfoModel, or this cast throws ClassCastException.
            if (itemViewType != 1) {
                if (itemViewType == 2) {
                    InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                    InfoModel infoModel = (InfoModel) item;
                    Drawable drawable = ContextCompat.getDrawable(this.context, infoModel.getIconId());
                    infoViewHolder.binding.textNoDataTitle.setText(infoModel.getTitle());
                    infoViewHolder.binding.textNoDataDetail.setText(infoModel.getDescription());
                    infoViewHolder.binding.iconNoData.setImageDrawable(drawable);
                    // A new listener replaces the recycled holder's old one, so clicks report this
                    // row's InfoModel.
                    infoViewHolder.binding.viewClickNoData.setOnClickListener(new SettingHolderClickListener(this.callBacks, infoViewHolder, infoModel));
                }
            } else {
                TagsViewHolder tagsViewHolder = (TagsViewHolder) holder;
                TagsList tagsList = (TagsList) item;
                // A recycled holder still holds the tag views of its previous TagsList, so without
                // this clear the tags would pile up. An empty list leaves the container empty.
                tagsViewHolder.binding.flowContainer.removeAllViews();
                for (Tag tag : tagsList.getList()) {
                    // The null parent means the XML root's layout params are not applied.
                    // Wrap-content params are set explicitly below.
                    View tagView = LayoutInflater.from(this.context).inflate(R.layout.item_list_tag, (ViewGroup) null);
                    // item_list_tag must contain both looked-up ids; if one is missing, a
                    // NullPointerException is thrown here or on the next line.
                    LinearLayout linearLayout = (LinearLayout) tagView.findViewById(R.id.linearLayoutTag);
                    ((TextView) tagView.findViewById(R.id.textViewTagTitle)).setText(tag.getText());
                    // Clicks are caught on the inner LinearLayout, but the listener is handed the
                    // whole inflated tag view and its Tag.
                    linearLayout.setOnClickListener(new ViewTagClickListener(this.callBacks, tagView, tag));
                    tagView.setLayoutParams(new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    tagsViewHolder.binding.flowContainer.addView(tagView);
                }
            }
        } else {
            SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
            PlantInfo plantInfo = (PlantInfo) item;
            // An item whose user id equals "user_id_all" loads through ThumbnailLoader by global
            // id and thumbnail. Any other item, including one with a null user id, loads the image
            // file whose path FileCacheUtils derives from createdOn.
            if (Intrinsics.areEqual(plantInfo.getUserId(), "user_id_all")) {
                AppCompatImageView imageView = searchViewHolder.binding.icon;
                ProgressBar progressBar = searchViewHolder.binding.progressBar;
                ThumbnailLoader.loadThumbnail(this.context, imageView, progressBar, plantInfo.getGlobalId(), plantInfo.getThumbnail(), R.drawable.ic_launcher_round);
            } else {
                AppCompatImageView imageView = searchViewHolder.binding.icon;
                ProgressBar progressBar = searchViewHolder.binding.progressBar;
                long createdOn = plantInfo.getCreatedOn();
                String thumbnail = plantInfo.getThumbnail();
                // Load the locally stored image, the callback handles the fallback
                Picasso.get().load(new File(FileCacheUtils.helper.getImagePath(this.context, createdOn))).into(imageView, new ThumbnailLoadCallback(progressBar, thumbnail, imageView, this.context, R.drawable.ic_launcher_round));
            }
            // stringPlus appends the category as text, so "Herbs" gives "Category: Herbs" and a
            // null category gives "Category: null".
            String category = Intrinsics.stringPlus("Category: ", plantInfo.getCategory());
            searchViewHolder.binding.title.setText(plantInfo.getTitle());
            searchViewHolder.binding.detail.setText(category);
            // Set on every bind so a recycled row reports its current PlantInfo.
            searchViewHolder.binding.clickArea.setOnClickListener(new SearchClickListener(this.callBacks, searchViewHolder, plantInfo));
        }
        // Only the latest bound position is remembered. Scrolling back to an item animates it
        // again.
        // Animate an item only when it is bound at a new position
        if (position != this.lastPosition) {
            AnimationUtils.play(Techniques.RubberBand, 500L, holder.itemView);
            this.lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live, so the caller must notify the adapter after changing it.
        return this.mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = this.mValues.get(position);
        // Checks PlantInfo first, then TagsList. Any other class, and a null entry, yields 2.
        return item instanceof PlantInfo ? 0 : item instanceof TagsList ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            PlantItemBinding plantItemBinding = PlantItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new SearchViewHolder(plantItemBinding);
        } else if (viewType != 1) {
            NoDataBinding noDataBinding = NoDataBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new InfoViewHolder(noDataBinding);
        } else {
            View tagsView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_include_tags, viewGroup, false);
            FlowLayout flowLayout = (FlowLayout) tagsView.findViewById(R.id.flowLayoutTags);
            // item_include_tags must contain flowLayoutTags and have a LinearLayout root.
            // Otherwise creation throws below or fails the cast.
            if (flowLayout != null) {
                LinearLayout linearLayout = (LinearLayout) tagsView;
                FlowLayoutBinding flowLayoutBinding = new FlowLayoutBinding(linearLayout, flowLayout);
                return new TagsViewHolder(flowLayoutBinding);
            }
            // Reached only when the flow layout lookup returns null.
            throw new NullPointerException("Missing required view with ID: ".concat(tagsView.getResources().getResourceName(R.id.flowLayoutTags)));
        }
    }

    public final class InfoViewHolder extends RecyclerView.ViewHolder {
        public final NoDataBinding binding;

        public InfoViewHolder(NoDataBinding noDataBinding) {
            super(noDataBinding.rootFrame);
            this.binding = noDataBinding;
        }
    }

    public final class TagsViewHolder extends RecyclerView.ViewHolder {
        public final FlowLayoutBinding binding;

        public TagsViewHolder(FlowLayoutBinding flowLayoutBinding) {
            super(flowLayoutBinding.rootLayout);
            this.binding = flowLayoutBinding;
        }
    }

    public final class SearchViewHolder extends RecyclerView.ViewHolder {
        public final PlantItemBinding binding;

        public SearchViewHolder(PlantItemBinding plantItemBinding) {
            super(plantItemBinding.rootView);
            this.binding = plantItemBinding;
        }
    }

    public Context context;
    public LoadListener callBacks;
    /**
     * The caller's list is kept by reference, not copied.
     */
    public ArrayList<Object> mValues;
    /**
     * Starts at -1, so the first bind at position 0 also animates.
     */
    public int lastPosition;

    public SearchAdapter(Context context, LoadListener loadListener, ArrayList<Object> values) {
        this.context = context;
        this.callBacks = loadListener;
        this.mValues = values;
        this.lastPosition = -1;
    }
}
