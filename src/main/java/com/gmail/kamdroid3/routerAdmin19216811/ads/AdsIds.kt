package com.gmail.kamdroid3.routerAdmin19216811.ads

/*
    The ad unit ids: Google's public test ad units (banner, interstitial, native)
*/
object AdsIds {
    const val bannerIDUnit = "ca-app-pub-3940256099942544/6300978111"
    const val DHCPDialogBannerID = "ca-app-pub-3940256099942544/6300978111"
    const val recyclerViewBannerId = "ca-app-pub-3940256099942544/6300978111"
    const val interstitialAdUnit = "ca-app-pub-3940256099942544/1033173712"
    const val realNativeTwoId = "ca-app-pub-3940256099942544/2247696110"
}
