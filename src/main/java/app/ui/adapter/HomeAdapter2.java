/*
 * Feeds a RecyclerView with a mixed list in which each Home entry becomes a section card holding
 * its own nested grid, and every other entry is shown as an InfoModel notice. getItemViewType
 * picks the row kind from the item's runtime class, onCreateViewHolder builds the matching holder,
 * and onBindViewHolder casts the item and hands it to that holder's bindTo. Each section's nested
 * HomeAdapter is given this adapter as its listener, and the TapListener methods here pass every
 * event unchanged to the shared GestureListener. Rows play a rubber-band animation when bound at a
 * position other than the previous one.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zenmevex.homegardeningapp.R;
import com.zenmevex.homegardeningapp.activities.MainActivity;

import java.util.ArrayList;

import app.databinding.NoDataBinding;
import app.databinding.RecyclerItemBinding;
import app.model.CategoryModel;
import app.model.Home;
import app.model.InfoModel;
import app.model.Note;
import app.model.Plant2;
import app.model.ReminderModel;
import app.ui.listener.GestureListener;
import app.ui.listener.TapListener;

public final class HomeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements TapListener {

    /**
     * Used to load drawables and dimensions while binding; TopViewHolder casts it to MainActivity,
     * so it must be that activity.
     */
    public Context context;
    /**
     * Kept by reference, so edits the caller makes to this list show up on the next bind; each
     * element must be a Home or an InfoModel, since every non-Home item is cast to InfoModel.
     */
    public ArrayList<Object> values;
    /**
     * Receives clicks from both row kinds and from the forwarding methods below.
     */
    public GestureListener callbacks;
    /**
     * Position of the most recently bound row; starting at -1 means the first bind, even at
     * position 0, is animated.
     */
    public int lastPosition;

    public HomeAdapter2(Context context, GestureListener callbacks, ArrayList<Object> values) {
        this.context = context;
        this.callbacks = callbacks;
        this.values = values;
        lastPosition = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Binds the item_home_top views by hand and fails on the first missing one.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_top, parent, false);
            FrameLayout frameLayout = (FrameLayout) view;
            // missingId is updated just before each lookup, so when a lookup returns null the
            // exception below reports that view's resource name.
            int missingId = R.id.recyclerViewChild;
            RecyclerView recyclerViewChild = (RecyclerView) view.findViewById(R.id.recyclerViewChild);
            if (recyclerViewChild != null) {
                missingId = R.id.textViewMoreTop;
                TextView textViewMoreTop = (TextView) view.findViewById(R.id.textViewMoreTop);
                if (textViewMoreTop != null) {
                    missingId = R.id.textViewTitleTop;
                    TextView textViewTitleTop = (TextView) view.findViewById(R.id.textViewTitleTop);
                    if (textViewTitleTop != null) {
                        missingId = R.id.viewClickTop;
                        View viewClickTop = view.findViewById(R.id.viewClickTop);
                        if (viewClickTop != null) {
                            // The root is passed twice, once cast and once as frameLayout, and
                            // both are the same inflated view.
                            RecyclerItemBinding recyclerItemBinding =
                                    new RecyclerItemBinding(
                                            (FrameLayout) view,
                                            frameLayout,
                                            recyclerViewChild,
                                            textViewMoreTop,
                                            textViewTitleTop,
                                            viewClickTop
                                    );
                            return new TopViewHolder(recyclerItemBinding);
                        }
                    }
                }
            }
            // Reached only when one of the four lookups returned null.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // Any viewType other than 0 gets the no-data layout, which matches getItemViewType
        // returning only 0 or 1.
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
        Object model = values.get(position);
        // The type is recomputed from the item, so the cast in each case matches the holder
        // onCreateViewHolder built for that type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                TopViewHolder topViewHolder = (TopViewHolder) holder;
                topViewHolder.bindTo(context, callbacks, (Home) model);
                break;

            case 1:
                InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                infoViewHolder.bindTo(context, callbacks, (InfoModel) model);
                break;

            default:
                break;
        }

        View itemView = holder.itemView;

        // Runs whenever the position differs from the last bound one, not only for new rows:
        // binding 3, then 4, then 3 again on scroll-back plays it three times, while binding 4
        // twice in a row plays it once.
        if (position != lastPosition) {
            YoYo.with(Techniques.RubberBand).duration(500L).playOn(itemView);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry in values, Home and InfoModel alike.
        return values.size();
    }

    /**
     * These TapListener methods relay events from the nested HomeAdapter, which gets this adapter
     * as its listener, straight to callbacks.
     */
    @Override
    public void onInfoClicked(View v, InfoModel infoModel) {
        callbacks.onInfoClicked(v, infoModel);
    }

    @Override
    public void onPlantClicked(View v, Plant2 plantModel) {
        callbacks.onPlantClicked(v, plantModel);
    }

    @Override
    public void onReminderClicked(View v, ReminderModel reminderModel) {
        callbacks.onReminderClicked(v, reminderModel);
    }

    @Override
    public void onNoteClicked(View v, Note noteModel) {
        callbacks.onNoteClicked(v, noteModel);
    }

    @Override
    public void onCategoryClicked(View v, CategoryModel categoryModel) {
        callbacks.onCategoryClicked(v, categoryModel);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 for a Home, type 1 for anything else; a list of [Home, InfoModel] gives types 0
        // and 1.
        return values.get(position) instanceof Home ? 0 : 1;
    }

    /**
     * Inner (non-static) holder, so each instance keeps a reference to its adapter.
     */
    public final class InfoViewHolder extends RecyclerView.ViewHolder {
        public final NoDataBinding binding;

        public InfoViewHolder(NoDataBinding binding) {
            super(binding.rootFrame);
            this.binding = binding;
        }

        /**
         * getIconId must name a drawable resource, otherwise getDrawable throws.
         */
        public final void bindTo(Context context, GestureListener mCallBacks, InfoModel infoModel) {
            Drawable icon = context.getDrawable(infoModel.getIconId());

            binding.textNoDataTitle.setText(infoModel.getTitle());
            binding.textNoDataDetail.setText(infoModel.getDescription());
            binding.iconNoData.setImageDrawable(icon);

            // A new listener is set on each bind, replacing the one left from the holder's
            // previous item.
            binding.viewClickNoData.setOnClickListener(new InfoClickListener4(mCallBacks, this, infoModel));
        }
    }

    public final class TopViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerItemBinding binding;

        public TopViewHolder(RecyclerItemBinding binding) {
            super(binding.rootFrame);
            this.binding = binding;
        }

        /**
         * Builds a fresh nested HomeAdapter and layout manager on every bind, with the column
         * count taken from the screen width.
         */
        public final void bindTo(Context context, GestureListener mCallBacks, Home homeModel) {
            String head2Space = "  ";
            String tail2Space = "  ";

            // Two spaces pad each side, so a title of "Roses" is shown as "  Roses  "; the
            // description gets the same padding.
            String title = head2Space + homeModel.getTitle() + tail2Space;

            String description = head2Space + homeModel.getDescription() + tail2Space;

            binding.textSecond.setText(title);
            binding.textFirst.setText(description);

            // The data list is copied into a new ArrayList, so later changes to the model's list
            // do not reach this nested adapter; HomeAdapter2.this is its listener, so nested taps
            // come back through the forwarding methods.
            HomeAdapter adapter = new HomeAdapter(context, HomeAdapter2.this, homeModel.getType(), new ArrayList(homeModel.getDataList()));

            // getDimension returns pixels; dividing by the system density converts to dp, and the
            // int cast drops any fraction, e.g. 240 px at density 2.0 gives 120.
            int colWidth = (int) (context.getResources().getDimension(R.dimen.home_category_width) / Resources.getSystem().getDisplayMetrics().density);
            // Throws ClassCastException if the adapter was built with any context other than
            // MainActivity.
            Activity activity = (MainActivity) context;
            // Screen width in dp divided by the category width.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Adding 0.5 before the int cast rounds to the nearest dp: 1080 px at density 2.0
            // gives 540.
            int screenWidthDp = (int) (displayMetrics.widthPixels / Resources.getSystem().getDisplayMetrics().density + 0.5F);
            // With the numbers above, 540 / 120 gives 4 columns; a 300 dp screen gives 2, which
            // the check below raises to 3, so the grid never has fewer than 3 columns.
            int columnsSize = screenWidthDp / colWidth;
            int maxCol = 3;
            if (columnsSize < maxCol) {
                columnsSize = maxCol;
            }

            binding.listRecycler.setLayoutManager(new StaggeredGridLayoutManager(columnsSize, StaggeredGridLayoutManager.VERTICAL));
            binding.listRecycler.setAdapter(adapter);

            // Hands the callbacks and the whole Home model to HomeClickListener for taps on the
            // section's click area.
            binding.viewClick.setOnClickListener(new HomeClickListener(mCallBacks, homeModel));
        }
    }
}
