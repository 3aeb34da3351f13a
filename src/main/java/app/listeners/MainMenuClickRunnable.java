/*
 * Dispatches a tapped menu item by its id: some items start a screen with a scale-up animation
 * from the center of the coordinator layout, others delegate to MainActivity helpers such as
 * openList, openNotes or logout, and the share item builds a send intent. The layout is a lateinit
 * property of MainActivity, so the items that need it throw if it has not been set yet. An id
 * matching no case leaves the tap without effect.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenmevex.homegardeningapp.R;
import com.zenmevex.homegardeningapp.activities.AboutActivity;
import com.zenmevex.homegardeningapp.activities.MainActivity;
import com.zenmevex.homegardeningapp.activities.ProfileActivity;
import com.zenmevex.homegardeningapp.activities.SettingsActivity;
import com.zenmevex.homegardeningapp.activities.WebPageActivity;

import app.model.WebPageModel;
import kotlin.jvm.internal.Intrinsics;


// Runs the action of the selected navigation menu item
public final class MainMenuClickRunnable implements Runnable {
    /**
     * The tapped item; only its id is read.
     */
    public final MenuItem menuItem;
    public final MainActivity activity;

    public MainMenuClickRunnable(MenuItem menuItem, MainActivity activity) {
        this.menuItem = menuItem;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // These checks throw if the captured item or activity is null, before any branch runs.
        Intrinsics.checkNotNullParameter(menuItem, "$menuItem");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        switch (menuItem.getItemId()) {
            // The animated branches rely on the layout being measured; before layout its width and
            // height are 0, which would start the animation at the top-left corner.
            case R.id.about_us: {
                Intent intent = new Intent(activity, AboutActivity.class);
                CoordinatorLayout coordinatorLayout = activity.coordinatorLayout;
                if (coordinatorLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coordinatorLayout");
                    throw null;
                }
                // The new screen grows from a 0×0 point. The y start is half the layout height, so
                // a layout 1200 px tall gives 600. The x start is half the layout width.
                ActivityOptions options = ActivityOptions.makeScaleUpAnimation(coordinatorLayout, coordinatorLayout.getWidth() / 2, coordinatorLayout.getHeight() / 2, 0, 0);
                // 1117 is the request code handed back to onActivityResult when the started screen
                // returns; the four started screens use distinct codes (1117, 1115, 1114, 1113).
                activity.startActivityForResult(intent, 1117, options.toBundle());
            }
            break;
            case R.id.donate: // Launch donation flow
                activity.openPurchase("purchase_donation");
                break;
            case R.id.logout:
                activity.logout();
                break;
            case R.id.more_apps: {
                // The developer page address comes from a string resource and is passed to openUrl
                // unchanged.
                String devPageUrl = activity.getString(R.string.url_dev_page);
                Intrinsics.checkNotNullExpressionValue(devPageUrl, "getString(R.string.url_dev_page)");
                activity.openUrl(devPageUrl);
            }
            break;
            case R.id.my_categories: {
                CoordinatorLayout coordinatorLayout = activity.coordinatorLayout;
                if (coordinatorLayout != null) {
                    // This case breaks only inside the non-null branch; the else branch always
                    // throws, so control never falls through into the my_garden case.
                    activity.openCategories(coordinatorLayout, "arg_type_user_plants");
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("coordinatorLayout");
                    throw null;
                }
            }
            case R.id.my_garden:
                CoordinatorLayout gardenAnchor = activity.coordinatorLayout;
                if (gardenAnchor != null) {
                    // The garden and user-plant lists both go through openList with the same
                    // anchor and MainActivity.NO_ID; only the type string differs.
                    activity.openList(gardenAnchor, "arg_type_my_garden", MainActivity.NO_ID);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("coordinatorLayout");
                    throw null;
                }
                break;
            case R.id.my_notes:
                activity.openNotes();
                break;
            case R.id.my_plants:
                CoordinatorLayout plantsAnchor = activity.coordinatorLayout;
                if (plantsAnchor != null) {
                    activity.openList(plantsAnchor, "arg_type_user_plants", MainActivity.NO_ID);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("coordinatorLayout");
                    throw null;
                }
                break;
            case R.id.policy: {
                Intent intent = new Intent(activity, WebPageActivity.class);
                Bundle bundle = new Bundle();
                String policyTitle = activity.getString(R.string.ilab_privacy_policy);
                Intrinsics.checkNotNullExpressionValue(policyTitle, "getString(R.string.ilab_privacy_policy)");
                String policyUrl = activity.getString(R.string.url_privacy_policy);
                Intrinsics.checkNotNullExpressionValue(policyUrl, "getString(\n                    R.string.url_privacy_policy\n                )");
                // The page model travels as a Serializable extra under the key "agr_web_model"; a
                // reader has to use the same spelling to find it.
                bundle.putSerializable("agr_web_model", new WebPageModel(1, policyTitle, policyUrl));
                intent.putExtras(bundle);
                CoordinatorLayout coordinatorLayout = activity.coordinatorLayout;
                if (coordinatorLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coordinatorLayout");
                    throw null;
                }
                // Same centered scale-up as the about screen, anchored to the coordinator layout.
                ActivityOptions options = ActivityOptions.makeScaleUpAnimation(coordinatorLayout, coordinatorLayout.getWidth() / 2, coordinatorLayout.getHeight() / 2, 0, 0);
                activity.startActivityForResult(intent, 1115, options.toBundle());
            }
            break;
            case R.id.profile: {
                Intent intent = new Intent(activity, ProfileActivity.class);
                CoordinatorLayout coordinatorLayout = activity.coordinatorLayout;
                if (coordinatorLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coordinatorLayout");
                    throw null;
                }
                ActivityOptions options = ActivityOptions.makeScaleUpAnimation(coordinatorLayout, coordinatorLayout.getWidth() / 2, coordinatorLayout.getHeight() / 2, 0, 0);
                activity.startActivityForResult(intent, 1114, options.toBundle());
            }
            break;
            case R.id.rate_app: {
                activity.rateApp();
            }
            break;
            case R.id.reminders:
                activity.openReminders();
                break;
            case R.id.settings: {
                Intent intent = new Intent(activity, SettingsActivity.class);
                CoordinatorLayout coordinatorLayout = activity.coordinatorLayout;
                if (coordinatorLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coordinatorLayout");
                    throw null;
                }
                ActivityOptions options = ActivityOptions.makeScaleUpAnimation(coordinatorLayout, coordinatorLayout.getWidth() / 2, coordinatorLayout.getHeight() / 2, 0, 0);
                activity.startActivityForResult(intent, 1113, options.toBundle());
            }
            break;
            case R.id.share_app: {
                // The share text joins the app name from resources, a fixed message and a store
                // link built from this app's package name, so the link follows the installed
                // package.
                String shareText = activity.getString(R.string.app_name) + " is out! Get it while it's hot! http://play.google.com/store/apps/details?id=" + activity.getPackageName();
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                // Wrapping the intent in a chooser shows the app picker titled "Share with" every
                // time instead of letting a default handler take over.
                activity.startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
            break;
        }
    }
}
