package com.vallenix.android.cook.tixike

/** The course's share-to-earn campaign: the one the sale centre reads. */
typealias FissionActivity = com.vallenix.android.cook.pay.api.FissionActivity
