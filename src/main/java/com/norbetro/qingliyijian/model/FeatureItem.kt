/*
 * Pairs a feature's display name with its drawable resource id.
 */
package com.norbetro.qingliyijian.model

data class FeatureItem(val name: String, val icon: Int)
