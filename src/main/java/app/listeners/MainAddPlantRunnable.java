/*
 * Controls adding a plant on the main screen. A pro product, or fewer user plants than the
 * product's plant limit, goes on to addPlant with the pressed view; otherwise the purchase screen
 * opens with the plants type.
 */
package app.listeners;

import android.view.View;

import app.model.Plant2;
import app.model.ProductModel;
import com.zenmevex.homegardeningapp.activities.MainActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class MainAddPlantRunnable implements Runnable {
    public final MainActivity mainActivity;
    public final View view;

    @Override
    public final void run() {
        MainActivity activity = this.mainActivity;
        View view = this.view;
        ProductModel productModel = activity.productModel;
        if (!Objects.equals(productModel.getType(), "version_pro")) {
            ArrayList<Plant2> userPlants = activity.userPlantsList;
            // The current list size is compared inclusively: with a limit of 5, five listed plants
            // open the purchase screen, while four still allow adding.
            int size = userPlants.size();
            ProductModel product = activity.productModel;
            // Limit reached on a non-pro version: offer the purchase screen instead
            if (size >= product.getMaxPlants()) {
                activity.openPurchase("Type_Plants");
                return;
            }
        }
        activity.addPlant(view);
    }

    public MainAddPlantRunnable(MainActivity mainActivity, View view) {
        this.mainActivity = mainActivity;
        this.view = view;
    }
}
