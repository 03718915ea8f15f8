package ca.zalbezo.models.finance_calculator

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * One credit rating choice of the calculator: its label and the rate added to the term's rate.
 */
@Parcelize
data class FinanceCalculatorCreditRating(
    val credit: String,
    val rating: Double
) : Parcelable, Serializable
