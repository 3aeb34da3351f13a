package app.listeners;

import java.util.ArrayList;

import app.model.CategoryModel;

import e.h.b.s.i_2;

// Carries the generic type ArrayList<CategoryModel> at runtime
public final class CategoryListTypeToken extends i_2<ArrayList<CategoryModel>> {
}
