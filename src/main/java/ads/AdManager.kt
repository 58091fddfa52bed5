package ads

import android.app.Activity
import com.gmail.kamdroid3.routerAdmin19216811.ads.showInterstitialAdFromMainAct

/** The ad shown when the user comes back to the app */
object AdManager {

    fun show(activity: Activity) {
        activity.showInterstitialAdFromMainAct()
    }
}
