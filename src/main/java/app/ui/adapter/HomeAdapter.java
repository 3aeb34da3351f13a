/*
 * Feeds the home screen's RecyclerView, where every row is of one kind chosen by the list type
 * string given at construction rather than by each item. getItemViewType maps that string to 0 to
 * 4; onCreateViewHolder inflates the shared home item layout for categories, plants, reminders and
 * notes, or the no-data layout otherwise; and onBindViewHolder casts the item to the matching
 * model. Each holder sizes its icon from dimension resources, fills the image and title, and
 * attaches a click listener that carries the shared TapListener. Binding a new position plays a
 * rubber-band animation, tracked by lastPosition.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.squareup.picasso.Picasso;
import com.zenmevex.homegardeningapp.R;

import java.io.File;
import java.util.ArrayList;

import app.databinding.HomeSubItemBinding;
import app.databinding.NoDataBinding;
import app.image.loader.FileCacheUtils;
import app.image.loader.ThumbnailLoadCallback;
import app.image.loader.ThumbnailLoader;
import app.model.InfoModel;
import app.model.Note;
import app.model.Plant2;
import app.model.ReminderModel;
import app.model.CategoryModel;
import app.ui.listener.TapListener;

/**
 * It works as an adapter to show all home items details like category, plant, reminder, note and info items by
 * creating layout items and setting details to the layout members.
 */
