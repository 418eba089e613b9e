package com.norbetro.qingliyijian.model

import androidx.annotation.DrawableRes

data class FeatureItem(val name: String, @DrawableRes val icon: Int)
