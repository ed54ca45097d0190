/*
 * Keeps A/B-test state per feature id in private SharedPreferences. saveFeatureInfo records a
 * feature's default variation, name, end date, testing flag and assigned variation, and the
 * readers work out which variation applies. A stored assignment counts only while isActive says
 * the feature is still testing and its end date has not passed. Otherwise callers fall back to the
 * default variation or -1. The CSV and dimension helpers walk only the ids in SupportedFeatures,
 * and until saveFeatureInfo runs for a feature, its reads give -1 or empty names.
 */
package com.veldadex.pisos.ui.helpers

import android.content.Context
import android.content.SharedPreferences
import com.veldadex.pisos.domain.home.ActiveFeature
import com.veldadex.pisos.domain.home.FeatureVariation
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.utils.Utils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.HashMap

object TestABHelper {
    private const val pref_name = "testab_prefs"
    private const val pref_assigned_variants_prefix = "assigned_variation_"
    private const val pref_default_variants_prefix = "default_variation_"
    private const val pref_feature_name = "feature_name_"
    private const val pref_variation_name = "variation_name_"
    private const val pref_feature_end_date = "feature_end_date_"
    private const val pref_feature_isTesting = "feature_is_testing_"

    /**
     * Loaded by configureSettings on first use; each accessor checks it, so PisosApplication.app
     * must exist by then.
     */
    private var settings: SharedPreferences? = null

    /**
     * Only these feature ids are reported by the CSV and dimension helpers; SupportedVariants is
     * exposed only as CSV.
     */
    private val SupportedFeatures = intArrayOf(44)
    private val SupportedVariants = intArrayOf(97, 96)


    private fun configureSettings() {
        PisosApplication.app.let {
            settings = it!!.getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        }
    }

    private fun getDefaultVariation(featureID: Int): Int {
        if (settings == null) configureSettings()
        // Returns -1 when saveFeatureInfo has not yet run for this feature.
        return settings!!.getInt(pref_default_variants_prefix + featureID.toString(), -1)
    }

    private fun getFeatureName(featureID: Int): String? {
        if (settings == null) configureSettings()
        return settings!!.getString(pref_feature_name + featureID.toString(), "")
    }

    private fun getVariationName(variationID: Int): String? {
        if (settings == null) configureSettings()
        return settings!!.getString(pref_variation_name + variationID.toString(), "")
    }

    /**
     * Example: feature 44, active with assignment 97, returns 97. Once its end date passes,
     * getAssignedVariation gives -1 and the stored default is used instead, which is itself -1 if
     * never saved.
     */
    @JvmStatic
    fun getVariationToUse(testAB_featureID: Int): Int {
        val variationID = getAssignedVariation(testAB_featureID)
        return if (variationID != -1) variationID
        else getDefaultVariation(testAB_featureID)
    }

    private fun isActive(featureID: Int): Boolean {
        if (settings == null) configureSettings()
        // A missing flag counts as testing, so only an explicit false stored by saveFeatureInfo
        // deactivates the feature here.
        val isTesting = settings!!.getBoolean(pref_feature_isTesting + featureID.toString(), true)
        if (!isTesting) return false

        val dateStr = settings!!.getString(pref_feature_end_date + featureID.toString(), "")
        if (Utils.isEmpty(dateStr))
            return true // no end date: still active
        try {
            // The pattern expects a date, a literal T, a time to the second and a literal Z.
            val f = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss\'Z\'")
            val featureDate = f.parse(dateStr)
            if (System.currentTimeMillis() > featureDate.time) // end date already passed
                return false
        } catch (e: ParseException) {
            //unparseable end date: treated as active
        }
        return true
    }

    private fun setAssignedVariation(activeFeatureId: Int, assignedVariation: FeatureVariation?) {
        if (settings == null) configureSettings()
        // Stores only the variation id; saveFeatureInfo saves the variation's name under its own
        // key.
        settings!!.edit().putInt(pref_assigned_variants_prefix + activeFeatureId.toString(), assignedVariation!!.id).apply()
    }

    private fun setDefaultVariation(activeFeatureId: Int, defaultVariationID: Int) {
        if (settings == null) configureSettings()
        settings!!.edit().putInt(pref_default_variants_prefix + activeFeatureId.toString(), defaultVariationID).apply()
    }

    fun getAssignedVariation(featureID: Int): Int {
        if (settings == null) configureSettings()
        return if (isActive(featureID)) {
            settings!!.getInt(pref_assigned_variants_prefix + featureID.toString(), -1)
        } else -1
    }

    /**
     * Collects the active assignments of supported features and skips -1, so an inactive or
     * unassigned feature adds nothing.
     */
    fun getAssignedVariationsCsv(): String {
        val assignedVariations = arrayListOf<Int>()
        for (i in SupportedFeatures.indices)
            getAssignedVariation(SupportedFeatures[i]).let{
                if (it != -1)
                    assignedVariations.add(it)
            }
        return Utils.arrayToCSVString(assignedVariations)
    }

    fun getDimensions(): HashMap<Int, String> {
        val dimension = HashMap<Int, String>()
        for (i in SupportedFeatures.indices)
        {
            if (getAssignedVariation(SupportedFeatures[i]) != -1)
            {
                val variationName = getVariationName(getAssignedVariation(SupportedFeatures[i]))
                val featureName = getFeatureName(SupportedFeatures[i])
                // Combines the stored names, such as "FeatureName - VariationName"; either name is
                // empty if it was never saved.
                dimension[1] = "$featureName - $variationName"
            }
        }
        return dimension
    }

    fun getSupportedFeaturesCsv(): String {
        return Utils.arrayToCSVString(SupportedFeatures)
    }
    fun getSupportedVariationsCsv(): String {
        return Utils.arrayToCSVString(SupportedVariants)
    }

    fun hasAnyAssignedVariant(): Boolean {
        // True when at least one supported feature yields an active assignment, judged by the CSV
        // string being non-empty.
        return getAssignedVariationsCsv().isNotEmpty()
    }

    fun saveFeatureInfo(activeFeature: ActiveFeature) {
        // -1 marks a feature that arrived without an assigned variation.
        val assignedVariationID = activeFeature.assignedVariation?.id ?: -1

        if (settings == null) configureSettings()
        setDefaultVariation(activeFeature.id, activeFeature.defaultVariationId)
        settings!!.edit().putString(pref_feature_name + activeFeature.id.toString(), activeFeature.name).apply()
        settings!!.edit().putString(pref_feature_end_date + activeFeature.id.toString(), activeFeature.finishesOn).apply()

        settings!!.edit().putBoolean(pref_feature_isTesting + activeFeature.id.toString(), activeFeature.isTesting).apply()

        // While testing, a missing assignment leaves any earlier stored one in place. Once testing
        // stops, the stored assignment is removed, and isActive already reports false from the
        // flag written above.
        if (activeFeature.isTesting) {
            if (assignedVariationID != -1) {
                setAssignedVariation(activeFeature.id, activeFeature.assignedVariation)
                settings!!.edit().putString(pref_variation_name + activeFeature.assignedVariation!!.id.toString(), activeFeature.assignedVariation!!.name).apply()
            }
        } else settings!!.edit().remove(pref_assigned_variants_prefix + activeFeature.id).apply()
    }

}
