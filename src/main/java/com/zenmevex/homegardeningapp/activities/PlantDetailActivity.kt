package com.zenmevex.homegardeningapp.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * Placeholder until the plant detail screen's own issue lands: a reminder notification's tap
 * (launchPlantDetail) already starts this class with `arg_plant_id`.
 */
class PlantDetailActivity : AppCompatActivity()
