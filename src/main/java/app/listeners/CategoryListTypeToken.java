package app.listeners;

import java.util.ArrayList;

import app.model.CategoryModel;

import com.google.firebase.database.GenericTypeIndicator;

// Carries the generic type ArrayList<CategoryModel> at runtime
public final class CategoryListTypeToken extends GenericTypeIndicator<ArrayList<CategoryModel>> {
}