public final class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each element must be of the class that type selects: CategoryModel, Plant2, ReminderModel,
     * Note, or InfoModel for any other type string.
     */
    public ArrayList<Object> mValues;
    public TapListener callbacks;
    public Context context;
    public int lastPosition;
    /**
     * Material palette whose getColor picks a color from the key's hash, so equal titles always
     * get equal colors.
     */
    public final ColorGenerator colorGenerator;
    /**
     * List type string, fixed for the adapter's life; it decides the view type of every row.
     */
    public String type;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types 0 to 3 share one layout and differ only in the holder that fills it.
        if (viewType == 0) {
            HomeSubItemBinding binding = HomeSubItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new CategoryViewHolder(binding);
        } else if (viewType == 1) {
            HomeSubItemBinding binding = HomeSubItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new PlantViewHolder(binding);
        } else if (viewType == 2) {
            HomeSubItemBinding binding = HomeSubItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new ReminderViewHolder(binding);
        } else if (viewType == 3) {
            HomeSubItemBinding binding = HomeSubItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new NoteViewHolder(binding);
        } else {
            NoDataBinding binding = NoDataBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new InfoViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Object item = mValues.get(position);

        // This local int shadows the String field type and holds the number from getItemViewType.
        int type = getItemViewType(position);
        if (type == 0) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.setCategoryViewHolder(item);
        } else if (type == 1) {
            PlantViewHolder plantViewHolder = (PlantViewHolder) holder;
            plantViewHolder.setPlantViewHolder(item);
        } else if (type == 2) {
            ReminderViewHolder reminderViewHolder = (ReminderViewHolder) holder;
            reminderViewHolder.setReminderViewHolder(item);
        } else if (type == 3) {
            NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
            noteViewHolder.setNoteViewHolder(item);
        } else if (type == 4) {
            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            infoViewHolder.setInfoViewHolder(item);
        }
        View itemView = holder.itemView;
        // Animate an item only when a different position is bound
        if (position != lastPosition) {
            // Example: scrolling through positions 0, 1 and 2 animates each one, but binding
            // position 2 again straight afterwards does not.
            YoYo.with(Techniques.RubberBand).duration(500L).playOn(itemView);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * The view type depends on the list type given to the adapter, not on the item.
     */
    @Override
    public int getItemViewType(int position) {
        // A switch on a String compares with equals, so type must not be null or this throws
        // NullPointerException.
        switch (type) {
            case "arg_type_category": return 0;
            // Garden, user-plant, plant and random lists all show plant rows.
            case "arg_type_my_garden": case "arg_type_user_plants": case "arg_type_plant": case "arg_type_user_random": return 1;
            case "arg_type_reminders": return 2;
            case "arg_type_notes": return 3;
        }
        // Any type string without a case shows info rows.
        return 4;
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final HomeSubItemBinding binding;

        public CategoryViewHolder(HomeSubItemBinding binding) {
            super(binding.rootFrame);
            this.binding = binding;
        }

        void setCategoryViewHolder(final Object item) {
            CategoryModel categoryModel = (CategoryModel) item;
            // getDimension returns pixels as a float and the cast truncates, so 95.7 becomes 95.
            int width = (int) context.getResources().getDimension(R.dimen.home_category_width);
            int height = (int) context.getResources().getDimension(R.dimen.home_category_height);
            // New layout params replace the size from any earlier bind of this recycled holder.
            binding.iconImage.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

            ThumbnailLoader.loadThumbnail(context, binding.iconImage, binding.progressIcon,
                    categoryModel.getGlobalId(), categoryModel.getThumbnail(), R.drawable.category);

            // Categories whose user id is user_id_all load by global id; all others load a cached
            // image keyed by their creation time.
            if ("user_id_all".equals(categoryModel.getUserId()))
                ThumbnailLoader.loadThumbnail(context, binding.iconImage, binding.progressIcon,
                        categoryModel.getGlobalId(), categoryModel.getThumbnail(), R.drawable.ic_launcher_round);
            else
                ThumbnailLoader.loadCachedThumbnail(context, binding.iconImage, binding.progressIcon,
                    categoryModel.getCreatedOn(), categoryModel.getThumbnail(), R.drawable.ic_launcher_round);

            binding.textItemTitle.setText(categoryModel.getTitle());
            // A fresh listener per bind keeps a recycled holder reporting the category it now
            // shows.
            binding.viewClick.setOnClickListener(new CategoryClickListener2(callbacks, this, categoryModel));
        }
    }

    public final class PlantViewHolder extends RecyclerView.ViewHolder {

        public final HomeSubItemBinding binding;

        public PlantViewHolder(HomeSubItemBinding binding) {
            super(binding.rootFrame);
            this.binding = binding;
        }

        void setPlantViewHolder(final Object item) {
            Plant2 plantModel = (Plant2) item;
            int width = (int) context.getResources().getDimension(R.dimen.home_plant_width);
            int height = (int) context.getResources().getDimension(R.dimen.home_plant_height);
            binding.iconImage.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            // Plants whose user id is user_id_all load by global id, and all others load from a
            // local file.
            if ("user_id_all".equals(plantModel.getUserId()))
                ThumbnailLoader.loadThumbnail(context, binding.iconImage, binding.progressIcon,
                        plantModel.getGlobalId(), plantModel.getThumbnail(), R.drawable.ic_launcher_round);
            else {
                // User plants load their thumbnail from the locally stored file
                AppCompatImageView imageView = binding.iconImage;
                ProgressBar progressBar = binding.progressIcon;
                long createdOn = plantModel.getCreatedOn();
                String thumbnail = plantModel.getThumbnail();
                // The path is computed from the creation time, so createdOn identifies the stored
                // image.
                String thumbnailPath = FileCacheUtils.helper.getImagePath(context, createdOn);
                File file = new File(thumbnailPath);
                // Picasso loads the file asynchronously into the icon; the callback receives the
                // progress bar, the remote thumbnail name, the context and the fallback drawable.
                Picasso.get().load(file).into(imageView,
                        new ThumbnailLoadCallback(progressBar, thumbnail, imageView, context, R.drawable.ic_launcher_round));
            }

            binding.textItemTitle.setText(plantModel.getTitle());
            // The listener is rebuilt on each bind so it carries the current plant.
            binding.viewClick.setOnClickListener(new PlantClickListener(callbacks, this, plantModel));
        }
    }

    public final class ReminderViewHolder extends RecyclerView.ViewHolder {

        public final HomeSubItemBinding binding;

        public ReminderViewHolder(HomeSubItemBinding binding) {
            super(binding.rootFrame);
            this.binding = binding;
        }

        void setReminderViewHolder(final Object item) {
            ReminderModel reminderModel = (ReminderModel) item;
            int width = (int) context.getResources().getDimension(R.dimen.home_reminder_width);
            int height = (int) context.getResources().getDimension(R.dimen.home_reminder_height);
            // Reminders have no image, so the icon becomes a solid square colored from the title
            // with an alarm glyph on top.
            int color = colorGenerator.getColor(reminderModel.getTitle());
            binding.iconImage.setBackgroundColor(color);
            // Padding is in pixels and insets the glyph inside the colored square.
            binding.iconImage.setPadding(25, 25, 25, 25);
            binding.iconImage.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            Drawable drawable = context.getDrawable(R.drawable.ic_baseline_alarm_24);
            binding.iconImage.setImageDrawable(drawable);
            // No asynchronous load happens for this row, so the progress indicator is hidden at
            // once.
            binding.progressIcon.setVisibility(View.GONE);
            binding.textItemTitle.setText(reminderModel.getTitle());
            // A new listener per bind ties the click to this reminder.
            binding.viewClick.setOnClickListener(new ReminderClickListener(callbacks, this, reminderModel));
        }
    }

    public final class NoteViewHolder extends RecyclerView.ViewHolder {

        public final HomeSubItemBinding binding;

        public NoteViewHolder(HomeSubItemBinding binding) {
            super(binding.rootFrame);
            this.binding = binding;
        }

        void setNoteViewHolder(final Object item) {
            Note noteModel = (Note) item;
            int width = (int) context.getResources().getDimension(R.dimen.home_note_width);
            int height = (int) context.getResources().getDimension(R.dimen.home_note_height);
            // Notes follow the reminder pattern, with a note glyph and a color taken from the
            // note's title.
            int color = colorGenerator.getColor(noteModel.getTitle());
            binding.iconImage.setBackgroundColor(color);
            binding.iconImage.setPadding(25, 25, 25, 25);
            binding.iconImage.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            Drawable drawable = context.getDrawable(R.drawable.ic_baseline_event_note_24);
            binding.iconImage.setImageDrawable(drawable);
            // Hidden because the glyph is set at once and nothing loads in the background.
            binding.progressIcon.setVisibility(View.GONE);
            binding.textItemTitle.setText(noteModel.getTitle());
            binding.viewClick.setOnClickListener(new NoteClickListener(callbacks, this, noteModel));
        }
    }

    public final class InfoViewHolder extends RecyclerView.ViewHolder {

        public final NoDataBinding binding;

        public InfoViewHolder(NoDataBinding binding) {
            super(binding.rootFrame);
            this.binding = binding;
        }

        void setInfoViewHolder(final Object item) {
            InfoModel infoModel = (InfoModel) item;
            // getIconId must return a drawable resource id, resolved through the adapter's
            // context.
            Drawable drawable = context.getDrawable(infoModel.getIconId());
            binding.textNoDataTitle.setText(infoModel.getTitle());
            binding.textNoDataDetail.setText(infoModel.getDescription());
            binding.iconNoData.setImageDrawable(drawable);
            // A fresh listener per bind keeps a recycled holder tied to its current info item.
            binding.viewClickNoData.setOnClickListener(new InfoClickListener3(callbacks, this, infoModel));
        }
    }

    /**
     * lastPosition starts at -1 so position 0 animates on its first bind; the list is kept by
     * reference, so changes to it must be followed by a notify call.
     */
    public HomeAdapter(Context context, TapListener mCallBacks, String type, ArrayList<Object> mValues) {
        this.context = context;
        this.callbacks = mCallBacks;
        this.type = type;
        this.mValues = mValues;
        this.colorGenerator = ColorGenerator.MATERIAL;
        this.lastPosition = -1;
    }
}
