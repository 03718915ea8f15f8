package ca.zalbezo.userapp;

import androidx.databinding.BindingBuildInfo;

/**
 * Triggers the generation of the data binders.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
