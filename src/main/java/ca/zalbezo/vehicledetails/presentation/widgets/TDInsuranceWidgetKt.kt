package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instance; the key identifies it across recompositions.
@Suppress("UNCHECKED_CAST")
internal val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
    1221450480,
    false,
    TDInsuranceWidgetLambda1.`lambda-1`
) as (Composer, Int) -> Unit
