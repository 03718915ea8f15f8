package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instance; the key identifies it across recompositions.
@Suppress("UNCHECKED_CAST")
internal val tdInsuranceWidgetPreviewLambda: (Composer, Int) -> Unit = composableLambdaInstance(
    1221450480,
    false,
    TDInsuranceWidgetPreviewLambda.instance
) as (Composer, Int) -> Unit
