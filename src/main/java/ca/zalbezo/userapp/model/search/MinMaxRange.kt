/*
 * Pairs an integer lower bound and upper bound in a value-equal data class.
 */
package ca.zalbezo.userapp.model.search

data class MinMaxRange(val min: Int, val max: Int)
