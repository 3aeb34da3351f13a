/*
 * Shows a list of settings and info cards in a RecyclerView. getItemViewType gives type 0 to
 * SettingModel items and type 1 to everything else. onCreateViewHolder builds the holder for that
 * type, and onBindViewHolder fills it from the same mValues item. Each bind sets a fresh click
 * listener carrying the ToggleListener callBacks, the holder and the model. Rows bound at a new
 * position play a short animation.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.zenmevex.homegardeningapp.R;

import java.util.ArrayList;

import app.databinding.ListItemSwitchBinding;
import app.databinding.NoDataBinding;
import app.model.InfoModel;
import app.model.SettingModel;
import app.ui.listener.ToggleListener;
import shared.view.anim.util.AnimationUtils;

public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = this.mValues.get(position);
        int itemViewType = getItemViewType(position);
        if (itemViewType != 0) {
            // Type 1 covers every non-SettingModel item, so such items must be InfoModel, or the
            // cast below throws ClassCastException.
            if (itemViewType == 1) {
                InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                InfoModel infoModel = (InfoModel) item;
                Drawable drawable = ContextCompat.getDrawable(this.context, infoModel.getIconId());
                infoViewHolder.binding.textNoDataTitle.setText(infoModel.getTitle());
                infoViewHolder.binding.textNoDataDetail.setText(infoModel.getDescription());
                infoViewHolder.binding.iconNoData.setImageDrawable(drawable);
                // The new listener replaces the one left by the holder's previous item.
                infoViewHolder.binding.viewClickNoData.setOnClickListener(new SettingInfoClickListener(this.callBacks, infoViewHolder, infoModel));
            }
        } else {
            SettingViewHolder settingViewHolder = (SettingViewHolder) holder;
            SettingModel settingModel = (SettingModel) item;
            // The description goes into the subtitle view and the title into the title view.
            settingViewHolder.binding.subtitle.setText(settingModel.getDescription());
            settingViewHolder.binding.title.setText(settingModel.getTitle());
            // Set on every bind so a recycled row never keeps the checked state of the setting it
            // showed before.
            settingViewHolder.binding.toggle.setChecked(settingModel.isSelected());
            // Only the first two settings show a switch
            if (position == 0 || position == 1) {
                // Both branches are required because a recycled holder keeps its old visibility.
                // GONE also frees the switch's space.
                settingViewHolder.binding.toggle.setVisibility(View.VISIBLE);
            } else {
                settingViewHolder.binding.toggle.setVisibility(View.GONE);
            }
            // The click listener is attached to binding.divider, not to the switch, and is
            // replaced on every bind.
            settingViewHolder.binding.divider.setOnClickListener(new SettingItemClickListener(this.callBacks, settingViewHolder, settingModel));
        }
        // Animate an item only when it is bound at a new position
        if (position != this.lastPosition) {
            AnimationUtils.play(Techniques.RubberBand, 500L, holder.itemView);
            // Only the single latest position is remembered, so binding the same position twice in
            // a row animates once.
            this.lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // Returns the live size of the caller's list, which must be followed by a notify call
        // whenever it changes.
        return this.mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a SettingModel, including null, yields type 1.
        return this.mValues.get(position) instanceof SettingModel ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every nonzero type gets the no-data layout.
        if (viewType != 0) {
            NoDataBinding noDataBinding = NoDataBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new InfoViewHolder(noDataBinding);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_settings, viewGroup, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.switchSetting;
        SwitchCompat switchSetting = (SwitchCompat) view.findViewById(R.id.switchSetting);
        if (switchSetting != null) {
            // Each found view advances missingId to the next lookup, so the exception names the
            // first absent view. If only viewClickItem is missing, it reports R.id.viewClickItem.
            missingId = R.id.textViewDetail;
            TextView textViewDetail = (TextView) view.findViewById(R.id.textViewDetail);
            if (textViewDetail != null) {
                missingId = R.id.textViewTitle;
                TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
                if (textViewTitle != null) {
                    missingId = R.id.viewClickItem;
                    View viewClickItem = view.findViewById(R.id.viewClickItem);
                    if (viewClickItem != null) {
                        // item_list_settings must have a FrameLayout root, or this cast fails.
                        FrameLayout frameLayout = (FrameLayout) view;
                        ListItemSwitchBinding listItemSwitchBinding = new ListItemSwitchBinding(frameLayout, switchSetting, textViewDetail, textViewTitle, viewClickItem);
                        return new SettingViewHolder(listItemSwitchBinding);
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

    public final class SettingViewHolder extends RecyclerView.ViewHolder {
        public final ListItemSwitchBinding binding;

        public SettingViewHolder(ListItemSwitchBinding listItemSwitchBinding) {
            super(listItemSwitchBinding.rootView);
            this.binding = listItemSwitchBinding;
        }
    }

    public Context context;
    public ToggleListener callBacks;
    /**
     * Kept by reference from the constructor, so the adapter always reads the caller's current
     * contents.
     */
    public ArrayList<Object> mValues;
    /**
     * Starts at -1 so that position 0 animates on its first bind.
     */
    public int lastPosition;

    public SettingsAdapter(Context context, ToggleListener toggleListener, ArrayList<Object> values) {
        this.context = context;
        this.callBacks = toggleListener;
        this.mValues = values;
        this.lastPosition = -1;
    }
}
